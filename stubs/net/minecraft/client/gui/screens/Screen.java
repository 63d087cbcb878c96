// Stand-in for Minecraft's Screen: the base of screens, taking typed lines.
package net.minecraft.client.gui.screens;

public class Screen {
    public boolean input(String line) {
        return false;
    }
}
