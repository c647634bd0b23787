/*
 * Checks that values written to the common config file reach ModMobConfig after the host loads it.
 */
package com.galsato.snakes.config;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.nio.file.Files;
import java.nio.file.Path;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import start.Start;

class ConfigTest {
    /** Writes the common config file under the game directory and loads it as the host does. */
    static void loadConfig(Path gameDir, String toml) throws Exception {
        Files.createDirectories(gameDir.resolve("config"));
        Files.writeString(gameDir.resolve("config/we_snakes-common.toml"), toml);
        Start.loadMod(gameDir).loadConfig(gameDir);
    }

    @Test
    void theConfigFileSetsTheSpawnValues(@TempDir Path gameDir) throws Exception {
        loadConfig(gameDir, "[snake]\nweight = 5\nmin = 2\nmax = 6\nbiomes = \"minecraft:forest\"\n");
        // Each value must match the file rather than its default.
        assertEquals(5, ModMobConfig.MOB[0].get());
        assertEquals(2, ModMobConfig.MOB[1].get());
        assertEquals(6, ModMobConfig.MOB[2].get());
        assertEquals("minecraft:forest", ModMobConfig.MOB_BIOME.get());
    }
}
