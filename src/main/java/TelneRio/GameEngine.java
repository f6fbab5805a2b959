package TelneRio;

import com.jogamp.opengl.GL2;
import com.jogamp.opengl.GLAutoDrawable;
import com.jogamp.opengl.GLEventListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 
 * Runs the game on every frame: updates all showing {@link GameObject}s from {@code ROOT}, then draws them through
 * the {@link Camera}.
 *
 */
public class GameEngine implements GLEventListener
{
    private Camera myCamera;

    /** The time of the last frame, in nanoseconds */
    private long myTime;

    /**
     * Creates a {@code GameEngine} that views the game through the given {@link Camera}
     * 
     * @param camera    The desired camera
     * @requires {@code camera != null}
     */
    public GameEngine(Camera camera)
    {
        myCamera = camera;
    }

    @Override
    public void init(GLAutoDrawable drawable)
    {
        myTime = System.nanoTime();
    }

    @Override
    public void display(GLAutoDrawable drawable)
    {
        long time = System.nanoTime();
        double dt = (time - myTime) / 1e9;
        myTime = time;

        Mouse.theMouse.update(myCamera, drawable.getSurfaceWidth(), drawable.getSurfaceHeight());
        update(GameObject.ROOT, dt);

        GL2 gl = drawable.getGL().getGL2();
        myCamera.setView(gl);
        GameObject.ROOT.draw(gl);
    }

    /**
     * Updates the given {@code GameObject} and its children if it is showing
     */
    private void update(GameObject object, double dt)
    {
        if(!object.isShowing())
            return;

        object.update(dt);
        // Copy needed because an update may create or destroy objects
        for(GameObject child : new ArrayList<GameObject>(object.getChildren()))
            update(child, dt);
    }

    /**
     * Finds every {@code GameObject} that collides with the given point
     * 
     * @param p The global point [x, y]
     * @return  The objects whose {@code collidesWith(p)} is true
     */
    public List<GameObject> collision(double[] p)
    {
        List<GameObject> collisions = new ArrayList<GameObject>();
        for(GameObject object : new ArrayList<GameObject>(GameObject.ALL_OBJECTS))
            if(object.collidesWith(p))
                collisions.add(object);
        return collisions;
    }

    @Override
    public void reshape(GLAutoDrawable drawable, int x, int y, int width, int height)
    {

    }

    @Override
    public void dispose(GLAutoDrawable drawable)
    {

    }
}
