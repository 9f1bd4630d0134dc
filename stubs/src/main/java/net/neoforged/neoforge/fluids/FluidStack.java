// Stand-in for NeoForge's FluidStack.
package net.neoforged.neoforge.fluids;

import net.minecraft.world.level.material.Fluid;

/**
 * Immutable here; NeoForge's FluidStack has setAmount, grow and shrink.
 */
public record FluidStack(Fluid fluid, int amount) {

    public static final FluidStack EMPTY = new FluidStack(null, 0);

    public boolean isEmpty() {
        return fluid == null || amount <= 0;
    }

    public int getAmount() {
        return isEmpty() ? 0 : amount;
    }

    public FluidStack copyWithAmount(int amount) {
        return isEmpty() || amount <= 0 ? EMPTY : new FluidStack(fluid, amount);
    }
}
