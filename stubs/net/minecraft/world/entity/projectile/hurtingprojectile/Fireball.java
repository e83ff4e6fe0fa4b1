// Stand-in for Minecraft's fireball.
package net.minecraft.world.entity.projectile.hurtingprojectile;

import net.minecraft.world.entity.Entity;

public class Fireball extends Entity {
}
