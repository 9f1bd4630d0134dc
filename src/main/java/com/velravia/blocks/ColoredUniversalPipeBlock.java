/*
 * Universal pipe block that creates a DreamsUniversalPipeTileEntity in place of the parent's block
 * entity.
 */
package com.velravia.blocks;

import com.velravia.blockentity.DreamsUniversalPipeTileEntity;

import de.maxhenkel.pipez.blocks.UniversalPipeBlock;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

public class ColoredUniversalPipeBlock extends UniversalPipeBlock {

    @Override
    public BlockEntity newBlockEntity(BlockPos pos, BlockState state) {
        // A state whose HAS_DATA is false gets no block entity at all.
        return state.getValue(HAS_DATA) ? new DreamsUniversalPipeTileEntity(pos, state) : null;
    }
}
