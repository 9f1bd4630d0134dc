/*
 * Universal pipe block entity whose types are the mod's own item, fluid and energy types, with the
 * gas type added only when Mekanism is installed. On the server each tick, it runs an extra energy
 * transfer for extracting sides that hold a DreamsUpgradeItem, before the inherited tick. tick
 * makes sure each extracting side has a PipeEnergyStorage and reads the side's upgrade.
 * pullCustomEnergy simulates a pull at the upgrade's rate and pushes into receivers in
 * getSortedConnections order. It then really extracts only what they accepted.
 */
package com.velravia.blockentity;

import com.velravia.ModTileEntities;
import com.velravia.items.DreamsUpgradeItem;
import com.velravia.pipe.DreamsEnergyPipeType;
import com.velravia.pipe.DreamsFluidPipeType;
import com.velravia.pipe.DreamsGasPipeType;
import com.velravia.pipe.DreamsItemPipeType;

import de.maxhenkel.pipez.blocks.tileentity.UniversalPipeTileEntity;
import de.maxhenkel.pipez.blocks.tileentity.types.PipeType;
import de.maxhenkel.pipez.utils.MekanismUtils;
import de.maxhenkel.pipez.utils.PipeEnergyStorage;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;

public class DreamsUniversalPipeTileEntity extends UniversalPipeTileEntity {

    public DreamsUniversalPipeTileEntity(BlockPos pos, BlockState state) {
        super(pos, state);
        // The array holds four types with Mekanism present and three without, so the gas type is
        // never listed when Mekanism is absent.
        if (MekanismUtils.isMekanismInstalled()) {
            this.types = new PipeType[]{DreamsItemPipeType.INSTANCE, DreamsFluidPipeType.INSTANCE, DreamsEnergyPipeType.INSTANCE, DreamsGasPipeType.INSTANCE};
        } else {
            this.types = new PipeType[]{DreamsItemPipeType.INSTANCE, DreamsFluidPipeType.INSTANCE, DreamsEnergyPipeType.INSTANCE};
        }
    }

    @Override
    public BlockEntityType<?> getType() {
        return ModTileEntities.COLORED_UNIVERSAL_PIPE.get();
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
        // The check uses the energy type, so this transfer follows that type's settings for the
        // side, not the item, fluid or gas settings.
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
