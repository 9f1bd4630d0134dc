/*
 * Registers the item form of every pipe block, plus two upgrade items, on a single
 * DeferredRegister. Pipe items are derived from ModBlocks.ALL_PIPES rather than listed by hand, so
 * a pipe block added there gets an item here with the same registry name.
 */
package com.velravia;

import com.velravia.items.DreamsUpgradeItem;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.ChatFormatting;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredItem;
import net.neoforged.neoforge.registries.DeferredRegister;

public class ModItems {

    public static final DeferredRegister.Items ITEMS = DeferredRegister.createItems(VelraVia.MODID);

    /**
     * Maps registry name to block-item holder, in ALL_PIPES order; ModCreativeTabs walks it to
     * list the pipes.
     */
    public static final Map<String, DeferredHolder<Item, BlockItem>> ALL_ITEMS = new LinkedHashMap<>();

    static {
        // Static initializers run top to bottom, so ITEMS must stay declared above this block;
        // reading ModBlocks.ALL_PIPES here also forces ModBlocks to initialize and queue its
        // blocks first.
        for (Map.Entry<String, DeferredHolder<Block, ? extends Block>> entry : ModBlocks.ALL_PIPES.entrySet()) {
            String name = entry.getKey();
            var block = entry.getValue();
            // The block holder is captured and resolved only inside the supplier, which runs at
            // item registration once the blocks exist.
            DeferredItem<BlockItem> item = ITEMS.register(name, () -> new BlockItem(block.get(), new Item.Properties()));
            ALL_ITEMS.put(name, item);
        }
    }

    /**
     * Rates are passed as method references, so each value is read from the config whenever the
     * supplier is called rather than once when the item is constructed.
     */
    public static final DeferredHolder<Item, DreamsUpgradeItem> OMEGA_UPGRADE = ITEMS.register("omega_upgrade", () -> new DreamsUpgradeItem(
            VelraViaConfig.OMEGA_ITEM_RATE::get,
            VelraViaConfig.OMEGA_FLUID_RATE::get,
            VelraViaConfig.OMEGA_ENERGY_RATE::get,
            VelraViaConfig.OMEGA_GAS_RATE::get,
            ChatFormatting.GOLD
    ));

    public static final DeferredHolder<Item, DreamsUpgradeItem> SINGULARITY_UPGRADE = ITEMS.register("singularity_upgrade", () -> new DreamsUpgradeItem(
            VelraViaConfig.SINGULARITY_ITEM_RATE::get,
            VelraViaConfig.SINGULARITY_FLUID_RATE::get,
            VelraViaConfig.SINGULARITY_ENERGY_RATE::get,
            VelraViaConfig.SINGULARITY_GAS_RATE::get,
            ChatFormatting.AQUA
    ));

}
