// Stand-in for the Paper API.
package org.bukkit.entity;

import org.bukkit.*;
import org.bukkit.inventory.*;
import org.bukkit.loot.*;

public class Mob extends LivingEntity implements Lootable {
    private final EntityEquipment equipment = new EntityEquipment();
    /**
     * Null until set, unlike a real mob's default table.
     */
    private LootTable lootTable;

    public Mob(EntityType type, Location location) { super(type, location); }
    public EntityEquipment getEquipment() { return equipment; }
    @Override public LootTable getLootTable() { return lootTable; }
    @Override public void setLootTable(LootTable lootTable) { this.lootTable = lootTable; }
}
