package TelneRio;

import java.util.Arrays;

/**
 * 
 * A spike of a {@link SpikeWheel}: a triangle out from the wheel's rim along its local x-axis, with a
 * {@link SpikeTip} at its point.
 *
 */
public class Spike extends PolygonalGameObject
{
    static final double[][] SPIKE_POLYGON =
    {
        {0.9, 0.3}, {0.9, -0.3}, {1.5, 0}
    };

    static final double[] SPIKE_COLOUR = {0.3, 0.3, 0.35, 1};

    private SpikeTip mySpikeTip;

    /**
     * Creates a {@code Spike} as a child of the given wheel
     * 
     * @param parent    The desired parent of the new {@code Spike}
     * @requires {@code parent != null}
     */
    public Spike(GameObject parent)
    {
        super(parent, Arrays.asList(SPIKE_POLYGON), SPIKE_COLOUR, null);
        mySpikeTip = new SpikeTip(this);
        mySpikeTip.setPosition(SPIKE_POLYGON[2][0], SPIKE_POLYGON[2][1]);
    }

    /**
     * @return  The tip at the point of this {@code Spike}
     */
    public SpikeTip getSpikeTip()
    {
        return mySpikeTip;
    }
}
