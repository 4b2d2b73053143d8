/*
 * Stand-in for the PlanarImage of Java Advanced Imaging, whose jar no registry serves: it holds
 * the result of JAI.create.
 */
package javax.media.jai;

import java.awt.image.BufferedImage;

public class PlanarImage
{
    BufferedImage image;

    PlanarImage( BufferedImage image )
    {
        this.image = image;
    }

    public BufferedImage getAsBufferedImage()
    {
        return image;
    }
}
