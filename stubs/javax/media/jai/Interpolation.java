/*
 * Stand-in for the Interpolation of Java Advanced Imaging, whose jar no registry serves. It names
 * the AffineTransformOp interpolation that JAI.create uses.
 */
package javax.media.jai;

import java.awt.image.AffineTransformOp;

public class Interpolation
{
    public static final int INTERP_NEAREST = AffineTransformOp.TYPE_NEAREST_NEIGHBOR;

    int type;

    public static Interpolation getInstance( int type )
    {
        Interpolation interpolation = new Interpolation();
        interpolation.type = type;
        return interpolation;
    }
}
