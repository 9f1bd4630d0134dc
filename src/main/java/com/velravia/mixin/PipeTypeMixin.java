/*
 * Overrides the base rate lookup for every pipe type. At the head of getRate, a side holding a
 * DreamsUpgradeItem returns the upgrade's rate for the pipe's kind, and the original method is
 * skipped. Sides without the upgrade, and pipe types outside the four checked kinds, run the
 * original unchanged. ItemPipeTypeMixin takes its transfer budget from this method.
 */
package com.velravia.mixin;

import com.velravia.items.DreamsUpgradeItem;

import de.maxhenkel.pipez.blocks.tileentity.PipeLogicTileEntity;
import de.maxhenkel.pipez.blocks.tileentity.types.EnergyPipeType;
import de.maxhenkel.pipez.blocks.tileentity.types.FluidPipeType;
import de.maxhenkel.pipez.blocks.tileentity.types.GasPipeType;
import de.maxhenkel.pipez.blocks.tileentity.types.ItemPipeType;
import de.maxhenkel.pipez.blocks.tileentity.types.PipeType;

import net.minecraft.core.Direction;
import net.minecraft.world.item.ItemStack;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(value = PipeType.class, remap = false)
public abstract class PipeTypeMixin {

    @Inject(method = "getRate(Lde/maxhenkel/pipez/blocks/tileentity/PipeLogicTileEntity;Lnet/minecraft/core/Direction;)I", at = @At("HEAD"), cancellable = true, remap = false, require = 0)
    private void onGetRate(PipeLogicTileEntity tileEntity, Direction side, CallbackInfoReturnable<Integer> cir) {
        ItemStack stack = tileEntity.getUpgradeItem(side);
        if (!stack.isEmpty() && stack.getItem() instanceof DreamsUpgradeItem item) {
            // The cast to Object is needed because the mixin class is unrelated to ItemPipeType at
            // compile time, so a direct instanceof would not compile. At runtime this is the
            // actual pipe type instance.
            if (((Object) this) instanceof ItemPipeType) {
                cir.setReturnValue(item.getItemRate());
            } else if (((Object) this) instanceof FluidPipeType) {
                cir.setReturnValue(item.getFluidRate());
            } else if (((Object) this) instanceof EnergyPipeType) {
                cir.setReturnValue(item.getEnergyRate());
            } else if (((Object) this) instanceof GasPipeType) {
                cir.setReturnValue(item.getGasRate());
            }
        }
    }

}
