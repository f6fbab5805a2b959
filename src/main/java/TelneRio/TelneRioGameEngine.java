package TelneRio;

import com.jogamp.opengl.GLAutoDrawable;

import java.util.ArrayList;
import java.util.List;

import javax.swing.JFrame;
import javax.swing.JOptionPane;

/**
 * 
 * <I>Subclass of {@link GameEngine}, most level design logic found here</I>
 *
 */
public class TelneRioGameEngine extends GameEngine
{
    /** Margin inside an object's edge within which a spike tip hit counts as hitting that edge */
    private final double COLLISION_TOLERANCE = 0.5;

    /**
     * Levels are held as doubles and cast to int wherever they are shown.
     */
    private final double MAX_LEVEL = 10;
    private double myCloudLimit;
    private double myCloudsRemaining;
    private double myCloudsDestroyed;
    private double myCurrentLevel;

    /**
     * Percentage of the game area that completes a level.
     */
    private final double AREA_TARGET = 40;
    private double myAreaOccupied;
    private double myGameArea;

    private final double DEFAULT_CLOUD_LIMIT = 15;

    private final double DEFAULT_SPIKE_WHEEL_SIZE = 3;
    
    private JFrame myFrame;

    /**
     * Creates a {@link GameEngine} that sets up a game with in the given {@link Camera} and with the specified area,
     * with the given {@link JFrame} for use of dialogue windows.
     * 
     * @param camera    The desired camera
     * @param area   The desired area
     * @param frame     The desired frame
     * @requires {@code camera != null, area > 0, frame != null}
     */
    public TelneRioGameEngine(Camera camera, double area, JFrame frame)
    {
        super(camera);
        
        myFrame = frame;

        myCloudLimit = DEFAULT_CLOUD_LIMIT;
        myCloudsRemaining = DEFAULT_CLOUD_LIMIT;
        myCloudsDestroyed = 0;
        myAreaOccupied = 0;
        myCurrentLevel = 0;

        myGameArea = area;

        resetAtLevel(myCurrentLevel);
    }

    @Override
    public void display(GLAutoDrawable drawable)
    {
        // Order matters: spike hits run first, so a cloud popped this frame is DESTROYING before
        // checkCloudCollisions could freeze it; area and game state then read the result.
        checkSpikeWheelCollisions();
        checkCloudCollisions();
        calculateArea();
        checkOverallGameState();
        super.display(drawable);
    }

