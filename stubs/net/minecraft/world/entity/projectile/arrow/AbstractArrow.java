// Stand-in for Minecraft's arrow base.
package net.minecraft.world.entity.projectile.arrow;

import net.minecraft.world.entity.Entity;

public class AbstractArrow extends Entity {
}
