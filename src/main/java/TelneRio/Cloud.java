package TelneRio;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 
 * <I>Subclass of {@link PolygonalGameObject}, contains level design variables</I>
 *
 * This {@code Cloud} expands at a fixed rate according to user input (holding mouse down) until it is
 * released. Thereafter, its state is set to {@code STATIC} and it no longer receives input. The player
 * must collect enough clouds to fulfill the area requirements of the current level within the area-cloud
 * limit.
 */
public class Cloud extends PolygonalGameObject
{
    
    /**
     * Unit square centred on the origin: at scale s its side is s and its area is s², which the
     * engine's area sum relies on.
     */
    static final double[][] CLOUD_POLYGON =
    {
        {0.5,0.5}, {-0.5,0.5}, {-0.5,-0.5}, {0.5,-0.5}
    };
    
    static final double[] EXPANDING_COLOUR = {1,1,1,1};
    static final double[] STATIC_COLOUR = {0.9,0.9,0.9,1};
    
    /**
     * A new cloud starts 2 units wide and grows by 0.1 on every update call while held; growth
     * does not use dt.
     */
    static final double INITIAL_SCALE = 2;
    static final double GROWTH_RATE = 0.1;
    /**
     * At 0.5 per update call, a cloud of scale 3 reaches 0 after six calls and is destroyed.
     */
    static final double SHRINK_RATE = -0.5;
    
    private State myState;
    
    
    public enum State
    {
        EXPANDING, STATIC, DESTROYING
    };

    /**
     * @param parent
     * @param x     {@code x} is the initial x position of the {@code Cloud} with respect to its parent
     * @param y     {@code y} is the initial y position of the {@code Cloud} with respect to its parent
     */
    public Cloud(GameObject parent, double x, double y)
    {
        super(parent, Arrays.asList(CLOUD_POLYGON), EXPANDING_COLOUR, null);
        
        setState(State.EXPANDING);
        setPosition(x, y);
        setScale(INITIAL_SCALE);
    }

    @Override
    public void update(double dt)
    {
        if(myState == State.EXPANDING)
        {   
            // Release of button 1 freezes the cloud; its position is not moved on that call.
            if(Mouse.theMouse.wasReleased(1))
                setState(State.STATIC);

            else
            {
                double[] mousePos = Mouse.theMouse.getPosition();
                setPosition(mousePos[0],mousePos[1]);
                
                setScale(getScale()+GROWTH_RATE);
            }
        }
        else if(myState == State.DESTROYING)
        {
            setScale(getScale() + SHRINK_RATE);
            // Scale can go to zero or below once before destroy removes the cloud and its children
            // from ALL_OBJECTS.
            if(getScale() <= 0)
                destroy();
        }
        
        super.update(dt);
    }

    /**
     * @return the myState
     */
    public State getState()
    {
        return myState;
    }

    /**
     * @param myState the myState to set
     */
    public void setState(State myState)
    {
        this.myState = myState;
        
        switch(myState)
        {
            case STATIC:
                setFillColour(STATIC_COLOUR);
                break;
            // DESTROYING clouds keep the expanding colour.
            default:
                setFillColour(EXPANDING_COLOUR);
                break;
        }
    }
    
    /**
     * Return the absolute positions of the fill points.
     * 
     * @return The global xy-coordinates of the points describing the fill of this draw object
     * @ensures {@code size(\result) == size(points)}
     */
    public List<double[]> getGlobalPoints()
    {
        ArrayList<double[]> globalPoints = new ArrayList<double[]>();
        // Corners are mapped through the cloud's global transform; at scale s each corner lies s/2
        // from the centre on each axis.
        double[][] m = MathUtil.transformationMatrix(getGlobalPosition(), getGlobalRotation(), getGlobalScale());
        for(double[] p : getPoints())
            globalPoints.add(MathUtil.multiply(m,new double[] {p[0], p[1], 1}));
        return globalPoints;
    }
    
}
