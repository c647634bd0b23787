/*
 * Copies ConfigHolder's common config values into the static ModMobConfig fields that the spawn
 * code reads.
 */
package com.galsato.snakes.config;

import net.minecraftforge.fml.config.ModConfig;

public final class ConfigHelper {

    public static void bakeCommon(final ModConfig config) {
        ModMobConfig.MOB = ConfigHolder.COMMON.MOB;
        ModMobConfig.MOB_BIOME = ConfigHolder.COMMON.MOB_BIOME;
    }
}
