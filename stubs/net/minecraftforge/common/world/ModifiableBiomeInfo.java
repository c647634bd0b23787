// Stand-in for Forge's ModifiableBiomeInfo: applies the biome modifiers to a biome, phase by phase.
package net.minecraftforge.common.world;

import java.util.List;
import net.minecraft.core.Holder;
import net.minecraft.world.level.biome.Biome;

public class ModifiableBiomeInfo {
    public static BiomeInfo.Builder applyBiomeModifiers(Holder<Biome> biome, List<BiomeModifier> modifiers) {
        BiomeInfo.Builder builder = new BiomeInfo.Builder();
        for (BiomeModifier.Phase phase : BiomeModifier.Phase.values()) {
            modifiers.forEach(modifier -> modifier.modify(biome, phase, builder));
        }
        return builder;
    }

    public static class BiomeInfo {
        public static class Builder {
            private final MobSpawnSettingsBuilder spawns = new MobSpawnSettingsBuilder();

            public MobSpawnSettingsBuilder getMobSpawnSettings() {
                return spawns;
            }
        }
    }
}
