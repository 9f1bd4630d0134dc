// Stand-in for Pipez's HUDHandlerPipes.
package de.maxhenkel.pipez.integration.waila;

import de.maxhenkel.pipez.blocks.PipeBlock;
import de.maxhenkel.pipez.blocks.tileentity.PipeLogicTileEntity;
import de.maxhenkel.pipez.blocks.tileentity.types.PipeType;

import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.StringTag;
import net.minecraft.network.chat.Component;
import net.minecraft.world.phys.BlockHitResult;

import snownee.jade.api.BlockAccessor;

public class HUDHandlerPipes {

    public void appendServerData(CompoundTag data, BlockAccessor accessor) {
        if (!(accessor.getBlockEntity() instanceof PipeLogicTileEntity pipe) || !(pipe.getBlockState().getBlock() instanceof PipeBlock block)
                || !(accessor.getHitResult() instanceof BlockHitResult hit)) {
            return;
        }
        Direction side = block.getSelection(pipe.getBlockState(), accessor.getLevel(), pipe.getBlockPos(), hit.getLocation()).getKey();
        ListTag tooltips = new ListTag();
        for (PipeType<?, ?> type : pipe.getPipeTypes()) {
            if (pipe.isEnabled(side, type)) {
                tooltips.add(StringTag.valueOf(Component.Serializer.toJson(type.getRateText(pipe, side), accessor.getLevel().registryAccess())));
            }
        }
        data.put("Tooltips", tooltips);
    }
}
