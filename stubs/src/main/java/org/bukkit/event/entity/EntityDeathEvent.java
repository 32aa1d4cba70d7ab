// Stand-in for the Paper API.
package org.bukkit.event.entity;

import java.util.*;

import org.bukkit.entity.*;
import org.bukkit.event.*;
import org.bukkit.inventory.*;

public class EntityDeathEvent extends Event {
    private final LivingEntity entity;
    private final List<ItemStack> drops;

    public EntityDeathEvent(LivingEntity entity, List<ItemStack> drops) { this.entity = entity; this.drops = drops; }
    public LivingEntity getEntity() { return entity; }
    public List<ItemStack> getDrops() { return drops; }
}
