// Stand-in for NeoForge's mod loader, and the start: it loads the mod of META-INF/neoforge.mods.toml
// as NeoForge would, prints what it registered and ticks pipes in a small world.
// Arguments: [server]; configs in ./config.
package net.neoforged.fml.loading;

import com.electronwill.nightconfig.core.Config;
import com.electronwill.nightconfig.toml.TomlParser;

import de.maxhenkel.pipez.blocks.ItemPipeBlock;
import de.maxhenkel.pipez.blocks.PipeBlock;
import de.maxhenkel.pipez.blocks.tileentity.PipeLogicTileEntity;
import de.maxhenkel.pipez.blocks.tileentity.UpgradeTileEntity;
import de.maxhenkel.pipez.integration.waila.HUDHandlerPipes;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import net.minecraft.client.renderer.blockentity.BlockEntityRendererProvider;
import net.minecraft.client.renderer.blockentity.BlockEntityRenderers;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.material.Fluid;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.BusBuilder;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.ModList;
import net.neoforged.fml.config.ModConfig;
import net.neoforged.fml.event.lifecycle.FMLClientSetupEvent;
import net.neoforged.neoforge.capabilities.RegisterCapabilitiesEvent;
import net.neoforged.neoforge.energy.EnergyStorage;
import net.neoforged.neoforge.fluids.FluidStack;
import net.neoforged.neoforge.fluids.capability.templates.FluidTank;
import net.neoforged.neoforge.items.IItemHandler;
import net.neoforged.neoforge.items.ItemStackHandler;
import net.neoforged.neoforge.registries.RegisterEvent;

import snownee.jade.api.BlockAccessor;

public class StandInLoader {

    public final IEventBus modBus = BusBuilder.builder().build();
    public final ModContainer container;
    public final RegisterCapabilitiesEvent capabilities = new RegisterCapabilitiesEvent();

    public StandInLoader(String modClass, Dist dist, Path configDir) throws Exception {
        Config modFile = new TomlParser().parse(StandInLoader.class.getResource("/META-INF/neoforge.mods.toml"));
        // Only the first [[mods]] entry is loaded, while NeoForge loads each mod the file lists.
        String modId = modFile.<List<Config>>get("mods").get(0).get("modId");
        ModList.get().setLoaded(modId, true);
        FMLEnvironment.dist = dist;
        container = new ModContainer(modId);
        // Only a constructor taking exactly (IEventBus, ModContainer) is looked up, while NeoForge
        // also accepts a mod constructor with fewer of its injectable arguments, a Dist among
        // them, in any order.
        Class.forName(modClass).getConstructor(IEventBus.class, ModContainer.class).newInstance(modBus, container);
        loadConfigs(configDir);
        for (Registry<?> registry : BuiltInRegistries.IN_ORDER) {
            modBus.post(new RegisterEvent(registry));
        }
        modBus.post(capabilities);
        if (dist.isClient()) {
            // The enqueued work runs here, in order, as soon as the event returns, while NeoForge
            // runs it later on the main thread.
            modBus.post(new FMLClientSetupEvent()).getEnqueuedWork().forEach(Runnable::run);
        }
    }

    public void loadConfigs(Path configDir) throws IOException {
        Files.createDirectories(configDir);
        for (ModConfig config : container.getConfigs()) {
            config.spec().load(configDir.resolve(config.fileName()));
        }
    }

