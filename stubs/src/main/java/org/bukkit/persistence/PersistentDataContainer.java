// Stand-in for the Paper API.
package org.bukkit.persistence;

import java.util.*;

import org.bukkit.*;

public class PersistentDataContainer {
    /**
     * Kept in memory only; never saved to disk.
     */
    private final Map<NamespacedKey, Object> values = new HashMap<>();

    public <T> boolean has(NamespacedKey key, PersistentDataType<T> type) { return type.type.isInstance(values.get(key)); }
    public <T> void set(NamespacedKey key, PersistentDataType<T> type, T value) { values.put(key, value); }
}
