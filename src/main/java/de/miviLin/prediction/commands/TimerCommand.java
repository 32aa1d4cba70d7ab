/*
 * Handles /timer by changing the plugin's shared timer state: start and stop flip the running
 * flag, color sets the action-bar colour, and set replaces the elapsed count with a value parsed
 * from hours.minutes.seconds. Every branch reports to the sender and returns true, so Bukkit never
 * adds its own usage text. The tab completer offers the four sub-commands, then colour names or
 * sample times for the second argument.
 */
package de.miviLin.prediction.commands;

import de.miviLin.prediction.Prediction;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.command.TabCompleter;

public class TimerCommand implements CommandExecutor, TabCompleter {

    private final Prediction plugin;

    public TimerCommand(Prediction plugin) {
        this.plugin = plugin;
    }

    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        if (args.length == 0) {
            sender.sendMessage("§cBenutzung: /timer <start|stop|color|set>");
            return true;
        }

        // Matching ignores case, so START and Start also work.
        switch (args[0].toLowerCase()) {
            case "start":
                if (plugin.isTimerRunning()) sender.sendMessage("§cDer Timer läuft bereits!");
                else {
                    plugin.setTimerRunning(true);
                    sender.sendMessage("§aTimer wurde gestartet.");
                }
                break;
            case "stop":
                if (!plugin.isTimerRunning()) sender.sendMessage("§cDer Timer läuft nicht!");
                else {
                    plugin.setTimerRunning(false);
                    sender.sendMessage("§cTimer wurde gestoppt.");
                }
                break;
            case "color":
                if (args.length < 2) {
                    sender.sendMessage("§cBenutzung: /timer color <FARBE>");
                    return true;
                }
                try {
                    // valueOf needs the exact constant name, hence the upper-casing, which also
                    // accepts the lower-case names from tab completion; formatting entries such as
                    // BOLD exist in ChatColor but fail isColor() and are refused.
                    ChatColor color = ChatColor.valueOf(args[1].toUpperCase());
                    if (color.isColor()) {
                        plugin.setTimerColor(color);
                        sender.sendMessage("§aTimer-Farbe auf " + color + color.name() + " §ageändert.");
                    } else sender.sendMessage("§cBitte gib eine gültige Farbe an (z.B. RED, GREEN, GOLD).");
                } catch (IllegalArgumentException e) {
                    sender.sendMessage("§cFarbe nicht gefunden! Gültig sind z.B.: RED, GREEN, BLUE, GOLD, YELLOW, AQUA.");
                }
                break;
            case "set":
                if (args.length < 2) {
                    sender.sendMessage("§cBenutzung: /timer set <stunde>.<minute>.<sekunde>");
                    return true;
                }
                // The dot is escaped because split takes a regex; trailing empty parts are
                // dropped, so "1.30." yields two parts and is rejected, while "1..30" yields three
                // and fails parseInt below.
                String[] timeParts = args[1].split("\\.");
                if (timeParts.length != 3) {
                    sender.sendMessage("§cFormat muss stunde.minute.sekunde sein! (z.B. 0.15.0)");
                    return true;
                }
                try {
                    int hours = Integer.parseInt(timeParts[0]);
                    int minutes = Integer.parseInt(timeParts[1]);
                    int seconds = Integer.parseInt(timeParts[2]);
                    // E.g. 1.30.15 gives 3600 + 1800 + 15 = 5415 seconds; parts are not
                    // range-checked, so 0.90.0 is taken as 5400.
                    int totalSeconds = (hours * 3600) + (minutes * 60) + seconds;
                    plugin.setTimerSeconds(totalSeconds);
                    sender.sendMessage("§aZeit gesetzt auf: §e" + hours + "h " + minutes + "min " + seconds + "sek");
                } catch (NumberFormatException e) {
                    sender.sendMessage("§cBitte gib nur gültige Zahlen ein.");
                }
                break;
            default:
                sender.sendMessage("§cUnbekannter Befehl. Benutzung: /timer <start|stop|color|set>");
                break;
        }
        return true;
    }

    @Override
    public List<String> onTabComplete(CommandSender sender, Command command, String alias, String[] args) {
        if (args.length == 1) return Arrays.asList("start", "stop", "color", "set");
        if (args.length == 2 && args[0].equalsIgnoreCase("color")) {
            List<String> colors = new ArrayList<>();
            for (ChatColor color : ChatColor.values()) {
                // Lower-case names are offered; onCommand upper-cases them again before valueOf.
                if (color.isColor()) colors.add(color.name().toLowerCase());
            }
            return colors;
        }
        if (args.length == 2 && args[0].equalsIgnoreCase("set")) return Arrays.asList("0.0.0", "0.15.0", "1.0.0");
        // An empty list rather than null, so nothing is suggested past the second argument instead
        // of Bukkit's player names.
        return new ArrayList<>();
    }
}
