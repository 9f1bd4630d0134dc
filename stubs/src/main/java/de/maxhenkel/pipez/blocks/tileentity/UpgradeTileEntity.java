// Stand-in for Pipez's UpgradeTileEntity: upgrade slots, filter and distribution settings.
package de.maxhenkel.pipez.blocks.tileentity;

import de.maxhenkel.pipez.Filter;
import de.maxhenkel.pipez.Upgrade;
import de.maxhenkel.pipez.blocks.tileentity.types.PipeType;
import de.maxhenkel.pipez.items.UpgradeItem;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;

public abstract class UpgradeTileEntity extends PipeTileEntity {

    private final ItemStack[] upgrades = new ItemStack[Direction.values().length];
    private final Map<List<Object>, Object> settings = new HashMap<>();

    public UpgradeTileEntity(BlockEntityType<?> type, BlockPos pos, BlockState state) {
        super(type, pos, state);
        Arrays.fill(upgrades, ItemStack.EMPTY);
    }

    public ItemStack getUpgradeItem(Direction side) {
        return upgrades[side.get3DDataValue()];
    }

    public void setUpgradeItem(Direction side, ItemStack upgrade) {
        upgrades[side.get3DDataValue()] = upgrade;
    }

    public Upgrade getUpgrade(Direction side) {
        return getUpgradeItem(side).getItem() instanceof UpgradeItem upgrade ? upgrade.getTier() : null;
    }

    // An empty blacklist lets every item through.
    public FilterMode getFilterMode(Direction side, PipeType<?, ?> type) {
        return getSetting("filterMode", side, type, FilterMode.BLACKLIST);
    }

    public void setFilterMode(Direction side, PipeType<?, ?> type, FilterMode mode) {
        setSetting("filterMode", side, type, mode);
    }

    @SuppressWarnings("unchecked")
    public List<Filter<?, ?>> getFilters(Direction side, PipeType<?, ?> type) {
        return (List<Filter<?, ?>>) settings.computeIfAbsent(List.of("filters", side, type), key -> new ArrayList<Filter<?, ?>>());
    }

    public Distribution getDistribution(Direction side, PipeType<?, ?> type) {
        return getSetting("distribution", side, type, Distribution.NEAREST);
    }

    public void setDistribution(Direction side, PipeType<?, ?> type, Distribution distribution) {
        setSetting("distribution", side, type, distribution);
    }

    @SuppressWarnings("unchecked")
    protected <T> T getSetting(String name, Direction side, PipeType<?, ?> type, T fallback) {
        return (T) settings.getOrDefault(List.of(name, side, type), fallback);
    }

    protected void setSetting(String name, Direction side, PipeType<?, ?> type, Object value) {
        settings.put(List.of(name, side, type), value);
    }

    public enum FilterMode {
        WHITELIST, BLACKLIST
    }

    public enum Distribution {
        NEAREST, ROUND_ROBIN
    }
}
