// Stand-in for the Paper API.
package org.bukkit.entity;

import java.util.*;

import org.bukkit.*;
import org.bukkit.attribute.*;
import org.bukkit.command.*;
import org.bukkit.event.inventory.*;
import org.bukkit.inventory.*;

public class Player extends LivingEntity implements CommandSender {
    private final UUID uuid = UUID.randomUUID();
    private final AttributeInstance maxHealth = new AttributeInstance(20.0);
    private final Inventory inventory = new Inventory(InventoryType.PLAYER, 36, "Inventar");
    private double health = 20.0;
    private InventoryView openView;

    public Player(Location location) { super(EntityType.PLAYER, location); }
    public UUID getUniqueId() { return uuid; }
    @Override public void sendMessage(String message) { Bukkit.getServer().print("[chat] " + message); }
    public void sendActionBar(String message) { Bukkit.getServer().print("[action bar] " + message); }
    /**
     * An empty body: Paper plays the sound to the player, while this stub does nothing.
     */
    public void playSound(Location location, Sound sound, float volume, float pitch) { }
    /** Max health is the stand-in's only attribute. */
    public AttributeInstance getAttribute(Attribute attribute) { return maxHealth; }
    public double getHealth() { return health; }
    public Inventory getInventory() { return inventory; }
    /**
     * Gives null when nothing is open, where Paper returns the player's own inventory view.
     */
    public InventoryView getOpenInventory() { return openView; }

    /** At zero the player dies and respawns with full health. */
    public void setHealth(double health) {
        // Paper throws for health below zero or above max health; this stub takes any value.
        this.health = health > 0 ? health : maxHealth.getBaseValue();
        if (health <= 0) Bukkit.getServer().print("[death] the player died and respawns");
    }

    public void openInventory(Inventory inventory) {
        closeInventory();
        if (Bukkit.getServer().call(new InventoryOpenEvent(inventory))) return;
        openView = new InventoryView(inventory);
        Bukkit.getServer().print("[open] " + inventory);
    }

    public void closeInventory() {
        if (openView == null) return;
        openView = null;
        Bukkit.getServer().call(new InventoryCloseEvent(this));
    }
}
