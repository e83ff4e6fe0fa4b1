// Stand-in for Minecraft's shulker bullet.
package net.minecraft.world.entity.projectile;

import net.minecraft.world.entity.Entity;

public class ShulkerBullet extends Entity {
}
