// Stands in for Minecraft's chat formatting codes.
package net.minecraft;

public enum ChatFormatting {
    /**
     * Only five colours here; Minecraft's enum has many more codes.
     */
    DARK_GRAY, BLUE, GREEN, RED, WHITE
}
