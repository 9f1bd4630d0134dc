/*
 * Fluid pipe block entity that keeps the parent's behaviour, but sets its types to the single
 * DreamsFluidPipeType and reports the mod's registered block entity type.
 */
package com.velravia.blockentity;

import com.velravia.ModTileEntities;
import com.velravia.pipe.DreamsFluidPipeType;

import de.maxhenkel.pipez.blocks.tileentity.FluidPipeTileEntity;
import de.maxhenkel.pipez.blocks.tileentity.types.PipeType;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;

public class ColoredFluidPipeTileEntity extends FluidPipeTileEntity {

    public ColoredFluidPipeTileEntity(BlockPos pos, BlockState state) {
        super(pos, state);
        // Overwrites the array set by the superclass constructor, leaving exactly one type.
        this.types = new PipeType[]{DreamsFluidPipeType.INSTANCE};
    }

    @Override
    public BlockEntityType<?> getType() {
        return ModTileEntities.COLORED_FLUID_PIPE.get();
    }
}
