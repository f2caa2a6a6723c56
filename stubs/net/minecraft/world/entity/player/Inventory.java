// Stand-in for Minecraft's Inventory (the host is not available here): 36 slots; stacks of the same item are topped up to 64.
package net.minecraft.world.entity.player;

import java.util.Arrays;
import java.util.Iterator;

import net.minecraft.world.item.ItemStack;

/**
 * getContainerSize gives 36, where Minecraft's also counts four armour slots and the offhand, so
 * 41.
 */
public class Inventory implements Iterable<ItemStack> {
    private final ItemStack[] items = new ItemStack[36];

    public Inventory() {
        Arrays.fill(items, ItemStack.EMPTY);
    }

    public int getContainerSize() {
        return items.length;
    }

    public ItemStack getItem(int slot) {
        return items[slot];
    }

    public synchronized boolean add(ItemStack stack) {
        for (ItemStack held : items) {
            if (!held.isEmpty() && held.is(stack.getItem())) {
                int moved = Math.min(64 - held.getCount(), stack.getCount());
                held.grow(moved);
                stack.shrink(moved);
            }
        }
        for (int slot = 0; slot < items.length && !stack.isEmpty(); slot++) {
            if (items[slot].isEmpty()) items[slot] = stack.split(64);
        }
        return stack.isEmpty();
    }

    @Override
    public Iterator<ItemStack> iterator() {
        return Arrays.asList(items).iterator();
    }
}
