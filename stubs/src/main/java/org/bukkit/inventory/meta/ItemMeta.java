// Stand-in for the Paper API.
package org.bukkit.inventory.meta;

public class ItemMeta {
    private String displayName;

    public void setDisplayName(String displayName) { this.displayName = displayName; }
}
