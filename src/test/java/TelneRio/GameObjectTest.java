/*
 * Checks the scene-graph transform rules with hand-worked poses, then point collision against a
 * rotated polygon and a circle.
 */
package TelneRio;

import static org.junit.Assert.*;

import java.util.Arrays;

import org.junit.Test;

/**
 * The transform rules of the scene graph that the jobs rest on.
 */
public class GameObjectTest
{
    @Test
    public void globalPoseComesThroughTheParentChainAndSetParentKeepsIt()
    {
        GameObject parent = new GameObject(GameObject.ROOT);
        parent.setPosition(10, 0);
        parent.setRotation(90);
        parent.setScale(2);
        GameObject child = new GameObject(parent);
        child.setPosition(1, 0);
        child.setRotation(100);
        child.setScale(3);
        // Rotating local (1, 0) by 90 gives (0, 1), scaling by 2 gives (0, 2) and translating by
        // (10, 0) gives (10, 2). The rotations 90 + 100 = 190 normalise to -170, and the scales
        // multiply to 6.
        assertArrayEquals(new double[] {10, 2}, Arrays.copyOf(child.getGlobalPosition(), 2), 1e-9);
        assertEquals(-170, child.getGlobalRotation(), 1e-9);
        assertEquals(6, child.getGlobalScale(), 1e-9);

        // Reparenting keeps the global pose, so under ROOT the local values equal the global ones,
        // and moving back restores the old local ones.
        child.setParent(GameObject.ROOT);
        assertArrayEquals(new double[] {10, 2}, child.getPosition(), 1e-9);
        assertEquals(-170, child.getRotation(), 1e-9);
        assertEquals(6, child.getScale(), 1e-9);

        child.setParent(parent);
        assertArrayEquals(new double[] {1, 0}, child.getPosition(), 1e-9);
        assertEquals(100, child.getRotation(), 1e-9);
        assertEquals(3, child.getScale(), 1e-9);

        parent.destroy();
        assertFalse(GameObject.ALL_OBJECTS.contains(child) || GameObject.ROOT.getChildren().contains(parent));
    }

    @Test
    public void pointsCollideInsideTransformedPolygonsAndCircles()
    {
        Cloud cloud = new Cloud(GameObject.ROOT, 5, 5);
        cloud.setRotation(45);
        assertTrue(cloud.collidesWith(new double[] {5, 6.3}));
        assertFalse(cloud.collidesWith(new double[] {6, 6}));

        CircularGameObject circle = new CircularGameObject(GameObject.ROOT, 2, null, null);
        circle.setPosition(-5, 0);
        // The two points lie 1.80 and 2.12 from the centre (-5, 0), so they fall on either side of
        // a boundary at 2.
        assertTrue(circle.collidesWith(new double[] {-6.5, 1}));
        assertFalse(circle.collidesWith(new double[] {-6.5, 1.5}));
    }
}
