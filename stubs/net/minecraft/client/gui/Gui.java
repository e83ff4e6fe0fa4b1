// Stand-in for Minecraft's GUI state.
package net.minecraft.client.gui;

import net.minecraft.client.gui.screens.Overlay;
import net.minecraft.client.gui.screens.Screen;

/** The open screen, the overlay and the HUD. */
public class Gui {
    public final Hud hud = new Hud();
    private Screen screen;

    /** Always null: nothing loads here. */
    public Overlay overlay() {
        return null;
    }

    public Screen screen() {
        return screen;
    }

    public void setScreen(Screen screen) {
        this.screen = screen;
    }
}
