/*
 * Defines an ultimate-tier pipe upgrade whose item, fluid, energy and gas rates come from
 * suppliers that are read on every call, so the rates used and shown follow whatever the suppliers
 * return at that moment. The mixins read these getters to replace a pipe's rates, and the tooltip
 * lists all four.
 */
package com.velravia.items;

import de.maxhenkel.pipez.Upgrade;
import de.maxhenkel.pipez.items.UpgradeItem;

import java.text.NumberFormat;
import java.util.List;
import java.util.Locale;
import java.util.function.IntSupplier;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;

public class DreamsUpgradeItem extends UpgradeItem {

    /**
     * Each supplier is queried again by its getter on every call, so no rate is fixed at
     * construction.
     */
    private final IntSupplier itemRate;
    private final IntSupplier fluidRate;
    private final IntSupplier energyRate;
    private final IntSupplier gasRate;
    private final ChatFormatting titleColor;

    public DreamsUpgradeItem(IntSupplier itemRate, IntSupplier fluidRate, IntSupplier energyRate, IntSupplier gasRate, ChatFormatting titleColor) {
        // Passes the ULTIMATE tier to the parent, but the rates reported below come from the
        // suppliers, not from that tier.
        super(Upgrade.ULTIMATE);
        this.itemRate = itemRate;
        this.fluidRate = fluidRate;
        this.energyRate = energyRate;
        this.gasRate = gasRate;
        this.titleColor = titleColor;
    }

    public int getItemRate() {
        return itemRate.getAsInt();
    }

    public int getFluidRate() {
        return fluidRate.getAsInt();
    }

    public int getEnergyRate() {
        return energyRate.getAsInt();
    }

    public int getGasRate() {
        return gasRate.getAsInt();
    }

    @Override
    public void appendHoverText(ItemStack stack, Item.TooltipContext context, List<Component> tooltip, TooltipFlag flag) {
        super.appendHoverText(stack, context, tooltip, flag);
        // The US locale gives comma grouping whatever the player's locale is, so 1000000 shows as
        // 1,000,000.
        NumberFormat format = NumberFormat.getInstance(Locale.US);
        // Each line is a translatable key with the formatted number as its argument, coloured per
        // resource type.
        tooltip.add(Component.translatable("tooltip.velravia.item_rate", format.format(getItemRate())).withStyle(ChatFormatting.YELLOW));
        tooltip.add(Component.translatable("tooltip.velravia.fluid_rate", format.format(getFluidRate())).withStyle(ChatFormatting.BLUE));
        tooltip.add(Component.translatable("tooltip.velravia.energy_rate", format.format(getEnergyRate())).withStyle(ChatFormatting.RED));
        tooltip.add(Component.translatable("tooltip.velravia.gas_rate", format.format(getGasRate())).withStyle(ChatFormatting.GREEN));
    }

}
