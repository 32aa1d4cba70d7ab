// Stand-in for the Paper API.
package org.bukkit.entity;

import org.bukkit.*;

public class Villager extends Mob {
    public Villager(Location location) { super(EntityType.VILLAGER, location); }
}
