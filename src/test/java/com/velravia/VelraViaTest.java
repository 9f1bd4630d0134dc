/*
 * Checks VelraVia end to end against one shared mod instance: LOADER builds it once on the client
 * dist with a freshly written velravia.toml, and each test reads the registries, capabilities,
 * config and pipe behaviour it leaves behind. Pipe tests get a PipeLogicTileEntity from
 * StandInLoader.pipe, given a block, an optional upgrade id and neighbouring handlers, then tick
 * its Level and compare what the handlers hold. Tests that change global state (the config file,
 * FMLEnvironment.dist, the mekanism flag in ModList) put it back in a finally block, so the tests
 * can run in any order.
 */
package com.velravia;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.velravia.pipe.DreamsEnergyPipeType;
import com.velravia.pipe.DreamsFluidPipeType;
import com.velravia.pipe.DreamsGasPipeType;
import com.velravia.pipe.DreamsItemPipeType;

import de.maxhenkel.pipez.Filter;
import de.maxhenkel.pipez.Upgrade;
import de.maxhenkel.pipez.blocks.ItemPipeBlock;
import de.maxhenkel.pipez.blocks.PipeBlock;
import de.maxhenkel.pipez.blocks.tileentity.PipeLogicTileEntity;
import de.maxhenkel.pipez.blocks.tileentity.UpgradeTileEntity;
import de.maxhenkel.pipez.blocks.tileentity.types.EnergyPipeType;
import de.maxhenkel.pipez.blocks.tileentity.types.FluidPipeType;
import de.maxhenkel.pipez.blocks.tileentity.types.ItemPipeType;
import de.maxhenkel.pipez.blocks.tileentity.types.PipeType;
import de.maxhenkel.pipez.integration.waila.HUDHandlerPipes;
import de.maxhenkel.pipez.items.UpgradeItem;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.client.renderer.blockentity.BlockEntityRendererProvider;
import net.minecraft.client.renderer.blockentity.BlockEntityRenderers;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.StringTag;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.world.item.BlockItem;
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
import net.neoforged.fml.loading.FMLEnvironment;
import net.neoforged.fml.loading.StandInLoader;
import net.neoforged.neoforge.capabilities.Capabilities;
import net.neoforged.neoforge.energy.EnergyStorage;
import net.neoforged.neoforge.fluids.FluidStack;
import net.neoforged.neoforge.fluids.capability.templates.FluidTank;
import net.neoforged.neoforge.items.ItemStackHandler;

import org.junit.jupiter.api.Test;

import snownee.jade.api.BlockAccessor;

// Every job, through the mod loaded once as the start loads it, and Pipez as the mixins change it.
class VelraViaTest {

    /**
     * Must be initialised before LOADER, because static fields are set in textual order and load()
     * reads this path.
     */
    private static final Path CONFIG = Path.of("target", "test-config");
    /**
     * Built once when the class loads, so every test shares its registries, capability
     * registrations and config.
     */
    private static final StandInLoader LOADER = load();
    private static final Direction WEST = Direction.WEST;

    private static StandInLoader load() {
        try {
            // Removing a file left by an earlier run makes the loader write the defaults, which
            // the config test reads back word for word.
            Files.deleteIfExists(CONFIG.resolve("velravia.toml"));
            return new StandInLoader(VelraVia.class.getName(), Dist.CLIENT, CONFIG);
        } catch (Exception e) {
            // A static initialiser cannot throw checked exceptions; wrapping turns a failed start
            // into an ExceptionInInitializerError that fails every test in the class.
            throw new IllegalStateException(e);
        }
    }

    private static Block block(String name) {
        // For example, block("lime_item_pipe") gives the block registered as
        // velravia:lime_item_pipe.
        return BuiltInRegistries.BLOCK.get("velravia:" + name);
    }

    /**
     * Fills slots from 0 with stacks of 64 and puts any remainder in the next slot: chest(27,
     * 1728) fills all 27 slots, and chest(1, 5) holds one stack of 5. Each call makes its own
     * Item, so stacks from two chests never share an Item instance.
     */
    private static ItemStackHandler chest(int slots, int count) {
        ItemStackHandler chest = new ItemStackHandler(slots);
        Item cobblestone = new Item(new Item.Properties());
        for (int slot = 0; count > 0; slot++, count -= 64) {
            chest.setStackInSlot(slot, new ItemStack(cobblestone, Math.min(64, count)));
        }
        return chest;
    }

