/*
 * Turns each player kill of a mob, while drops are disabled, into a guessing game: the real drops
 * are taken from the death event and held per killer, and a chest GUI lists the materials the mob
 * could drop plus a barrier for "no drop". A click settles the guess and spills the held drops at
 * the death spot, marked for pickup only if it was right; a wrong guess or closing the GUI without
 * choosing costs one heart of maximum health. Click and close handlers consume the same pending
 * entry, so only one of them acts per kill.
 */
package de.miviLin.prediction.listeners;

import de.miviLin.prediction.Prediction;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.attribute.Attribute;
import org.bukkit.attribute.AttributeInstance;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Item;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Mob;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDeathEvent;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.inventory.InventoryCloseEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.loot.LootContext;
import org.bukkit.loot.LootTable;
import org.bukkit.loot.Lootable;
import org.bukkit.persistence.PersistentDataType;

public class MobDropListener implements Listener {

    private final Prediction plugin;

    /**
     * Clones of the real drops per killer; an entry here means a guess is open, and both handlers
     * remove it together with the other two maps' entries.
     */
    private final Map<UUID, List<ItemStack>> pendingDrops = new HashMap<>();
    /**
     * Distinct non-air drop types of the pending kill; an empty set makes the barrier the right
     * answer.
     */
    private final Map<UUID, Set<Material>> realDropMaterials = new HashMap<>();
    /**
     * Drops are spilled here rather than at the player's position.
     */
    private final Map<UUID, Location> deathLocations = new HashMap<>();

    public MobDropListener(Prediction plugin) {
        this.plugin = plugin;
    }

    @EventHandler
    public void onMobDeath(EntityDeathEvent event) {
        if (plugin.areDropsEnabled()) return;

        LivingEntity entity = event.getEntity();
        // Player deaths keep their normal drops, as do mobs without a player killer.
        if (entity instanceof Player) return;

        Player killer = entity.getKiller();
        if (killer == null) return;

        UUID playerUuid = killer.getUniqueId();
        List<ItemStack> drops = event.getDrops();
        List<ItemStack> savedDrops = new ArrayList<>();
        Set<Material> actualMaterials = new HashSet<>();

        // Echtes Drop-Material speichern
        for (ItemStack drop : drops) {
            // Skipping null and air means an empty drop list counts as "no drop"; clones keep the
            // saved stacks apart from the event list cleared next.
            if (drop != null && drop.getType() != Material.AIR) {
                actualMaterials.add(drop.getType());
                savedDrops.add(drop.clone());
            }
        }

        // Drops aus dem Standard-Event löschen
        drops.clear();

        // GUI generieren
        Set<Material> possibleMaterials = getAbsoluteAllPossibleDrops(entity, killer, savedDrops);
        Inventory predictionGui = createGuessGui("§6Mob-Drop Vorhersage:", possibleMaterials);

        // A later kill by the same player replaces any entry still stored under that UUID.
        pendingDrops.put(playerUuid, savedDrops);
        realDropMaterials.put(playerUuid, actualMaterials);
        deathLocations.put(playerUuid, entity.getLocation());

        killer.openInventory(predictionGui);
    }

    /**
     * Builds a guess GUI under the given title: the barrier in slot 0, then the materials shuffled.
     * ChestGuessListener builds its GUI here too.
     */
    static Inventory createGuessGui(String title, Set<Material> possibleMaterials) {
        // Candidates plus the barrier slot are rounded up to whole rows of nine and clamped to 18
        // to 54: 4 materials give 5 → 9 → 18, 10 give 11 → 18, 60 give 61 → 63 → 54.
        int size = (int) (Math.ceil((possibleMaterials.size() + 1) / 9.0) * 9.0);
        if (size > 54) size = 54;
        if (size < 18) size = 18;

        Inventory predictionGui = Bukkit.createInventory(null, size, title);

        ItemStack barrier = new ItemStack(Material.BARRIER);
        ItemMeta barrierMeta = barrier.getItemMeta();
        if (barrierMeta != null) {
            barrierMeta.setDisplayName("§cKein Drop");
            barrier.setItemMeta(barrierMeta);
        }
        predictionGui.setItem(0, barrier);

        List<Material> guiItems = new ArrayList<>(possibleMaterials);
        Collections.shuffle(guiItems); // Wichtig: Echtes Item nicht immer gleich ganz vorne!

        for (Material mat : guiItems) {
            // Once every slot is filled the remaining shuffled materials are skipped; 60
            // candidates in 54 slots leave 7 out.
            if (predictionGui.firstEmpty() == -1) break;
            predictionGui.addItem(new ItemStack(mat));
        }
        return predictionGui;
    }

