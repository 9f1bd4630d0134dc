// Stand-in for Minecraft's ChatFormatting.
package net.minecraft;

public enum ChatFormatting {
    GRAY, BLUE, GREEN, AQUA, RED, YELLOW, GOLD
}