    @Test
    void hostConstructsTheModWhichRegistersItsConfigAndEntries() {
        assertEquals(List.of(new ModConfig(ModConfig.Type.COMMON, VelraViaConfig.SPEC, "velravia.toml")), LOADER.container.getConfigs());
        // Only ids in the velravia namespace are counted, one figure per registry in IN_ORDER
        // order, so entries under other namespaces leave the figures unchanged.
        assertEquals(List.of(80L, 82L, 5L, 1L), BuiltInRegistries.IN_ORDER.stream()
                .map(registry -> registry.entries().keySet().stream().filter(id -> id.startsWith("velravia:")).count()).toList());
    }

    @Test
    void eightyPipeBlocksInColourOrderEachWithItsItem() {
        // Colour is the outer loop, so each colour's item, fluid, energy, gas and universal pipes
        // sit together, in that order, before the next colour's.
        List<String> expected = new ArrayList<>();
        for (String color : ModBlocks.COLORS) {
            for (String kind : List.of("item", "fluid", "energy", "gas", "universal")) {
                expected.add("velravia:" + color + "_" + kind + "_pipe");
            }
        }
        // Compares the block registry's full key list, so a change in registration order, or any
        // other block in that registry, fails here.
        assertEquals(expected, List.copyOf(BuiltInRegistries.BLOCK.entries().keySet()));
        // Each pipe's item must be a BlockItem for that same block instance; an item of another
        // class fails with a ClassCastException.
        expected.forEach(id -> assertSame(BuiltInRegistries.BLOCK.get(id), ((BlockItem) BuiltInRegistries.ITEM.get(id)).getBlock()));
    }

    @Test
    void colouredPipeStateWithDataGetsTheModsTileEntity() {
        for (String kind : List.of("item", "fluid", "energy", "gas", "universal")) {
            Level level = new Level(false);
            BlockPos pos = new BlockPos(0, 0, 0);
            level.setBlock(pos, block("lime_" + kind + "_pipe").defaultBlockState());
            // The default state has HAS_DATA false, and such a pipe gets no block entity.
            assertNull(level.getBlockEntity(pos));
            level.setBlock(pos, block("lime_" + kind + "_pipe").defaultBlockState().setValue(PipeBlock.HAS_DATA, true));
            PipeLogicTileEntity tile = (PipeLogicTileEntity) level.getBlockEntity(pos);
            // One block entity type per kind serves every colour, for example
            // velravia:colored_item_pipe for the lime item pipe.
            assertEquals(BuiltInRegistries.BLOCK_ENTITY_TYPE.get("velravia:colored_" + kind + "_pipe"), tile.getType());
            // That one type must accept the default state of the same kind's block in every colour
            // in ModBlocks.COLORS.
            Arrays.stream(ModBlocks.COLORS).forEach(color -> assertTrue(tile.getType().isValid(block(color + "_" + kind + "_pipe").defaultBlockState())));
            // Checked by the prefix of the simple class name, so none of Pipez's own types may
            // remain on the tile.
            assertTrue(Arrays.stream(tile.getPipeTypes()).allMatch(type -> type.getClass().getSimpleName().startsWith("Dreams")));
        }
    }

    @Test
    void everyColouredTypeTakesEnergyIn() {
        // Five registrations, each naming energy as its only capability.
        assertEquals(5, LOADER.capabilities.getRegistered().size());
        LOADER.capabilities.getRegistered().values().forEach(names -> assertEquals(List.of("energy"), names));
        // NeoForge's order is capacity, max receive, max extract and stored energy, so the battery
        // has room for 1,000, gives nothing and starts empty.
        EnergyStorage battery = new EnergyStorage(1000, 1000, 0, 0);
        PipeLogicTileEntity pipe = StandInLoader.pipe(block("red_energy_pipe"), null, new Object(), battery);
        // simulate is false, so the 600 FE fed in through the pipe's west-side capability really
        // moves and must end up in the battery; the plain Object neighbour has no capability.
        pipe.getLevel().getCapability(Capabilities.EnergyStorage.BLOCK, pipe.getBlockPos(), WEST).receiveEnergy(600, false);
        assertEquals(600, battery.getEnergyStored());
    }

