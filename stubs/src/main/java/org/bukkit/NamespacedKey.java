// Stand-in for the Paper API.
package org.bukkit;

import org.bukkit.plugin.java.*;

public record NamespacedKey(String namespace, String key) {
    public NamespacedKey(JavaPlugin plugin, String key) {
        this(plugin.getName().toLowerCase(), key);
    }
}
