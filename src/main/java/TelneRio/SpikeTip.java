package TelneRio;

/**
 * 
 * The point of a {@link Spike}, placed at its tip so that it follows the spike and its wheel.
 *
 */
public class SpikeTip extends GameObject
{
    /**
     * @param parent    The spike this tip belongs to
     * @requires {@code parent != null}
     */
    public SpikeTip(GameObject parent)
    {
        super(parent);
    }

    /**
     * @return  The global [x, y] of the tip
     */
    public double[] getTipPointGlobal()
    {
        return getGlobalPosition();
    }
}