    @Test
    void clientSetupRegistersPipezRenderersAndADedicatedServerNone() {
        // The block entity registry holds only the five coloured types, in kind order, and each
        // type must map to a provider whose renderer is Pipez's renderer for that kind.
        assertEquals(List.of("ItemPipeRenderer", "FluidPipeRenderer", "EnergyPipeRenderer", "GasPipeRenderer", "UniversalPipeRenderer"), BuiltInRegistries.BLOCK_ENTITY_TYPE
                .entries().values().stream().map(type -> BlockEntityRenderers.PROVIDERS.get(type).create(new BlockEntityRendererProvider.Context()).getClass().getSimpleName()).toList());
        // FMLEnvironment.dist is static and later tests read it, so the finally block switches it
        // back to CLIENT.
        FMLEnvironment.dist = Dist.DEDICATED_SERVER;
        try {
            IEventBus bus = BusBuilder.builder().build();
            new VelraVia(bus, new ModContainer(VelraVia.MODID));
            // On a dedicated server, posting client setup to the new instance's own bus must leave
            // no enqueued work.
            assertTrue(bus.post(new FMLClientSetupEvent()).getEnqueuedWork().isEmpty());
        } finally {
            FMLEnvironment.dist = Dist.CLIENT;
        }
    }

    @Test
    void creativeTabListsUpgradesThenPipes() {
        assertEquals("VelraVia", ModCreativeTabs.TAB.get().getDisplayName().getString());
        assertSame(ModItems.SINGULARITY_UPGRADE.get(), ModCreativeTabs.TAB.get().getIconItem().getItem());
        // Expected order: the omega upgrade, the singularity upgrade, then every pipe item in
        // ALL_ITEMS iteration order.
        List<Item> expected = new ArrayList<>(List.of(ModItems.OMEGA_UPGRADE.get(), ModItems.SINGULARITY_UPGRADE.get()));
        ModItems.ALL_ITEMS.values().forEach(item -> expected.add(item.get()));
        assertEquals(expected, ModCreativeTabs.TAB.get().getDisplayItems().stream().map(ItemStack::getItem).toList());
    }

    @Test
    void editedConfigValuesAreWhatUpgradesAndPipesUseAndOutOfRangeGoBackToDefault() throws Exception {
        Path file = CONFIG.resolve("velravia.toml");
        String written = Files.readString(file);
        // 64,000 is 1,000 times the Ultimate upgrade's 64 items per tick, as the written comment
        // states; the lines under the table are tab-indented.
        assertTrue(written.contains("[singularity_upgrade]\n\t#Items transferred per tick (1,000x Ultimate = 64,000)\n\t#Range: 1 ~ 2147483647\n\titemRate = 64000\n"));
        try {
            // 1,234 is inside the range and is kept; 0 is out of range, so every line reading
            // fluidRate = 100000 (the omega default) goes back to 100,000, and 100000 is written
            // back to the file.
            Files.writeString(file, written.replace("itemRate = 64000", "itemRate = 1234").replace("fluidRate = 100000\n", "fluidRate = 0\n"));
            LOADER.loadConfigs(CONFIG);
            PipeLogicTileEntity pipe = StandInLoader.pipe(block("red_item_pipe"), "velravia:singularity_upgrade");
            assertEquals(1234, DreamsItemPipeType.INSTANCE.getRate(pipe, WEST));
            assertEquals(100_000, ModItems.OMEGA_UPGRADE.get().getFluidRate());
            assertTrue(Files.readString(file).contains("fluidRate = 100000\n"));
        } finally {
            // Deleting the edited file and reloading restores the default rates for the tests that
            // run afterwards.
            Files.delete(file);
            LOADER.loadConfigs(CONFIG);
        }
    }

    @Test
    void upgradeTooltipAddsColouredRateLinesAfterPipezs() {
        List<Component> tooltip = new ArrayList<>();
        ModItems.OMEGA_UPGRADE.get().appendHoverText(ItemStack.EMPTY, Item.TooltipContext.EMPTY, tooltip, TooltipFlag.NORMAL);
        // Pipez's tier line comes first, then the omega rates, each ten times the Ultimate figures
        // below: 10 × 64 = 640, 10 × 10,000 = 100,000, 10 × 131,072 = 1,310,720, 10 × 40,000 =
        // 400,000.
        assertEquals(List.of("Upgrade tier: ultimate", "Items: 640 per tick", "Fluids: 100,000 mB per tick", "Energy: 1,310,720 FE per tick", "Gas: 400,000 mB per tick"),
                tooltip.stream().map(Component::getString).toList());
        // Pipez's line stays gray; the added lines are yellow for items, blue for fluids, red for
        // energy and green for gas.
        assertEquals(List.of(ChatFormatting.GRAY, ChatFormatting.YELLOW, ChatFormatting.BLUE, ChatFormatting.RED, ChatFormatting.GREEN),
                tooltip.stream().map(line -> ((MutableComponent) line).getStyle()).toList());
    }

