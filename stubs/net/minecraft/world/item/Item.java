// Stand-in for Minecraft's Item: the armor and elytra items.
package net.minecraft.world.item;

public enum Item {
    ELYTRA, DIAMOND_HELMET, DIAMOND_CHESTPLATE, DIAMOND_LEGGINGS, DIAMOND_BOOTS;

    @Override
    public String toString() {
        return name().toLowerCase();
    }
}
