// Stand-in for Minecraft's chat box: nothing here writes to it.
package net.minecraft.client.gui.components;

public class ChatComponent {
    /**
     * Empty, unlike Minecraft, which clears the chat lines here.
     */
    public void clearMessages(boolean clearSentMsgHistory) {
    }
}
