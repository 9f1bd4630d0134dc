// Stand-in for NeoForge's Capabilities.
package net.neoforged.neoforge.capabilities;

import net.minecraft.core.Direction;
import net.neoforged.neoforge.energy.IEnergyStorage;
import net.neoforged.neoforge.fluids.capability.IFluidHandler;
import net.neoforged.neoforge.items.IItemHandler;

/**
 * Only block capabilities exist here; NeoForge also defines entity and item ones.
 */
public final class Capabilities {

    public static final class ItemHandler {

        public static final BlockCapability<IItemHandler, Direction> BLOCK = new BlockCapability<>("item_handler", IItemHandler.class);
    }

    public static final class FluidHandler {

        public static final BlockCapability<IFluidHandler, Direction> BLOCK = new BlockCapability<>("fluid_handler", IFluidHandler.class);
    }

    public static final class EnergyStorage {

        public static final BlockCapability<IEnergyStorage, Direction> BLOCK = new BlockCapability<>("energy", IEnergyStorage.class);
    }
}
