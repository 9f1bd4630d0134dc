// Stand-in for Pipez's PipeTileEntity: extracting sides, and the handler blocks its network reaches.
package de.maxhenkel.pipez.blocks.tileentity;

import de.maxhenkel.pipez.blocks.tileentity.types.PipeType;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Queue;
import java.util.Set;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.entity.TickingBlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.neoforged.neoforge.capabilities.Capabilities;
import net.neoforged.neoforge.energy.IEnergyStorage;
import net.neoforged.neoforge.fluids.capability.IFluidHandler;
import net.neoforged.neoforge.items.IItemHandler;

public abstract class PipeTileEntity extends BlockEntity implements TickingBlockEntity {

    private final boolean[] extracting = new boolean[Direction.values().length];

    public PipeTileEntity(BlockEntityType<?> type, BlockPos pos, BlockState state) {
        super(type, pos, state);
    }

    public boolean isExtracting(Direction side) {
        return extracting[side.get3DDataValue()];
    }

    public void setExtracting(Direction side, boolean extracting) {
        this.extracting[side.get3DDataValue()] = extracting;
    }

    public Connection getExtractingConnection(Direction side) {
        return isExtracting(side) ? new Connection(level, worldPosition.relative(side), side.getOpposite()) : null;
    }

    /**
     * Every handler block next to this pipe or a pipe joined to it, the extracting one aside.
     * The walk is breadth first, so nearer connections come first.
     */
    public List<Connection> getSortedConnections(Direction side, PipeType<?, ?> type) {
        List<Connection> connections = new ArrayList<>();
        Set<BlockPos> visited = new HashSet<>(List.of(worldPosition));
        Queue<PipeTileEntity> pipes = new ArrayDeque<>(List.of(this));
        while (!pipes.isEmpty()) {
            PipeTileEntity pipe = pipes.poll();
            for (Direction direction : Direction.values()) {
                BlockPos next = pipe.worldPosition.relative(direction);
                if (level.getBlockEntity(next) instanceof PipeTileEntity joined && joined.getBlockState().getBlock() == getBlockState().getBlock()) {
                    if (visited.add(next)) {
                        pipes.add(joined);
                    }
                } else if (level.hasHandler(next) && !(pipe == this && direction == side)) {
                    connections.add(new Connection(level, next, direction.getOpposite()));
                }
            }
        }
        return connections;
    }

    public record Connection(Level level, BlockPos getPos, Direction direction) {

        public IItemHandler getItemHandler() {
            return level.getCapability(Capabilities.ItemHandler.BLOCK, getPos, direction);
        }

        public IFluidHandler getFluidHandler() {
            return level.getCapability(Capabilities.FluidHandler.BLOCK, getPos, direction);
        }

        public IEnergyStorage getEnergyHandler() {
            return level.getCapability(Capabilities.EnergyStorage.BLOCK, getPos, direction);
        }
    }
}
