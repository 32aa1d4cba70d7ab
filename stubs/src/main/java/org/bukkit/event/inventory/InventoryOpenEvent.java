// Stand-in for the Paper API.
package org.bukkit.event.inventory;

import org.bukkit.event.*;
import org.bukkit.inventory.*;

public class InventoryOpenEvent extends Event {
    private final Inventory inventory;

    public InventoryOpenEvent(Inventory inventory) { this.inventory = inventory; }
    public Inventory getInventory() { return inventory; }
}
