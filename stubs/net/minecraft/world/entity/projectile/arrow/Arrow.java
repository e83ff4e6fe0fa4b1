// Stand-in for Minecraft's arrow.
package net.minecraft.world.entity.projectile.arrow;

public class Arrow extends AbstractArrow {
    /** ARGB colour, or -1 when none is set. */
    public int getColor() {
        // Always -1, unlike Minecraft's arrow, which returns its stored colour.
        return -1;
    }
}
