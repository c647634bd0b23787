/*
 * These tests write a common config file, load it through Start and apply the mod's biome
 * modifiers to plains and desert. They check that the creature spawns follow the configured
 * weight, group size and biome list.
 */
package com.galsato.snakes;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.level.biome.MobSpawnSettings.SpawnerData;
import net.minecraftforge.common.world.BiomeModifier;
import net.minecraftforge.common.world.ModifiableBiomeInfo;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import start.Start;

class BiomeSpawnsTest {
    @TempDir
    Path gameDir;

    /**
     * loadMod returns the cached instance after its first call, so loadConfig is what actually
     * reads the file just written.
     */
    private Map<String, List<SpawnerData>> spawns(String weight, String biomes) throws Exception {
        Files.createDirectories(gameDir.resolve("config"));
        Files.writeString(gameDir.resolve("config/we_snakes-common.toml"),
                "[snake]\nweight = " + weight + "\nmin = 2\nmax = 4\nbiomes = \"" + biomes + "\"\n");
        Start start = Start.loadMod(gameDir);
        start.loadConfig(gameDir);
        return start.loadBiomes(List.of("minecraft:plains", "minecraft:desert"));
    }

    @Test
    void snakesSpawnInTheListedBiomesOrEverywhereForAnEmptyList() throws Exception {
        // Swamp is listed but not loaded here. Plains is listed and should get exactly one
        // spawner; desert is not and should get none.
        Map<String, List<SpawnerData>> listed = spawns("7", "minecraft:swamp,minecraft:plains");
        assertEquals(1, listed.get("minecraft:plains").size());
        SpawnerData data = listed.get("minecraft:plains").get(0);
        assertEquals(ModSetup.MOB.get(), data.f_48404_);
        // f_48405_ and f_48406_ are expected to carry the min 2 and max 4 written to the file.
        assertEquals(List.of(7, 2, 4), List.of(data.weight, data.f_48405_, data.f_48406_));
        assertTrue(listed.get("minecraft:desert").isEmpty());
        Map<String, List<SpawnerData>> everywhere = spawns("7", "");
        assertEquals(1, everywhere.get("minecraft:plains").size());
        assertEquals(1, everywhere.get("minecraft:desert").size());
    }

    @Test
    void noSpawnsAtWeightZeroOrForABiomeWithoutName() throws Exception {
        spawns("0", "").values().forEach(list -> assertTrue(list.isEmpty()));
        // This call sets the weight back to 7, so the empty list below comes from the nameless
        // biome and not from a zero weight.
        spawns("7", "");
        List<BiomeModifier> modifier = List.of(BiomeModifierTest.TestModifier.makeCodec().parse(null));
        // Optional::empty acts as a holder with no key, so the modifier posts a null biome name.
        assertTrue(ModifiableBiomeInfo.applyBiomeModifiers(Optional::empty, modifier).getMobSpawnSettings().getSpawner(MobCategory.CREATURE).isEmpty());
    }
}
