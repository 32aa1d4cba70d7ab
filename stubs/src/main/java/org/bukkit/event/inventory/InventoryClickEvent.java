// Stand-in for the Paper API.
package org.bukkit.event.inventory;

import org.bukkit.entity.*;
import org.bukkit.event.*;
import org.bukkit.inventory.*;

public class InventoryClickEvent extends Event {
    private final InventoryView view;
    private final Player whoClicked;
    /**
     * Taken as given; Bukkit derives it from the slot, null outside the window.
     */
    private final Inventory clickedInventory;
    private final ItemStack currentItem;

    public InventoryClickEvent(InventoryView view, Player whoClicked, Inventory clickedInventory, ItemStack currentItem) {
        this.view = view;
        this.whoClicked = whoClicked;
        this.clickedInventory = clickedInventory;
        this.currentItem = currentItem;
    }

    public InventoryView getView() { return view; }
    public Player getWhoClicked() { return whoClicked; }
    public Inventory getClickedInventory() { return clickedInventory; }
    public ItemStack getCurrentItem() { return currentItem; }
}
