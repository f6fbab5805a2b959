package TelneRio;

/**
 * 
 * Angle and 3x3 homogeneous matrix helpers for the 2D transforms of {@link GameObject}.
 *
 */
public class MathUtil
{
    /**
     * Normalises an angle to the range [-180, 180)
     * 
     * @param angle The angle in degrees
     * @return  The same angle in [-180, 180)
     * @ensures {@code -180 <= \result < 180}
     */
    public static double normaliseAngle(double angle)
    {
        return ((angle + 180) % 360 + 360) % 360 - 180;
    }

    /**
     * Multiplies a 3x3 matrix by a homogeneous vector
     * 
     * @param m The matrix
     * @param v The vector [x, y, 1]
     * @return  {@code m * v}
     * @requires {@code m.length == 3 && v.length == 3}
     */
    public static double[] multiply(double[][] m, double[] v)
    {
        double[] u = new double[3];
        for(int i = 0; i < 3; i++)
            for(int j = 0; j < 3; j++)
                u[i] += m[i][j] * v[j];
        return u;
    }

    /**
     * Multiplies two 3x3 matrices
     * 
     * @return  {@code p * q}
     */
    private static double[][] multiply(double[][] p, double[][] q)
    {
        double[][] m = new double[3][3];
        for(int i = 0; i < 3; i++)
            for(int j = 0; j < 3; j++)
                for(int k = 0; k < 3; k++)
                    m[i][j] += p[i][k] * q[k][j];
        return m;
    }

    /**
     * The matrix of a translation, then a rotation, then a scale, as {@link GameObject#draw} applies them
     * 
     * @param translation   The translation [x, y]
     * @param rotation  The rotation in degrees
     * @param scale The scale
     * @return  {@code T * R * S}
     */
    public static double[][] transformationMatrix(double[] translation, double rotation, double scale)
    {
        double[][] t = {{1, 0, translation[0]}, {0, 1, translation[1]}, {0, 0, 1}};
        return multiply(t, multiply(rotationMatrix(rotation), new double[][] {{scale, 0, 0}, {0, scale, 0}, {0, 0, 1}}));
    }

    /**
     * The inverse of {@link #transformationMatrix} for the same arguments
     * 
     * @requires {@code scale != 0}
     * @return  {@code S^-1 * R^-1 * T^-1}
     */
    public static double[][] inverseTransformationMatrix(double[] translation, double rotation, double scale)
    {
        double[][] t = {{1, 0, -translation[0]}, {0, 1, -translation[1]}, {0, 0, 1}};
        double[][] s = {{1 / scale, 0, 0}, {0, 1 / scale, 0}, {0, 0, 1}};
        return multiply(s, multiply(rotationMatrix(-rotation), t));
    }

    /**
     * @return  The matrix of a rotation by the given angle in degrees
     */
    private static double[][] rotationMatrix(double rotation)
    {
        double c = Math.cos(Math.toRadians(rotation));
        double s = Math.sin(Math.toRadians(rotation));
        return new double[][] {{c, -s, 0}, {s, c, 0}, {0, 0, 1}};
    }
}
