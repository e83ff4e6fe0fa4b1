// Stand-in for Minecraft's local player.
package net.minecraft.client.player;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientPacketListener;
import net.minecraft.world.entity.Entity;

/** The player, whose commands go through its connection. */
public class LocalPlayer extends Entity {
    public final ClientPacketListener connection;

    public LocalPlayer(Minecraft minecraft) {
        connection = new ClientPacketListener(minecraft);
    }
}
