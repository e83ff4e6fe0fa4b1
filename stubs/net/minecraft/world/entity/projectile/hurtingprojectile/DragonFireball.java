// Stand-in for Minecraft's dragon fireball.
package net.minecraft.world.entity.projectile.hurtingprojectile;

public class DragonFireball extends Fireball {
}
