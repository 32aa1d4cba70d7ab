// Stand-in for the Paper API.
package org.bukkit.inventory;

import org.bukkit.*;

/** A mob of the stand-in holds nothing in its hands. */
public class EntityEquipment {
    public ItemStack getItemInMainHand() { return new ItemStack(Material.AIR); }
    public ItemStack getItemInOffHand() { return new ItemStack(Material.AIR); }
}
