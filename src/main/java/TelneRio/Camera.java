package TelneRio;

import com.jogamp.opengl.GL;
import com.jogamp.opengl.GL2;

/**
 * 
 * A {@link GameObject} whose global transform is the part of the world that is seen: the window shows the square
 * from -1 to 1 of the camera's own coordinates.
 *
 */
public class Camera extends GameObject
{
    /** The clear colour as RGBA */
    private float[] myBackground;

    /**
     * Creates a {@code Camera} as a child of {@code ROOT} with a black background
     */
    public Camera()
    {
        super(GameObject.ROOT);
        myBackground = new float[] {0, 0, 0, 1};
    }

    /**
     * Sets the background colour of this {@code Camera}
     * 
     * @param background    The desired RGBA clear colour
     * @requires {@code background.length == 4}
     */
    public void setBackground(float[] background)
    {
        myBackground = background;
    }

    /**
     * Clears to the background and sets the view to the inverse of this {@code Camera}'s global transform
     * 
     * @param gl    The {@code GL2} object
     */
    public void setView(GL2 gl)
    {
        gl.glClearColor(myBackground[0], myBackground[1], myBackground[2], myBackground[3]);
        gl.glClear(GL.GL_COLOR_BUFFER_BIT);

        gl.glMatrixMode(GL2.GL_PROJECTION);
        gl.glLoadIdentity();

        // Inverse of (translation, then rotation, then scale), applied in the opposite order
        double[] position = getGlobalPosition();
        gl.glMatrixMode(GL2.GL_MODELVIEW);
        gl.glLoadIdentity();
        gl.glScaled(1 / getGlobalScale(), 1 / getGlobalScale(), 1);
        gl.glRotated(-getGlobalRotation(), 0, 0, 1);
        gl.glTranslated(-position[0], -position[1], 0);
    }
}
