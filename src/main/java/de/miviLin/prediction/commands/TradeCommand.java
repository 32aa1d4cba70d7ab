/*
 * Flips the plug-in's trade switch on each /trades, ignoring any arguments, and tells the sender
 * the new state.
 */
package de.miviLin.prediction.commands;

import de.miviLin.prediction.Prediction;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;

/**
 * Handles /trades, which switches trading with villagers and wandering traders on or off.
 */
public class TradeCommand implements CommandExecutor {

    private final Prediction plugin;

    public TradeCommand(Prediction plugin) {
        this.plugin = plugin;
    }

    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        // The state is read back after the toggle, so the message names the setting now in force.
        plugin.setTradesEnabled(!plugin.areTradesEnabled());
        sender.sendMessage(plugin.areTradesEnabled() ? "§aTraden wurde aktiviert." : "§cTraden wurde deaktiviert.");
        return true;
    }
}
