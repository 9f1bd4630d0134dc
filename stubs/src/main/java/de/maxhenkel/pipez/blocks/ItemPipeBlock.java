// Stand-in for Pipez's ItemPipeBlock.
package de.maxhenkel.pipez.blocks;

import de.maxhenkel.pipez.blocks.tileentity.ItemPipeTileEntity;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

public class ItemPipeBlock extends PipeBlock {

    @Override
    public BlockEntity newBlockEntity(BlockPos pos, BlockState state) {
        return state.getValue(HAS_DATA) ? new ItemPipeTileEntity(pos, state) : null;
    }
}
