// Stand-in for Minecraft's renderer: draws particles alone, as lit squares.
package net.minecraft.client.renderer;

import java.awt.Color;
import java.awt.Graphics2D;

import com.mojang.blaze3d.pipeline.RenderTarget;
import net.minecraft.client.Minecraft;
import net.minecraft.client.particle.Particle;
import net.minecraft.world.phys.Vec3;

/** Draws frames of 854 x 480 into the main render target. */
public class GameRenderer {
    private final RenderTarget target = new RenderTarget();

    public RenderTarget mainRenderTarget() {
        return target;
    }

    /** Clears to black and draws each particle as the player sees it, looking along +Z. */
    public void render(Minecraft client) {
        Graphics2D g = target.image.createGraphics();
        g.clearRect(0, 0, 854, 480);
        Vec3 feet = client.player.position();
        for (Particle p : client.particleEngine.particles) {
            // From the eyes, 1.62 above the feet, 70 degrees tall; +X is on the left.
            Vec3 d = p.position.add(-feet.x, -feet.y - 1.62, -feet.z);
            double f = 343 / d.z;
            int r = (int) Math.max(1, p.dust.scale() * 0.05 * f);
            // The brighter of block light (bits 4-7) and sky light (bits 20-23).
            int packed = p.getLightCoords(0);
            float light = Math.max(packed >> 4 & 15, packed >> 20 & 15) / 15f;
            float[] rgb = new Color(p.dust.color()).getRGBColorComponents(null);
            g.setColor(new Color(rgb[0] * light, rgb[1] * light, rgb[2] * light));
            if (d.z > 0.1) {
                g.fillRect((int) (427 - d.x * f) - r, (int) (240 - d.y * f) - r, 2 * r, 2 * r);
            }
        }
        g.dispose();
    }
}
