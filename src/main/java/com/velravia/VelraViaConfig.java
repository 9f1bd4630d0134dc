/*
 * Declares the common config spec: eight integer transfer rates, four per upgrade, each group in
 * its own section. The static block defines every value on the shared builder before SPEC is
 * built, and ModItems reads the values through their get methods.
 */
package com.velravia;

import net.neoforged.neoforge.common.ModConfigSpec;

public class VelraViaConfig {

    /**
     * Static fields initialize in textual order, so BUILDER must stay above the static block and
     * SPEC below it, or build() would run before the defineInRange calls and the spec would lack
     * these values.
     */
    public static final ModConfigSpec.Builder BUILDER = new ModConfigSpec.Builder();

    // Omega Upgrade (10x Ultimate)
    public static final ModConfigSpec.IntValue OMEGA_ITEM_RATE;
    public static final ModConfigSpec.IntValue OMEGA_FLUID_RATE;
    public static final ModConfigSpec.IntValue OMEGA_ENERGY_RATE;
    public static final ModConfigSpec.IntValue OMEGA_GAS_RATE;

    // Singularity Upgrade (1,000x Ultimate)
    public static final ModConfigSpec.IntValue SINGULARITY_ITEM_RATE;
    public static final ModConfigSpec.IntValue SINGULARITY_FLUID_RATE;
    public static final ModConfigSpec.IntValue SINGULARITY_ENERGY_RATE;
    public static final ModConfigSpec.IntValue SINGULARITY_GAS_RATE;

    static {
        // push opens a section and pop closes it, so both upgrades can reuse the keys itemRate,
        // fluidRate, energyRate and gasRate; full paths become omega_upgrade.itemRate and
        // singularity_upgrade.itemRate.
        BUILDER.push("omega_upgrade");
        // A lower bound of 1 keeps every rate positive; the upper bound is the int maximum,
        // 2,147,483,647.
        OMEGA_ITEM_RATE = BUILDER
                .comment("Items transferred per tick (10x Ultimate = 640)")
                .defineInRange("itemRate", 640, 1, Integer.MAX_VALUE);
        OMEGA_FLUID_RATE = BUILDER
                .comment("Fluids in mB transferred per tick (10x Ultimate = 100,000)")
                .defineInRange("fluidRate", 100000, 1, Integer.MAX_VALUE);
        OMEGA_ENERGY_RATE = BUILDER
                .comment("Energy in FE transferred per tick (10x Ultimate = 1,310,720)")
                .defineInRange("energyRate", 1310720, 1, Integer.MAX_VALUE);
        OMEGA_GAS_RATE = BUILDER
                .comment("Gas in mB transferred per tick (10x Ultimate = 400,000)")
                .defineInRange("gasRate", 400000, 1, Integer.MAX_VALUE);
        BUILDER.pop();

        BUILDER.push("singularity_upgrade");
        // Each singularity default is 100 times its omega counterpart: 640 to 64,000 items,
        // 100,000 to 10,000,000 mB of fluid, 1,310,720 to 131,072,000 FE and 400,000 to 40,000,000
        // mB of gas, all within the int range.
        SINGULARITY_ITEM_RATE = BUILDER
                .comment("Items transferred per tick (1,000x Ultimate = 64,000)")
                .defineInRange("itemRate", 64000, 1, Integer.MAX_VALUE);
        SINGULARITY_FLUID_RATE = BUILDER
                .comment("Fluids in mB transferred per tick (1,000x Ultimate = 10,000,000)")
                .defineInRange("fluidRate", 10000000, 1, Integer.MAX_VALUE);
        SINGULARITY_ENERGY_RATE = BUILDER
                .comment("Energy in FE transferred per tick (1,000x Ultimate = 131,072,000)")
                .defineInRange("energyRate", 131072000, 1, Integer.MAX_VALUE);
        SINGULARITY_GAS_RATE = BUILDER
                .comment("Gas in mB transferred per tick (1,000x Ultimate = 40,000,000)")
                .defineInRange("gasRate", 40000000, 1, Integer.MAX_VALUE);
        BUILDER.pop();
    }

    public static final ModConfigSpec SPEC = BUILDER.build();

}
