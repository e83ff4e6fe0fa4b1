// Stand-in for the Minecraft client.
package net.minecraft.client;

import java.io.File;

import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.minecraft.client.gui.Gui;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.particle.ParticleEngine;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.GameRenderer;
import net.minecraft.world.entity.Entity;

/** The client: its world, player, GUI, options, particles and renderer. */
public class Minecraft {
    public LocalPlayer player;
    public ClientLevel level;
    public final Gui gui = new Gui();
    public final Options options = new Options();
    public final ParticleEngine particleEngine = new ParticleEngine();
    public final File gameDirectory;
    public final GameRenderer gameRenderer = new GameRenderer();
    private boolean running = true;

    /** Joins a flat world, with the player at 0, 64, 0 looking along +Z. */
    public Minecraft(File gameDirectory) {
        this.gameDirectory = gameDirectory;
        // Minecraft leaves level and player null until a world is joined; this stub has both from
        // the start.
        level = new ClientLevel();
        player = new LocalPlayer(this);
        player.setPos(0.0, 64.0, 0.0);
        level.addEntity(player);
    }

    /** An open screen pauses the game, as in single player. */
    public boolean isPaused() {
        return gui.screen() != null;
    }

    public void stop() {
        running = false;
    }

    /** Ticks and renders 20 times a second until stop(). */
    public void run() throws InterruptedException {
        while (running) {
            tick();
            gameRenderer.render(this);
            Thread.sleep(50);
        }
    }

    /** Moves all but the player, ages particles, then fires END_CLIENT_TICK. */
    public void tick() {
        for (Entity e : level.entitiesForRendering()) {
            if (e != player && !isPaused()) {
                e.tick();
            }
        }
        particleEngine.tick();
        ClientTickEvents.END_CLIENT_TICK.invoker().onEndTick(this);
    }
}
