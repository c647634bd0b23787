/*
 * A biome modifier with no fields that turns each biome it is applied to into a BiomeLoadingEvent
 * on the global Forge bus. The event carries the biome's name and the builder's spawn settings, so
 * subscribers to it edit the spawns being built.
 */
package com.galsato.snakes;

import com.mojang.serialization.Codec;

import net.minecraft.core.Holder;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.biome.Biome;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.common.world.BiomeModifier;
import net.minecraftforge.common.world.ModifiableBiomeInfo;
import net.minecraftforge.event.world.BiomeLoadingEvent;

public class BiomeModifierTest {

    /**
     * The biome modifier that data files of type "we_snakes:snake" decode to. At the ADD phase it hands
     * the biome to ForgeSetup's spawn rules.
     */
    public record TestModifier() implements BiomeModifier {

        public static Codec<TestModifier> makeCodec() {
            // Codec.unit ignores its input, so parsing any JSON, or even null as BiomeSpawnsTest
            // does, yields a new modifier.
            return Codec.unit(TestModifier::new);
        }

        @Override
        public void modify(Holder<Biome> biome, Phase phase, ModifiableBiomeInfo.BiomeInfo.Builder builder) {
            if (phase == Phase.ADD) {
                // A holder without a key posts a null name. Every phase other than ADD leaves the
                // builder untouched.
                MinecraftForge.EVENT_BUS.post(new BiomeLoadingEvent(biome.m_203543_().map(ResourceKey::m_135782_).orElse(null),
                        builder.getMobSpawnSettings()));
            }
        }

        @Override
        public Codec<? extends BiomeModifier> codec() {
            return makeCodec();
        }
    }
}
