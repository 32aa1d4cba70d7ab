// Stand-in for the Paper API.
package org.bukkit.block;

import org.bukkit.*;

public class BlockState {
    private final Location location;

    public BlockState(Location location) { this.location = location; }
    public Location getLocation() { return location; }

    /** The stand-in's states are live, so there is nothing to write back. */
    public boolean update() { return true; }
}
