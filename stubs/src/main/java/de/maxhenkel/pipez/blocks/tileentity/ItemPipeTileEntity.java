// Stand-in for Pipez's ItemPipeTileEntity.
package de.maxhenkel.pipez.blocks.tileentity;

import de.maxhenkel.pipez.blocks.tileentity.types.ItemPipeType;
import de.maxhenkel.pipez.blocks.tileentity.types.PipeType;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.state.BlockState;

public class ItemPipeTileEntity extends PipeLogicTileEntity {

    public ItemPipeTileEntity(BlockPos pos, BlockState state) {
        super(ModTileEntities.ITEM_PIPE, new PipeType[]{ItemPipeType.INSTANCE}, pos, state);
    }
}
