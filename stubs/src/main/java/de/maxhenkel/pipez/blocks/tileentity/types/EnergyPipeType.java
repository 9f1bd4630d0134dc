// Stand-in for Pipez's EnergyPipeType.
package de.maxhenkel.pipez.blocks.tileentity.types;

import de.maxhenkel.pipez.Upgrade;
import de.maxhenkel.pipez.blocks.tileentity.PipeLogicTileEntity;
import de.maxhenkel.pipez.blocks.tileentity.PipeTileEntity;

import net.minecraft.core.Direction;
import net.neoforged.neoforge.energy.IEnergyStorage;

public class EnergyPipeType extends PipeType<Void, Void> {

    public static final EnergyPipeType INSTANCE = new EnergyPipeType();

    /**
     * The rate is fixed here, one amount without an upgrade and one for every tier, where Pipez
     * reads a per-tier amount from its config.
     */
    @Override
    protected int getRate(Upgrade upgrade) {
        return upgrade == null ? 256 : 131_072;
    }

    @Override
    public String getKey() {
        return "energy";
    }

    @Override
    public void tick(PipeLogicTileEntity tileEntity, Direction side) {
        PipeTileEntity.Connection extracting = tileEntity.getExtractingConnection(side);
        IEnergyStorage source = extracting == null ? null : extracting.getEnergyHandler();
        int left = getRate(tileEntity, side);
        for (PipeTileEntity.Connection connection : tileEntity.getSortedConnections(side, this)) {
            IEnergyStorage destination = connection.getEnergyHandler();
            if (source != null && destination != null && left > 0) {
                int received = destination.receiveEnergy(source.extractEnergy(left, true), false);
                left -= source.extractEnergy(received, false);
            }
        }
    }
}
