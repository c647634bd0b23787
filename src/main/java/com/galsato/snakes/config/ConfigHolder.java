/*
 * One common config spec is built when the class loads. The builder first passes through Common's
 * constructor, which defines the values under a snake section, and only then is built into
 * COMMON_SPEC. This way the value fields exist before the spec that backs them.
 */
package com.galsato.snakes.config;

import net.minecraftforge.common.ForgeConfigSpec;

public final class ConfigHolder {

    public static final Common COMMON;
    public static final ForgeConfigSpec COMMON_SPEC;

    static {
        final ForgeConfigSpec.Builder builder = new ForgeConfigSpec.Builder();
        COMMON = new Common(builder);
        COMMON_SPEC = builder.build();
    }

    public static final class Common {
        /**
         * Spawn weight (0 disables spawning), minimum and maximum group size.
         */
        public final ForgeConfigSpec.IntValue[] MOB = new ForgeConfigSpec.IntValue[3];
        /**
         * Comma-separated biome ids; an empty string spawns the snake in every biome.
         */
        public final ForgeConfigSpec.ConfigValue<String> MOB_BIOME;

        Common(final ForgeConfigSpec.Builder builder) {
            builder.push("snake");
            // The allowed ranges are weight 0..1000 with default 10, and min and max 1..64 with
            // defaults 1 and 3.
            MOB[0] = builder.defineInRange("weight", 10, 0, 1000);
            MOB[1] = builder.defineInRange("min", 1, 1, 64);
            MOB[2] = builder.defineInRange("max", 3, 1, 64);
            MOB_BIOME = builder.define("biomes", "minecraft:plains,minecraft:swamp,minecraft:jungle");
            // Popping closes the snake section, so any definition added later would land at the
            // top level.
            builder.pop();
        }
    }
}
