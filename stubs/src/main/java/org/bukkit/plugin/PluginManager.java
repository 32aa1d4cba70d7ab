// Stand-in for the Paper API.
package org.bukkit.plugin;

import java.lang.reflect.*;
import java.util.*;

import org.bukkit.event.*;
import org.bukkit.plugin.java.*;

public class PluginManager {
    private final Map<Method, Listener> handlers = new LinkedHashMap<>();

    /** Every public @EventHandler method of the listener is a handler of its parameter's event type. */
    public void registerEvents(Listener listener, JavaPlugin plugin) {
        for (Method method : listener.getClass().getMethods()) {
            if (method.isAnnotationPresent(EventHandler.class)) handlers.put(method, listener);
        }
    }

    /** Hands the event to each handler whose parameter type it fits, in the order they were registered. */
    public void callEvent(Event event) {
        handlers.forEach((method, listener) -> {
            if (!method.getParameterTypes()[0].isInstance(event)) return;
            try {
                method.invoke(listener, event);
            } catch (IllegalAccessException | InvocationTargetException e) {
                throw new IllegalStateException("An event handler failed", e.getCause() == null ? e : e.getCause());
            }
        });
    }
}
