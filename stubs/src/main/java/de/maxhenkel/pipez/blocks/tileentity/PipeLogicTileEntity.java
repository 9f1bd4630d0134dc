// Stand-in for Pipez's PipeLogicTileEntity.
package de.maxhenkel.pipez.blocks.tileentity;

import de.maxhenkel.pipez.blocks.tileentity.types.PipeType;
import de.maxhenkel.pipez.utils.PipeEnergyStorage;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;

public abstract class PipeLogicTileEntity extends UpgradeTileEntity {

    protected PipeType<?, ?>[] types;
    protected final PipeEnergyStorage[] energyStorages = new PipeEnergyStorage[Direction.values().length];

    public PipeLogicTileEntity(BlockEntityType<?> tileEntityType, PipeType<?, ?>[] types, BlockPos pos, BlockState state) {
        super(tileEntityType, pos, state);
        this.types = types;
    }

    public PipeType<?, ?>[] getPipeTypes() {
        return types;
    }

    public boolean isEnabled(Direction side, PipeType<?, ?> type) {
        return getSetting("enabled", side, type, true);
    }

    public void setEnabled(Direction side, PipeType<?, ?> type, boolean enabled) {
        setSetting("enabled", side, type, enabled);
    }

    /**
     * Only the enabled setting decides here, whereas Pipez's shouldWork also follows the side's
     * redstone mode.
     */
    public boolean shouldWork(Direction side, PipeType<?, ?> type) {
        return isEnabled(side, type);
    }

    public int getRoundRobinIndex(Direction side, PipeType<?, ?> type) {
        return getSetting("roundRobin", side, type, 0);
    }

    public void setRoundRobinIndex(Direction side, PipeType<?, ?> type, int index) {
        setSetting("roundRobin", side, type, index);
    }

    @Override
    public void tick() {
        if (level == null || level.isClientSide) {
            return;
        }
        for (PipeType<?, ?> type : types) {
            for (Direction side : Direction.values()) {
                if (isExtracting(side) && shouldWork(side, type)) {
                    type.tick(this, side);
                }
            }
        }
    }
}
