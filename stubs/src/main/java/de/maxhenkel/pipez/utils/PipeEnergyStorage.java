// Stand-in for Pipez's PipeEnergyStorage: energy pushed into a side goes on to the receivers.
package de.maxhenkel.pipez.utils;

import de.maxhenkel.pipez.blocks.tileentity.PipeLogicTileEntity;
import de.maxhenkel.pipez.blocks.tileentity.PipeTileEntity;
import de.maxhenkel.pipez.blocks.tileentity.types.EnergyPipeType;
import de.maxhenkel.pipez.blocks.tileentity.types.PipeType;

import net.minecraft.core.Direction;
import net.neoforged.neoforge.energy.IEnergyStorage;

public record PipeEnergyStorage(PipeLogicTileEntity pipe, Direction side) implements IEnergyStorage {

    @Override
    public int receiveEnergy(int toReceive, boolean simulate) {
        int received = 0;
        for (PipeType<?, ?> type : pipe.getPipeTypes()) {
            if (type instanceof EnergyPipeType) {
                for (PipeTileEntity.Connection connection : pipe.getSortedConnections(side, type)) {
                    IEnergyStorage receiver = connection.getEnergyHandler();
                    if (receiver != null) {
                        received += receiver.receiveEnergy(toReceive - received, simulate);
                    }
                }
            }
        }
        return received;
    }

    @Override
    public int extractEnergy(int toExtract, boolean simulate) {
        return 0;
    }

    @Override
    public int getEnergyStored() {
        return 0;
    }

    @Override
    public boolean canExtract() {
        return false;
    }

    @Override
    public boolean canReceive() {
        return true;
    }
}
