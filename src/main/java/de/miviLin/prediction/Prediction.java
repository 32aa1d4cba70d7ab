/*
 * Holds the shared game state (a challenge timer, switches for picking up drops and for trading,
 * and two persistent-data keys) that the commands and listeners read and change through the
 * getters and setters. On enable it restores the timer's seconds and colour from the config,
 * registers each command and listener with a reference to this instance, and starts a
 * once-per-second task that advances the timer and shows it in every online player's action bar.
 * On disable it saves seconds and colour; the running flag and both switches always start false.
 */
package de.miviLin.prediction;

import de.miviLin.prediction.commands.DropCommand;
import de.miviLin.prediction.commands.TimerCommand;
import de.miviLin.prediction.commands.TradeCommand;
import de.miviLin.prediction.listeners.ChestGuessListener;
import de.miviLin.prediction.listeners.ItemRestrictionListener;
import de.miviLin.prediction.listeners.MobDropListener;
import de.miviLin.prediction.listeners.TimerListener;
import de.miviLin.prediction.listeners.TradeListener;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.NamespacedKey;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;

public final class Prediction extends JavaPlugin {

    /**
     * Set on item entities by MobDropListener after a correct guess and checked by
     * ItemRestrictionListener.
     */
    private NamespacedKey allowedPickupKey; // Schlüssel für Drops, die eingesammelt werden dürfen
    private NamespacedKey lockedChestKey;   // Schlüssel für gesperrte Truhen

    private boolean timerRunning = false; // Ob der globale Timer läuft
    private int timerSeconds = 0;         // Sekunden des Timers
    private ChatColor timerColor = ChatColor.GOLD; // Farbe der Action-Bar
    private boolean dropsEnabled = false; // Ob Drops aufsammelbar sind
    private boolean tradesEnabled = false; // Ob Handeln erlaubt ist

    @Override
    public void onEnable() {
        // Initialisiere persistente Keys
        this.allowedPickupKey = new NamespacedKey(this, "allowed_pickup");
        this.lockedChestKey = new NamespacedKey(this, "locked_chest");

        // Writes the bundled config.yml only if none exists, so the reads below see the values
        // saved at the last shutdown.
        saveDefaultConfig();
        this.timerSeconds = getConfig().getInt("timer.seconds", 0);
        String savedColor = getConfig().getString("timer.color", "GOLD");
        // A stored name that is no ChatColor constant makes valueOf throw, which falls back to
        // GOLD instead of aborting startup.
        try {
            this.timerColor = ChatColor.valueOf(savedColor.toUpperCase());
        } catch (IllegalArgumentException e) {
            this.timerColor = ChatColor.GOLD;
        }

        // Registriere Befehle
        if (getCommand("timer") != null) {
            // getCommand returns null for a command not declared in plugin.yml, so the guard skips
            // it instead of throwing; one instance serves as both executor and tab completer.
            TimerCommand timerCommand = new TimerCommand(this);
            getCommand("timer").setExecutor(timerCommand);
            getCommand("timer").setTabCompleter(timerCommand);
        }
        if (getCommand("drops") != null) {
            getCommand("drops").setExecutor(new DropCommand(this));
        }
        if (getCommand("trades") != null) {
            getCommand("trades").setExecutor(new TradeCommand(this));
        }

        // Registriere Listener
        getServer().getPluginManager().registerEvents(new MobDropListener(this), this);
        getServer().getPluginManager().registerEvents(new ChestGuessListener(this), this);
        getServer().getPluginManager().registerEvents(new TimerListener(this), this);
        getServer().getPluginManager().registerEvents(new ItemRestrictionListener(this), this);
        getServer().getPluginManager().registerEvents(new TradeListener(this), this);

        // Timer-Task
        Bukkit.getScheduler().runTaskTimer(this, () -> {
            // Runs every 20 ticks, first after one second; the count only grows while running, but
            // the bar is refreshed either way so a paused timer still shows its value.
            if (timerRunning) timerSeconds++;
            sendTimerToActionBar();
        }, 20L, 20L);

        getLogger().info("PredictionChallenge erfolgreich geladen!");
    }

    @Override
    public void onDisable() {
        this.timerRunning = false;
        // Saved as the raw second count and the constant's name, the same forms onEnable reads
        // back.
        getConfig().set("timer.seconds", this.timerSeconds);
        getConfig().set("timer.color", this.timerColor.name());
        saveConfig();
        getLogger().info("PredictionChallenge deaktiviert.");
    }

    private void sendTimerToActionBar() {
        // E.g. 3725 seconds gives 3725/3600 = 1, (3725 % 3600)/60 = 2 and 3725 % 60 = 5, shown as
        // "1h 2min 5sek".
        int hours = timerSeconds / 3600;
        int minutes = (timerSeconds % 3600) / 60;
        int seconds = timerSeconds % 60;
        String timeString = String.format("%dh %dmin %dsek", hours, minutes, seconds);
        // The colour code comes before §l because a Minecraft colour code resets formatting; a
        // stopped timer is grey with a prefix instead.
        String message = timerRunning
                ? timerColor + "§l" + timeString
                : "§7§lTimer aus §8| §7" + timeString;

        for (Player player : Bukkit.getOnlinePlayers()) {
            player.sendActionBar(message);
        }
    }

    // Getter & Setter
    public boolean isTimerRunning() { return timerRunning; }
    public void setTimerRunning(boolean timerRunning) { this.timerRunning = timerRunning; }
    public int getTimerSeconds() { return timerSeconds; }
    public void setTimerSeconds(int timerSeconds) { this.timerSeconds = timerSeconds; }
    public ChatColor getTimerColor() { return timerColor; }
    public void setTimerColor(ChatColor timerColor) { this.timerColor = timerColor; }
    public boolean areDropsEnabled() { return dropsEnabled; }
    public void setDropsEnabled(boolean dropsEnabled) { this.dropsEnabled = dropsEnabled; }
    public boolean areTradesEnabled() { return tradesEnabled; }
    public void setTradesEnabled(boolean tradesEnabled) { this.tradesEnabled = tradesEnabled; }
    public NamespacedKey getAllowedPickupKey() { return allowedPickupKey; }
    public NamespacedKey getLockedChestKey() { return lockedChestKey; }
}
