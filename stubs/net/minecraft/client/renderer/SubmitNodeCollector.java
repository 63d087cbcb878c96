// Stand-in for Minecraft's SubmitNodeCollector: records what a frame draws.
package net.minecraft.client.renderer;

import java.util.ArrayList;

import net.minecraft.world.item.ItemStack;

public class SubmitNodeCollector extends ArrayList<ItemStack> {
    public void submitItem(ItemStack stack) {
        add(stack);
    }
}
