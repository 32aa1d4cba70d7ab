// Stand-in for the Paper API.
package org.bukkit.loot;

import org.bukkit.*;
import org.bukkit.entity.*;

/** The stand-in's loot tables read no context, so the builder keeps nothing. */
public class LootContext {
    public static class Builder {
        public Builder(Location location) { }
        public Builder lootedEntity(Entity entity) { return this; }
        public Builder killer(Player killer) { return this; }
        public Builder luck(float luck) { return this; }
        public LootContext build() { return new LootContext(); }
    }
}
