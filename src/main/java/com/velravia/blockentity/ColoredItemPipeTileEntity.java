/*
 * Item pipe block entity that keeps the parent's behaviour, but sets its types to the single
 * DreamsItemPipeType and reports the mod's registered block entity type.
 */
package com.velravia.blockentity;

import com.velravia.ModTileEntities;
import com.velravia.pipe.DreamsItemPipeType;

import de.maxhenkel.pipez.blocks.tileentity.ItemPipeTileEntity;
import de.maxhenkel.pipez.blocks.tileentity.types.PipeType;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;

public class ColoredItemPipeTileEntity extends ItemPipeTileEntity {

    public ColoredItemPipeTileEntity(BlockPos pos, BlockState state) {
        super(pos, state);
        // Overwrites the array set by the superclass constructor, leaving exactly one type.
        this.types = new PipeType[]{DreamsItemPipeType.INSTANCE};
    }

    @Override
    public BlockEntityType<?> getType() {
        return ModTileEntities.COLORED_ITEM_PIPE.get();
    }
}
