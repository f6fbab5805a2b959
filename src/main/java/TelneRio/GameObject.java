package TelneRio;

import com.jogamp.opengl.GL2;

import java.util.ArrayList;
import java.util.List;

/**
 * 
 * A single object in a game. Each game object can be positioned, rotated, scaled, drawn and animated. Each game object
 * has one parent. Its full coordinate transformation is (translation, then rotation, then scale). These are applied in
 * the opposite order. In addition, it has zero or more children. All game objects belong to a single tree, with a
 * special root node. The class exports static members for access to all alive objects.
 *
 */

public class GameObject
{
    /** Used to hold all existing objects */
    public static final List<GameObject> ALL_OBJECTS = new ArrayList<GameObject>();

    /** The root of the tree of all {@code GameObject} */
    public static final GameObject ROOT = new GameObject();

    /** The parent of this {@code GameObject} */
    private GameObject myParent;

    /** The children of this {@code GameObject} */
    private List<GameObject> myChildren;

    /** The local rotation angle of the {@code GameObject}, in degrees */
    private double myRotation;

    /** The local scaling of the {@code GameObject} */
    private double myScale;

    /** The local translation of the {@code GameObject} in x- and y-axes respectively */
    private double[] myTranslation; // [x,y]

    /**
     * When false, draw returns at once, so the whole subtree is skipped.
     */
    private boolean amShowing;

    /**
     * Creates the root {@code GameObject}
     */
    private GameObject()
    {
        myParent = null;
        myChildren = new ArrayList<GameObject>();
        myRotation = 0;
        myScale = 1;
        myTranslation = new double[2];
        myTranslation[0] = 0;
        myTranslation[1] = 0;
        amShowing = true;

        // The root is registered too, so it appears in every scan of ALL_OBJECTS.
        ALL_OBJECTS.add(this);
    }

    /**
     * Creates a {@code GameObject} as a child of the given {@code GameObject}.
     * 
     * @param parent    The desired parent of the new {@code GameObject}
     * @requires {@code parent != null}
     */
    public GameObject(GameObject parent)
    {
        myParent = parent;
        myChildren = new ArrayList<GameObject>();
        // The parent must not be null; the object joins the tree before any subclass constructor
        // body runs.
        parent.myChildren.add(this);
        myRotation = 0;
        myScale = 1;
        myTranslation = new double[2];
        myTranslation[0] = 0;
        myTranslation[1] = 0;
        amShowing = true;

        // Every object stays in ALL_OBJECTS until destroy removes it.
        ALL_OBJECTS.add(this);
    }

    /**
     * Destroys this game object and all of its children
     * 
     * @modifies {@code ALL_OBJECTS}
     * @effect {@code this \not\in ALL_OBJECTS}
     */
    public void destroy()
    {
        // Copy needed because each child's destroy removes it from myChildren during the loop.
        List<GameObject> childrenList = new ArrayList<GameObject>(myChildren);
        for(GameObject child : childrenList)
            child.destroy();

        // Only the root has a null parent; it is still removed from ALL_OBJECTS.
        if(myParent != null) myParent.myChildren.remove(this);
        ALL_OBJECTS.remove(this);
    }

    /**
     * Gets the parent of this {@code GameObject}
     * 
     * @return  The parent of this {@code GameObject}
     * @ensures {@code \result == myParent}
     */
    public GameObject getParent()
    {
        return myParent;
    }

    /**
     * Returns the children list of the given {@code GameObject}.
     * @return a {@code List} of the children
     */
    public List<GameObject> getChildren()
    {
        // Returns the live list, not a copy.
        return myChildren;
    }

    /**
     * Gets the local rotation of this {@code GameObject}
     * 
     * @return  The local angle of rotation
     * @ensures {@code \result == myRotation}
     */
    public double getRotation()
    {
        return myRotation;
    }

    /**
     * Sets the local rotation of this {@code GameObject}
     * 
     * @param rotation  The desired local angle of rotation
     * @ensures {@code getRotation() == normaliseAngle(rotation)}
     */
    public void setRotation(double rotation)
    {
        myRotation = MathUtil.normaliseAngle(rotation);
    }

    /**
     * Rotates the local rotation of this {@code GameObject}
     * 
     * @param angle  The desired local angle of rotation
     * @ensures {@code getRotation = normaliseAngle(\old(getRotation) + angle)}
     */
    public void rotate(double angle)
    {
        myRotation += angle;
        myRotation = MathUtil.normaliseAngle(myRotation);
    }

    /**
     * Gets the local scaling of this {@code GameObject}
     * 
     * @return  The local scaling of the {@code GameObject}
     * @ensures {@code \result == myScale}
     */
    public double getScale()
    {
        return myScale;
    }

    /**
     * Sets the local scaling of this {@code GameObject}
     * 
     * @param scale  The desired local scaling of the {@code GameObject}
     * @ensures {@code scale == getScale}
     */
    public void setScale(double scale)
    {
        myScale = scale;
    }

    /**
     * Scales the local scaling of this {@code GameObject}
     * 
     * @param factor  The desired local scaling factor of the {@code GameObject}
     * @ensures {@code getScale = \old(getScale) * factor}
     */
    public void scale(double factor)
    {
        myScale *= factor;
    }

    /**
     * Gets the local position of this {@code GameObject}
     * 
     * @return  A copy of the local position of the {@code GameObject}
     */
    public double[] getPosition()
    {
        // Returns a copy so callers cannot move the object by editing the array.
        double[] t = new double[2];
        t[0] = myTranslation[0];
        t[1] = myTranslation[1];
        return t;
    }

