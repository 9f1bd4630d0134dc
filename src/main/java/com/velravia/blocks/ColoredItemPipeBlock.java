/*
 * Item pipe block that creates a ColoredItemPipeTileEntity in place of the parent's block entity.
 */
package com.velravia.blocks;

import com.velravia.blockentity.ColoredItemPipeTileEntity;

import de.maxhenkel.pipez.blocks.ItemPipeBlock;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

public class ColoredItemPipeBlock extends ItemPipeBlock {

    @Override
    public BlockEntity newBlockEntity(BlockPos pos, BlockState state) {
        // A state whose HAS_DATA is false gets no block entity at all.
        return state.getValue(HAS_DATA) ? new ColoredItemPipeTileEntity(pos, state) : null;
    }
}
