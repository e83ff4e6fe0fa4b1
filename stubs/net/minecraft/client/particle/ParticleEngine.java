// Stand-in for Minecraft's particle engine.
package net.minecraft.client.particle;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.particles.DustParticleOptions;
import net.minecraft.world.phys.Vec3;

/** The live particles; dust stays where it spawns. */
public class ParticleEngine {
    public final List<Particle> particles = new ArrayList<>();

    /**
     * The xd, yd and zd velocity is ignored here; Minecraft passes it to the particle.
     */
    public Particle createParticle(DustParticleOptions options, double x, double y, double z, double xd, double yd,
            double zd) {
        Particle p = new Particle(options, new Vec3(x, y, z));
        particles.add(p);
        return p;
    }

    public void tick() {
        particles.removeIf(p -> ++p.age >= p.getLifetime());
    }
}