    @Test
    void dreamsUpgradeSetsTheSidesRatesAndItemSpeedOthersKeepPipezs() {
        PipeLogicTileEntity pipe = StandInLoader.pipe(block("red_item_pipe"), "velravia:omega_upgrade");
        assertEquals(List.of(640, 100_000, 1_310_720, 400_000, 1), rates(pipe));
        // With the slot empty, the Dreams types fall back to Pipez's base figures: 4 items, 50 mB,
        // 256 FE, 200 mB of gas and a speed of 20.
        pipe.setUpgradeItem(WEST, ItemStack.EMPTY);
        assertEquals(List.of(4, 50, 256, 200, 20), rates(pipe));
        // A Pipez Ultimate upgrade keeps Pipez's Ultimate figures, which the Dreams upgrades
        // multiply.
        pipe.setUpgradeItem(WEST, new ItemStack(new UpgradeItem(Upgrade.ULTIMATE)));
        assertEquals(List.of(64, 10_000, 131_072, 40_000, 5), rates(pipe));
    }

    private static List<Integer> rates(PipeLogicTileEntity pipe) {
        // The order is item, fluid, energy and gas rate, with item speed last.
        return List.of(DreamsItemPipeType.INSTANCE.getRate(pipe, WEST), DreamsFluidPipeType.INSTANCE.getRate(pipe, WEST), DreamsEnergyPipeType.INSTANCE.getRate(pipe, WEST),
                DreamsGasPipeType.INSTANCE.getRate(pipe, WEST), DreamsItemPipeType.INSTANCE.getSpeed(pipe, WEST));
    }

    @Test
    void itemsGoOrderedFromOneBudgetOrRoundRobinSkippingFullAndHandlerlessFilteredOutStay() {
        Item dirt = new Item(new Item.Properties());
        ItemStackHandler source = chest(27, 1728);
        // The source now holds 64 dirt in slot 0 and 26 stacks of cobblestone, 1,664 items in all.
        source.setStackInSlot(0, new ItemStack(dirt, 64));
        // chests[0] starts full with 64 of its own cobblestone; the others start empty, with room
        // for 576, 1,728, 576 and 576 items.
        ItemStackHandler[] chests = {chest(1, 64), new ItemStackHandler(9), new ItemStackHandler(27), new ItemStackHandler(9), new ItemStackHandler(9)};
        // The last neighbour is an energy storage with no item handler, which the item transfer
        // has to pass over.
        PipeLogicTileEntity pipe = StandInLoader.pipe(block("red_item_pipe"), "velravia:omega_upgrade", source, chests[0], chests[1], chests[2], new EnergyStorage(1, 1, 1, 0));
        pipe.setFilterMode(WEST, pipe.getPipeTypes()[0], UpgradeTileEntity.FilterMode.BLACKLIST);
        pipe.getFilters(WEST, pipe.getPipeTypes()[0]).add(new Filter<>(dirt, null));
        // With dirt blacklisted, 640 cobblestone (the omega rate) move in nearest order: full
        // chests[0] keeps 64, chests[1] takes 576 and chests[2] gets the other 640 − 576 = 64.
        pipe.getLevel().tick();
        assertEquals(List.of(dirt, 64), List.of(source.getStackInSlot(0).getItem(), source.getStackInSlot(0).getCount()));
        pipe.setFilterMode(WEST, pipe.getPipeTypes()[0], UpgradeTileEntity.FilterMode.WHITELIST);
        // Now only dirt passes, and its 64 go to chests[2], the only receiver with room, which
        // brings it to 128.
        pipe.getLevel().tick();
        // Pipez's own rate of 64 moves single items, the singularity's whole stacks.
        pipe = StandInLoader.pipe(new ItemPipeBlock(), null, chest(1, 5), chests[3], chests[4]);
        pipe.setUpgradeItem(WEST, new ItemStack(new UpgradeItem(Upgrade.ULTIMATE)));
        pipe.setDistribution(WEST, ItemPipeType.INSTANCE, UpgradeTileEntity.Distribution.ROUND_ROBIN);
        // Pipez's Ultimate sends the 5 items one at a time, taking turns: 3 go to chests[3] and 2
        // to chests[4], and after five sends the index is 5 mod 2 = 1.
        pipe.getLevel().tick();
        assertEquals(1, pipe.getRoundRobinIndex(WEST, ItemPipeType.INSTANCE));
        source = chest(3, 192);
        source.setStackInSlot(2, new ItemStack(dirt, 64));
        pipe = StandInLoader.pipe(block("red_item_pipe"), "velravia:singularity_upgrade", source, chests[3], chests[4]);
        pipe.setDistribution(WEST, pipe.getPipeTypes()[0], UpgradeTileEntity.Distribution.ROUND_ROBIN);
        pipe.setFilterMode(WEST, pipe.getPipeTypes()[0], UpgradeTileEntity.FilterMode.WHITELIST);
        // The whitelist names the source's own cobblestone Item, so the dirt in slot 2 stays put.
        pipe.getFilters(WEST, pipe.getPipeTypes()[0]).add(new Filter<>(source.getStackInSlot(0).getItem(), null));
        // The singularity moves whole stacks in turn, so chests[3] and chests[4] each gain one
        // stack of 64 on top of their 3 and 2.
        pipe.getLevel().tick();
        assertEquals(List.of(64, 576, 128, 3 + 64, 2 + 64), Arrays.stream(chests).map(StandInLoader::count).toList());
    }

