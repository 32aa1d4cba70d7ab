// Stand-in for the Paper API.
package org.bukkit.event.entity;

import org.bukkit.entity.*;
import org.bukkit.event.*;

/**
 * Lacks Bukkit's getEntity, so the picking entity is unknown.
 */
public class EntityPickupItemEvent extends Event {
    private final Item item;

    public EntityPickupItemEvent(Item item) { this.item = item; }
    public Item getItem() { return item; }
}
