// Stand-in for the Paper API.
package org.bukkit.event.inventory;

import org.bukkit.entity.*;
import org.bukkit.event.*;

public class InventoryCloseEvent extends Event {
    private final Player player;

    public InventoryCloseEvent(Player player) { this.player = player; }
    public Player getPlayer() { return player; }
}
