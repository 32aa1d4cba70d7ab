package de.miviLin.prediction.commands;

import de.miviLin.prediction.Prediction;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;

/**
 * Handles /drops, which switches the drops on or off. With drops on, mob kills and chests need no
 * prediction and every item can be picked up.
 */
public class DropCommand implements CommandExecutor {

    private final Prediction plugin;

    public DropCommand(Prediction plugin) {
        this.plugin = plugin;
    }

    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        plugin.setDropsEnabled(!plugin.areDropsEnabled());
        sender.sendMessage(plugin.areDropsEnabled() ? "§aDrops wurden aktiviert." : "§cDrops wurden deaktiviert.");
        return true;
    }
}
