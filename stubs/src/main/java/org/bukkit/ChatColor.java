// Stand-in for the Paper API.
package org.bukkit;

public enum ChatColor {
    BLACK, DARK_BLUE, DARK_GREEN, DARK_AQUA, DARK_RED, DARK_PURPLE, GOLD, GRAY, DARK_GRAY, BLUE, GREEN, AQUA, RED,
    LIGHT_PURPLE, YELLOW, WHITE, MAGIC, BOLD, STRIKETHROUGH, UNDERLINE, ITALIC, RESET;

    /** The sixteen colours come first, then the format codes. */
    public boolean isColor() {
        return ordinal() < 16;
    }

    @Override
    public String toString() {
        return "§" + "0123456789abcdefklmnor".charAt(ordinal());
    }
}
