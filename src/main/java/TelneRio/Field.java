/*
 * Frames the play area with four walls centred on the field's origin and, on each update, spawns a
 * Cloud where the mouse button 1 was just pressed.
 */
package TelneRio;

import java.util.Arrays;
import java.util.List;

/**
 * 
 * Represents the walls that the player, spike wheels and clouds interact with
 *
 */
public class Field extends GameObject
{
    static final double WALL_TO_FIELD_RATIO = 0.1;
    
    private final List<Wall> walls;

    
    private double myHeight;
    private double myWidth;

    public Field(GameObject parent, double height, double width)
    {
        super(parent);
        
        myHeight = height;
        myWidth = width;
       
        Wall[] wallArray =
        {
            new Wall(this, WALL_TO_FIELD_RATIO*myHeight, myWidth),
            new Wall(this, WALL_TO_FIELD_RATIO*myHeight, myWidth),
            new Wall(this, myHeight, WALL_TO_FIELD_RATIO*myWidth),
            new Wall(this, myHeight, WALL_TO_FIELD_RATIO*myWidth)
        };
        // The walls sit at half the field size from the centre, so a 40 by 40 field puts them at y
        // = ±20 and x = ±20.
        wallArray[0].setPosition(0, height/2);
        wallArray[1].setPosition(0, -height/2);
        wallArray[2].setPosition(width/2, 0);
        wallArray[3].setPosition(-width/2, 0);
        
        walls = Arrays.asList(wallArray);
        
    }

    @Override
    public void update(double dt)
    {
        if(Mouse.theMouse.wasPressed(1))
        {
            double[] mousePosition = Mouse.theMouse.getPosition();
            // The Cloud's constructor registers it under ROOT and in ALL_OBJECTS, so no reference
            // is kept here.
            new Cloud(GameObject.ROOT,mousePosition[0],mousePosition[1]);
        }  
    }
    
}
