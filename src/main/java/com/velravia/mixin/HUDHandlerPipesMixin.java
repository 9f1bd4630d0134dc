/*
 * Extends the Jade look-at data that the pipe mod's HUD handler builds on the server, so that an
 * extracting pipe side fitted with a DreamsUpgradeItem reports that upgrade's rates. The injected
 * method runs after the original and passes a series of guard clauses, each of which returns early
 * and leaves the data as the original wrote it. Only then does it build one serialized tooltip
 * line for each pipe type enabled on the looked-at side. It stores the list with put, which
 * overwrites any value already held under Tooltips.
 */
package com.velravia.mixin;

import com.velravia.items.DreamsUpgradeItem;

import de.maxhenkel.pipez.blocks.PipeBlock;
import de.maxhenkel.pipez.blocks.tileentity.PipeLogicTileEntity;
import de.maxhenkel.pipez.blocks.tileentity.types.EnergyPipeType;
import de.maxhenkel.pipez.blocks.tileentity.types.FluidPipeType;
import de.maxhenkel.pipez.blocks.tileentity.types.GasPipeType;
import de.maxhenkel.pipez.blocks.tileentity.types.ItemPipeType;
import de.maxhenkel.pipez.blocks.tileentity.types.PipeType;
import de.maxhenkel.pipez.corelib.helpers.Pair;
import de.maxhenkel.pipez.integration.waila.HUDHandlerPipes;

import java.text.NumberFormat;
import java.util.Locale;

import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.StringTag;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.phys.BlockHitResult;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Pseudo;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

import snownee.jade.api.BlockAccessor;

@Mixin(value = HUDHandlerPipes.class, remap = false)
@Pseudo
public abstract class HUDHandlerPipesMixin {

    /**
     * TAIL runs after the original has filled data, so the put at the end wins over any Tooltips
     * entry the original stored.
     */
    @Inject(method = "appendServerData(Lnet/minecraft/nbt/CompoundTag;Lsnownee/jade/api/BlockAccessor;)V", at = @At("TAIL"), remap = false, require = 0)
    private void onAppendServerData(CompoundTag data, BlockAccessor accessor, CallbackInfo ci) {
        if (!(accessor.getBlockEntity() instanceof PipeLogicTileEntity tileEntity)) {
            return;
        }
        if (!(tileEntity.getBlockState().getBlock() instanceof PipeBlock pipeBlock)) {
            return;
        }
        if (!(accessor.getHitResult() instanceof BlockHitResult blockResult)) {
            return;
        }
        // Resolves which side of the pipe the hit location falls on. A null pair or a null
        // direction means no single side was aimed at, and nothing is changed.
        Pair<Direction, ?> selection = pipeBlock.getSelection(tileEntity.getBlockState(), accessor.getLevel(), tileEntity.getBlockPos(), blockResult.getLocation());
        if (selection == null) {
            return;
        }
        Direction side = selection.getKey();
        if (side == null) {
            return;
        }
        // Only an extracting side reports a rate, so every other side keeps the original data.
        if (!tileEntity.isExtracting(side)) {
            return;
        }
        ItemStack upgradeStack = tileEntity.getUpgradeItem(side);
        if (upgradeStack.isEmpty()) {
            return;
        }
        // Upgrades of other kinds fall through here, leaving the base mod's tooltip in place.
        if (!(upgradeStack.getItem() instanceof DreamsUpgradeItem dreamsItem)) {
            return;
        }
        ListTag listTag = new ListTag();
        NumberFormat format = NumberFormat.getInstance(Locale.US);
        // Adds one entry per pipe type this block handles and skips types disabled on this side. A
        // type outside the four checked kinds leaves component null and adds no entry.
        for (PipeType<?, ?> type : tileEntity.getPipeTypes()) {
            if (!tileEntity.isEnabled(side, type)) {
                continue;
            }
            MutableComponent component = null;
            if (type instanceof ItemPipeType) {
                // The item key takes a second argument of 1 that the other keys do not.
                component = Component.translatable("tooltip.pipez.rate.item", format.format(dreamsItem.getItemRate()), 1);
            } else if (type instanceof FluidPipeType) {
                component = Component.translatable("tooltip.pipez.rate.fluid", format.format(dreamsItem.getFluidRate()));
            } else if (type instanceof EnergyPipeType) {
                component = Component.translatable("tooltip.pipez.rate.energy", format.format(dreamsItem.getEnergyRate()));
            } else if (type instanceof GasPipeType) {
                component = Component.translatable("tooltip.pipez.rate.gas", format.format(dreamsItem.getGasRate()));
            }
            if (component != null) {
                // Each component is stored as a JSON string so it can travel in the tag, and the
                // serializer needs the level's registry access.
                listTag.add(StringTag.valueOf(Component.Serializer.toJson(component, accessor.getLevel().registryAccess())));
            }
        }
        data.put("Tooltips", listTag);
    }
}
