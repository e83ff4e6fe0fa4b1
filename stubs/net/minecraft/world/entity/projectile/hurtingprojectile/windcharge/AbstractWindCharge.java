// Stand-in for Minecraft's wind charge.
package net.minecraft.world.entity.projectile.hurtingprojectile.windcharge;

import net.minecraft.world.entity.Entity;

public class AbstractWindCharge extends Entity {
}
