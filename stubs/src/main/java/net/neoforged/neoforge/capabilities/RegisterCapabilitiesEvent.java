// Stand-in for NeoForge's RegisterCapabilitiesEvent.
package net.neoforged.neoforge.capabilities;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.neoforged.bus.api.Event;

public class RegisterCapabilitiesEvent extends Event {

    private final Map<BlockEntityType<?>, List<String>> registered = new LinkedHashMap<>();

    @SuppressWarnings("unchecked")
    public <T, C, BE extends BlockEntity> void registerBlockEntity(BlockCapability<T, C> capability, BlockEntityType<BE> type, ICapabilityProvider<? super BE, C, T> provider) {
        // A later provider replaces an earlier one here, while NeoForge keeps them all and asks
        // each in turn.
        capability.providers().put(type, (ICapabilityProvider<BlockEntity, C, T>) provider);
        registered.computeIfAbsent(type, t -> new ArrayList<>()).add(capability.name());
    }

    public Map<BlockEntityType<?>, List<String>> getRegistered() {
        return registered;
    }
}
