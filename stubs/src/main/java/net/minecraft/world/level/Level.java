// Stand-in for Minecraft's Level: blocks, handler blocks (chests, tanks, batteries) and ticks.
package net.minecraft.world.level;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.core.HolderLookup;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.TickingBlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.neoforged.neoforge.capabilities.BlockCapability;

public class Level {

    public final boolean isClientSide;
    private final HolderLookup.Provider registryAccess = new HolderLookup.Provider() { };
    private final Map<BlockPos, BlockEntity> blockEntities = new LinkedHashMap<>();
    private final Map<BlockPos, Object> handlers = new HashMap<>();
    private long gameTime;

    public Level(boolean isClientSide) {
        this.isClientSide = isClientSide;
    }

    public HolderLookup.Provider registryAccess() {
        return registryAccess;
    }

    public long getGameTime() {
        return gameTime;
    }

    public void setBlock(BlockPos pos, BlockState state) {
        blockEntities.remove(pos);
        if (state.getBlock() instanceof EntityBlock entityBlock) {
            BlockEntity blockEntity = entityBlock.newBlockEntity(pos, state);
            if (blockEntity != null) {
                blockEntity.setLevel(this);
                blockEntities.put(pos, blockEntity);
            }
        }
    }

    public BlockEntity getBlockEntity(BlockPos pos) {
        return blockEntities.get(pos);
    }

    public void setHandler(BlockPos pos, Object handler) {
        handlers.put(pos, handler);
    }

    public boolean hasHandler(BlockPos pos) {
        return handlers.containsKey(pos);
    }

    /**
     * The handler map wins over block entities, and a handler of the wrong type gives null, where
     * NeoForge asks the providers registered for the capability.
     */
    public <T, C> T getCapability(BlockCapability<T, C> capability, BlockPos pos, C context) {
        Object handler = handlers.get(pos);
        if (handler != null) {
            return capability.type().isInstance(handler) ? capability.type().cast(handler) : null;
        }
        BlockEntity blockEntity = blockEntities.get(pos);
        return blockEntity == null ? null : capability.getCapability(blockEntity, context);
    }

    public void tick() {
        for (BlockEntity blockEntity : List.copyOf(blockEntities.values())) {
            if (blockEntity instanceof TickingBlockEntity ticking) {
                ticking.tick();
            }
        }
        gameTime++;
    }
}
