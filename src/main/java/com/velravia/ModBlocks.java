/*
 * Registers one pipe block of each of five kinds (item, fluid, energy, gas, universal) for every
 * entry in COLORS, so 16 × 5 = 80 blocks. The static initializer fills four per-kind maps keyed by
 * color, plus ALL_PIPES keyed by registry name. ModItems builds a block item for every ALL_PIPES
 * entry, and ModTileEntities binds each per-kind map to one block entity type, so both depend on
 * this class being initialized first.
 */
package com.velravia;

import com.velravia.blocks.ColoredEnergyPipeBlock;
import com.velravia.blocks.ColoredFluidPipeBlock;
import com.velravia.blocks.ColoredGasPipeBlock;
import com.velravia.blocks.ColoredItemPipeBlock;
import com.velravia.blocks.ColoredUniversalPipeBlock;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.world.level.block.Block;
import net.neoforged.neoforge.registries.DeferredBlock;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

public class ModBlocks {

    public static final DeferredRegister.Blocks BLOCKS = DeferredRegister.createBlocks(VelraVia.MODID);

    /**
     * Each name is both a map key and a registry-name prefix, so it must stay valid lowercase
     * registry-path text; the array order sets the iteration order of every map below.
     */
    public static final String[] COLORS = {
            "white", "orange", "magenta", "light_blue",
            "yellow", "lime", "pink", "gray",
            "light_gray", "cyan", "purple", "blue",
            "brown", "green", "red", "black"
    };

    public static final Map<String, DeferredHolder<Block, ColoredItemPipeBlock>> ITEM_PIPES = new LinkedHashMap<>();
    public static final Map<String, DeferredHolder<Block, ColoredFluidPipeBlock>> FLUID_PIPES = new LinkedHashMap<>();
    public static final Map<String, DeferredHolder<Block, ColoredEnergyPipeBlock>> ENERGY_PIPES = new LinkedHashMap<>();
    public static final Map<String, DeferredHolder<Block, ColoredGasPipeBlock>> GAS_PIPES = new LinkedHashMap<>();
    public static final Map<String, DeferredHolder<Block, ColoredUniversalPipeBlock>> UNIVERSAL_PIPES = new LinkedHashMap<>();
    /**
     * Keyed by full registry name rather than by color, e.g. "light_blue_fluid_pipe", because it
     * mixes all five kinds and color alone would collide.
     */
    public static final Map<String, DeferredHolder<Block, ? extends Block>> ALL_PIPES = new LinkedHashMap<>();

    static {
        // Kinds are added in a fixed order per color, so ALL_PIPES runs white_item_pipe,
        // white_fluid_pipe, white_energy_pipe, white_gas_pipe, white_universal_pipe, then
        // orange_item_pipe, for 80 entries in all.
        for (String color : COLORS) {
            String itemName = color + "_item_pipe";
            // register only records the factory; the block is built later, during the block
            // registry event, so the stored holder can't be resolved with get() before then.
            DeferredBlock<ColoredItemPipeBlock> itemBlock = BLOCKS.register(itemName, ColoredItemPipeBlock::new);
            ITEM_PIPES.put(color, itemBlock);
            ALL_PIPES.put(itemName, itemBlock);

            String fluidName = color + "_fluid_pipe";
            DeferredBlock<ColoredFluidPipeBlock> fluidBlock = BLOCKS.register(fluidName, ColoredFluidPipeBlock::new);
            FLUID_PIPES.put(color, fluidBlock);
            ALL_PIPES.put(fluidName, fluidBlock);

            String energyName = color + "_energy_pipe";
            DeferredBlock<ColoredEnergyPipeBlock> energyBlock = BLOCKS.register(energyName, ColoredEnergyPipeBlock::new);
            ENERGY_PIPES.put(color, energyBlock);
            ALL_PIPES.put(energyName, energyBlock);

            String gasName = color + "_gas_pipe";
            DeferredBlock<ColoredGasPipeBlock> gasBlock = BLOCKS.register(gasName, ColoredGasPipeBlock::new);
            GAS_PIPES.put(color, gasBlock);
            ALL_PIPES.put(gasName, gasBlock);

            String universalName = color + "_universal_pipe";
            DeferredBlock<ColoredUniversalPipeBlock> universalBlock = BLOCKS.register(universalName, ColoredUniversalPipeBlock::new);
            UNIVERSAL_PIPES.put(color, universalBlock);
            ALL_PIPES.put(universalName, universalBlock);
        }
    }
}
