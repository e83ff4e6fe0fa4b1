// Stand-in for Minecraft's entity.
package net.minecraft.world.entity;

import net.minecraft.world.phys.Vec3;

/** A point with a motion; no collisions. */
public class Entity {
    private Vec3 position = new Vec3(0, 0, 0);
    private Vec3 deltaMovement = new Vec3(0, 0, 0);

    public Vec3 position() {
        return position;
    }

    public void setPos(double x, double y, double z) {
        position = new Vec3(x, y, z);
    }

    public void setDeltaMovement(Vec3 deltaMovement) {
        this.deltaMovement = deltaMovement;
    }

    /**
     * Fixed at 0.5 for every kind, unlike Minecraft's per-type height.
     */
    public float getBbHeight() {
        return 0.5f;
    }

    /** Moves by the motion, which then falls. */
    public void tick() {
        position = position.add(deltaMovement.x, deltaMovement.y, deltaMovement.z);
        deltaMovement = deltaMovement.add(0.0, -0.05, 0.0);
    }
}
