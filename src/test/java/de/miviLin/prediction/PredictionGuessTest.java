/*
 * Plays prediction rounds for mob kills and chests and checks the chat, pickups and health that
 * follow. A right guess leaves health at 20; each wrong or missing guess lowers health and maximum
 * health by 2.
 */
package de.miviLin.prediction;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.attribute.Attribute;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Mob;
import org.bukkit.event.entity.EntityDeathEvent;
import org.bukkit.inventory.ItemStack;
import org.junit.jupiter.api.Test;

class PredictionGuessTest extends StandInTest {

    private static final String CHEST = "chest" + " DIAMOND".repeat(30);

    @Test
    void rightMobGuessDropsPickableLoot() {
        run("kill ZOMBIE ROTTEN_FLESH");
        assertPrints(run("click " + slot(Material.ROTTEN_FLESH), "pickup", "status"), "§aRichtig geraten!",
                "picked up ROTTEN_FLESH", "health 20.0 of 20.0");
        // A kill with nothing to drop offers BARRIER in slot 0 as the right guess; the click on
        // slot 18 must leave that guess open.
        assertPrints(run("kill ZOMBIE", "click 18", "click 0"), "Vorhersage: | 0:BARRIER 1:", "§aRichtig geraten!");
    }

    @Test
    void wrongOrNoMobGuessCostsOneHeart() {
        run("kill ZOMBIE ROTTEN_FLESH");
        assertPrints(run("click " + slot(Material.CARROT), "pickup", "status"), "§cFalsch geraten!",
                "refused ROTTEN_FLESH", "health 18.0 of 18.0");
        assertPrints(run("kill ZOMBIE", "close", "status"), "§cDu hast keine Vorhersage getroffen.", "health 16.0 of 16.0");
        // With maximum health 2 the lost heart is the last, so the player dies and comes back at
        // 20.
        player().getAttribute(Attribute.MAX_HEALTH).setBaseValue(2.0);
        assertPrints(run("kill ZOMBIE", "close", "status"), "§4Du hast all deine Herzen verloren", "[death]", "20.0 of 20.0");
    }

    @Test
    void killWithoutPlayerKeepsItsDrops() {
        List<ItemStack> drops = new ArrayList<>(List.of(new ItemStack(Material.BONE)));
        // This mob has no killer, so its one drop must stay.
        server.call(new EntityDeathEvent(new Mob(EntityType.SKELETON, new Location(null)), drops));
        assertEquals(1, drops.size());
    }

    @Test
    void rightChestGuessOpensTheChest() {
        assertPrints(run(CHEST), "[open] §6Truhen Vorhersage: | 0:BARRIER 1:DIAMOND\n");
        assertPrints(run("click 1"), "§aRichtig geraten!", "[open] Chest | 0:DIAMOND");
        assertPrints(run("close", "open"), "[open] Chest | 0:DIAMOND");
        // Click 0 first takes the DIAMOND out of the open chest; on the fresh chest BARRIER is
        // then wrong, as the chest holds items.
        assertPrints(run("click 0", CHEST, "click 18", "click 0"), "§cFalsch geraten!");
        assertPrints(run("/drops", CHEST), "[open] Chest | 0:DIAMOND");
    }

    @Test
    void wrongChestGuessLocksTheChest() {
        assertPrints(run(CHEST, "click 0", "status"), "§cFalsch geraten!", "health 18.0 of 18.0");
        assertEquals("[chat] §cDiese Truhe ist für immer verschlossen!\n", run("open"));
        assertPrints(run(CHEST, "close", "status", "open"), "health 16.0 of 16.0", "für immer verschlossen");
    }
}
