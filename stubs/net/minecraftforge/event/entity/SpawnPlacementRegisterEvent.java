// Stand-in for Forge's SpawnPlacementRegisterEvent: AND and OR join a predicate to the one a type has.
package net.minecraftforge.event.entity;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.SpawnPlacements;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraftforge.eventbus.api.Event;

public class SpawnPlacementRegisterEvent extends Event {
    @SuppressWarnings("unchecked")
    public <T extends Entity> void register(EntityType<T> type, SpawnPlacements.Type placement, Heightmap.Types heightmap,
            SpawnPlacements.SpawnPredicate<T> predicate, Operation operation) {
        SpawnPlacements.SpawnPredicate<T> old = (SpawnPlacements.SpawnPredicate<T>) SpawnPlacements.PREDICATES.get(type);
        SpawnPlacements.SpawnPredicate<T> joined = old == null || operation == Operation.REPLACE ? predicate
                : operation == Operation.AND ? (t, l, r, p, rand) -> old.test(t, l, r, p, rand) && predicate.test(t, l, r, p, rand)
                : (t, l, r, p, rand) -> old.test(t, l, r, p, rand) || predicate.test(t, l, r, p, rand);
        SpawnPlacements.register(type, placement, heightmap, joined);
    }

    public enum Operation {
        REPLACE, OR, AND
    }
}
