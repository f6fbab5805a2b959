/*
 * Starts the game through main and checks the opened window, field and engine, then checks that
 * the wheels move on their own.
 */
package TelneRio;

import static org.junit.Assert.*;

import com.jogamp.opengl.awt.GLJPanel;

import java.util.List;

import org.junit.Test;

/**
 * Starts the game as a player does and closes its instructions.
 */
public class GameTest
{
    @Test
    public void mainOpensTheFieldWithMovingWheels() throws Exception
    {
        // Touching Play first runs its static block, whose closer thread takes down the
        // instructions dialog and records its message.
        Play.MESSAGES.clear();
        Game.main(new String[0]);
        assertTrue(Play.MESSAGES.get(0).startsWith("Click and hold to add clouds"));
        assertTrue(Game.theGame.isVisible());

        List<Field> fields = Play.all(Field.class);
        assertEquals(1, fields.size());
        assertEquals(4, Play.all(Wall.class).size());
        GLJPanel panel = (GLJPanel)Game.theGame.getContentPane().getComponent(0);
        TelneRioGameEngine engine = (TelneRioGameEngine)panel.getGLEventListener(0);
        assertEquals("Level: 0/10     Area Occupied: 0/100     Clouds Remaining: 15", engine.getDisplayText());

        SpikeWheel wheel = Play.all(SpikeWheel.class).get(0);
        double[] start = wheel.getPosition();
        // The test never moves the wheel itself, so any distance covered during the sleep shows
        // that frames ran without it.
        Thread.sleep(500);
        assertTrue(Math.hypot(wheel.getPosition()[0] - start[0], wheel.getPosition()[1] - start[1]) > 0.5);
    }
}
