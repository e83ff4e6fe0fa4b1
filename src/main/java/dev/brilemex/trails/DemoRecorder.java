/*
 * Runs a scripted scene as a queue of steps: install fills the queue and then hooks tick to the
 * end of every client tick. Each tick runs only the step at the head of the queue, and removes it
 * once it returns true. The wait steps share one tick counter, which is reset whenever any step
 * finishes, so each wait counts from zero. The script stages the scene through commands, fires
 * projectile volleys, saves screenshots and finally stops the client, which leaves the queue
 * empty.
 */
package dev.brilemex.trails;

import java.util.ArrayDeque;
import java.util.Deque;
import java.util.function.Consumer;

import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.minecraft.client.Minecraft;
import net.minecraft.client.Screenshot;

/**
 * Scripted demo run: stages a scene with commands, launches projectiles, takes screenshots
 * and then quits the game. One step runs per client tick.
 */
public final class DemoRecorder {
    /**
     * Steps are added at the tail by install and taken from the head by tick, so they run in the
     * order they were added.
     */
    private static final Deque<Step> steps = new ArrayDeque<>();
    /**
     * Only the wait steps increment this. The first one to reach its target finishes, and tick
     * then sets the counter back to 0.
     */
    private static int waited;

    private DemoRecorder() {
    }

    /**
     * True only when the JVM system property brilemex_trails.demo is exactly "true".
     */
    public static boolean enabled() {
        return Boolean.getBoolean("brilemex_trails.demo");
    }

    public static void install() {
        // Wait until the player is in a world and the loading overlay is gone.
        steps.add(client -> client.player != null && client.gui.overlay() == null);
        // This step and the later command steps read client.player when they run. The gate step
        // before them holds the queue until the player is present.
        steps.add(command("gamemode creative"));
        // Waited is 0 here, so this step returns true on its 100th tick.
        steps.add(wait(100));
        steps.add(once(client -> client.gui.setScreen(null)));
        steps.add(command("spreadplayers ~ ~ 0 8 false @s"));
        steps.add(command("time set 1000"));
        steps.add(command("weather clear"));
        steps.add(command("clear @s"));
        steps.add(wait(40));
        steps.add(command("difficulty peaceful"));
        steps.add(build(
                "fill ~-20 ~ ~-4 ~20 ~12 ~30 air",
                "fill ~-20 ~13 ~-4 ~20 ~25 ~30 air",
                "fill ~-20 ~26 ~-4 ~20 ~38 ~30 air",
                "fill ~-20 ~-1 ~-4 ~20 ~-1 ~30 grass_block"));
        steps.add(wait(5));
        steps.add(command("kill @e[type=!minecraft:player]"));
        // Face +Z, looking slightly up.
        steps.add(command("tp @s ~ ~ ~ 0 -14"));
        steps.add(command("time set 12800"));
        steps.add(wait(40));
        steps.add(once(client -> client.gui.hud.getChat().clearMessages(false)));
        steps.add(build(
                shot("arrow", 0.5, 6, -2.2, 0.5, ""),
                shot("spectral_arrow", 1.5, 7.5, -2.4, 0.45, ""),
                shot("arrow", 2.5, 9, -2.2, 0.42,
                        ",item:{id:\"minecraft:tipped_arrow\",components:{\"minecraft:potion_contents\":{potion:\"minecraft:poison\"}}}"),
                shot("trident", 3.5, 10.5, -2.6, 0.35, ""),
                shot("ender_pearl", 2, 12, -1.6, 0.55, ""),
                shot("snowball", 0, 5, -1.5, 0.5, "")));
        // Sixteen frames, two ticks apart, with the chat cleared before each.
        for (int i = 0; i < 16; i++) {
            steps.add(wait(2));
            steps.add(once(client -> client.gui.hud.getChat().clearMessages(false)));
            // Indexes below 10 get a leading zero, so names sort in frame order: i = 3 gives
            // demo-gif-03.png and i = 12 gives demo-gif-12.png.
            steps.add(shot("gif-" + (i < 10 ? "0" : "") + i));
        }
        // Clear the scene and fire the same volley again for a still shot.
        steps.add(wait(40));
        steps.add(command("kill @e[type=!minecraft:player]"));
        steps.add(wait(10));
        steps.add(build(
                shot("arrow", 0.5, 6, -2.2, 0.5, ""),
                shot("spectral_arrow", 1.5, 7.5, -2.4, 0.45, ""),
                shot("arrow", 2.5, 9, -2.2, 0.42,
                        ",item:{id:\"minecraft:tipped_arrow\",components:{\"minecraft:potion_contents\":{potion:\"minecraft:poison\"}}}"),
                shot("trident", 3.5, 10.5, -2.6, 0.35, ""),
                shot("ender_pearl", 2, 12, -1.6, 0.55, ""),
                shot("snowball", 0, 5, -1.5, 0.5, "")));
        // Lets the volley fly for seven ticks before the still frame is taken.
        steps.add(wait(7));
        steps.add(once(client -> client.gui.hud.getChat().clearMessages(false)));
        steps.add(shot("01-voleio"));
        steps.add(wait(40));
        steps.add(command("kill @e[type=!minecraft:player]"));
        steps.add(command("time set 17000"));
        steps.add(wait(20));

        // Fire-type projectiles for the second still shot.
        steps.add(build(
                "summon fireball ~14 ~4 ~10 {Motion:[-1.2d,0.0d,0.0d],power:[-0.0d,0.0d,0.0d],ExplosionPower:0b}",
                "summon small_fireball ~14 ~2 ~7 {Motion:[-1.2d,0.0d,0.0d],power:[-0.0d,0.0d,0.0d]}",
                "summon wind_charge ~14 ~6 ~13 {Motion:[-1.2d,0.0d,0.0d],power:[-0.0d,0.0d,0.0d]}"));
        steps.add(wait(14));
        steps.add(once(client -> client.gui.hud.getChat().clearMessages(false)));
        steps.add(shot("02-fogo"));

        steps.add(wait(20));
        // This is the last step. After it the queue is empty and tick does nothing.
        steps.add(once(Minecraft::stop));
        // Registered only after the queue is full, so the first tick already sees the whole
        // script.
        ClientTickEvents.END_CLIENT_TICK.register(DemoRecorder::tick);
    }

