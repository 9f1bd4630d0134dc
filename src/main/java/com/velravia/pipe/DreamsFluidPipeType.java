/*
 * Lets a DreamsUpgradeItem on a pipe side set that side's fluid transfer rate, using the upgrade's
 * fluid value. Any other upgrade, or none, keeps the base fluid pipe's rate.
 */
package com.velravia.pipe;

import com.velravia.items.DreamsUpgradeItem;

import de.maxhenkel.pipez.blocks.tileentity.PipeLogicTileEntity;
import de.maxhenkel.pipez.blocks.tileentity.types.FluidPipeType;

import net.minecraft.core.Direction;
import net.minecraft.world.item.ItemStack;

public class DreamsFluidPipeType extends FluidPipeType {
    public static final DreamsFluidPipeType INSTANCE = new DreamsFluidPipeType();

    @Override
    public int getRate(PipeLogicTileEntity pipe, Direction direction) {
        ItemStack stack = pipe.getUpgradeItem(direction);
        if (!stack.isEmpty()) {
            if (stack.getItem() instanceof DreamsUpgradeItem item) {
                return item.getFluidRate();
            }
        }
        // This is reached when the slot is empty or holds some other upgrade item.
        return super.getRate(pipe, direction);
    }
}
