// Stand-in for the Paper API.
package org.bukkit.entity;

import org.bukkit.*;
import org.bukkit.persistence.*;

public class Entity {
    private final EntityType type;
    private final Location location;
    private final PersistentDataContainer data = new PersistentDataContainer();

    public Entity(EntityType type, Location location) { this.type = type; this.location = location; }
    public EntityType getType() { return type; }
    /**
     * The same Location each call; Paper returns a fresh copy.
     */
    public Location getLocation() { return location; }
    public PersistentDataContainer getPersistentDataContainer() { return data; }
}
