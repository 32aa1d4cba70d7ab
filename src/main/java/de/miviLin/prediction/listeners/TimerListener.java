/*
 * Watches entity deaths so that an Ender Dragon killed while the timer runs stops the timer and
 * sends every online player the success message.
 */
package de.miviLin.prediction.listeners;

import de.miviLin.prediction.Prediction;

import org.bukkit.Bukkit;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDeathEvent;

/**
 * Ends the run: the Ender Dragon's death stops a running timer and tells every player.
 */
public class TimerListener implements Listener {

    private final Prediction plugin;

    public TimerListener(Prediction plugin) {
        this.plugin = plugin;
    }

    @EventHandler
    public void onDragonDeath(EntityDeathEvent event) {
        // Other deaths, and a dragon killed while the timer is stopped, change nothing and send no
        // message.
        if (event.getEntity().getType() != EntityType.ENDER_DRAGON || !plugin.isTimerRunning()) return;

        plugin.setTimerRunning(false);
        for (Player player : Bukkit.getOnlinePlayers()) {
            player.sendMessage("§aDer Enderdrache ist besiegt! Die Challenge ist geschafft.");
        }
    }
}
