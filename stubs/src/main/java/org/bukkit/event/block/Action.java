// Stand-in for the Paper API.
package org.bukkit.event.block;

public enum Action {
    RIGHT_CLICK_BLOCK
}
