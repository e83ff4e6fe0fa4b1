// Stand-in for Minecraft's thrown potion.
package net.minecraft.world.entity.projectile.throwableitemprojectile;

import net.minecraft.world.entity.Entity;

public class AbstractThrownPotion extends Entity {
}
