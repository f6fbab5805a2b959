package TelneRio;

import com.jogamp.opengl.GL2;

import java.util.ArrayList;
import java.util.List;

/**
 * 
 * A {@link GameObject} subclass which, instead of defining points to draw, inscribes the points on a circle of a
 * specified radius.
 *
 */
public class CircularGameObject extends GameObject
{
    /**
     * Radius in local units; point coordinates scale with it, and constructors take it from the
     * caller or use 1.
     */
    private double myRadius;

    private double[] myFillColour;
    private double[] myLineColour;
    private List<double[]> myPoints;

    /**
     * Each full turn is split into 32 steps of 2π/32 ≈ 0.196 radians (11.25 degrees).
     */
    private static final int SEGMENTS = 32;
    private static final double RAD_IN_CIRCLE = 2*Math.PI;

    /**
     * Creates a {@code CircularGameObject} of radius 1 as a child of the given {@code GameObject} with fill and line colours.
     * 
     * @param parent    The desired parent of the new {@code CircularGameObject}
     * @param fillColour    The desired colour of the {@code CircularGameObject} fill
     * @param lineColour    The desired colour of the {@code CircularGameObject} lines
     * @requires        {@code parent != null}; and {@code fillColour.length == 4}
     */
    public CircularGameObject(GameObject parent, double[] fillColour, double[] lineColour)
    {
        super(parent);
        myRadius = 1;
        myFillColour = fillColour;
        myLineColour = lineColour;
        setPoints();
    }

    /**
     * Creates a {@code CircularGameObject} as a child of the given {@code GameObject} with the given radius, fill colour
     * and line colours.
     * 
     * @param parent    The desired parent of the new {@code CircularGameObject}
     * @param radius    The desired radius of the circle
     * @param fillColour    The desired colour of the {@code CircularGameObject} fill
     * @param lineColour    The desired colour of the {@code CircularGameObject} lines
     * @requires        {@code parent != null}; and {@code fillColour.length == 4}; and {@code lineColour.length == 4}
     */
    public CircularGameObject(GameObject parent, double radius, double[] fillColour, double[] lineColour)
    {
        super(parent);
        myRadius = radius;
        myFillColour = fillColour;
        myLineColour = lineColour;
        setPoints();
    }

    /**
     * Sets the points for this circle
     */
    private void setPoints()
    {
        // Points are rebuilt from the current radius each time, so every change to myRadius must
        // call this again; both constructors and setRadius do.
        double angularInc = RAD_IN_CIRCLE/SEGMENTS;
        myPoints = new ArrayList<double[]>();
        // Points start at angle 0 on the positive x-axis and run counter-clockwise around the
        // local origin, the centre of the circle.
        for(double t = 0; t < RAD_IN_CIRCLE; t += angularInc)
            myPoints.add(new double[] {myRadius*Math.cos(t), myRadius*Math.sin(t)});

    }

    /**
     * Gets the radius of this {@code CircularGameObject}
     * 
     * @return  The radius of the circle
     * @ensures {@code \result == radius}
     */
    public double getRadius()
    {
        return myRadius;
    }

    /**
     * Sets the radius of this {@code CircularGameObject}
     * 
     * @param radius    The desired radius of the circle
     * @ensures {@code radius == getRadius()}
     */
    public void setRadius(double radius)
    {
        // A new list is built, so a list returned by an earlier getPoints call keeps the old
        // coordinates.
        myRadius = radius;
        setPoints();
    }

    /**
     * Get the fill logical colour of this {@code CircularGameObject}
     * 
     * @return  The logical fill colour of the {@code CircularGameObject}
     * @ensures {@code \result == fillColour}
     */
    public double[] getFillColour()
    {
        return myFillColour;
    }

    /**
     * Sets the fill logical colour of this {@code CircularGameObject}
     * 
     * @param fillColour    The desired logical fill colour of the {@code CircularGameObject}
     * @ensures {@code fillColour == getFillColour()}
     */
    public void setFillColour(double[] fillColour)
    {
        myFillColour = fillColour;
    }

    /**
     * Get the line logical colour of this {@code CircularGameObject}
     * 
     * @return  The logical line colour of the {@code CircularGameObject}
     * @ensures {@code \result == lineColour}
     */
    public double[] getLineColour()
    {
        return myLineColour;
    }

    /**
     * Sets the line logical colour of this {@code CircularGameObject}
     * 
     * @param lineColour    The desired logical line colour of the {@code CircularGameObject}
     * @ensures {@code lineColour == getLineColour()}
     */
    public void setLineColour(double[] lineColour)
    {
        myLineColour = lineColour;
    }

    /**
     * Gets the points of this {@code CircularGameObject}
     * 
     * @return  The points of the circle
     * @ensures {@code \result == points}
     */
    public List<double[]> getPoints()
    {
        // Returns the internal list, not a copy; changes made through it affect what drawSelf
        // draws.
        return myPoints;
    }

    @Override
    public void drawSelf(GL2 gl)
    {
        // Draw fill using line segment option POLYGON
        if(myFillColour != null)
        {
            gl.glBegin(GL2.GL_POLYGON);
            // Colour arrays are read as RGBA and need at least four entries; a null colour skips
            // that pass entirely.
            gl.glColor4d(myFillColour[0], myFillColour[1], myFillColour[2], myFillColour[3]);
            for(double[] point : myPoints)
                gl.glVertex2d(point[0], point[1]);
            gl.glEnd();
        }

        // Draw outline using line segment option LINE_STRIP, closed back to the first point
        if(myLineColour != null)
        {
            gl.glBegin(GL2.GL_LINE_STRIP);
            gl.glColor4d(myLineColour[0], myLineColour[1], myLineColour[2], myLineColour[3]);
            for(double[] point : myPoints)
                gl.glVertex2d(point[0], point[1]);
            // GL_LINE_STRIP does not join its ends, so the first point is sent again; the size
            // check avoids get(0) on an empty list and adds nothing for a single point.
            if(myPoints.size() > 1)
                gl.glVertex2d(myPoints.get(0)[0], myPoints.get(0)[1]);
            gl.glEnd();
        }
    }

    @Override
    public boolean collidesWith(double[] p)
    {
        double[] q = getGlobalPosition();
        // A point exactly on the circle counts as a hit because of the <= test.
        if(Math.sqrt(Math.pow(q[1] - p[1], 2) + Math.pow(q[0] - p[0], 2)) <= myRadius)
            return true;
        return false;
    }

}
