/*
 * Lets a DreamsUpgradeItem on a pipe side set that side's energy transfer rate, using the
 * upgrade's own energy value. Any other upgrade, or none, keeps the base energy pipe's rate.
 */
package com.velravia.pipe;

import com.velravia.items.DreamsUpgradeItem;

import de.maxhenkel.pipez.blocks.tileentity.PipeLogicTileEntity;
import de.maxhenkel.pipez.blocks.tileentity.types.EnergyPipeType;

import net.minecraft.core.Direction;
import net.minecraft.world.item.ItemStack;

public class DreamsEnergyPipeType extends EnergyPipeType {

    public static final DreamsEnergyPipeType INSTANCE = new DreamsEnergyPipeType();

    @Override
    public int getRate(PipeLogicTileEntity tile, Direction direction) {
        ItemStack stack = tile.getUpgradeItem(direction);
        // An empty slot skips the type check and goes straight to the inherited rate.
        if (!stack.isEmpty()) {
            if (stack.getItem() instanceof DreamsUpgradeItem upgrade) {
                return upgrade.getEnergyRate();
            }
        }
        return super.getRate(tile, direction);
    }
}
