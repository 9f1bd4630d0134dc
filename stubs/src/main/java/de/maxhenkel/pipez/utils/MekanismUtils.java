// Stand-in for Pipez's MekanismUtils.
package de.maxhenkel.pipez.utils;

import net.neoforged.fml.ModList;

public class MekanismUtils {

    public static boolean isMekanismInstalled() {
        return ModList.get().isLoaded("mekanism");
    }
}
