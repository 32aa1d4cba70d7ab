// Stand-in for the Paper API.
package org.bukkit.entity;

import org.bukkit.*;
import org.bukkit.inventory.*;

public class Item extends Entity {
    /**
     * Fixed for life; Paper also has setItemStack.
     */
    private final ItemStack stack;

    public Item(Location location, ItemStack stack) { super(EntityType.ITEM, location); this.stack = stack; }
    public ItemStack getItemStack() { return stack; }
}