    /**
     * The GUI is recognised by its exact title, which must match the one onMobDeath passes to
     * createGuessGui.
     */
    @EventHandler
    public void onInventoryClick(InventoryClickEvent event) {
        if (!event.getView().getOriginalTitle().equals("§6Mob-Drop Vorhersage:")) return;

        // Spieler darf innerhalb der GUI keine Items verschieben
        event.setCancelled(true);

        // Clicks in the player's own inventory are cancelled above but do not count as a guess.
        if (event.getClickedInventory() != event.getView().getTopInventory()) return;
        if (event.getCurrentItem() == null || event.getCurrentItem().getType() == Material.AIR) return;

        Player player = (Player) event.getWhoClicked();
        UUID uuid = player.getUniqueId();

        // Without a pending entry, e.g. once the guess is made, a click does nothing.
        if (!pendingDrops.containsKey(uuid)) return;

        Material clickedMaterial = event.getCurrentItem().getType();
        // Entries are removed before closeInventory because closing fires InventoryCloseEvent, and
        // onInventoryClose would otherwise treat the kill as unanswered and take a second heart.
        List<ItemStack> savedDrops = pendingDrops.remove(uuid);
        Set<Material> actualMaterials = realDropMaterials.remove(uuid);
        Location loc = deathLocations.remove(uuid);

        player.closeInventory();

        boolean correctPrediction = false;

        // The barrier is right only for an empty drop set; an item is right if its type is among
        // the real drops, even when other types dropped too.
        if (clickedMaterial == Material.BARRIER) {
            // Geraten, dass es KEINEN Drop gibt
            if (actualMaterials.isEmpty()) {
                correctPrediction = true;
            }
        } else {
            // Item angeklickt. Steckt das Item exakt im Dropset?
            if (actualMaterials.contains(clickedMaterial)) {
                correctPrediction = true;
            }
        }

        if (correctPrediction) {
            // Spieler hat erfolgreich erraten -> Die echten Drops aufsammelbar machen
            player.sendMessage("§aRichtig geraten! Du darfst den gesamten Drop einsammeln.");
            player.playSound(player.getLocation(), Sound.ENTITY_PLAYER_LEVELUP, 1.0f, 1.0f);

            for (ItemStack drop : savedDrops) {
                // dropItemNaturally returns the spawned entity, so the marker goes on that entity,
                // not on the stored stack.
                Item worldItem = loc.getWorld().dropItemNaturally(loc, drop);
                worldItem.getPersistentDataContainer().set(plugin.getAllowedPickupKey(), PersistentDataType.BYTE, (byte) 1);
            }
        } else {
            // Falsch geraten -> Herz verlieren
            player.sendMessage("§cFalsch geraten! Du verlierst ein Herz permanent.");
            removeHeart(player);

            // Items normal droppen lassen (ohne Erlaubnis zum Aufsammeln)
            for (ItemStack drop : savedDrops) {
                // Left unmarked, so ItemRestrictionListener blocks their pickup while drops are
                // disabled.
                loc.getWorld().dropItemNaturally(loc, drop);
            }
        }
    }

    /**
     * Runs for every closed inventory but only acts on a pending entry; the click handler clears
     * it before closing, so a made guess is never penalised here.
     */
    @EventHandler
    public void onInventoryClose(InventoryCloseEvent event) {
        Player player = (Player) event.getPlayer();
        UUID uuid = player.getUniqueId();

        if (pendingDrops.containsKey(uuid)) {
            List<ItemStack> savedDrops = pendingDrops.remove(uuid);
            realDropMaterials.remove(uuid);
            Location loc = deathLocations.remove(uuid);

            player.sendMessage("§cDu hast keine Vorhersage getroffen. Ein Herz verloren!");
            removeHeart(player);

            for (ItemStack drop : savedDrops) {
                loc.getWorld().dropItemNaturally(loc, drop);
            }
        }
    }

    /**
     * Resolves the max-health constant by name through reflection, trying both names so whichever
     * one the server's Attribute class defines is used; if neither resolves, the player loses
     * nothing.
     */
    static void removeHeart(Player player) {
        AttributeInstance maxHealth = null;
        // Attributname je nach Server-Version verschieden
        for (String attrName : new String[]{"GENERIC_MAX_HEALTH", "MAX_HEALTH"}) {
            try {
                Attribute attr = (Attribute) Attribute.class.getField(attrName).get(null);
                maxHealth = player.getAttribute(attr);
                if (maxHealth != null) break;
            } catch (NoSuchFieldException | IllegalAccessException ignored) {}
        }

        if (maxHealth != null) {
            // One heart is 2 health points: base 20 becomes 18 and health 20 is clamped to 18;
            // base 6 with health 3 becomes 4, and 3 - 2 = 1 holds at the floor of 1.
            double newMax = maxHealth.getBaseValue() - 2.0;
            // Losing the last heart resets the base to 20 and sets health to 0, killing the
            // player.
            if (newMax <= 0) {
                maxHealth.setBaseValue(20.0);
                player.setHealth(0.0);
                player.sendMessage("§4Du hast all deine Herzen verloren und bist ausgeschieden!");
            } else {
                maxHealth.setBaseValue(newMax);
                if (player.getHealth() > newMax) {
                    player.setHealth(newMax);
                } else {
                    // Health not above the new maximum still drops by 2, but never below 1, so
                    // this branch cannot kill.
                    player.setHealth(Math.max(1.0, player.getHealth() - 2.0));
                }
                player.playSound(player.getLocation(), Sound.ENTITY_PLAYER_HURT, 1, 1);
            }
        }
    }

