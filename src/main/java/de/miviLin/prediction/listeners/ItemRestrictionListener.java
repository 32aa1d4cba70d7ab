/*
 * Enforces the plugin's two switches at event level: while drops are off, any entity's pickup of
 * an item lacking the allowed-pickup marker is cancelled, and while trades are off, opening any
 * merchant inventory is cancelled.
 */
package de.miviLin.prediction.listeners;

import de.miviLin.prediction.Prediction;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityPickupItemEvent;
import org.bukkit.event.inventory.InventoryOpenEvent;
import org.bukkit.event.inventory.InventoryType;
import org.bukkit.persistence.PersistentDataType;

public class ItemRestrictionListener implements Listener {

    private final Prediction plugin;

    public ItemRestrictionListener(Prediction plugin) {
        this.plugin = plugin;
    }

    @EventHandler
    public void onPickup(EntityPickupItemEvent event) {
        if (plugin.areDropsEnabled()) return;

        // Blockiere Aufsammeln, wenn der Drop NICHT als "allowed" markiert ist
        if (!event.getItem().getPersistentDataContainer().has(plugin.getAllowedPickupKey(), PersistentDataType.BYTE)) {
            // Only the presence of a BYTE value under the key counts, not the value itself.
            event.setCancelled(true);
        }
    }

    @EventHandler
    public void onVillagerTrade(InventoryOpenEvent event) {
        if (plugin.areTradesEnabled()) return;

        if (event.getInventory().getType() == InventoryType.MERCHANT) {
            event.setCancelled(true);
        }
    }
}
