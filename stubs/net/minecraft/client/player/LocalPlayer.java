// Stand-in for Minecraft's LocalPlayer: its armor, head to feet.
package net.minecraft.client.player;

import net.minecraft.network.chat.Component;
import net.minecraft.world.item.ItemStack;

public class LocalPlayer {
    public final ItemStack[] armor;

    public LocalPlayer(ItemStack[] armor) {
        this.armor = armor;
    }

    public void sendOverlayMessage(Component message) {
        System.out.println("[overlay] " + message.getString());
    }
}
