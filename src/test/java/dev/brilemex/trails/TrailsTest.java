/*
 * Drives Trails against the client in this tree: trail empties the level and particles, summons
 * one projectile through the player's connection, calls Trails.tick before and after moving it by
 * hand, then returns what the particle engine holds. The ordered test changes one option or screen
 * at a time and sets it back. The demo test runs the loader in a child JVM and judges it by its
 * screenshots and printed commands.
 */
package dev.brilemex.trails;

import static org.junit.jupiter.api.Assertions.*;

import java.io.File;
import java.nio.file.*;
import java.util.*;

import javax.imageio.ImageIO;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.particle.Particle;
import net.minecraft.core.particles.DustParticleOptions;
import net.minecraft.server.level.ParticleStatus;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.projectile.arrow.*;

import org.junit.jupiter.api.*;
import org.junit.jupiter.api.io.TempDir;

/** Trails on the stand-in client, and the demo through the loader; the rules stop Trails, so run last. */
@TestMethodOrder(MethodOrderer.OrderAnnotation.class)
class TrailsTest {
    private final Minecraft client = new Minecraft(new File("run"));

    /** In a new level, ticks with a projectile at (0, 0, z), then moved dx along X. */
    private List<Particle> trail(String id, double z, double dx) {
        // A fresh level holds no player, so the projectile summoned next is the only entity and
        // first() returns it.
        client.level = new ClientLevel();
        client.particleEngine.particles.clear();
        client.player.connection.sendCommand("summon " + id + " 0 0 " + z);
        Trails.tick(client);
        // Trails.tick is called directly, not client.tick, so the projectile moves only by this
        // setPos and never by its motion.
        first().setPos(dx, 0, z);
        Trails.tick(client);
        // This is the engine's live list, not a copy, so the next trail call clears it.
        return client.particleEngine.particles;
    }

    private Entity first() {
        return client.level.entitiesForRendering().iterator().next();
    }

    @Test
    void movedProjectileLeavesGlowingDust() {
        List<Particle> dust = trail("snowball", 2, 1);
        // A 1-block move expects 5 points, spaced 0.2 apart from x = 0.1 to x = 0.9.
        assertEquals(5, dust.size());
        for (int i = 0; i < 5; i++) {
            Particle p = dust.get(i);
            assertEquals(0.1 + 0.2 * i, p.position.x, 1e-9);
            assertEquals(0.25, p.position.y, 1e-9);
            assertEquals(new DustParticleOptions(0xFFFFFF, 1.3f), p.dust);
            assertEquals(new int[] {10, 11, 12, 12, 13}[i], p.getLifetime());
            assertTrue(Trails.glows(p));
        }
        // This is the same move with a fireball; only the scale of its first point is checked, 1.8
        // against the snowball's 1.3.
        assertEquals(1.8f, trail("fireball", 2, 1).get(0).dust.scale());
        assertEquals(1, trail("snowball", 2, 0.1).size());
        // A 6-block move expects 24 points, not the 30 that 0.2 spacing over 6 blocks would give.
        assertEquals(24, trail("snowball", 2, 6).size());
    }

    @Test
    void colourOfEachKind() {
        // The string holds pairs of a summon id and the expected RGB in hex; an odd count would
        // push kinds[i + 1] past the end of the array.
        String[] kinds = ("spectral_arrow FFD84A arrow F2F2F2 trident 4FE3E0 ender_pearl B066FF snowball FFFFFF"
                + " egg F5E9C9 experience_bottle A6FF4D splash_potion 7A8CFF dragon_fireball D04CFF wither_skull"
                + " 3A3A3A fireball FF8A2A wind_charge CFEFFF shulker_bullet F4E6FF").split(" ");
        for (int i = 0; i < kinds.length; i += 2) {
            trail(kinds[i], 0, 0);
            assertEquals(Integer.parseInt(kinds[i + 1], 16), Trails.colorOf(first()), kinds[i]);
        }
        assertEquals(0xE6E6E6, Trails.colorOf(new AbstractArrow()));
        // The alpha byte of getColor is expected to be dropped: 0xFF123456 gives 0x123456.
        assertEquals(0x123456, Trails.colorOf(new Arrow() {
            @Override
            public int getColor() {
                return 0xFF123456;
            }
        }));
        assertEquals(0, Trails.colorOf(client.player));
    }

    @Test
    @Order(Integer.MAX_VALUE)
    void noTrailWhereTheRulesSayNone() {
        // At z = 96 the projectile is about 115 from the player at (0, 64, 0), against about 64 at
        // z = 2.
        assertEquals(0, trail("snowball", 96, 1).size());
        // Moves of 0.04 and 12.1 expect nothing, while moves of 0.1 and 6 gave 1 and 24 points.
        assertEquals(0, trail("snowball", 2, 0.04).size());
        assertEquals(0, trail("snowball", 2, 12.1).size());
        // Stored at x = 12.1 in the old level; 0.1 on in a new one draws nothing.
        Entity ball = first();
        client.level = new ClientLevel();
        client.level.addEntity(ball);
        ball.setPos(12, 0, 2);
        Trails.tick(client);
        assertEquals(0, client.particleEngine.particles.size());
        // Each setting is put back straight away, so each later case fails on its own condition
        // alone.
        client.options.particles().set(ParticleStatus.MINIMAL);
        assertEquals(0, trail("snowball", 2, 1).size());
        client.options.particles().set(ParticleStatus.ALL);
        client.gui.setScreen(new Screen());
        assertEquals(0, trail("snowball", 2, 1).size());
        client.gui.setScreen(null);
        // The first failure stops trails for good.
        client.level.addEntity(new Arrow() {
            @Override
            public int getColor() {
                throw new IllegalStateException("broken arrow");
            }
        });
        // This tick must not throw, as nothing here catches it; the level that trail makes next
        // drops the broken arrow, yet no dust is expected.
        Trails.tick(client);
        assertEquals(0, trail("snowball", 2, 1).size());
    }

    @Test
    @Timeout(120)
    void demoRunsThroughTheLoaderAndQuits(@TempDir Path dir) throws Exception {
        File out = dir.resolve("out.txt").toFile();
        // The child uses the same java binary and class path, with stderr merged into out.txt;
        // waitFor returns only once that JVM ends, and @Timeout caps the wait at 120 seconds.
        new ProcessBuilder(ProcessHandle.current().info().command().get(), "-Dbrilemex_trails.demo=true",
                "-cp", System.getProperty("java.class.path"), "net.fabricmc.loader.Loader", "--gameDir", dir.toString())
                .redirectErrorStream(true).redirectOutput(out).start().waitFor();
        assertEquals(18, dir.resolve("screenshots").toFile().list().length);
        // Black but for particles lit by ParticleMixin.
        int[] volley = ImageIO.read(dir.resolve("screenshots/demo-01-voleio.png").toFile())
                .getRGB(0, 0, 854, 480, null, 0, 854);
        assertTrue(Arrays.stream(volley).filter(rgb -> (rgb & 0xFFFFFF) != 0).count() > 1000);
        // Lines starting with / are the commands that the player's connection printed.
        List<String> commands = Files.readAllLines(out.toPath()).stream().filter(l -> l.startsWith("/")).toList();
        assertEquals(31, commands.size());
        assertEquals("/summon snowball ~14 ~0.0 ~5.0 {Motion:[-1.5d,0.5d,0.0d]}", commands.get(18));
    }
}
