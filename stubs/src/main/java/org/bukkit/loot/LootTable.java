// Stand-in for the Paper API.
package org.bukkit.loot;

import java.util.*;

import org.bukkit.*;
import org.bukkit.inventory.*;

/** A list of materials, each of which a roll gives with even odds; the context is not read. */
public class LootTable {
    private final List<Material> materials;

    public LootTable(List<Material> materials) { this.materials = materials; }

    public Collection<ItemStack> populateLoot(Random random, LootContext context) {
        List<ItemStack> loot = new ArrayList<>();
        for (Material material : materials) if (random.nextBoolean()) loot.add(new ItemStack(material));
        return loot;
    }

    public void fillInventory(Inventory inventory, Random random, LootContext context) {
        inventory.addItem(populateLoot(random, context).toArray(new ItemStack[0]));
    }
}
