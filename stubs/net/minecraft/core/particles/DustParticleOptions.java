// Stand-in for Minecraft's dust options.
package net.minecraft.core.particles;

public record DustParticleOptions(int color, float scale) {
}