    @Test
    void colouredFluidPipeMovesTheOmegaRateEachTick() {
        FluidTank[] tanks = {new FluidTank(250_000), new FluidTank(150_000), new FluidTank(150_000)};
        tanks[0].setFluid(new FluidStack(new Fluid(), 250_000));
        Level level = StandInLoader.pipe(block("red_fluid_pipe"), "velravia:omega_upgrade", (Object[]) tanks).getLevel();
        // At 100,000 mB a tick, three ticks move all 250,000: the first receiver fills to its
        // 150,000 capacity and the other gets the remaining 100,000.
        for (int tick = 0; tick < 3; tick++) {
            level.tick();
        }
        assertEquals(List.of(0, 150_000, 100_000), Arrays.stream(tanks).map(tank -> tank.getFluid().getAmount()).toList());
    }

    @Test
    void energyAndUniversalPipesPullTheUpgradeRateTakingOnlyWhatReceiversTook() {
        for (String pipe : List.of("red_energy_pipe", "red_universal_pipe")) {
            // The source loses 2 × 1,310,720 = 2,621,440 FE; the first receiver stops at its
            // 1,000,000 capacity and the second takes 2,621,440 − 1,000,000 = 1,621,440.
            assertEquals(List.of(10_000_000 - 2 * 1_310_720, 1_000_000, 1_621_440), energyAfterOneTick(pipe, 1_000_000, 10_000_000));
            // Receivers with room for only 200 and 300 take 500 between them, and only those 500
            // leave the source.
            assertEquals(List.of(10_000_000 - 500, 200, 300), energyAfterOneTick(pipe, 200, 300));
            assertEquals(List.of(10_000_000, 0, 0), energyAfterOneTick(pipe, 0, 0));
        }
    }

    private static List<Integer> energyAfterOneTick(String pipe, int northCapacity, int southCapacity) {
        // The source starts full and can give without limit but takes nothing; the receivers start
        // empty and can only take. The result lists the source first, then the northCapacity
        // battery, then the southCapacity one.
        List<EnergyStorage> batteries = List.of(new EnergyStorage(10_000_000, 0, Integer.MAX_VALUE, 10_000_000),
                new EnergyStorage(northCapacity, Integer.MAX_VALUE, 0, 0), new EnergyStorage(southCapacity, Integer.MAX_VALUE, 0, 0));
        StandInLoader.pipe(block(pipe), "velravia:omega_upgrade", batteries.toArray()).getLevel().tick();
        return batteries.stream().map(EnergyStorage::getEnergyStored).toList();
    }

