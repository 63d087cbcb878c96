// Stand-in for Minecraft's ItemStack.
package net.minecraft.world.item;

public record ItemStack(Item item) {
    public static final ItemStack EMPTY = new ItemStack(null);

    public boolean is(Item other) {
        return item == other;
    }

    /**
     * Only a missing item counts here; Minecraft also treats air or a zero count as empty.
     */
    public boolean isEmpty() {
        return item == null;
    }

    @Override
    public String toString() {
        return String.valueOf(item);
    }
}