    /**
     * Checks each spike tip of each {@code SpikeWheel} for contact with a wall or a cloud. An expanding cloud that is
     * hit starts being destroyed and increments {@code myCloudsDestroyed}; the spike wheel bounces off walls and
     * clouds that are not already being destroyed.
     * 
     */
    private void checkSpikeWheelCollisions()
    {
        // Iterates over a copy so destroying or creating objects during the pass does not change
        // the list being walked.
        List<GameObject> objects = new ArrayList<GameObject>(GameObject.ALL_OBJECTS);
        List<SpikeWheel> spikeWheels = new ArrayList<SpikeWheel>();
        for(GameObject object : objects)
        {
            if(object instanceof SpikeWheel)
                spikeWheels.add((SpikeWheel)object);
        }

        // Order matters
        // 1st) SPIKEWHEELS
        //   * Pop forming cloud on contact
        //   * Change direction on contact with a wall or cloud
        //
        // 2nd) CLOUDS
        //   * Freezes on contact with other stuff (also state change)
        for(SpikeWheel spikeWheel : spikeWheels)
        {
            for(Spike spike : spikeWheel.getSpikes())
            {
                // Check for collisions on spike tip positions (c)
                double[] c = spike.getSpikeTip().getTipPointGlobal();
                List<GameObject> collisions = collision(c);
                for(GameObject object : collisions)
                {
                    double h = 0;
                    double w = 0;

                    if(object instanceof Wall) // If we have a wall, we bounce off     
                    {
                        h = ((Wall)object).getHeight();
                        w = ((Wall)object).getWidth();
                    }

                    else if(object instanceof Cloud) // If we have an expanding cloud, we destroy it and increment cloudsDestroyed
                    {
                        // Clouds are unit squares, so their global scale is both width and height.
                        h = object.getGlobalScale();
                        w = h;

                        // An EXPANDING cloud is popped and still bounces the wheel; a DESTROYING
                        // one is skipped; a STATIC one only bounces it.
                        if(((Cloud)object).getState() == Cloud.State.EXPANDING)
                        {
                            ((Cloud)object).setState(Cloud.State.DESTROYING);
                            myCloudsDestroyed += 1;
                        }

                        else if(((Cloud)object).getState() == Cloud.State.DESTROYING)
                            continue;
                    }
                    else
                        continue;

                    // Centres of the spike wheel and the hit object, used to decide which heading component to flip
                    double[] f = spikeWheel.getGlobalPosition();
                    double[] g = object.getGlobalPosition();

                    double[] heading = spikeWheel.getHeading();

                    // A tip within COLLISION_TOLERANCE of the object's left or right edge flips x,
                    // but only while the wheel moves toward the object's centre. For a wall
                    // centred at x=20 and 4 wide, tips at x ≥ 21.5 or ≤ 18.5 qualify. Once
                    // flipped, the sign test fails for the wheel's other spikes that frame.
                    if((c[0] >= (g[0]+w/2-COLLISION_TOLERANCE) || c[0] <= (g[0]-w/2+COLLISION_TOLERANCE)) && ((g[0] - f[0])*heading[0] > 0))
                    {
                        spikeWheel.setHeading(new double[]{-heading[0], heading[1]});
                        spikeWheel.setSpin(-spikeWheel.getSpin());
                    }
                    else if((c[1] >= (g[1] + h/2-COLLISION_TOLERANCE) || c[1] <= (g[1] - h/2 +COLLISION_TOLERANCE)) && ((g[1] - f[1])*heading[1] > 0))
                    {
                        // Same rule on y using the object's top and bottom edges; x is checked
                        // first, so one hit flips at most one axis.
                        spikeWheel.setHeading(new double[]{heading[0], -heading[1]});
                        spikeWheel.setSpin(-spikeWheel.getSpin());
                    } 
                }
            }
        }
    }
    
    /**
     * Checks whether for each of the points that defines the expanding {@code Cloud}, to see if it's in contact with a
     * wall object or a cloud. If that is the case, then it freezes on itself.
     * 
     */
    private void checkCloudCollisions()
    {
        // Copy of ALL_OBJECTS so state changes during the pass do not disturb iteration.
        List<GameObject> objects = new ArrayList<GameObject>(GameObject.ALL_OBJECTS);

        // Find the cloud that is currently expanding
        Cloud currentCloud = null;
        for(GameObject object : objects)
        {
            // If several clouds are EXPANDING, the last one in ALL_OBJECTS order is chosen.
            if((object instanceof Cloud) && (((Cloud)object).getState() == Cloud.State.EXPANDING))
                currentCloud = (Cloud)object;
        }

        if(currentCloud != null) // Check current cloud for collision with other clouds or walls
        {
            // Check collisions on global cloud points
            for(double[] c : currentCloud.getGlobalPoints())
            {
                List<GameObject> collisions = collision(c);
                for(GameObject object : collisions)
                {
                    if((object instanceof Wall) || (object instanceof Cloud))
                    {
                        // Hits on the cloud itself are ignored, so it never freezes on itself.
                        if(object != currentCloud && currentCloud.getState() == Cloud.State.EXPANDING){
                            currentCloud.setState(Cloud.State.STATIC);
                        }
                    }
                }
            }
        }
    }

