/*
 * Energy pipe block entity whose types array is narrowed to DreamsEnergyPipeType, and which runs
 * an extra energy transfer on the server each tick before the inherited tick. For each extracting
 * side, tick first makes sure that side has a PipeEnergyStorage. It then reads the side's upgrade
 * item and, only when that item is a DreamsUpgradeItem, calls pullCustomEnergy with the upgrade's
 * rate. pullCustomEnergy simulates a pull from the source and pushes into the receivers in
 * getSortedConnections order. Only then does it really extract, and only what the receivers
 * accepted.
 */
package com.velravia.blockentity;

import com.velravia.ModTileEntities;
import com.velravia.items.DreamsUpgradeItem;
import com.velravia.pipe.DreamsEnergyPipeType;

import de.maxhenkel.pipez.blocks.tileentity.EnergyPipeTileEntity;
import de.maxhenkel.pipez.blocks.tileentity.types.PipeType;
import de.maxhenkel.pipez.utils.PipeEnergyStorage;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;

public class ColoredEnergyPipeTileEntity extends EnergyPipeTileEntity {

    public ColoredEnergyPipeTileEntity(BlockPos pos, BlockState state) {
        super(pos, state);
        // Replaces the array set by the superclass constructor, so this entity's types holds
        // exactly one entry.
        this.types = new PipeType[]{DreamsEnergyPipeType.INSTANCE};
    }

    @Override
    public BlockEntityType<?> getType() {
        return ModTileEntities.COLORED_ENERGY_PIPE.get();
    }

    @Override
    public void tick() {
        // The custom transfer runs only on the server, while super.tick below is called on both
        // sides.
        if (level != null && !level.isClientSide) {
            for (Direction direction : Direction.values()) {
                if (!isExtracting(direction)) {
                    continue;
                }
                // get3DDataValue yields 0 to 5, one slot of energyStorages per side; the storage
                // is created before the upgrade check, so upgrade-less extracting sides get one
                // too.
                int index = direction.get3DDataValue();
                if (energyStorages[index] == null) {
                    energyStorages[index] = new PipeEnergyStorage(this, direction);
                }
                ItemStack upgradeItem = getUpgradeItem(direction);
                // A side with no upgrade, or with an upgrade of another kind, gets no extra
                // transfer this tick.
                if (upgradeItem.isEmpty() || !(upgradeItem.getItem() instanceof DreamsUpgradeItem dreamsUpgrade)) {
                    continue;
                }
                pullCustomEnergy(direction, dreamsUpgrade.getEnergyRate());
            }
        }
        super.tick();
    }

    // Moves up to the upgrade's rate from the extracting side into the sorted receivers
    private void pullCustomEnergy(Direction direction, int energyRate) {
        if (!shouldWork(direction, DreamsEnergyPipeType.INSTANCE)) {
            return;
        }
        Connection extractingConnection = getExtractingConnection(direction);
        if (extractingConnection == null) {
            return;
        }
        net.neoforged.neoforge.energy.IEnergyStorage energyHandler = extractingConnection.getEnergyHandler();
        if (energyHandler == null || !energyHandler.canExtract()) {
            return;
        }
        List<Connection> sortedConnections = getSortedConnections(direction, DreamsEnergyPipeType.INSTANCE);
        if (sortedConnections.isEmpty()) {
            return;
        }
        // The simulated pull caps the amount at what the source can give now: a rate of 1000 with
        // 800 stored gives 800.
        int canExtract = energyHandler.extractEnergy(energyRate, true);
        if (canExtract <= 0) {
            return;
        }
        int extractedAmount = 0;
        for (Connection connection : sortedConnections) {
            net.neoforged.neoforge.energy.IEnergyStorage receivingHandler = connection.getEnergyHandler();
            if (receivingHandler != null && receivingHandler.canReceive()) {
                // Each receiver is offered only the remainder: with 800 available, A taking 500
                // leaves 300 for B, and the loop breaks once the total reaches 800.
                int received = receivingHandler.receiveEnergy(canExtract - extractedAmount, false);
                extractedAmount += received;
                if (extractedAmount >= canExtract) {
                    break;
                }
            }
        }
        if (extractedAmount > 0) {
            // The real extraction equals the sum actually received, so energy that no receiver
            // took stays in the source.
            energyHandler.extractEnergy(extractedAmount, false);
        }
    }
}
