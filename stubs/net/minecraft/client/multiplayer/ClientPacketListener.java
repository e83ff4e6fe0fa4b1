// Stand-in for the client's connection and the server that runs its commands.
package net.minecraft.client.multiplayer;

import java.util.Map;
import java.util.function.Supplier;

import net.minecraft.client.Minecraft;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.projectile.*;
import net.minecraft.world.entity.projectile.arrow.*;
import net.minecraft.world.entity.projectile.hurtingprojectile.*;
import net.minecraft.world.entity.projectile.hurtingprojectile.windcharge.*;
import net.minecraft.world.entity.projectile.throwableitemprojectile.*;
import net.minecraft.world.phys.Vec3;

/** Prints each command, and runs summon and the kill of all but the player. */
public class ClientPacketListener {
    private static final Map<String, Supplier<Entity>> KINDS = Map.ofEntries(
            Map.entry("arrow", Arrow::new), Map.entry("spectral_arrow", SpectralArrow::new),
            Map.entry("trident", ThrownTrident::new), Map.entry("ender_pearl", ThrownEnderpearl::new),
            Map.entry("snowball", Snowball::new), Map.entry("egg", ThrownEgg::new),
            Map.entry("experience_bottle", ThrownExperienceBottle::new),
            Map.entry("splash_potion", AbstractThrownPotion::new), Map.entry("fireball", Fireball::new),
            Map.entry("small_fireball", Fireball::new), Map.entry("dragon_fireball", DragonFireball::new),
            Map.entry("wither_skull", WitherSkull::new), Map.entry("wind_charge", AbstractWindCharge::new),
            Map.entry("shulker_bullet", ShulkerBullet::new));
    private final Minecraft minecraft;

    public ClientPacketListener(Minecraft minecraft) {
        this.minecraft = minecraft;
    }

    /**
     * Minecraft sends the command to the server; this stub prints it and runs only the two forms
     * its class comment names.
     */
    public void sendCommand(String command) {
        System.out.println("/" + command);
        // summon <id> <x> <y> <z> [{Motion:[Xd,Yd,Zd],...}]
        String[] w = command.split(" ");
        if (command.equals("kill @e[type=!minecraft:player]")) {
            minecraft.level.entities.removeIf(e -> e != minecraft.player);
        } else if (w[0].equals("summon") && w.length > 4 && KINDS.containsKey(w[1])) {
            Entity e = KINDS.get(w[1]).get();
            Vec3 p = minecraft.player.position();
            e.setPos(coord(w[2], p.x), coord(w[3], p.y), coord(w[4], p.z));
            if (w.length > 5 && w[5].startsWith("{Motion:[")) {
                String[] v = w[5].substring(9).split("d[,\\]]");
                e.setDeltaMovement(new Vec3(coord(v[0], 0), coord(v[1], 0), coord(v[2], 0)));
            }
            minecraft.level.addEntity(e);
        }
    }

    /** A number, added to base when it starts with ~. */
    private static double coord(String s, double base) {
        return s.startsWith("~") ? base + (s.length() > 1 ? Double.parseDouble(s.substring(1)) : 0)
                : Double.parseDouble(s);
    }
}
