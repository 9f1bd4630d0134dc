// Stand-in for Pipez's UpgradeItem.
package de.maxhenkel.pipez.items;

import de.maxhenkel.pipez.Upgrade;

import java.util.List;
import java.util.Locale;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;

public class UpgradeItem extends Item {

    private final Upgrade tier;

    public UpgradeItem(Upgrade tier) {
        super(new Properties());
        this.tier = tier;
    }

    public Upgrade getTier() {
        return tier;
    }

    @Override
    public void appendHoverText(ItemStack stack, TooltipContext context, List<Component> tooltip, TooltipFlag flag) {
        tooltip.add(Component.translatable("tooltip.pipez.upgrade", tier.name().toLowerCase(Locale.ROOT)).withStyle(ChatFormatting.GRAY));
    }
}
