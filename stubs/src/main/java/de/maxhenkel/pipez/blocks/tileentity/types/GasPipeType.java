// Stand-in for Pipez's GasPipeType: Pipez moves gas through Mekanism alone, so this moves nothing.
package de.maxhenkel.pipez.blocks.tileentity.types;

import de.maxhenkel.pipez.Upgrade;
import de.maxhenkel.pipez.blocks.tileentity.PipeLogicTileEntity;

import net.minecraft.core.Direction;

public class GasPipeType extends PipeType<Void, Void> {

    public static final GasPipeType INSTANCE = new GasPipeType();

    @Override
    protected int getRate(Upgrade upgrade) {
        return upgrade == null ? 200 : 40_000;
    }

    @Override
    public String getKey() {
        return "gas";
    }

    @Override
    public void tick(PipeLogicTileEntity tileEntity, Direction side) {
    }
}
