// Stand-in for Minecraft's spectral arrow.
package net.minecraft.world.entity.projectile.arrow;

public class SpectralArrow extends AbstractArrow {
}
