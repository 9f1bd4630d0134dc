/*
 * Registers one creative-mode tab, named by the mod id, whose icon is the singularity upgrade and
 * whose contents are both upgrade items followed by every pipe block item.
 */
package com.velravia;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

public class ModCreativeTabs {

    public static final DeferredRegister<CreativeModeTab> CREATIVE_MODE_TABS = DeferredRegister.create(BuiltInRegistries.CREATIVE_MODE_TAB, VelraVia.MODID);

    public static final DeferredHolder<CreativeModeTab, CreativeModeTab> TAB = CREATIVE_MODE_TABS.register(VelraVia.MODID, () -> CreativeModeTab.builder()
            .title(Component.translatable("itemGroup.velravia"))
            .icon(() -> new ItemStack(ModItems.SINGULARITY_UPGRADE.get()))
            .displayItems((parameters, output) -> {
                // This callback runs when the tab's contents are built, which is after item
                // registration, so get() on these holders is valid; the two upgrades come first,
                // then the pipes in ALL_ITEMS order, which follows ModBlocks.ALL_PIPES.
                output.accept(ModItems.OMEGA_UPGRADE.get());
                output.accept(ModItems.SINGULARITY_UPGRADE.get());
                for (DeferredHolder<Item, BlockItem> item : ModItems.ALL_ITEMS.values()) {
                    output.accept(item.get());
                }
            }).build());

}
