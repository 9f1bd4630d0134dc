/*
 * Lets a DreamsUpgradeItem on a pipe side set that side's gas transfer rate, using the upgrade's
 * gas value. Any other upgrade, or none, keeps the base gas pipe's rate.
 */
package com.velravia.pipe;

import com.velravia.items.DreamsUpgradeItem;

import de.maxhenkel.pipez.blocks.tileentity.PipeLogicTileEntity;
import de.maxhenkel.pipez.blocks.tileentity.types.GasPipeType;

import net.minecraft.core.Direction;
import net.minecraft.world.item.ItemStack;

public class DreamsGasPipeType extends GasPipeType  {
    public static final DreamsGasPipeType INSTANCE = new DreamsGasPipeType();

    @Override
    public int getRate(PipeLogicTileEntity tile, Direction direction) {
        ItemStack stack = tile.getUpgradeItem(direction);
        if (!stack.isEmpty()) {
            if (stack.getItem() instanceof DreamsUpgradeItem upgrade) {
                return upgrade.getGasRate();
            }
        }
        // This is reached when the slot is empty or holds some other upgrade item.
        return super.getRate(tile, direction);
    }
}
