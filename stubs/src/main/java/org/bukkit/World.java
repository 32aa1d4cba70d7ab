// Stand-in for the Paper API.
package org.bukkit;

import java.util.*;

import org.bukkit.entity.*;
import org.bukkit.inventory.*;

public class World {
    private final List<Item> items = new ArrayList<>();

    public Item dropItemNaturally(Location location, ItemStack stack) {
        Bukkit.getServer().print("[drop] " + stack.getType());
        items.add(new Item(location, stack));
        return items.get(items.size() - 1);
    }

    /** The items lying in the world. */
    public List<Item> getItems() { return items; }
}
