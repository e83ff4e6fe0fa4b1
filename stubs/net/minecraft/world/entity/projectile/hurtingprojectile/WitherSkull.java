// Stand-in for Minecraft's wither skull.
package net.minecraft.world.entity.projectile.hurtingprojectile;

public class WitherSkull extends Fireball {
}
