// Stand-in for NeoForge's FluidTank.
package net.neoforged.neoforge.fluids.capability.templates;

import net.neoforged.neoforge.fluids.FluidStack;
import net.neoforged.neoforge.fluids.capability.IFluidHandler;

public class FluidTank implements IFluidHandler {

    private final int capacity;
    private FluidStack fluid = FluidStack.EMPTY;

    public FluidTank(int capacity) {
        this.capacity = capacity;
    }

    public FluidStack getFluid() {
        return fluid;
    }

    public void setFluid(FluidStack fluid) {
        this.fluid = fluid;
    }

    @Override
    public int fill(FluidStack resource, FluidAction action) {
        // Only the fluid type is compared here and data components are ignored, unlike NeoForge's
        // FluidTank, which also requires matching components.
        if (resource.isEmpty() || !fluid.isEmpty() && fluid.fluid() != resource.fluid()) {
            return 0;
        }
        int filled = Math.min(capacity - fluid.getAmount(), resource.getAmount());
        if (action == FluidAction.EXECUTE && filled > 0) {
            fluid = resource.copyWithAmount(fluid.getAmount() + filled);
        }
        return filled;
    }

    @Override
    public FluidStack drain(int maxDrain, FluidAction action) {
        int drained = Math.min(maxDrain, fluid.getAmount());
        FluidStack result = fluid.copyWithAmount(drained);
        if (action == FluidAction.EXECUTE) {
            fluid = fluid.copyWithAmount(fluid.getAmount() - drained);
        }
        return result;
    }
}