    /**
     * Candidates are the union of a fixed list per mob type, materials seen in 100 simulated
     * loot-table rolls, items held in either hand and the real drops.
     */
    private Set<Material> getAbsoluteAllPossibleDrops(LivingEntity entity, Player killer, List<ItemStack> savedDrops) {
        Set<Material> possibleMaterials = new HashSet<>();
        EntityType type = entity.getType();

        // --- Bekannte mögliche Drops je Mob-Typ ---
        if (type == EntityType.ZOMBIE || type == EntityType.HUSK) {
            // These fixed entries appear even if no simulated roll produces them.
            possibleMaterials.add(Material.ROTTEN_FLESH);
            possibleMaterials.add(Material.IRON_INGOT);
            possibleMaterials.add(Material.CARROT);
            possibleMaterials.add(Material.POTATO);
        } else if (type == EntityType.DROWNED) {
            possibleMaterials.add(Material.ROTTEN_FLESH);
            possibleMaterials.add(Material.COPPER_INGOT);
            possibleMaterials.add(Material.NAUTILUS_SHELL);
            possibleMaterials.add(Material.TRIDENT);
        } else if (type == EntityType.SKELETON || type == EntityType.STRAY) {
            possibleMaterials.add(Material.BONE);
            possibleMaterials.add(Material.ARROW);
            possibleMaterials.add(Material.BOW);
            if (type == EntityType.STRAY) possibleMaterials.add(Material.TIPPED_ARROW);
        } else if (type == EntityType.WITHER_SKELETON) {
            possibleMaterials.add(Material.BONE);
            possibleMaterials.add(Material.COAL);
            possibleMaterials.add(Material.WITHER_SKELETON_SKULL);
            possibleMaterials.add(Material.STONE_SWORD);
        } else if (type == EntityType.PIGLIN || type == EntityType.ZOMBIFIED_PIGLIN) {
            possibleMaterials.add(Material.GOLD_NUGGET);
            possibleMaterials.add(Material.GOLD_INGOT);
            possibleMaterials.add(Material.GOLDEN_SWORD);
        } else if (type == EntityType.WITCH) {
            possibleMaterials.add(Material.GLASS_BOTTLE);
            possibleMaterials.add(Material.GLOWSTONE_DUST);
            possibleMaterials.add(Material.GUNPOWDER);
            possibleMaterials.add(Material.REDSTONE);
            possibleMaterials.add(Material.SPIDER_EYE);
            possibleMaterials.add(Material.SUGAR);
            possibleMaterials.add(Material.STICK);
            possibleMaterials.add(Material.POTION);
        }

        // Loot Table Simulation
        if (entity instanceof Lootable lootable) {
            LootTable lootTable = lootable.getLootTable();
            if (lootTable != null) {
                // The context uses the death location, the mob and the real killer with luck 0.
                LootContext context = new LootContext.Builder(entity.getLocation())
                        .lootedEntity(entity)
                        .killer(killer)
                        .luck(0.0f)
                        .build();

                // Each roll gets a fresh Random, so 100 rolls gather the common results; a rare
                // item that really dropped is still added at the end.
                for (int i = 0; i < 100; i++) {
                    Collection<ItemStack> simulatedLoot = lootTable.populateLoot(new Random(), context);
                    for (ItemStack item : simulatedLoot) {
                        if (item != null && item.getType() != Material.AIR) possibleMaterials.add(item.getType());
                    }
                }
            }
        }

        // Ausrüstung in den Händen hinzufügen
        if (entity instanceof Mob mob && mob.getEquipment() != null) {
            // Held items are added as well, since the loot-table rolls do not cover a mob's
            // equipment.
            ItemStack mainHand = mob.getEquipment().getItemInMainHand();
            if (mainHand != null && mainHand.getType() != Material.AIR) possibleMaterials.add(mainHand.getType());
            ItemStack offHand = mob.getEquipment().getItemInOffHand();
            if (offHand != null && offHand.getType() != Material.AIR) possibleMaterials.add(offHand.getType());
        }

        // Guarantees the correct choice is present even for mob types not covered above.
        for (ItemStack item : savedDrops) possibleMaterials.add(item.getType());
        return possibleMaterials;
    }
}
