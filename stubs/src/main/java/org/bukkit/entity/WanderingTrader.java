// Stand-in for the Paper API.
package org.bukkit.entity;

import org.bukkit.*;

public class WanderingTrader extends Mob {
    public WanderingTrader(Location location) { super(EntityType.WANDERING_TRADER, location); }
}
