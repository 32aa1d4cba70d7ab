// Stand-in for the Paper API.
package org.bukkit.inventory;

import org.bukkit.*;
import org.bukkit.inventory.meta.*;

public class ItemStack {
    private final Material type;
    private ItemMeta meta = new ItemMeta();

    public ItemStack(Material type) { this.type = type; }
    public Material getType() { return type; }
    public ItemMeta getItemMeta() { return meta; }
    public void setItemMeta(ItemMeta meta) { this.meta = meta; }

    @Override
    public ItemStack clone() {
        ItemStack copy = new ItemStack(type);
        // The copy shares this meta object, where Paper's clone copies it.
        copy.meta = meta;
        return copy;
    }
}
