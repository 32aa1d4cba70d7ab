package de.miviLin.prediction;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.bukkit.entity.Villager;
import org.bukkit.event.inventory.InventoryType;
import org.bukkit.event.player.PlayerInteractEntityEvent;
import org.bukkit.inventory.Inventory;
import org.junit.jupiter.api.Test;

class CommandsTest extends StandInTest {

    @Test
    void timerStartStopAndUsage() {
        // Stopping before any start and starting twice are refused; a bare /timer prints the usage
        // and an unknown subcommand its own error.
        assertPrints(run("/timer stop", "/timer start", "/timer start", "/timer stop", "/timer", "/timer reset"),
                "§cDer Timer läuft nicht!", "§aTimer wurde gestartet.", "§cDer Timer läuft bereits!",
                "§cTimer wurde gestoppt.", "§cBenutzung: /timer <start|stop|color|set>", "§cUnbekannter Befehl.");
    }

    @Test
    void timerColorAndSetRefuseWrongInput() {
        // BOLD is a ChatColor but not a colour, so it gets a different refusal from a name that
        // matches nothing.
        assertPrints(run("/timer color bold", "/timer color pink", "/timer color red"), "§cBitte gib eine gültige Farbe an",
                "§cFarbe nicht gefunden!", "§aTimer-Farbe auf §cRED §ageändert.");
        // 0.90.0 passes, and its 90 minutes show as 1h 30min once a second of ticks prints the
        // action bar.
        assertPrints(run("/timer set 1.2", "/timer set 1.x.5", "/timer set 0.90.0", "tick 20"),
                "§cFormat muss stunde.minute.sekunde sein!", "§cBitte gib nur gültige Zahlen ein.", "§71h 30min 0sek");
    }

    @Test
    void timerTabCompletion() {
        assertPrints(run("tab /timer ", "tab /timer color ", "tab /timer set "), "[start, stop, color, set]",
                "[black, dark_blue,", "white]", "[0.0.0, 0.15.0, 1.0.0]");
    }

    @Test
    void dropsSwitchesThePrediction() {
        assertPrints(run("/drops", "kill ZOMBIE ROTTEN_FLESH", "pickup"), "§aDrops wurden aktiviert.", "picked up ROTTEN_FLESH");
        assertPrints(run("/drops", "kill ZOMBIE"), "§cDrops wurden deaktiviert.", "[open] §6Mob-Drop Vorhersage:");
    }

    @Test
    void tradesSwitchesTrading() {
        assertEquals("[chat] §cDas Traden ist aktuell deaktiviert!\n", run("rightclick WANDERING_TRADER"));
        // The bare event also comes back cancelled while trades are off.
        assertTrue(server.call(new PlayerInteractEntityEvent(player(), new Villager(null))));
        assertPrints(run("/trades", "rightclick VILLAGER", "close"), "§aTraden wurde aktiviert.", "[open] VILLAGER");
        assertPrints(run("/trades", "rightclick VILLAGER"), "§cTraden wurde deaktiviert.", "§cDas Traden ist aktuell");
        // A merchant inventory opened directly is closed again while trades are off.
        player().openInventory(new Inventory(InventoryType.MERCHANT, 3, "Händler"));
        assertNull(player().getOpenInventory());
    }
}
