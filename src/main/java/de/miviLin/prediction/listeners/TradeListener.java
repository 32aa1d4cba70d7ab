/*
 * Blocks trading while the trade switch is off by cancelling right-clicks on villagers and
 * wandering traders and telling the player why.
 */
package de.miviLin.prediction.listeners;

import de.miviLin.prediction.Prediction;

import org.bukkit.entity.Villager;
import org.bukkit.entity.WanderingTrader;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerInteractEntityEvent;

public class TradeListener implements Listener {

    private final Prediction plugin;

    public TradeListener(Prediction plugin) {
        this.plugin = plugin;
    }

    @EventHandler
    public void onVillagerInteract(PlayerInteractEntityEvent event) {
        if (plugin.areTradesEnabled()) return;

        // Unlike the silent merchant-inventory cancel in ItemRestrictionListener, this path also
        // sends the player a message.
        if (event.getRightClicked() instanceof Villager || event.getRightClicked() instanceof WanderingTrader) {
            event.setCancelled(true);
            event.getPlayer().sendMessage("§cDas Traden ist aktuell deaktiviert!");
        }
    }
}
