/*
 * Serves as the mod entry point. The loader constructs it with the mod event bus, and the
 * constructor attaches the config, the four deferred registers and the capability listener to that
 * bus. Everything except renderer binding is shared by client and server; renderers are bound
 * later in clientSetup on clients only.
 */
package com.velravia;

import de.maxhenkel.pipez.blocks.tileentity.render.EnergyPipeRenderer;
import de.maxhenkel.pipez.blocks.tileentity.render.FluidPipeRenderer;
import de.maxhenkel.pipez.blocks.tileentity.render.GasPipeRenderer;
import de.maxhenkel.pipez.blocks.tileentity.render.ItemPipeRenderer;
import de.maxhenkel.pipez.blocks.tileentity.render.UniversalPipeRenderer;

import net.minecraft.client.renderer.blockentity.BlockEntityRenderers;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.config.ModConfig;
import net.neoforged.fml.event.lifecycle.FMLClientSetupEvent;
import net.neoforged.fml.loading.FMLEnvironment;

@Mod(VelraVia.MODID)
public class VelraVia {

    /**
     * Used as the namespace by every DeferredRegister and the creative tab, so entries registered
     * elsewhere get ids of the form velravia:<name>.
     */
    public static final String MODID = "velravia";

    public VelraVia(IEventBus eventBus, ModContainer modContainer) {
        // This is a COMMON config written to velravia.toml. ModItems' upgrade suppliers read
        // the values it holds.
        modContainer.registerConfig(ModConfig.Type.COMMON, VelraViaConfig.SPEC, "velravia.toml");
        // Each register call subscribes a DeferredRegister so its entries are created during the
        // matching registry event; first access to these fields also runs each class's static
        // initializer, which is where the entries are queued.
        ModBlocks.BLOCKS.register(eventBus);
        ModItems.ITEMS.register(eventBus);
        ModTileEntities.BLOCK_ENTITY_REGISTER.register(eventBus);
        ModCreativeTabs.CREATIVE_MODE_TABS.register(eventBus);
        eventBus.addListener(ModTileEntities::onRegisterCapabilities);

        // The renderer classes are client-only, so clientSetup is subscribed only on a physical
        // client and never runs on a dedicated server.
        if (FMLEnvironment.dist.isClient()) {
            eventBus.addListener(this::clientSetup);
        }
    }

    private void clientSetup(final FMLClientSetupEvent event) {
        // enqueueWork runs the block on the main thread after parallel setup; the type holders are
        // resolved by then, and each type gets the pipez renderer of the matching kind.
        event.enqueueWork(() -> {
            BlockEntityRenderers.register(ModTileEntities.COLORED_ITEM_PIPE.get(), ItemPipeRenderer::new);
            BlockEntityRenderers.register(ModTileEntities.COLORED_FLUID_PIPE.get(), FluidPipeRenderer::new);
            BlockEntityRenderers.register(ModTileEntities.COLORED_ENERGY_PIPE.get(), EnergyPipeRenderer::new);
            BlockEntityRenderers.register(ModTileEntities.COLORED_GAS_PIPE.get(), GasPipeRenderer::new);
            BlockEntityRenderers.register(ModTileEntities.COLORED_UNIVERSAL_PIPE.get(), UniversalPipeRenderer::new);
        });
    }

}
