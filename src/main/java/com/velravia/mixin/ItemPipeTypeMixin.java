/*
 * Takes over item pipe transfers. getSpeed returns 1 for a side holding a DreamsUpgradeItem, and
 * both distribution modes, ordered and round-robin, are reimplemented here and always cancel the
 * original method, whether or not any upgrade is fitted. Each move is first simulated on the
 * source and checked against the filters. It is then inserted into the target, and only the amount
 * the target accepted is extracted for real. The budget comes from getRate, which PipeTypeMixin
 * redirects to the upgrade's item rate, and it is spent across all connections in one call.
 */
package com.velravia.mixin;

import com.velravia.items.DreamsUpgradeItem;

import de.maxhenkel.pipez.Filter;
import de.maxhenkel.pipez.blocks.tileentity.PipeLogicTileEntity;
import de.maxhenkel.pipez.blocks.tileentity.PipeTileEntity;
import de.maxhenkel.pipez.blocks.tileentity.UpgradeTileEntity;
import de.maxhenkel.pipez.blocks.tileentity.types.ItemPipeType;
import de.maxhenkel.pipez.blocks.tileentity.types.PipeType;
import de.maxhenkel.pipez.corelib.item.ItemUtils;
import de.maxhenkel.pipez.datacomponents.ItemData;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.Direction;
import net.minecraft.core.HolderLookup;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.neoforged.neoforge.items.IItemHandler;
import net.neoforged.neoforge.items.ItemHandlerHelper;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(value = ItemPipeType.class, remap = false)
public abstract class ItemPipeTypeMixin extends PipeType<Item, ItemData> {

    /**
     * Shadow stub bound to the target's private filter check. Calls reach the real method at
     * runtime, and the AssertionError body exists only so the class compiles.
     */
    @Shadow
    private boolean canInsert(HolderLookup.Provider lookupProvider, PipeTileEntity.Connection connection, ItemStack stack, List<Filter<?, ?>> filters) {
        throw new AssertionError();
    }

    /**
     * Sides without this upgrade fall through to the original getSpeed.
     */
    @Inject(method = "getSpeed(Lde/maxhenkel/pipez/blocks/tileentity/PipeLogicTileEntity;Lnet/minecraft/core/Direction;)I", at = @At("HEAD"), cancellable = true, remap = false, require = 0)
    private void onGetSpeed(PipeLogicTileEntity tileEntity, Direction side, CallbackInfoReturnable<Integer> cir) {
        ItemStack stack = tileEntity.getUpgradeItem(side);
        if (!stack.isEmpty() && stack.getItem() instanceof DreamsUpgradeItem) {
            cir.setReturnValue(1);
        }
    }

    @Inject(method = "insertOrdered", at = @At("HEAD"), cancellable = true, remap = false, require = 0)
    protected void onInsertOrdered(PipeLogicTileEntity pipe, Direction from, List<PipeTileEntity.Connection> connections, IItemHandler srcItemHandler, CallbackInfo callbackInfo) {
        // A non-positive rate moves nothing, and cancelling keeps the original from running
        // either.
        int rate = getRate(pipe, from);
        if (rate <= 0) {
            callbackInfo.cancel();
            return;
        }
        // Holds the item kinds the current target refused. It is cleared for each connection, so a
        // stack rejected by one target is still offered to the next.
        List<ItemStack> refusedStacks = new ArrayList<>();
        for (PipeTileEntity.Connection connection : connections) {
            refusedStacks.clear();
            IItemHandler itemHandler = connection.getItemHandler();
            if (itemHandler == null) {
                continue;
            }
            if (isInventoryFull(itemHandler)) {
                continue;
            }
            // Repeats full passes over the source slots while budget remains. rate is shared
            // across connections, so with a rate of 100 the first target can take 64 and then 36,
            // leaving nothing for later targets.
            while (rate > 0) {
                boolean foundInserts = false;
                for (int i = 0; i < srcItemHandler.getSlots(); i++) {
                    if (rate <= 0) {
                        // Rate used up, stop transferring
                        callbackInfo.cancel();
                        return;
                    }
                    // Simulated extraction of at most 64 per attempt; nothing leaves the source
                    // until a target has accepted it.
                    ItemStack extracted = srcItemHandler.extractItem(i, Math.min(rate, 64), true);
                    if (extracted.isEmpty()) {
                        continue;
                    }
                    // Skips stacks that would stack with one this target already refused, so the
                    // same failing insert is not retried within the call.
                    if (refusedStacks.stream().anyMatch(stack -> ItemUtils.isStackable(stack, extracted))) {
                        continue;
                    }
                    // Skips the stack when the negated canInsert result equals whether this side
                    // is in blacklist mode.
                    if (!canInsert(pipe.getLevel().registryAccess(), connection, extracted, pipe.getFilters(from, this)) == pipe.getFilterMode(from, this).equals(UpgradeTileEntity.FilterMode.BLACKLIST)) {
                        continue;
                    }
                    // Inserts a copy so the simulated stack stays unchanged. inserted is the
                    // amount the target kept, so offering 64 and getting 10 back gives 54, and
                    // exactly that many are then extracted from slot i.
                    int inserted = extracted.getCount() - ItemHandlerHelper.insertItem(itemHandler, extracted.copy(), false).getCount();
                    if (inserted <= 0) {
                        refusedStacks.add(extracted);
                    } else {
                        rate -= inserted;
                        srcItemHandler.extractItem(i, inserted, false);
                        foundInserts = true;
                    }

                }
                if (!foundInserts) {
                    // Prevent the while loop from continuing if no items were moved
                    break;
                }
            }
        }
        callbackInfo.cancel();
    }

