// Stand-in for the Paper API.
package org.bukkit.event;

/** Every event of the stand-in can be cancelled; the server honours it where it acts after the event. */
public class Event {
    private boolean cancelled;

    public boolean isCancelled() { return cancelled; }
    public void setCancelled(boolean cancelled) { this.cancelled = cancelled; }
}
