// Stand-in for Minecraft's overlay.
package net.minecraft.client.gui.screens;

public class Overlay {
}
