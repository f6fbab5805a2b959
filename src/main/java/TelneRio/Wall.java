package TelneRio;

import java.util.Arrays;

/**
 * 
 * A rectangle of the given height and width, centred on its position, that bounds the field.
 *
 */
public class Wall extends PolygonalGameObject
{
    static final double[] WALL_COLOUR = {0.25, 0.35, 0.5, 1};

    private double myHeight;
    private double myWidth;

    /**
     * Creates a {@code Wall} as a child of the given {@code GameObject}
     * 
     * @param parent    The desired parent of the new {@code Wall}
     * @param height    The desired height
     * @param width     The desired width
     * @requires {@code parent != null && height > 0 && width > 0}
     */
    public Wall(GameObject parent, double height, double width)
    {
        super(parent, Arrays.asList(new double[][]
        {
            {width/2, height/2}, {-width/2, height/2}, {-width/2, -height/2}, {width/2, -height/2}
        }), WALL_COLOUR, null);

        myHeight = height;
        myWidth = width;
    }

    /**
     * @return  The height of this {@code Wall}
     */
    public double getHeight()
    {
        return myHeight;
    }

    /**
     * @return  The width of this {@code Wall}
     */
    public double getWidth()
    {
        return myWidth;
    }
}
