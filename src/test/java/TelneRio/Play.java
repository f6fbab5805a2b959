package TelneRio;

import com.jogamp.common.nio.Buffers;
import com.jogamp.opengl.GL;
import com.jogamp.opengl.GLCapabilities;
import com.jogamp.opengl.GLContext;
import com.jogamp.opengl.GLDrawableFactory;
import com.jogamp.opengl.GLOffscreenAutoDrawable;
import com.jogamp.opengl.GLProfile;

import java.awt.Canvas;
import java.awt.Window;
import java.awt.event.MouseEvent;
import java.nio.FloatBuffer;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JOptionPane;

/**
 * Test helper: the game as Game joins it, run frame by frame on an offscreen drawable, played with mouse events in
 * world coordinates; every dialog is closed and its message kept.
 */
class Play
{
    static final int SIZE = 600;

    /** Messages of the dialogs closed so far */
    static final List<String> MESSAGES = Collections.synchronizedList(new ArrayList<String>());

    static
    {
        Thread closer = new Thread(() ->
        {
            while(true)
            {
                for(Window window : Window.getWindows())
                    if(window instanceof JDialog && window.isVisible())
                    {
                        JOptionPane pane = (JOptionPane)((JDialog)window).getContentPane().getComponent(0);
                        MESSAGES.add(pane.getMessage().toString());
                        window.dispose();
                    }
                try
                {
                    Thread.sleep(20);
                }
                catch(InterruptedException e)
                {
                    return;
                }
            }
        });
        closer.setDaemon(true);
        closer.start();
    }

    final TelneRioGameEngine engine;
    private final GLOffscreenAutoDrawable myDrawable;
    private final Canvas mySource = new Canvas();

    /** Clears the tree and sets up a camera, engine and field as Game does */
    Play()
    {
        for(GameObject object : new ArrayList<GameObject>(GameObject.ROOT.getChildren()))
            object.destroy();
        MESSAGES.clear();

        Camera camera = new Camera();
        camera.scale(20);
        engine = new TelneRioGameEngine(camera, 1600, new JFrame());
        new Field(GameObject.ROOT, 40, 40);

        GLProfile profile = GLProfile.getDefault();
        GLCapabilities capabilities = new GLCapabilities(profile);
        capabilities.setOnscreen(false);
        myDrawable = GLDrawableFactory.getFactory(profile).createOffscreenAutoDrawable(null, capabilities, null, SIZE, SIZE);
        myDrawable.addGLEventListener(engine);
    }

    /** Runs n frames, destroying every spike wheel before each when clear is set */
    void frames(int n, boolean clear)
    {
        for(int i = 0; i < n; i++)
        {
            if(clear)
                for(SpikeWheel wheel : all(SpikeWheel.class))
                    wheel.destroy();
            myDrawable.display();
        }
    }

    /** Sends a mouse event of button 1 at the world point (x, y) */
    void mouse(int id, double x, double y)
    {
        MouseEvent e = new MouseEvent(mySource, id, System.currentTimeMillis(), 0, (int)Math.round((x / 20 + 1) * SIZE / 2),
                (int)Math.round((1 - y / 20) * SIZE / 2), 1, false, MouseEvent.BUTTON1);
        if(id == MouseEvent.MOUSE_PRESSED)
            Mouse.theMouse.mousePressed(e);
        else if(id == MouseEvent.MOUSE_RELEASED)
            Mouse.theMouse.mouseReleased(e);
        else
            Mouse.theMouse.mouseDragged(e);
    }

    /** Adds a STATIC cloud at (x, y) with a press and release, and runs a frame more for the engine to count it */
    void click(double x, double y)
    {
        mouse(MouseEvent.MOUSE_PRESSED, x, y);
        frames(1, true);
        mouse(MouseEvent.MOUSE_RELEASED, x, y);
        frames(2, true);
    }

    /** The RGB drawn at the world point (x, y) in the last frame */
    float[] pixel(double x, double y)
    {
        FloatBuffer rgb = Buffers.newDirectFloatBuffer(3);
        GLContext context = myDrawable.getContext();
        context.makeCurrent();
        context.getGL().glReadPixels((int)((x / 20 + 1) * SIZE / 2), (int)((y / 20 + 1) * SIZE / 2), 1, 1, GL.GL_RGB,
                GL.GL_FLOAT, rgb);
        context.release();
        return new float[] {rgb.get(0), rgb.get(1), rgb.get(2)};
    }

    /** Every live object of the given type */
    static <T> List<T> all(Class<T> type)
    {
        List<T> objects = new ArrayList<T>();
        for(GameObject object : new ArrayList<GameObject>(GameObject.ALL_OBJECTS))
            if(type.isInstance(object))
                objects.add(type.cast(object));
        return objects;
    }
}
