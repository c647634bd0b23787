// Stand-in for the biome event of an older Forge: a biome's id and its spawn settings, to change.
package net.minecraftforge.event.world;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.common.world.MobSpawnSettingsBuilder;
import net.minecraftforge.eventbus.api.Event;

public class BiomeLoadingEvent extends Event {
    private final ResourceLocation name;
    private final MobSpawnSettingsBuilder spawns;

    public BiomeLoadingEvent(ResourceLocation name, MobSpawnSettingsBuilder spawns) {
        this.name = name;
        this.spawns = spawns;
    }

    public ResourceLocation getName() {
        return name;
    }

    public MobSpawnSettingsBuilder getSpawns() {
        return spawns;
    }
}