    @Test
    void colouredGasPipeReportsTheUpgradesGasRate() {
        PipeLogicTileEntity pipe = StandInLoader.pipe(block("red_gas_pipe"), "velravia:omega_upgrade");
        // Index 0 is the gas pipe's only type, and 400,000 is the omega gas rate.
        assertEquals(400_000, pipe.getPipeTypes()[0].getRate(pipe, WEST));
    }

    @Test
    void universalPipeCarriesGasOnlyWithMekanism() {
        List<PipeType<?, ?>> types = List.of(DreamsItemPipeType.INSTANCE, DreamsFluidPipeType.INSTANCE, DreamsEnergyPipeType.INSTANCE, DreamsGasPipeType.INSTANCE);
        assertEquals(types.subList(0, 3), List.of(StandInLoader.pipe(block("red_universal_pipe"), null).getPipeTypes()));
        // The flag is read when a tile is built, so each check builds a new pipe; the finally
        // block clears the flag so later universal pipes carry no gas.
        ModList.get().setLoaded("mekanism", true);
        try {
            assertEquals(types, List.of(StandInLoader.pipe(block("red_universal_pipe"), null).getPipeTypes()));
        } finally {
            ModList.get().setLoaded("mekanism", false);
        }
    }

    @Test
    void pipezOwnPipesTakeTheDreamsRatesAndItemSpeedOne() {
        ItemStackHandler north = new ItemStackHandler(27);
        PipeLogicTileEntity pipe = StandInLoader.pipe(new ItemPipeBlock(), "velravia:omega_upgrade", chest(27, 1728), north);
        pipe.getLevel().tick();
        // Speed 1 lets both ticks transfer, so 2 × 640 = 1,280 items reach the north chest.
        pipe.getLevel().tick();
        assertEquals(List.of(1280, 100_000, 1_310_720), List.of(StandInLoader.count(north), FluidPipeType.INSTANCE.getRate(pipe, WEST), EnergyPipeType.INSTANCE.getRate(pipe, WEST)));
        pipe.setUpgradeItem(WEST, ItemStack.EMPTY);
        assertEquals(List.of(4, 20, 50), List.of(ItemPipeType.INSTANCE.getRate(pipe, WEST), ItemPipeType.INSTANCE.getSpeed(pipe, WEST), FluidPipeType.INSTANCE.getRate(pipe, WEST)));
    }

    @Test
    void hudShowsDreamsRatesForAnExtractingSideOnly() {
        PipeLogicTileEntity pipe = StandInLoader.pipe(block("red_universal_pipe"), "velravia:singularity_upgrade");
        pipe.setUpgradeItem(Direction.EAST, new ItemStack(ModItems.SINGULARITY_UPGRADE.get()));
        // x = 0.05 lies near the west face, so that side is shown: 64,000 items at speed 1,
        // 10,000,000 mB and 131,072,000 FE, each 1,000 times the Ultimate figure. Without mekanism
        // there is no gas line.
        assertEquals("[item, [\"64,000\",1], fluid, [\"10,000,000\"], energy, [\"131,072,000\"]]", hud(pipe, 0.05));
        // Disabling the fluid type (index 1) on the west side removes its line.
        pipe.setEnabled(WEST, pipe.getPipeTypes()[1], false);
        assertEquals("[item, [\"64,000\",1], energy, [\"131,072,000\"]]", hud(pipe, 0.05));
        // x = 0.95 selects the east side, where fluid is still enabled and the figures come as
        // plain numbers rather than formatted strings.
        assertEquals("[item, [64000,1], fluid, [10000000], energy, [131072000]]", hud(pipe, 0.95));
    }

    private static String hud(PipeLogicTileEntity pipe, double x) {
        CompoundTag data = new CompoundTag();
        new HUDHandlerPipes().appendServerData(data, new BlockAccessor(pipe.getLevel(), pipe, new BlockHitResult(new Vec3(x, 64.5, 0.5))));
        // Each tooltip is JSON text; the regex turns
        // {"translate":"tooltip.pipez.rate.fluid","with":["10,000,000"]} into fluid,
        // ["10,000,000"].
        return ((ListTag) data.get("Tooltips")).stream().map(tag -> ((StringTag) tag).getAsString()
                .replaceAll("\\{\"translate\":\"tooltip.pipez.rate.(\\w+)\",\"with\":(.*)}", "$1, $2")).toList().toString();
    }
}
