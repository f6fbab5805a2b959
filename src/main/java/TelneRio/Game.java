package TelneRio;

import com.jogamp.opengl.GLCapabilities;
import com.jogamp.opengl.GLProfile;
import com.jogamp.opengl.awt.GLJPanel;
import com.jogamp.opengl.util.FPSAnimator;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics;
import java.io.IOException;

import javax.swing.JFrame;
import javax.swing.JOptionPane;

/**
 * 
 * Cloud Filler!
 * 
 * The game window: sets up the GL panel, camera, engine, mouse input and playing field.
 */
public class Game extends JFrame
{
    /**
     * Created eagerly when the class loads; the constructor is private, so this is the only Game.
     */
    public static final Game theGame = new Game();
    
    private static final Font SCORE_FONT = new Font("Serif", Font.PLAIN, 20);
    
    public static final String GAME_NAME_TEXT = "Cloud Filler";
    private static final String RULE_TEXT = "Click and hold to add clouds until you occupy the target area";
    private static final String INSTRUCTION_TITLE_TEXT = "How to play Cloud Filler";
    private static final String FULL_INSTRUCTION_TEXT = "Click and hold to add clouds until you occupy the area required (shown at top of window)."
            + "\nBeware of spikes which seek to break the cloud you are forming!"
            + "\nYou have a limit on the number of clouds you can add per level (also at top of window).\n"
            + "\nCan you make it to level 10?";
    
    private static final int SCREEN_Y_SIZE = 600;
    private static final int SCREEN_X_SIZE = 580;
    
    /** The panel representing the canvas on which to draw the game objects */
    private GLJPanel myPanel;
    
    /** The engine running the game */
    private TelneRioGameEngine myEngine;
    
    /**
     * Create a Game container.
     */
    private Game()
    {
        super(GAME_NAME_TEXT);
    }
    
    /**
     * The main method.
     * 
     * @param args  Command line arguments (ignored)
     * @throws IOException 
     */
    public static void main(String[] args) throws IOException
    {
        theGame.init();
    }

    /**
     * Initialize the game
     * @throws IOException 
     */
    private void init() throws IOException
    {
        GLProfile glprofile = GLProfile.getDefault();
        GLCapabilities glcapabilities = new GLCapabilities(glprofile);
        // Anonymous panel paints the status and rule text with Java2D after the GL content is
        // drawn.
        myPanel = new GLJPanel(glcapabilities)
        {
            /** Paints the status and rule text over the GL content */
            @Override
            protected void paintComponent(Graphics graphics)
            {
                super.paintComponent(graphics);
                // The engine is assigned only after the panel is built, so a paint may arrive
                // before it exists.
                if (myEngine != null)
                {
                    graphics.setColor(Color.white);
                    graphics.setFont(SCORE_FONT);
                    // Text positions are in panel pixels, measured from the top-left corner.
                    graphics.drawString(myEngine.getDisplayText(), 30, 20);
                    graphics.drawString(RULE_TEXT, 30, 560);
                }
            }
        };
        setResizable(false);
        

        // Set the view scale to 20 (the field spans twice this in each direction)
        double viewScale = 20;
        Camera camera = new Camera();
        camera.scale(viewScale);
        // Background is RGBA with components in the range 0 to 1.
        camera.setBackground(new float[]{0.64314f, 0.82745f, 0.93333f, 0.5f});
        // Game area is (2 × 20)² = 1600, matching the 40×40 field below.
        myEngine = new TelneRioGameEngine(camera, Math.pow(viewScale*2,2),this);
        myPanel.addGLEventListener(myEngine);
        FPSAnimator animator = new FPSAnimator(60);
        animator.add(myPanel);
        // Animation begins here at 60 frames per second, before the field and mouse are set up.
        animator.start();

        // Register the mouse as a listener on the panel
        myPanel.addMouseListener(Mouse.theMouse);
        myPanel.addMouseMotionListener(Mouse.theMouse);

        // Set up the scaling of the mouse after construction
        float[]scale = new float[2];
        // Reads the panel's current pixel scale per axis (2 on a doubled display) so mouse
        // positions can be mapped.
        myPanel.getCurrentSurfaceScale(scale);
        Mouse.theMouse.setSurfaceScale(scale);
        
        new Field(GameObject.ROOT,viewScale*2,viewScale*2);

        // Add the panel to the frame
        getContentPane().add(myPanel, BorderLayout.CENTER);
        setSize(SCREEN_X_SIZE,SCREEN_Y_SIZE);
        setVisible(true);
        // Closing the window exits the JVM.
        setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
        
        // Modal instructions; the animation keeps running behind the dialog.
        JOptionPane.showMessageDialog(this, FULL_INSTRUCTION_TEXT, INSTRUCTION_TITLE_TEXT, JOptionPane.INFORMATION_MESSAGE);
    }
}
