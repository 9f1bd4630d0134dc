// Stand-in for Pipez's PipeBlock.
package de.maxhenkel.pipez.blocks;

import de.maxhenkel.pipez.corelib.helpers.Pair;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.BooleanProperty;
import net.minecraft.world.phys.Vec3;

public abstract class PipeBlock extends Block implements EntityBlock {

    public static final BooleanProperty HAS_DATA = BooleanProperty.create("has_data");

    public Pair<Direction, Vec3> getSelection(BlockState state, Level level, BlockPos pos, Vec3 hitLocation) {
        Direction nearest = null;
        double best = Double.NEGATIVE_INFINITY;
        for (Direction side : Direction.values()) {
            double along = (hitLocation.x() - pos.x() - 0.5) * side.stepX
                    + (hitLocation.y() - pos.y() - 0.5) * side.stepY
                    + (hitLocation.z() - pos.z() - 0.5) * side.stepZ;
            if (along > best) {
                best = along;
                nearest = side;
            }
        }
        return new Pair<>(nearest, hitLocation);
    }
}
