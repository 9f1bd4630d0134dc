// Stand-in for Pipez's ItemPipeType.
package de.maxhenkel.pipez.blocks.tileentity.types;

import de.maxhenkel.pipez.Filter;
import de.maxhenkel.pipez.Upgrade;
import de.maxhenkel.pipez.blocks.tileentity.PipeLogicTileEntity;
import de.maxhenkel.pipez.blocks.tileentity.PipeTileEntity;
import de.maxhenkel.pipez.blocks.tileentity.UpgradeTileEntity;
import de.maxhenkel.pipez.datacomponents.ItemData;

import java.util.List;

import net.minecraft.core.Direction;
import net.minecraft.core.HolderLookup;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.neoforged.neoforge.items.IItemHandler;

public class ItemPipeType extends PipeType<Item, ItemData> {

    public static final ItemPipeType INSTANCE = new ItemPipeType();

    /**
     * Every tier gives the same amount and speed here, where Pipez reads a separate item amount
     * and speed for each upgrade tier from its config.
     */
    @Override
    protected int getRate(Upgrade upgrade) {
        return upgrade == null ? 4 : 64;
    }

    public int getSpeed(PipeLogicTileEntity tileEntity, Direction side) {
        return tileEntity.getUpgrade(side) == null ? 20 : 5;
    }

    @Override
    public String getKey() {
        return "item";
    }

    @Override
    public MutableComponent getRateText(PipeLogicTileEntity tileEntity, Direction side) {
        return Component.translatable("tooltip.pipez.rate.item", getRate(tileEntity, side), getSpeed(tileEntity, side));
    }

    @Override
    public void tick(PipeLogicTileEntity tileEntity, Direction side) {
        if (tileEntity.getLevel().getGameTime() % getSpeed(tileEntity, side) != 0) {
            return;
        }
        PipeTileEntity.Connection extracting = tileEntity.getExtractingConnection(side);
        IItemHandler source = extracting == null ? null : extracting.getItemHandler();
        if (source == null) {
            return;
        }
        List<PipeTileEntity.Connection> connections = tileEntity.getSortedConnections(side, this);
        if (tileEntity.getDistribution(side, this) == UpgradeTileEntity.Distribution.ROUND_ROBIN) {
            insertEqually(tileEntity, side, connections, source);
        } else {
            insertOrdered(tileEntity, side, connections, source);
        }
    }

    // Pipez's ordered and round-robin moves. The mod's ItemPipeTypeMixin replaces both for every
    // item pipe, and the host always applies it, so the stand-in leaves them empty.
    protected void insertOrdered(PipeLogicTileEntity tileEntity, Direction side, List<PipeTileEntity.Connection> connections, IItemHandler source) {
    }

    protected void insertEqually(PipeLogicTileEntity tileEntity, Direction side, List<PipeTileEntity.Connection> connections, IItemHandler source) {
    }

    /**
     * False when a filter matches the stack and names no destination, or this connection's.
     */
    private boolean canInsert(HolderLookup.Provider lookupProvider, PipeTileEntity.Connection connection, ItemStack stack, List<Filter<?, ?>> filters) {
        for (Filter<?, ?> filter : filters) {
            if (filter.matches(stack.getItem()) && (filter.getDestination() == null || filter.getDestination().equals(connection.getPos()))) {
                return false;
            }
        }
        return true;
    }
}
