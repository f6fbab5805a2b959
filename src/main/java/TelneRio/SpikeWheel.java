package TelneRio;

import java.util.ArrayList;
import java.util.List;

/**
 * 
 * A round body with spikes that moves along its heading and turns by its spin on every update. The engine bounces it
 * off walls and clouds and lets its spikes pop forming clouds.
 *
 */
public class SpikeWheel extends CircularGameObject
{
    static final double[] WHEEL_COLOUR = {0.45, 0.45, 0.5, 1};
    static final double[] LINE_COLOUR = {0.2, 0.2, 0.25, 1};
    static final int NUM_SPIKES = 8;

    private List<Spike> mySpikes;

    /** Unit direction of motion [x, y] */
    private double[] myHeading;

    /** Distance moved per update call */
    private double mySpeed;

    /** Degrees turned per update call */
    private double mySpin;

    /**
     * Creates a {@code SpikeWheel} of radius 1 with its spikes, heading in a random direction
     * 
     * @param parent    The desired parent of the new {@code SpikeWheel}
     * @requires {@code parent != null}
     */
    public SpikeWheel(GameObject parent)
    {
        super(parent, WHEEL_COLOUR, LINE_COLOUR);

        mySpikes = new ArrayList<Spike>();
        for(int i = 0; i < NUM_SPIKES; i++)
        {
            Spike spike = new Spike(this);
            spike.setRotation(360.0 * i / NUM_SPIKES);
            mySpikes.add(spike);
        }

        double angle = 2 * Math.PI * Math.random();
        myHeading = new double[] {Math.cos(angle), Math.sin(angle)};
    }

    @Override
    public void update(double dt)
    {
        translate(myHeading[0] * mySpeed, myHeading[1] * mySpeed);
        rotate(mySpin);
    }

    /**
     * @return  The spikes of this {@code SpikeWheel}
     */
    public List<Spike> getSpikes()
    {
        return mySpikes;
    }

    /**
     * @return  A copy of the heading [x, y]
     */
    public double[] getHeading()
    {
        return new double[] {myHeading[0], myHeading[1]};
    }

    /**
     * @param heading   The desired heading [x, y]
     */
    public void setHeading(double[] heading)
    {
        myHeading = heading;
    }

    /**
     * @param speed The desired distance moved per update
     */
    public void setSpeed(double speed)
    {
        mySpeed = speed;
    }

    /**
     * @return  The degrees turned per update
     */
    public double getSpin()
    {
        return mySpin;
    }

    /**
     * @param spin  The desired degrees turned per update
     */
    public void setSpin(double spin)
    {
        mySpin = spin;
    }
}
