// Stand-in for Minecraft's text component: nothing here reads its text.
package net.minecraft.network.chat;

public interface Component {
}