    /**
     * Removes all clouds and spike wheels and sets up the spike wheels and counters for the given level
     */
    private void resetAtLevel(double level)
    {
        // Destroy everything of interest
        List<GameObject> objects = new ArrayList<GameObject>(GameObject.ALL_OBJECTS);
        // Destroying while walking a copy keeps removal from ALL_OBJECTS from disturbing the loop.
        for(GameObject object : objects)
        if((object instanceof Cloud) || (object instanceof SpikeWheel))
            object.destroy();

        // Create spike wheels
        List<SpikeWheel> spikeWheels = new ArrayList<SpikeWheel>();

        // Number of spike wheels linearly increases with level
        double numSpikeWheels = DEFAULT_SPIKE_WHEEL_SIZE+ DEFAULT_CLOUD_LIMIT*(level/MAX_LEVEL);

        // Count is truncated: level 0 gives 3 wheels, level 5 gives 10 (from 10.5), level 10 gives
        // 18.
        for(int i = 0; i<(int)numSpikeWheels ; i++)
        {
            SpikeWheel spikeWheel = new SpikeWheel(GameObject.ROOT);
            spikeWheel.setScale(DEFAULT_SPIKE_WHEEL_SIZE);
            
            // Speed runs from 0.25 at level 0 to 0.5 at MAX_LEVEL.
            spikeWheel.setSpeed(0.25 + 0.25*(level/MAX_LEVEL)); // Speed increase lineary from this to 2x
            // Spin runs from 4 at level 0 to 20 at MAX_LEVEL.
            spikeWheel.setSpin(4 + 16*(level/MAX_LEVEL)); // Spin increases linearly with level
            
            spikeWheels.add(spikeWheel);
        }

        myCloudLimit = DEFAULT_CLOUD_LIMIT + level;
        myCloudsRemaining = myCloudLimit;
        myCloudsDestroyed = 0;
        myAreaOccupied = 0;
        
        myCurrentLevel = level;
    }

    /**
     * Gets the display text of the game: current level, area percentage occupied and clouds remaining.
     * 
     * @return  A formatted {@code String} representing the current state of the game.
     */
    public String getDisplayText()
    {
        // Area is shown as a share of AREA_TARGET, rounded up: 30% occupied gives 75/100.
        return String.format("Level: %d/%d     Area Occupied: %d/100     Clouds Remaining: %d", 
                (int)myCurrentLevel, (int)MAX_LEVEL, (int)Math.ceil(myAreaOccupied/AREA_TARGET*100),(int)myCloudsRemaining);
    }

    private void calculateArea()
    {
        List<GameObject> objects = new ArrayList<GameObject>(GameObject.ALL_OBJECTS);
        double area = 0;

        // Every cloud counts, whatever its state, each adding scale² to match its unit square.
        for(GameObject object : objects)
        if(object instanceof Cloud)
            area += Math.pow(object.getGlobalScale(),2);

        // Percentage of the whole game area: 320 square units of cloud in a 1600 area give 20.
        myAreaOccupied = (area/myGameArea)*100;
    }

    /**
     * Checks whether the level is complete and increments when it is
     */
    private void checkOverallGameState()
    {
        // Reaching the target at any moment, even mid-expansion, completes the level.
        if(AREA_TARGET - myAreaOccupied <= 0)
        {
            if(myCurrentLevel < MAX_LEVEL)
            {
                // The modal dialog holds this display call until dismissed.
                JOptionPane.showMessageDialog(myFrame, String.format("Level Up! Begin level %d.", (int)(myCurrentLevel + 1)), "Cloud Filler", JOptionPane.PLAIN_MESSAGE);
                resetAtLevel(myCurrentLevel + 1);
            }
            else
            {
                // At MAX_LEVEL the same level is reset rather than advanced.
                resetAtLevel(myCurrentLevel);
                JOptionPane.showMessageDialog(myFrame, "I can't believe you beat the game. GGWP!", "Cloud Filler", JOptionPane.PLAIN_MESSAGE);
            }
        }
        
        else
        {
            List<GameObject> objects = new ArrayList<GameObject>(GameObject.ALL_OBJECTS);
            
            int numClouds = 0;
            for(GameObject object : objects)
            {
                if((object instanceof Cloud) && (((Cloud)object).getState() == Cloud.State.STATIC))
                    numClouds ++;
            }
            
            // Only STATIC and destroyed clouds are counted, so the cloud being formed costs
            // nothing until it freezes.
            myCloudsRemaining = myCloudLimit - myCloudsDestroyed - numClouds;
            
            if(myCloudsRemaining <= 0)
            {
                JOptionPane.showMessageDialog(myFrame, String.format("Out of clouds! Retry level %d.", (int)myCurrentLevel), "Cloud Filler", JOptionPane.PLAIN_MESSAGE);
                resetAtLevel(myCurrentLevel);
            }
        }
    }
    
}
