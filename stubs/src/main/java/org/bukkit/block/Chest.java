// Stand-in for the Paper API.
package org.bukkit.block;

import org.bukkit.*;
import org.bukkit.event.inventory.*;
import org.bukkit.inventory.*;
import org.bukkit.loot.*;
import org.bukkit.persistence.*;

public class Chest extends BlockState implements Lootable {
    private final Inventory inventory = new Inventory(InventoryType.CHEST, 27, "Chest");
    /**
     * Paper writes a chest state's data back to the block only on update().
     */
    private final PersistentDataContainer data = new PersistentDataContainer();
    private LootTable lootTable;

    public Chest(Location location, LootTable lootTable) { super(location); this.lootTable = lootTable; }
    public Inventory getInventory() { return inventory; }
    public PersistentDataContainer getPersistentDataContainer() { return data; }
    @Override public LootTable getLootTable() { return lootTable; }
    @Override public void setLootTable(LootTable lootTable) { this.lootTable = lootTable; }
}
