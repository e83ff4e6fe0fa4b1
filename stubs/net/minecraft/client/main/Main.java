// Stand-in for Minecraft's client main.
package net.minecraft.client.main;

import java.io.File;

import net.minecraft.client.Minecraft;

/** Runs the game in --gameDir, run by default. */
public final class Main {
    private Main() {
    }

    public static void main(String[] args) throws InterruptedException {
        new Minecraft(new File(args.length > 1 && args[0].equals("--gameDir") ? args[1] : "run")).run();
    }
}
