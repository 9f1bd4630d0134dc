// Stand-in for Pipez's Filter (F, the filter's own type in Pipez, is unused here).
package de.maxhenkel.pipez;

import net.minecraft.core.BlockPos;

public record Filter<F, T>(T value, BlockPos getDestination) {

    public boolean matches(Object candidate) {
        return value.equals(candidate);
    }
}
