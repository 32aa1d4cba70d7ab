package de.miviLin.prediction.listeners;

import de.miviLin.prediction.Prediction;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.UUID;

import org.bukkit.Material;
import org.bukkit.block.Chest;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.inventory.InventoryCloseEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.loot.LootContext;
import org.bukkit.loot.LootTable;
import org.bukkit.persistence.PersistentDataType;

/**
 * While drops are disabled, an unlooted chest opens only after the player has guessed one of its
 * materials in a GUI. A wrong guess or closing the GUI costs a heart and locks the chest for good.
 */
public class ChestGuessListener implements Listener {

    private static final String TITLE = "§6Truhen Vorhersage:";

    private final Prediction plugin;

    /** The chest each player is guessing, keyed by the player's UUID. */
    private final Map<UUID, Chest> pendingChests = new HashMap<>();

    public ChestGuessListener(Prediction plugin) {
        this.plugin = plugin;
    }

    @EventHandler
    public void onChestInteract(PlayerInteractEvent event) {
        if (plugin.areDropsEnabled()) return;
        if (event.getAction() != Action.RIGHT_CLICK_BLOCK || event.getClickedBlock() == null) return;
        if (!(event.getClickedBlock().getState() instanceof Chest chest)) return;

        Player player = event.getPlayer();
        if (chest.getPersistentDataContainer().has(plugin.getLockedChestKey(), PersistentDataType.BYTE)) {
            event.setCancelled(true);
            player.sendMessage("§cDiese Truhe ist für immer verschlossen!");
            return;
        }

        // Chests without a loot table were looted before and open as usual.
        LootTable lootTable = chest.getLootTable();
        if (lootTable == null) return;
        event.setCancelled(true);

        // The loot is rolled now, once, so that the guess is about the real contents.
        LootContext context = new LootContext.Builder(chest.getLocation()).build();
        lootTable.fillInventory(chest.getInventory(), new Random(), context);
        chest.setLootTable(null);
        chest.update();

        Set<Material> possibleMaterials = new HashSet<>();
        for (int i = 0; i < 100; i++) {
            for (ItemStack item : lootTable.populateLoot(new Random(), context)) possibleMaterials.add(item.getType());
        }
        for (ItemStack item : chest.getInventory().getContents()) {
            if (item != null) possibleMaterials.add(item.getType());
        }

        // Stored after the GUI opens: opening first closes any open inventory, and that close
        // must not count as an unanswered guess.
        player.openInventory(MobDropListener.createGuessGui(TITLE, possibleMaterials));
        pendingChests.put(player.getUniqueId(), chest);
    }

    @EventHandler
    public void onInventoryClick(InventoryClickEvent event) {
        if (!event.getView().getOriginalTitle().equals(TITLE)) return;
        event.setCancelled(true);

        if (event.getClickedInventory() != event.getView().getTopInventory()) return;
        if (event.getCurrentItem() == null || event.getCurrentItem().getType() == Material.AIR) return;

        Player player = (Player) event.getWhoClicked();
        // Removed before the GUI closes, so the close handler does not take a second heart.
        Chest chest = pendingChests.remove(player.getUniqueId());
        if (chest == null) return;

        Material clickedMaterial = event.getCurrentItem().getType();
        boolean correctPrediction = clickedMaterial == Material.BARRIER
                ? chest.getInventory().isEmpty()
                : chest.getInventory().contains(clickedMaterial);

        if (correctPrediction) {
            player.sendMessage("§aRichtig geraten! Die Truhe öffnet sich.");
            player.openInventory(chest.getInventory());
        } else {
            player.closeInventory();
            player.sendMessage("§cFalsch geraten! Du verlierst ein Herz permanent und die Truhe bleibt verschlossen.");
            lockChest(player, chest);
        }
    }

    @EventHandler
    public void onInventoryClose(InventoryCloseEvent event) {
        Player player = (Player) event.getPlayer();
        Chest chest = pendingChests.remove(player.getUniqueId());
        if (chest == null) return;

        player.sendMessage("§cDu hast keine Vorhersage getroffen. Ein Herz verloren!");
        lockChest(player, chest);
    }

    private void lockChest(Player player, Chest chest) {
        MobDropListener.removeHeart(player);
        chest.getPersistentDataContainer().set(plugin.getLockedChestKey(), PersistentDataType.BYTE, (byte) 1);
        chest.update();
    }
}
