// Stand-in for Minecraft's BlockPos.
package net.minecraft.core;

/**
 * Coordinates are read as x(), y(), z() here, not getX().
 */
public record BlockPos(int x, int y, int z) {

    public BlockPos relative(Direction direction) {
        return new BlockPos(x + direction.stepX, y + direction.stepY, z + direction.stepZ);
    }
}
