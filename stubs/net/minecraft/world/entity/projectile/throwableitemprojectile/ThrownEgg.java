// Stand-in for Minecraft's thrown egg.
package net.minecraft.world.entity.projectile.throwableitemprojectile;

import net.minecraft.world.entity.Entity;

public class ThrownEgg extends Entity {
}
