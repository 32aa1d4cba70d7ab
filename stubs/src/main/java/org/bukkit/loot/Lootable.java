// Stand-in for the Paper API.
package org.bukkit.loot;

public interface Lootable {
    LootTable getLootTable();

    void setLootTable(LootTable lootTable);
}
