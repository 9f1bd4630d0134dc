// Stand-in for Minecraft's TickingBlockEntity.
package net.minecraft.world.level.block.entity;

public interface TickingBlockEntity {

    void tick();
}
