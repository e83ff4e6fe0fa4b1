// Stand-in for Minecraft's thrown ender pearl.
package net.minecraft.world.entity.projectile.throwableitemprojectile;

import net.minecraft.world.entity.Entity;

public class ThrownEnderpearl extends Entity {
}