    /**
     * Sets the local position of this {@code GameObject}
     * 
     * @param x  The desired x-component of the {@code GameObject} position
     * @param y  The desired y-component of the {@code GameObject} position
     * @ensures {@code x == getPosition[0] && y == getPosition[1]}
     */
    public void setPosition(double x, double y)
    {
        myTranslation[0] = x;
        myTranslation[1] = y;
    }

    /**
     * Transforms the local position of this {@code GameObject}
     * 
     * @param dx  The desired change the {@code GameObject} position in the x-axis
     * @param dy  The desired change the {@code GameObject} position in the y-axis
     * @ensures {@code getPosition[0] = \old(getPostion[0]) + dx && getPosition[1] = \old(getPostion[1]) + dy}
     */
    public void translate(double dx, double dy)
    {
        myTranslation[0] += dx;
        myTranslation[1] += dy;
    }

    /**
     * Returns whether this {@code GameObject} and its children are showing
     * 
     * @return  {@code true} if this {@code GameObject} and its children should all be drawn and updated, {@code false} otherwise
     * @ensures {@code \result == amShowing}
     */
    public boolean isShowing()
    {
        return amShowing;
    }

    /**
     * Sets whether this {@code GameObject} and its children are showing
     * 
     * @param showing The desired boolean value to represent whether or not this {@code} GameObject should be drawn and updated
     * @ensures {@code showing == isShowing()}
     */
    public void show(boolean showing)
    {
        this.amShowing = showing;
    }

    /**
     * Updates this {@code GameObject}, the default function does nothing
     * @param dt
     */
    public void update(double dt)
    {

    }

    /**
     * Draws this {@code GameObject}, the default function does nothing
     * @param gl
     */
    public void drawSelf(GL2 gl)
    {

    }

    /**
     * Draw this {@link GameObject} and its children via recursion.
     * 
     * @param gl    The {@code GL2} object
     */
    public void draw(GL2 gl)
    {
        if(!amShowing)
            return;

        // Recursively apply transformations to the model matrix and draw
        gl.glMatrixMode(GL2.GL_MODELVIEW);
        // Push and pop keep this object's transform from leaking into its siblings.
        gl.glPushMatrix();
        // OpenGL post-multiplies, so vertices are scaled first, then rotated about z in degrees,
        // then translated.
        gl.glTranslated(myTranslation[0], myTranslation[1], 0);
        gl.glRotated(myRotation, 0, 0, 1);
        gl.glScaled(myScale, myScale, 1);

        drawSelf(gl);

        // Children draw under this object's matrix, so they inherit its transform.
        for(GameObject gameObject : myChildren)
            gameObject.draw(gl);

        gl.glPopMatrix();
    }

    /**
     * Gets the global position of this {@code GameObject}, by applying the parent's global transformation to the
     * local position.
     * @return  The global position of the {@code GameObject}
     */
    public double[] getGlobalPosition()
    {
        // For the root the internal array itself is returned, not a copy.
        if(myParent == null)
            return myTranslation;

        // Recurses up to the root; each level calls three recursive getters, so cost grows quickly
        // with depth.
        double[][] m = MathUtil.transformationMatrix(myParent.getGlobalPosition(), myParent.getGlobalRotation(),
                myParent.getGlobalScale());

        // The homogeneous 1 makes the translation part of the matrix apply.
        return MathUtil.multiply(m,new double[] {myTranslation[0], myTranslation[1], 1});
    }

    /**
     * Gets the global rotation angle of this {@code GameObject}
     * @return  The global rotation angle of the {@code GameObject}
     * @ensures {@code \result == normaliseAngle(root*getRotation() + p*getRotation() ... r*getRotation())}
     */
    public double getGlobalRotation()
    {
        if(myParent == null)
            return myRotation;

        return MathUtil.normaliseAngle(myParent.getGlobalRotation() + myRotation);

    }

    /**
     * Gets the global scaling of this {@code GameObject}
     * @return The global scaling of the {@code GameObject}
     * @ensures {@code \result == root*getScale() * p*getScale() ... r*getScale()}
     */
    public double getGlobalScale()
    {
        if(myParent == null)
            return myScale;

        // Scales multiply down the tree: root 1, parent 3, child 0.5 gives 1.5.
        return myParent.getGlobalScale() * myScale;
    }

    /**
     * Sets the parent of this {@code GameObject}, keeping its global position, rotation and scale unchanged
     * 
     * @modifies {@code myParent}
     * @ensures {@code this \notin \old(myParent).myChildren} and
     * {@code this \in myParent.myChildren}
     */
    public void setParent(GameObject parent)
    {
        // Global values are captured before relinking, since they depend on the old parent.
        double[] gp = getGlobalPosition();
        double gr = getGlobalRotation();
        double gs = getGlobalScale();

        // Calling this on ROOT throws NullPointerException, since its parent is null.
        myParent.myChildren.remove(this); //unlink yourself from existing parent
        myParent = parent;
        myParent.myChildren.add(this);    //link new child

        // The new parent's inverse transform maps the old global position into the new local
        // frame.
        double[][] m = MathUtil.inverseTransformationMatrix(myParent.getGlobalPosition(), myParent.getGlobalRotation(), myParent.getGlobalScale());
        double[] lp = MathUtil.multiply(m,new double[] {gp[0], gp[1], 1});
        
        
        myTranslation[0] = lp[0];
        myTranslation[1] = lp[1];
        myRotation = MathUtil.normaliseAngle(gr - myParent.getGlobalRotation());
        // A global scale of 6 under a new parent of global scale 2 becomes local scale 3.
        myScale = gs / myParent.getGlobalScale();
    }

    /**
     * Checks whether this {@code GameObject} collides with a point
     * @param  p
     * @ensures {@code \result == false} by default
     * @return false
     */
    public boolean collidesWith(double[] p)
    {
        return false;
    }

}
