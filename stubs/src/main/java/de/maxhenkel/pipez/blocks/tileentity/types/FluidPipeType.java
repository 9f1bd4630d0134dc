// Stand-in for Pipez's FluidPipeType.
package de.maxhenkel.pipez.blocks.tileentity.types;

import de.maxhenkel.pipez.Upgrade;
import de.maxhenkel.pipez.blocks.tileentity.PipeLogicTileEntity;
import de.maxhenkel.pipez.blocks.tileentity.PipeTileEntity;

import net.minecraft.core.Direction;
import net.minecraft.world.level.material.Fluid;
import net.neoforged.neoforge.fluids.capability.IFluidHandler;
import net.neoforged.neoforge.fluids.capability.IFluidHandler.FluidAction;

public class FluidPipeType extends PipeType<Fluid, Void> {

    public static final FluidPipeType INSTANCE = new FluidPipeType();

    /**
     * Fixed amounts stand in for the per-tier fluid rates that Pipez takes from its config.
     */
    @Override
    protected int getRate(Upgrade upgrade) {
        return upgrade == null ? 50 : 10_000;
    }

    @Override
    public String getKey() {
        return "fluid";
    }

    @Override
    public void tick(PipeLogicTileEntity tileEntity, Direction side) {
        PipeTileEntity.Connection extracting = tileEntity.getExtractingConnection(side);
        IFluidHandler source = extracting == null ? null : extracting.getFluidHandler();
        int left = getRate(tileEntity, side);
        for (PipeTileEntity.Connection connection : tileEntity.getSortedConnections(side, this)) {
            IFluidHandler destination = connection.getFluidHandler();
            if (source != null && destination != null && left > 0) {
                int filled = destination.fill(source.drain(left, FluidAction.SIMULATE), FluidAction.EXECUTE);
                left -= source.drain(filled, FluidAction.EXECUTE).getAmount();
            }
        }
    }
}