    private static void tick(Minecraft client) {
        Step step = steps.peek();
        // A step that returns false stays at the head and runs again on the next tick.
        if (step != null && step.tick(client)) {
            steps.poll();
            waited = 0;
        }
    }

    private static Step wait(int ticks) {
        // The counter is shared, and the pre-increment means a wait of n finishes on its nth call
        // after the previous step ended.
        return client -> ++waited >= ticks;
    }

    private static Step once(Consumer<Minecraft> action) {
        return client -> {
            action.accept(client);
            return true;
        };
    }

    private static Step command(String command) {
        // Sent through the player's connection, so the command runs with that player's
        // permissions.
        return once(client -> client.player.connection.sendCommand(command));
    }

    private static Step shot(String name) {
        // The file demo-<name>.png is written under the game directory, and the message callback
        // discards its result.
        return once(client -> Screenshot.grab(
                client.gameDirectory,
                "demo-" + name + ".png",
                client.gameRenderer.mainRenderTarget(),
                1,
                message -> {}));
    }

    /** Summon command for a projectile 14 blocks along X from the player, with the given motion. */
    private static String shot(String type, double up, double z, double vx, double vy, String extra) {
        // Doubles are turned into text with a decimal point. For example, shot("arrow", 0.5, 6,
        // -2.2, 0.5, "") gives summon arrow ~14 ~0.5 ~6.0 {Motion:[-2.2d,0.5d,0.0d]}. The extra
        // text must begin with a comma.
        return "summon " + type + " ~14 ~" + up + " ~" + z
                + " {Motion:[" + vx + "d," + vy + "d,0.0d]" + extra + "}";
    }

    private static Step build(String... commands) {
        // All commands go out in the same tick as one step, so the whole volley is summoned
        // together.
        return once(client -> {
            for (String c : commands) {
                client.player.connection.sendCommand(c);
            }
        });
    }

    private interface Step {
        boolean tick(Minecraft client);
    }
}
