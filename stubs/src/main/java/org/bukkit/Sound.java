// Stand-in for the Paper API.
package org.bukkit;

public enum Sound {
    ENTITY_PLAYER_LEVELUP, ENTITY_PLAYER_HURT
}
