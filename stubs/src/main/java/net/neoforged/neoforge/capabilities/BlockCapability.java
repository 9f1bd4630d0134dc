// Stand-in for NeoForge's BlockCapability.
package net.neoforged.neoforge.capabilities;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityType;

public record BlockCapability<T, C>(String name, Class<T> type, Map<BlockEntityType<?>, ICapabilityProvider<BlockEntity, C, T>> providers) {

    BlockCapability(String name, Class<T> type) {
        this(name, type, new HashMap<>());
    }

    /**
     * NeoForge queries block capabilities by level and position, not by block entity.
     */
    public T getCapability(BlockEntity blockEntity, C context) {
        ICapabilityProvider<BlockEntity, C, T> provider = providers.get(blockEntity.getType());
        return provider == null ? null : provider.getCapability(blockEntity, context);
    }
}
