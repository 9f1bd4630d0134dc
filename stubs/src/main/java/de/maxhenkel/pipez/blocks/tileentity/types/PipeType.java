// Stand-in for Pipez's PipeType: T is what the type moves, D its data component.
package de.maxhenkel.pipez.blocks.tileentity.types;

import de.maxhenkel.pipez.Upgrade;
import de.maxhenkel.pipez.blocks.tileentity.PipeLogicTileEntity;

import net.minecraft.core.Direction;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;

public abstract class PipeType<T, D> {

    public int getRate(PipeLogicTileEntity tileEntity, Direction side) {
        return getRate(tileEntity.getUpgrade(side));
    }

    protected abstract int getRate(Upgrade upgrade);

    public abstract String getKey();

    public abstract void tick(PipeLogicTileEntity tileEntity, Direction side);

    public MutableComponent getRateText(PipeLogicTileEntity tileEntity, Direction side) {
        return Component.translatable("tooltip.pipez.rate." + getKey(), getRate(tileEntity, side));
    }
}
