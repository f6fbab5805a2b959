package TelneRio;

import com.jogamp.opengl.GL2;

import java.util.List;

/**
 * 
 * A {@link GameObject} drawn as a polygon of the given points, in local coordinates.
 *
 */
public class PolygonalGameObject extends GameObject
{
    private List<double[]> myPoints;
    private double[] myFillColour;
    private double[] myLineColour;

    /**
     * Creates a {@code PolygonalGameObject} as a child of the given {@code GameObject} with the given points, fill
     * and line colours.
     * 
     * @param parent    The desired parent of the new {@code PolygonalGameObject}
     * @param points    The points of the polygon [x, y], in local coordinates
     * @param fillColour    The desired colour of the fill, or {@code null} for none
     * @param lineColour    The desired colour of the outline, or {@code null} for none
     * @requires        {@code parent != null}
     */
    public PolygonalGameObject(GameObject parent, List<double[]> points, double[] fillColour, double[] lineColour)
    {
        super(parent);
        myPoints = points;
        myFillColour = fillColour;
        myLineColour = lineColour;
    }

    /**
     * Gets the points of this {@code PolygonalGameObject}
     * 
     * @return  The points of the polygon
     * @ensures {@code \result == points}
     */
    public List<double[]> getPoints()
    {
        return myPoints;
    }

    /**
     * Sets the fill colour of this {@code PolygonalGameObject}
     * 
     * @param fillColour    The desired fill colour
     */
    public void setFillColour(double[] fillColour)
    {
        myFillColour = fillColour;
    }

    @Override
    public void drawSelf(GL2 gl)
    {
        if(myFillColour != null)
            drawPoints(gl, GL2.GL_POLYGON, myFillColour);
        if(myLineColour != null)
            drawPoints(gl, GL2.GL_LINE_LOOP, myLineColour);
    }

    /**
     * Draws the points in the given mode and RGBA colour
     */
    private void drawPoints(GL2 gl, int mode, double[] colour)
    {
        gl.glBegin(mode);
        gl.glColor4d(colour[0], colour[1], colour[2], colour[3]);
        for(double[] point : myPoints)
            gl.glVertex2d(point[0], point[1]);
        gl.glEnd();
    }

    @Override
    public boolean collidesWith(double[] p)
    {
        // Bring the point into local coordinates, then count the edges a ray to its right crosses
        double[][] m = MathUtil.inverseTransformationMatrix(getGlobalPosition(), getGlobalRotation(), getGlobalScale());
        double[] q = MathUtil.multiply(m, new double[] {p[0], p[1], 1});
        boolean inside = false;
        for(int i = 0, j = myPoints.size() - 1; i < myPoints.size(); j = i++)
        {
            double[] a = myPoints.get(i);
            double[] b = myPoints.get(j);
            if((a[1] > q[1]) != (b[1] > q[1]) && q[0] < a[0] + (b[0] - a[0]) * (q[1] - a[1]) / (b[1] - a[1]))
                inside = !inside;
        }
        return inside;
    }
}
