package com.galsato.snakes;

import com.galsato.snakes.config.ModMobConfig;

import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.level.biome.MobSpawnSettings;
import net.minecraftforge.common.world.MobSpawnSettingsBuilder;
import net.minecraftforge.event.world.BiomeLoadingEvent;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid="we_snakes", bus= Mod.EventBusSubscriber.Bus.FORGE)
public class ForgeSetup {

    @SubscribeEvent(priority = EventPriority.HIGH)
    public static void onBiomeLoadingEvent(final BiomeLoadingEvent event) {
        // Without a name there is nothing to match, and toString below would throw.
        if(event.getName()== null) return;
        String biomename = event.getName().toString();

        // Entries are compared exactly, so spaces around commas prevent a match; a biome listed
        // twice gets two spawner entries.
        String[] spawnInBiomesList = ModMobConfig.MOB_BIOME.get().split(",");

        // MOB holds spawn weight, minimum and maximum group size, in SpawnerData argument order.
        if (ModMobConfig.MOB[0].get()>0) {   //check if mob spawn is disabled (set to 0)
            final MobSpawnSettingsBuilder spawns = event.getSpawns();

            //when biome list is empty string mob will be spawned on all biomes
            if (ModMobConfig.MOB_BIOME.get().equals("")) {
                // Splitting an empty string yields one empty entry, which no biome name equals, so
                // this is the only spawn added.
                spawns.getSpawner(MobCategory.CREATURE).add(new MobSpawnSettings.SpawnerData(ModSetup.MOB.get(), ModMobConfig.MOB[0].get(), ModMobConfig.MOB[1].get(), ModMobConfig.MOB[2].get()));
            }

            //loops trough biome list from config
            for (String entry : spawnInBiomesList) {

                //compares current loop biome to the one in config
                if (biomename.equals(entry)) {

                    //biome is listed in config, so spawn
                    spawns.getSpawner(MobCategory.CREATURE).add(new MobSpawnSettings.SpawnerData(ModSetup.MOB.get(), ModMobConfig.MOB[0].get(), ModMobConfig.MOB[1].get(), ModMobConfig.MOB[2].get()));
                }
            }
        }
    }
}
