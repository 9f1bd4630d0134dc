// Stand-in for Jade's BlockAccessor: the block a player looks at, and where the look hits it.
package snownee.jade.api;

import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.phys.HitResult;

public record BlockAccessor(Level getLevel, BlockEntity getBlockEntity, HitResult getHitResult) {
}