    /**
     * Round-robin variant that gives each connection at most one stack per visit, rotating until
     * the budget is spent.
     */
    @Inject(method = "insertEqually", at = @At("HEAD"), cancellable = true, remap = false, require = 0)
    protected void onInsertEqually(PipeLogicTileEntity pipe, Direction from, List<PipeTileEntity.Connection> connections, IItemHandler srcItemHandler, CallbackInfo callbackInfo) {
        // An empty list is handled first because the modulo below would divide by zero.
        if (connections.isEmpty()) {
            callbackInfo.cancel();
            return;
        }
        int rate = getRate(pipe, from);
        if (rate <= 0) {
            callbackInfo.cancel();
            return;
        }
        boolean[] connectionDone = new boolean[connections.size()];
        // Resumes from the stored round-robin index, taken modulo the connection count so it stays
        // in range if the list has shrunk.
        int i = pipe.getRoundRobinIndex(from, this) % connections.size();
        // Rates above 64 move up to 64 per visit and smaller rates move single items. A rate of 8
        // is therefore spread one item at a time over the connections, while a rate of 100 moves
        // 64 and then 36.
        int extractSize = (rate > 64) ? 64 : 1;
        // Stops when the budget is spent or every connection is marked done.
        while (rate > 0 && hasNotInsertedRemaining(connectionDone)) {
            PipeTileEntity.Connection connection = connections.get(i);
            IItemHandler itemHandler = connection.getItemHandler();
            boolean insertedAny = false;
            if (itemHandler != null) {
                if (!connectionDone[i] && !isInventoryFull(itemHandler)) {
                    for (int j = 0; j < srcItemHandler.getSlots(); j++) {
                        ItemStack stack = srcItemHandler.extractItem(j, Math.min(rate, extractSize), true);
                        if (stack.isEmpty()) {
                            continue;
                        }
                        if (!canInsert(pipe.getLevel().registryAccess(), connection, stack, pipe.getFilters(from, this)) == pipe.getFilterMode(from, this).equals(UpgradeTileEntity.FilterMode.BLACKLIST)) {
                            continue;
                        }
                        int inserted = stack.getCount() - ItemHandlerHelper.insertItem(itemHandler, stack.copy(), false).getCount();
                        if (inserted > 0) {
                            rate -= inserted;
                            srcItemHandler.extractItem(j, inserted, false);
                            insertedAny = true;
                            // Stops after the first successful insert so the next connection gets
                            // its turn.
                            break;
                        }
                    }
                }
            }
            // A visit that moves nothing marks the connection done for the rest of this call,
            // whether it had no handler, was full, or every stack was filtered out or refused.
            if (!insertedAny) {
                connectionDone[i] = true;
            }

            i = (i + 1) % connections.size();
        }
        // Saves the index after the last visited connection so the next call continues from there.
        pipe.setRoundRobinIndex(from, this, i);
        callbackInfo.cancel();
    }

    /**
     * Returns false at the first slot holding fewer items than its stack limit. A handler with no
     * slots counts as full.
     */
    private boolean isInventoryFull(IItemHandler itemHandler) {
        for (int slot = 0; slot < itemHandler.getSlots(); slot++) {
            ItemStack inSlot = itemHandler.getStackInSlot(slot);
            if (inSlot.getCount() < inSlot.getMaxStackSize()) {
                return false;
            }
        }
        return true;
    }

    /**
     * True while at least one connection has not yet been marked done.
     */
    private boolean hasNotInsertedRemaining(boolean[] connectionDone) {
        for (boolean done : connectionDone) {
            if (!done) {
                return true;
            }
        }
        return false;
    }

}
