// Stand-in for Minecraft's render target.
package com.mojang.blaze3d.pipeline;

import java.awt.image.BufferedImage;

public class RenderTarget {
    /**
     * Fixed at 854 x 480, unlike Minecraft's target, which follows the window size.
     */
    public final BufferedImage image = new BufferedImage(854, 480, BufferedImage.TYPE_INT_RGB);
}
