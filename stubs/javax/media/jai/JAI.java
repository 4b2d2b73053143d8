/*
 * Stand-in for the JAI operation factory of Java Advanced Imaging, whose jar no registry serves.
 * Only "Rotate" is done, by java.awt.geom: the source turns about the given origin, and the whole
 * turned image is returned with its bounds moved to 0,0.
 */
package javax.media.jai;

import java.awt.Rectangle;
import java.awt.RenderingHints;
import java.awt.geom.AffineTransform;
import java.awt.geom.Rectangle2D;
import java.awt.image.AffineTransformOp;
import java.awt.image.BufferedImage;
import java.awt.image.renderable.ParameterBlock;

public class JAI
{
    public static PlanarImage create( String name, ParameterBlock pb, RenderingHints hints )
    {
        if (!"Rotate".equals(name))
        {
            throw new IllegalArgumentException("Operation not supported: " + name);
        }
        BufferedImage src = (BufferedImage) pb.getRenderedSource(0);
        AffineTransform turn = AffineTransform.getRotateInstance(pb.getFloatParameter(2),
            pb.getFloatParameter(0), pb.getFloatParameter(1));
        Rectangle2D bounds = turn.createTransformedShape(
            new Rectangle(src.getWidth(), src.getHeight())).getBounds2D();
        AffineTransform moved = AffineTransform.getTranslateInstance(-bounds.getX(), -bounds.getY());
        moved.concatenate(turn);
        BufferedImage dst = new BufferedImage((int) Math.round(bounds.getWidth()),
            (int) Math.round(bounds.getHeight()), src.getType());
        Interpolation interpolation = (Interpolation) pb.getObjectParameter(3);
        new AffineTransformOp(moved, interpolation.type).filter(src, dst);
        return new PlanarImage(dst);
    }
}
