// Stand-in for Pipez's ModTileEntities.
package de.maxhenkel.pipez.blocks.tileentity;

import de.maxhenkel.pipez.utils.PipeEnergyStorage;

import net.minecraft.world.level.block.entity.BlockEntityType;
import net.neoforged.neoforge.capabilities.Capabilities;
import net.neoforged.neoforge.capabilities.RegisterCapabilitiesEvent;
import net.neoforged.neoforge.registries.DeferredHolder;

public class ModTileEntities {

    /**
     * Built with no valid blocks, unlike Pipez, which ties each type to its pipe block.
     */
    public static final BlockEntityType<ItemPipeTileEntity> ITEM_PIPE = BlockEntityType.Builder.of(ItemPipeTileEntity::new).build(null);
    public static final BlockEntityType<FluidPipeTileEntity> FLUID_PIPE = BlockEntityType.Builder.of(FluidPipeTileEntity::new).build(null);
    public static final BlockEntityType<EnergyPipeTileEntity> ENERGY_PIPE = BlockEntityType.Builder.of(EnergyPipeTileEntity::new).build(null);
    public static final BlockEntityType<GasPipeTileEntity> GAS_PIPE = BlockEntityType.Builder.of(GasPipeTileEntity::new).build(null);
    public static final BlockEntityType<UniversalPipeTileEntity> UNIVERSAL_PIPE = BlockEntityType.Builder.of(UniversalPipeTileEntity::new).build(null);

    public static <T extends PipeLogicTileEntity> void onRegisterPipeCapabilities(RegisterCapabilitiesEvent event, DeferredHolder<BlockEntityType<?>, BlockEntityType<T>> holder) {
        event.registerBlockEntity(Capabilities.EnergyStorage.BLOCK, holder.get(), (pipe, side) -> {
            int index = side.get3DDataValue();
            if (pipe.energyStorages[index] == null) {
                pipe.energyStorages[index] = new PipeEnergyStorage(pipe, side);
            }
            return pipe.energyStorages[index];
        });
    }
}
