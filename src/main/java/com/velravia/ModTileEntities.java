/*
 * Registers five block entity types, one per pipe kind, each valid on the 16 colored blocks of
 * that kind from ModBlocks, and hands them to the pipez library's capability registration.
 * VelraVia subscribes BLOCK_ENTITY_REGISTER and onRegisterCapabilities to the mod event bus, and
 * on the client binds a renderer to each type through these same holders. Adding a pipe kind
 * therefore means a new type here, a new line in onRegisterCapabilities and a renderer in
 * VelraVia.
 */
package com.velravia;

import com.velravia.blockentity.ColoredEnergyPipeTileEntity;
import com.velravia.blockentity.ColoredFluidPipeTileEntity;
import com.velravia.blockentity.ColoredGasPipeTileEntity;
import com.velravia.blockentity.ColoredItemPipeTileEntity;
import com.velravia.blockentity.DreamsUniversalPipeTileEntity;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.neoforged.neoforge.capabilities.RegisterCapabilitiesEvent;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

public class ModTileEntities {

    public static final DeferredRegister<BlockEntityType<?>> BLOCK_ENTITY_REGISTER = DeferredRegister.create(BuiltInRegistries.BLOCK_ENTITY_TYPE, VelraVia.MODID);

    /**
     * The block array is built inside the supplier, so each DeferredHolder::get runs during block
     * entity registration, after every pipe block exists; doing it in the field initializer would
     * resolve blocks that are not yet registered. The stream yields 16 blocks in COLORS order, and
     * build(null) supplies no data-fixer type.
     */
    public static final DeferredHolder<BlockEntityType<?>, BlockEntityType<ColoredItemPipeTileEntity>> COLORED_ITEM_PIPE = BLOCK_ENTITY_REGISTER.register("colored_item_pipe", () ->
            BlockEntityType.Builder.of(
                    ColoredItemPipeTileEntity::new,
                    ModBlocks.ITEM_PIPES.values().stream().map(DeferredHolder::get).toArray(Block[]::new)
            ).build(null));

    public static final DeferredHolder<BlockEntityType<?>, BlockEntityType<ColoredFluidPipeTileEntity>> COLORED_FLUID_PIPE = BLOCK_ENTITY_REGISTER.register("colored_fluid_pipe", () ->
            BlockEntityType.Builder.of(
                    ColoredFluidPipeTileEntity::new,
                    ModBlocks.FLUID_PIPES.values().stream().map(DeferredHolder::get).toArray(Block[]::new)
            ).build(null));

    public static final DeferredHolder<BlockEntityType<?>, BlockEntityType<ColoredEnergyPipeTileEntity>> COLORED_ENERGY_PIPE = BLOCK_ENTITY_REGISTER.register("colored_energy_pipe", () ->
            BlockEntityType.Builder.of(
                    ColoredEnergyPipeTileEntity::new,
                    ModBlocks.ENERGY_PIPES.values().stream().map(DeferredHolder::get).toArray(Block[]::new)
            ).build(null));

    public static final DeferredHolder<BlockEntityType<?>, BlockEntityType<ColoredGasPipeTileEntity>> COLORED_GAS_PIPE = BLOCK_ENTITY_REGISTER.register("colored_gas_pipe", () ->
            BlockEntityType.Builder.of(
                    ColoredGasPipeTileEntity::new,
                    ModBlocks.GAS_PIPES.values().stream().map(DeferredHolder::get).toArray(Block[]::new)
            ).build(null));

    /**
     * The registered name comes from the string passed here, not from the field or entity class
     * name, so renaming those doesn't change the id stored in the registry.
     */
    public static final DeferredHolder<BlockEntityType<?>, BlockEntityType<DreamsUniversalPipeTileEntity>> COLORED_UNIVERSAL_PIPE = BLOCK_ENTITY_REGISTER.register("colored_universal_pipe", () ->
            BlockEntityType.Builder.of(
                    DreamsUniversalPipeTileEntity::new,
                    ModBlocks.UNIVERSAL_PIPES.values().stream().map(DeferredHolder::get).toArray(Block[]::new)
            ).build(null));

    /**
     * Subscribed on the mod event bus by VelraVia; each call passes one of the five types to the
     * library's pipe-capability helper, so a type not listed here gets no capabilities from it.
     */
    public static void onRegisterCapabilities(RegisterCapabilitiesEvent event) {
        // Register Pipez's pipe capabilities for our colored BlockEntityTypes
        de.maxhenkel.pipez.blocks.tileentity.ModTileEntities.onRegisterPipeCapabilities(event, COLORED_ITEM_PIPE);
        de.maxhenkel.pipez.blocks.tileentity.ModTileEntities.onRegisterPipeCapabilities(event, COLORED_FLUID_PIPE);
        de.maxhenkel.pipez.blocks.tileentity.ModTileEntities.onRegisterPipeCapabilities(event, COLORED_ENERGY_PIPE);
        de.maxhenkel.pipez.blocks.tileentity.ModTileEntities.onRegisterPipeCapabilities(event, COLORED_GAS_PIPE);
        de.maxhenkel.pipez.blocks.tileentity.ModTileEntities.onRegisterPipeCapabilities(event, COLORED_UNIVERSAL_PIPE);
    }

}
