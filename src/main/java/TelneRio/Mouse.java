package TelneRio;

import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;
import java.util.HashSet;
import java.util.Set;

/**
 * 
 * The mouse input of the game. Events arrive at any time and are handed to the game once a frame, so that
 * {@code wasPressed} and {@code wasReleased} hold for the one frame after the event.
 *
 */
public class Mouse implements MouseListener, MouseMotionListener
{
    public static final Mouse theMouse = new Mouse();

    /** Buttons pressed or released since the last frame */
    private Set<Integer> myPendingPresses;
    private Set<Integer> myPendingReleases;

    /** Buttons pressed or released before this frame */
    private Set<Integer> myPresses;
    private Set<Integer> myReleases;

    /** The last pointer position in GL pixels */
    private double[] myPixelPosition;

    /** The world position under the pointer at this frame */
    private double[] myPosition;

    private float[] mySurfaceScale;

    private Mouse()
    {
        myPendingPresses = new HashSet<Integer>();
        myPendingReleases = new HashSet<Integer>();
        myPresses = new HashSet<Integer>();
        myReleases = new HashSet<Integer>();
        myPixelPosition = new double[2];
        myPosition = new double[2];
        mySurfaceScale = new float[] {1, 1};
    }

    /**
     * Hands the events since the last frame to this frame and maps the pointer into the world
     * 
     * @param camera    The camera the world is seen through
     * @param width     The width of the surface in GL pixels
     * @param height    The height of the surface in GL pixels
     * @requires {@code width > 0 && height > 0}
     */
    public synchronized void update(Camera camera, int width, int height)
    {
        myPresses = myPendingPresses;
        myReleases = myPendingReleases;
        myPendingPresses = new HashSet<Integer>();
        myPendingReleases = new HashSet<Integer>();
        // A release that comes in the same frame as its press waits a frame, so the press is seen first
        for(Integer button : myPresses)
            if(myReleases.remove(button))
                myPendingReleases.add(button);

        // Pixels to normalised device coordinates, then through the camera's global transform
        double[] ndc = {2 * myPixelPosition[0] / width - 1, 1 - 2 * myPixelPosition[1] / height, 1};
        double[][] m = MathUtil.transformationMatrix(camera.getGlobalPosition(), camera.getGlobalRotation(),
                camera.getGlobalScale());
        myPosition = MathUtil.multiply(m, ndc);
    }

    /**
     * @return  {@code true} if the button was pressed before this frame
     */
    public synchronized boolean wasPressed(int button)
    {
        return myPresses.contains(button);
    }

    /**
     * @return  {@code true} if the button was released before this frame
     */
    public synchronized boolean wasReleased(int button)
    {
        return myReleases.contains(button);
    }

    /**
     * Gets the world position under the pointer
     * 
     * @return  The global [x, y] under the pointer at this frame
     */
    public synchronized double[] getPosition()
    {
        return new double[] {myPosition[0], myPosition[1]};
    }

    /**
     * Sets the scale from window coordinates to GL pixels
     * 
     * @param scale The pixel scale [x, y]
     */
    public synchronized void setSurfaceScale(float[] scale)
    {
        mySurfaceScale = scale;
    }

    /**
     * Records the pointer position of the event in GL pixels
     */
    private void move(MouseEvent e)
    {
        myPixelPosition = new double[] {e.getX() * mySurfaceScale[0], e.getY() * mySurfaceScale[1]};
    }

    @Override
    public synchronized void mousePressed(MouseEvent e)
    {
        move(e);
        myPendingPresses.add(e.getButton());
    }

    @Override
    public synchronized void mouseReleased(MouseEvent e)
    {
        myPendingReleases.add(e.getButton());
    }

    @Override
    public synchronized void mouseDragged(MouseEvent e)
    {
        move(e);
    }

    @Override
    public synchronized void mouseMoved(MouseEvent e)
    {
        move(e);
    }

    @Override
    public void mouseClicked(MouseEvent e)
    {

    }

    @Override
    public void mouseEntered(MouseEvent e)
    {

    }

    @Override
    public void mouseExited(MouseEvent e)
    {

    }
}
