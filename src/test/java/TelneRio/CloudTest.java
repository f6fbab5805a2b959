/*
 * Tests cloud placement end to end. Play turns world points into mouse events and runs whole
 * frames through the engine on an offscreen surface. It destroys the spike wheels before every
 * frame here, so no wheel can pop or bump a cloud. Each test builds its own Play, which first
 * empties the scene tree and the dialog messages.
 */
package TelneRio;

import static org.junit.Assert.*;

import java.awt.event.MouseEvent;

import org.junit.Test;

/**
 * The cloud jobs, played with the mouse through the engine with the spike wheels kept out of the way.
 */
public class CloudTest
{
    @Test
    public void pressMakesACloudThatFollowsGrowsAndFreezesOnRelease()
    {
        Play play = new Play();
        // Play maps (-5, 5) to pixel (225, 225). Mouse.update turns that into device coordinates
        // (-0.25, 0.25), and the camera, scaled by 20, turns them back into (-5, 5), so the 0.1
        // tolerance only absorbs pixel rounding.
        play.mouse(MouseEvent.MOUSE_PRESSED, -5, 5);
        play.frames(1, true);
        Cloud cloud = Play.all(Cloud.class).get(0);
        assertArrayEquals(new double[] {-5, 5}, cloud.getPosition(), 0.1);
        assertEquals(2, cloud.getScale(), 1e-9);

        play.mouse(MouseEvent.MOUSE_DRAGGED, 0, 0);
        play.frames(10, true);
        assertArrayEquals(new double[] {0, 0}, cloud.getPosition(), 0.1);
        assertEquals(3, cloud.getScale(), 1e-9);
        assertEquals(Cloud.State.EXPANDING, cloud.getState());
        assertArrayEquals(new float[] {1, 1, 1}, play.pixel(0, 0), 0.01f);

        // A release records no position, so the pointer stays at the dragged (0, 0) and the cloud
        // does not move.
        play.mouse(MouseEvent.MOUSE_RELEASED, 5, 5);
        play.frames(5, true);
        assertEquals(Cloud.State.STATIC, cloud.getState());
        assertArrayEquals(new double[] {0, 0}, cloud.getPosition(), 0.1);
        assertEquals(3, cloud.getScale(), 1e-9);
        assertArrayEquals(new float[] {0.9f, 0.9f, 0.9f}, play.pixel(0, 0), 0.01f);
        assertTrue(play.engine.getDisplayText().endsWith("Area Occupied: 2/100     Clouds Remaining: 14"));
    }

    @Test
    public void expandingCloudFreezesOnAWallOrAnotherCloud()
    {
        Play play = new Play();
        play.mouse(MouseEvent.MOUSE_PRESSED, 15, 0);
        play.frames(60, true);
        Cloud cloud = Play.all(Cloud.class).get(0);
        assertEquals(Cloud.State.STATIC, cloud.getState());
        assertEquals(6, cloud.getScale(), 0.15);

        play.click(0, 0);
        play.mouse(MouseEvent.MOUSE_PRESSED, -4, -4);
        play.frames(60, true);
        cloud = Play.all(Cloud.class).get(2);
        assertEquals(Cloud.State.STATIC, cloud.getState());
        assertEquals(6, cloud.getScale(), 0.15);
        assertTrue(play.engine.getDisplayText().endsWith("Clouds Remaining: 12"));
    }

    @Test
    public void outOfCloudsRetriesTheLevel()
    {
        Play play = new Play();
        for(int i = 0; i < 14; i++)
            play.click(-12 + 4 * (i % 5), -8 + 4 * (i / 5));
        assertTrue(play.engine.getDisplayText().endsWith("Clouds Remaining: 1"));
        assertTrue(Play.MESSAGES.isEmpty());

        play.click(8, 8);
        assertEquals("[Out of clouds! Retry level 0.]", Play.MESSAGES.toString());
        assertTrue(Play.all(Cloud.class).isEmpty());
        assertEquals(3, Play.all(SpikeWheel.class).size());
        assertEquals("Level: 0/10     Area Occupied: 0/100     Clouds Remaining: 15", play.engine.getDisplayText());
    }
}
