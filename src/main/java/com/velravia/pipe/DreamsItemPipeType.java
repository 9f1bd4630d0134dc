/*
 * Changes how item pipes behave on a side that holds a DreamsUpgradeItem. Both overrides read the
 * same per-side upgrade slot. The rate comes from the upgrade's item value, and the speed is
 * fixed. A side with no upgrade, or any other kind, keeps the base item pipe's rate and speed.
 */
package com.velravia.pipe;

import com.velravia.items.DreamsUpgradeItem;

import de.maxhenkel.pipez.blocks.tileentity.PipeLogicTileEntity;
import de.maxhenkel.pipez.blocks.tileentity.types.ItemPipeType;

import net.minecraft.core.Direction;
import net.minecraft.world.item.ItemStack;

public class DreamsItemPipeType extends ItemPipeType {
    public static final DreamsItemPipeType INSTANCE = new DreamsItemPipeType();

    @Override
    public int getRate(PipeLogicTileEntity pipe,Direction direction) {
        // The same slot is read again in getSpeed, so one upgrade sets both values for this side.
        ItemStack stack = pipe.getUpgradeItem(direction);
        if (!stack.isEmpty()) {
            if (stack.getItem() instanceof DreamsUpgradeItem item) {
                return item.getItemRate();
            }
        }
        return super.getRate(pipe, direction);
    }

    @Override
    public int getSpeed(PipeLogicTileEntity pipe, Direction direction) {
        // Only the upgrade's type matters here. Its item rate has no effect on speed.
        ItemStack stack = pipe.getUpgradeItem(direction);
        if (!stack.isEmpty()) {
            // Any Dreams upgrade uses a fixed speed of 1
            if (stack.getItem() instanceof DreamsUpgradeItem) {
                return 1;
            }
        }
        return super.getSpeed(pipe, direction);
    }
}
