// Stand-in for Minecraft's thrown trident.
package net.minecraft.world.entity.projectile.arrow;

public class ThrownTrident extends AbstractArrow {
}
