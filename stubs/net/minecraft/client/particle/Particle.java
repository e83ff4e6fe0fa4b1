// Stand-in for Minecraft's particle: a dust point.
package net.minecraft.client.particle;

import net.minecraft.core.particles.DustParticleOptions;
import net.minecraft.world.phys.Vec3;

/** A live particle, dropped when its age reaches its lifetime. */
public class Particle {
    public final DustParticleOptions dust;
    public final Vec3 position;
    int age;
    private int lifetime = 20;

    Particle(DustParticleOptions dust, Vec3 position) {
        this.dust = dust;
        this.position = position;
    }

    public int getLifetime() {
        return lifetime;
    }

    public void setLifetime(int lifetime) {
        this.lifetime = lifetime;
    }

    /** Packed block and sky light: 0, with no light engine here. */
    public int getLightCoords(float partialTick) {
        return 0;
    }
}
