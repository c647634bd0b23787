/*
 * Static slots for mob spawn settings, filled by ConfigHelper.bakeCommon.
 */
package com.galsato.snakes.config;

import net.minecraftforge.common.ForgeConfigSpec;

public final class ModMobConfig {

    /**
     * Spawn weight, minimum and maximum group size; weight 0 disables spawning.
     */
    public static ForgeConfigSpec.IntValue[] MOB = new ForgeConfigSpec.IntValue[3];
    public static ForgeConfigSpec.ConfigValue<String> MOB_BIOME;
}
