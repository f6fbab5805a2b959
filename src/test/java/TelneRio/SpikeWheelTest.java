/*
 * Plays the spike wheels and level changes through Play's frames, keeping the wheels unless a test
 * needs them gone. The tests watch heading and spin between frames to spot bounces, and hold the
 * mouse at the origin to grow a cloud until the level target is met.
 */
package TelneRio;

import static org.junit.Assert.*;

import java.awt.event.MouseEvent;
import java.util.List;

import org.junit.Test;

/**
 * The spike wheel and level jobs, run through the engine.
 */
public class SpikeWheelTest
{
    @Test
    public void wheelsRoamOnTheirOwnCoursesAndBounceInsideTheField()
    {
        Play play = new Play();
        play.frames(1, false);
        List<SpikeWheel> wheels = Play.all(SpikeWheel.class);
        assertEquals(3, wheels.size());
        assertNotEquals(wheels.get(0).getHeading()[0], wheels.get(1).getHeading()[0], 1e-9);
        for(SpikeWheel wheel : wheels)
        {
            // SpikeWheel.update moves by heading times speed and turns by the spin. Since the
            // heading is a unit vector, one frame from the origin leaves a wheel 0.25 away and
            // turned by 4, which are its speed and spin.
            assertEquals(3, wheel.getScale(), 1e-9);
            assertEquals(0.25, Math.hypot(wheel.getPosition()[0], wheel.getPosition()[1]), 1e-9);
            assertEquals(4, wheel.getRotation(), 1e-9);
        }

        int bounces = 0;
        for(int i = 0; i < 600; i++)
        {
            double[] heading = wheels.get(0).getHeading();
            double spin = wheels.get(0).getSpin();
            play.frames(1, false);
            double[] next = wheels.get(0).getHeading();
            // A bounce off a horizontal or vertical surface negates exactly one heading component.
            // A full reversal negates both, and this check does not count it.
            if((next[0] == -heading[0]) != (next[1] == -heading[1]))
            {
                bounces++;
                assertEquals(-spin, wheels.get(0).getSpin(), 0);
            }
            for(SpikeWheel wheel : wheels)
                assertTrue(Math.abs(wheel.getPosition()[0]) < 18 && Math.abs(wheel.getPosition()[1]) < 18);
        }
        // At 0.25 a frame, 600 frames cover 150 units inside bounds of 18 from the centre, so two
        // bounces is a low bar.
        assertTrue(bounces >= 2);
    }

    @Test
    public void spikesPopAnExpandingCloudAndBounceOffAStaticOne()
    {
        Play play = new Play();
        List<SpikeWheel> wheels = Play.all(SpikeWheel.class);
        wheels.get(1).destroy();
        wheels.get(2).destroy();
        SpikeWheel wheel = wheels.get(0);
        // From (-12, 0) heading along +x, the wheel runs straight into the cloud pressed at the
        // origin.
        wheel.setPosition(-12, 0);
        wheel.setHeading(new double[] {1, 0});
        play.mouse(MouseEvent.MOUSE_PRESSED, 0, 0);
        play.frames(1, false);
        Cloud cloud = Play.all(Cloud.class).get(0);
        for(int i = 0; i < 100 && cloud.getState() == Cloud.State.EXPANDING; i++)
            play.frames(1, false);
        assertEquals(Cloud.State.DESTROYING, cloud.getState());
        assertEquals(-1, wheel.getHeading()[0], 0);
        // The release comes after the pop, and the popped cloud still counts against the supply,
        // leaving 14.
        play.mouse(MouseEvent.MOUSE_RELEASED, 0, 0);
        play.frames(10, false);
        assertTrue(Play.all(Cloud.class).isEmpty());
        assertTrue(play.engine.getDisplayText().endsWith("Clouds Remaining: 14"));

        wheel.setPosition(-12, 0);
        wheel.setHeading(new double[] {1, 0});
        play.mouse(MouseEvent.MOUSE_PRESSED, 0, 0);
        play.frames(1, false);
        // Releasing after one frame freezes a small cloud before the wheel arrives, so this time
        // the wheel bounces off it.
        play.mouse(MouseEvent.MOUSE_RELEASED, 0, 0);
        cloud = Play.all(Cloud.class).get(0);
        for(int i = 0; i < 100 && wheel.getHeading()[0] > 0; i++)
            play.frames(1, false);
        assertEquals(-1, wheel.getHeading()[0], 0);
        assertEquals(Cloud.State.STATIC, cloud.getState());
        assertTrue(play.engine.getDisplayText().endsWith("Clouds Remaining: 13"));
    }

    @Test
    public void reachingTheTargetStartsTheNextLevel()
    {
        Play play = new Play();
        play.mouse(MouseEvent.MOUSE_PRESSED, 0, 0);
        for(int i = 0; i < 300 && Play.MESSAGES.isEmpty(); i++)
            play.frames(1, true);
        assertEquals("[Level Up! Begin level 1.]", Play.MESSAGES.toString());
        assertEquals("Level: 1/10     Area Occupied: 0/100     Clouds Remaining: 16", play.engine.getDisplayText());
        assertTrue(Play.all(Cloud.class).isEmpty());
        List<SpikeWheel> wheels = Play.all(SpikeWheel.class);
        assertEquals(4, wheels.size());
        // Against level 0's spin of 4 and step of 0.25, level 1 uses 4 × 1.4 = 5.6 and 0.25 × 1.1
        // = 0.275.
        assertEquals(5.6, wheels.get(0).getSpin(), 1e-9);
        assertEquals(0.275, Math.hypot(wheels.get(0).getPosition()[0], wheels.get(0).getPosition()[1]), 1e-9);
    }

    @Test
    public void beatingTheLastLevelRepeatsIt()
    {
        Play play = new Play();
        for(int level = 1; level <= 11; level++)
        {
            // The release and a frame come before the new press, so each round grows a fresh cloud
            // at the origin.
            play.mouse(MouseEvent.MOUSE_RELEASED, 0, 0);
            play.frames(1, true);
            play.mouse(MouseEvent.MOUSE_PRESSED, 0, 0);
            for(int i = 0; i < 300 && Play.MESSAGES.size() < level; i++)
                play.frames(1, true);
        }
        // Ten level-up messages come first; the eleventh win shows a different message and leaves
        // the level at 10.
        assertEquals("Level Up! Begin level 10.", Play.MESSAGES.get(9));
        assertEquals("[I can't believe you beat the game. GGWP!]", Play.MESSAGES.subList(10, Play.MESSAGES.size()).toString());
        assertTrue(play.engine.getDisplayText().startsWith("Level: 10/10     Area Occupied: 0/100"));
        assertEquals(18, Play.all(SpikeWheel.class).size());
    }
}