    public static void main(String[] args) throws Exception {
        Dist dist = Arrays.asList(args).contains("server") ? Dist.DEDICATED_SERVER : Dist.CLIENT;
        StandInLoader host = new StandInLoader("com.velravia.VelraVia", dist, Path.of("config"));
        String modId = host.container.getModId();
        System.out.println("Loaded " + modId + " on " + dist + ", config in " + Path.of("config").toAbsolutePath());
        for (Registry<?> registry : BuiltInRegistries.IN_ORDER) {
            List<String> ids = registry.entries().keySet().stream().filter(id -> id.startsWith(modId + ":")).toList();
            System.out.println(registry.getName() + ": " + ids.size() + " " + modId + " entries, first " + ids.subList(0, Math.min(3, ids.size())));
        }
        System.out.println("capabilities registered for " + host.capabilities.getRegistered().size() + " types: " + host.capabilities.getRegistered().values());
        System.out.println("renderers registered: " + BlockEntityRenderers.PROVIDERS.values().stream()
                .map(provider -> provider.create(new BlockEntityRendererProvider.Context()).getClass().getSimpleName()).toList());
        for (CreativeModeTab tab : BuiltInRegistries.CREATIVE_MODE_TAB.entries().values()) {
            List<String> items = tab.getDisplayItems().stream().map(stack -> BuiltInRegistries.ITEM.getKey(stack.getItem())).toList();
            System.out.println("creative tab \"" + tab.getDisplayName().getString() + "\", icon " + BuiltInRegistries.ITEM.getKey(tab.getIconItem().getItem())
                    + ", " + items.size() + " entries, first " + items.subList(0, Math.min(3, items.size())));
        }
        BuiltInRegistries.ITEM.entries().forEach((id, item) -> {
            List<Component> tooltip = new ArrayList<>();
            item.appendHoverText(new ItemStack(item), Item.TooltipContext.EMPTY, tooltip, TooltipFlag.NORMAL);
            tooltip.forEach(line -> System.out.println(id + " tooltip: " + line.getString()));
        });

        // Pipes in a small world, each moving from the first handler to the others for three ticks.
        Item cobblestone = new Item(new Item.Properties());
        for (Block block : List.of(BuiltInRegistries.BLOCK.get(modId + ":red_item_pipe"), new ItemPipeBlock())) {
            ItemStackHandler source = new ItemStackHandler(27);
            for (int slot = 0; slot < 27; slot++) {
                source.setStackInSlot(slot, new ItemStack(cobblestone, 64));
            }
            PipeLogicTileEntity pipe = run(block, modId + ":singularity_upgrade", block.getClass() == ItemPipeBlock.class, source, new ItemStackHandler(27), new ItemStackHandler(27));
            CompoundTag data = new CompoundTag();
            new HUDHandlerPipes().appendServerData(data, new BlockAccessor(pipe.getLevel(), pipe, new BlockHitResult(new Vec3(0.05, 64.5, 0.5))));
            System.out.println("  Jade server data of the source side: " + data.get("Tooltips"));
        }
        FluidTank tank = new FluidTank(1_000_000);
        tank.setFluid(new FluidStack(new Fluid(), 1_000_000));
        run(BuiltInRegistries.BLOCK.get(modId + ":red_fluid_pipe"), modId + ":omega_upgrade", false, tank, new FluidTank(150_000), new FluidTank(150_000));
        run(BuiltInRegistries.BLOCK.get(modId + ":red_energy_pipe"), modId + ":singularity_upgrade", false, new EnergyStorage(1_000_000_000, 0, Integer.MAX_VALUE, 1_000_000_000),
                new EnergyStorage(200_000_000, Integer.MAX_VALUE, 0, 0), new EnergyStorage(200_000_000, Integer.MAX_VALUE, 0, 0));
        PipeLogicTileEntity pipe = pipe(BuiltInRegistries.BLOCK.get(modId + ":red_gas_pipe"), modId + ":omega_upgrade");
        System.out.println("ColoredGasPipeBlock with " + modId + ":omega_upgrade: gas rate " + pipe.getPipeTypes()[0].getRate(pipe, Direction.WEST));
    }

    /**
     * A pipe extracting with the upgrade from its west side, in a new level with the handlers
     * west, north, south, east and above it.
     */
    public static PipeLogicTileEntity pipe(Block block, String upgrade, Object... handlers) {
        Level level = new Level(false);
        BlockPos pos = new BlockPos(0, 64, 0);
        level.setBlock(pos, block.defaultBlockState().setValue(PipeBlock.HAS_DATA, true));
        for (int i = 0; i < handlers.length; i++) {
            level.setHandler(pos.relative(List.of(Direction.WEST, Direction.NORTH, Direction.SOUTH, Direction.EAST, Direction.UP).get(i)), handlers[i]);
        }
        PipeLogicTileEntity pipe = (PipeLogicTileEntity) level.getBlockEntity(pos);
        pipe.setExtracting(Direction.WEST, true);
        pipe.setUpgradeItem(Direction.WEST, new ItemStack(BuiltInRegistries.ITEM.get(upgrade)));
        return pipe;
    }

    private static PipeLogicTileEntity run(Block block, String upgrade, boolean roundRobin, Object... handlers) {
        PipeLogicTileEntity pipe = pipe(block, upgrade, handlers);
        if (roundRobin) {
            pipe.setDistribution(Direction.WEST, pipe.getPipeTypes()[0], UpgradeTileEntity.Distribution.ROUND_ROBIN);
        }
        System.out.println(block.getClass().getSimpleName() + " with " + upgrade + (roundRobin ? ", round robin" : "") + " (source, receivers):");
        for (int tick = 0; tick <= 3; tick++) {
            System.out.println("  after " + tick + " ticks: " + Arrays.stream(handlers).map(handler -> String.format(Locale.US, "%,d", handler instanceof IItemHandler items ? count(items)
                    : handler instanceof FluidTank fluids ? fluids.getFluid().getAmount() : ((EnergyStorage) handler).getEnergyStored())).toList());
            pipe.getLevel().tick();
        }
        return pipe;
    }

    public static int count(IItemHandler handler) {
        int count = 0;
        for (int slot = 0; slot < handler.getSlots(); slot++) {
            count += handler.getStackInSlot(slot).getCount();
        }
        return count;
    }
}
