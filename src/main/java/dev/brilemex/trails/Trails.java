package dev.brilemex.trails;

import java.util.Collections;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.particle.Particle;
import net.minecraft.core.particles.DustParticleOptions;
import net.minecraft.server.level.ParticleStatus;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.projectile.ShulkerBullet;
import net.minecraft.world.entity.projectile.arrow.AbstractArrow;
import net.minecraft.world.entity.projectile.arrow.Arrow;
import net.minecraft.world.entity.projectile.arrow.SpectralArrow;
import net.minecraft.world.entity.projectile.arrow.ThrownTrident;
import net.minecraft.world.entity.projectile.hurtingprojectile.DragonFireball;
import net.minecraft.world.entity.projectile.hurtingprojectile.Fireball;
import net.minecraft.world.entity.projectile.hurtingprojectile.WitherSkull;
import net.minecraft.world.entity.projectile.hurtingprojectile.windcharge.AbstractWindCharge;
import net.minecraft.world.entity.projectile.throwableitemprojectile.AbstractThrownPotion;
import net.minecraft.world.entity.projectile.throwableitemprojectile.Snowball;
import net.minecraft.world.entity.projectile.throwableitemprojectile.ThrownEgg;
import net.minecraft.world.entity.projectile.throwableitemprojectile.ThrownEnderpearl;
import net.minecraft.world.entity.projectile.throwableitemprojectile.ThrownExperienceBottle;
import net.minecraft.world.phys.Vec3;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Spawns dust trails behind projectiles in the client world, along the path each one moved
 * since the last tick.
 */
public final class Trails {
    public static final String MOD_ID = "brilemex_trails";
    public static final Logger LOG = LoggerFactory.getLogger(MOD_ID);

    // No trails for projectiles farther than this from the player.
    private static final double RANGE = 96.0;
    // Particles per block of travel.
    private static final double PER_BLOCK = 5.0;
    // Cap on particles per projectile per tick.
    private static final int MAX_PER_TICK = 24;

    /**
     * Position of each tracked projectile at the previous tick. Weak keys let removed entities
     * drop out.
     */
    private static final Map<Entity, Vec3> last = new WeakHashMap<>();
    // Particles spawned here; weak keys, so expired particles drop out on their own.
    private static final Set<Particle> glowing = Collections.newSetFromMap(new WeakHashMap<>());
    /**
     * Level seen on the previous tick; a change, including to or from null, drops all stored
     * positions.
     */
    private static ClientLevel lastLevel;
    /**
     * Set after the first runtime failure and never cleared, so trails stay off for the rest of
     * the session.
     */
    private static boolean failed;

    private Trails() {
    }

    /**
     * Dust color for a projectile, or 0 if the entity gets no trail.
     */
    static int colorOf(Entity e) {
        if (e instanceof SpectralArrow) return 0xFFD84A;
        if (e instanceof Arrow arrow) {
            // -1 means the arrow has no color set.
            int c = arrow.getColor();
            // The mask drops the top byte and keeps only the RGB part.
            return c == -1 ? 0xF2F2F2 : c & 0xFFFFFF;
        }
        if (e instanceof ThrownTrident) return 0x4FE3E0;
        // Checked after the arrow, spectral arrow and trident cases so they keep their own colors.
        if (e instanceof AbstractArrow) return 0xE6E6E6;
        if (e instanceof ThrownEnderpearl) return 0xB066FF;
        if (e instanceof Snowball) return 0xFFFFFF;
        if (e instanceof ThrownEgg) return 0xF5E9C9;
        if (e instanceof ThrownExperienceBottle) return 0xA6FF4D;
        if (e instanceof AbstractThrownPotion) return 0x7A8CFF;
        if (e instanceof DragonFireball) return 0xD04CFF;
        if (e instanceof WitherSkull) return 0x3A3A3A;
        // Checked after DragonFireball and WitherSkull so those keep their own colors.
        if (e instanceof Fireball) return 0xFF8A2A;
        if (e instanceof AbstractWindCharge) return 0xCFEFFF;
        if (e instanceof ShulkerBullet) return 0xF4E6FF;
        // 0 is the no-trail signal, so pure black can never be used as a trail color.
        return 0;
    }

    /** Whether a particle is one of ours, so it can be held at full brightness in the dark. */
    public static boolean glows(Particle p) {
        return glowing.contains(p);
    }

    public static void tick(Minecraft client) {
        ClientLevel level = client.level;
        // Runs before the null check so that leaving a world also clears the stored positions.
        if (level != lastLevel) {
            lastLevel = level;
            last.clear();
        }
        if (level == null || client.player == null || client.isPaused() || failed) {
            return;
        }
        // No trails when particles are set to minimal.
        if (client.options.particles().get() == ParticleStatus.MINIMAL) {
            return;
        }

        try {
            // Range is measured from the player's feet position, not the eye height.
            Vec3 feet = client.player.position();
            for (Entity e : level.entitiesForRendering()) {
                int color = colorOf(e);
                if (color == 0) {
                    continue;
                }
                Vec3 now = e.position().add(0.0, e.getBbHeight() / 2.0, 0.0);
                // Stores the new position before the range check, so projectiles out of range
                // still update and do not draw a long jump when they come back.
                Vec3 before = last.put(e, now);
                if (before == null || now.distanceToSqr(feet) > RANGE * RANGE) {
                    continue;
                }
                // The bound of 12 also keeps n at 24 or less before the cap: 12 * 5 = 60, clamped
                // to 24.
                double d = now.distanceTo(before);
                // Skip projectiles that barely moved and jumps too long to draw as one segment.
                if (d < 0.05 || d > 12.0) {
                    continue;
                }
                // Example: d = 0.3 gives ceil(1.5) = 2 particles; d = 6 gives 30, capped at 24.
                int n = (int) Math.min(MAX_PER_TICK, Math.max(1, Math.ceil(d * PER_BLOCK)));
                // Larger dust for fireballs and wither skulls.
                float size = (e instanceof Fireball || e instanceof WitherSkull) ? 1.8f : 1.3f;
                DustParticleOptions dust = new DustParticleOptions(color, size);
                // Spread evenly over the segment, each at the middle of its step.
                for (int i = 0; i < n; i++) {
                    // With n = 4, t is 0.125, 0.375, 0.625 and 0.875, so no particle sits on
                    // either endpoint.
                    double t = (i + 0.5) / n;
                    Particle p = client.particleEngine.createParticle(dust,
                            before.x + (now.x - before.x) * t,
                            before.y + (now.y - before.y) * t,
                            before.z + (now.z - before.z) * t,
                            0, 0, 0);
                    if (p != null) {
                        // Particles nearer the current position live slightly longer.
                        p.setLifetime(10 + (int) (t * 4));
                        // Marked so ParticleMixin draws it at full brightness.
                        glowing.add(p);
                    }
                }
            }
        } catch (RuntimeException ex) {
            // Stop for good after the first failure instead of crashing the client.
            failed = true;
            // Logged once, since failed blocks every later tick.
            LOG.error("trails stopped", ex);
        }
    }
}
