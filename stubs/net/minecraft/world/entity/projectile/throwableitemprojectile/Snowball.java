// Stand-in for Minecraft's snowball.
package net.minecraft.world.entity.projectile.throwableitemprojectile;

import net.minecraft.world.entity.Entity;

public class Snowball extends Entity {
}
