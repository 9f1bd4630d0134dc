// Stand-in for Pipez's ItemUtils.
package de.maxhenkel.pipez.corelib.item;

import net.minecraft.world.item.ItemStack;

public class ItemUtils {

    public static boolean isStackable(ItemStack a, ItemStack b) {
        return ItemStack.isSameItemSameComponents(a, b);
    }
}
