// Stand-in for Minecraft's thrown experience bottle.
package net.minecraft.world.entity.projectile.throwableitemprojectile;

import net.minecraft.world.entity.Entity;

public class ThrownExperienceBottle extends Entity {
}
