// Stand-in for the Paper API.
package org.bukkit.configuration.file;

import java.util.*;

import org.yaml.snakeyaml.*;

/** A YAML text whose dotted paths walk its nested sections. */
public class FileConfiguration {
    private Map<String, Object> root = new LinkedHashMap<>();

    public int getInt(String path, int def) { return get(path) instanceof Number number ? number.intValue() : def; }
    public String getString(String path, String def) { return get(path) == null ? def : get(path).toString(); }

    @SuppressWarnings("unchecked")
    public void set(String path, Object value) {
        String[] keys = path.split("\\.");
        Map<String, Object> section = root;
        for (int i = 0; i < keys.length - 1; i++) {
            section = (Map<String, Object>) section.computeIfAbsent(keys[i], key -> new LinkedHashMap<>());
        }
        // A null value is stored here, where Paper's set removes the key.
        section.put(keys[keys.length - 1], value);
    }

    private Object get(String path) {
        Object value = root;
        for (String key : path.split("\\.")) value = value instanceof Map<?, ?> section ? section.get(key) : null;
        return value;
    }

    public void loadFromString(String text) {
        // Bad YAML throws SnakeYAML's exception here, not Paper's InvalidConfigurationException.
        Map<String, Object> loaded = new Yaml().load(text);
        if (loaded != null) root = loaded;
    }

    public String saveToString() {
        DumperOptions options = new DumperOptions();
        options.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
        return new Yaml(options).dump(root);
    }
}
