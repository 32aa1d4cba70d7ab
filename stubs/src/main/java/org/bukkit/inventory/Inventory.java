// Stand-in for the Paper API.
package org.bukkit.inventory;

import java.util.*;

import org.bukkit.*;
import org.bukkit.event.inventory.*;

public class Inventory {
    private final InventoryType type;
    final String title;
    private final ItemStack[] contents;

    public Inventory(InventoryType type, int size, String title) {
        this.type = type;
        this.title = title;
        this.contents = new ItemStack[size];
    }

    public InventoryType getType() { return type; }
    public ItemStack getItem(int slot) { return contents[slot]; }
    public void setItem(int slot, ItemStack item) { contents[slot] = item; }
    public ItemStack[] getContents() { return contents.clone(); }
    public int firstEmpty() { return Arrays.asList(contents).indexOf(null); }
    public boolean isEmpty() { return Arrays.stream(contents).allMatch(Objects::isNull); }

    /** Each item takes the first empty slot; what finds none is lost. */
    public void addItem(ItemStack... items) {
        // Unlike Paper, this merges nothing into matching stacks and returns no map of leftovers.
        for (ItemStack item : items) if (firstEmpty() >= 0) contents[firstEmpty()] = item;
    }

    public boolean contains(Material material) {
        return Arrays.stream(contents).anyMatch(item -> item != null && item.getType() == material);
    }

    /** The title and each filled slot with its material. */
    @Override
    public String toString() {
        StringBuilder text = new StringBuilder(title + " |");
        for (int slot = 0; slot < contents.length; slot++) {
            if (contents[slot] != null) text.append(' ').append(slot).append(':').append(contents[slot].getType());
        }
        return text.toString();
    }
}
