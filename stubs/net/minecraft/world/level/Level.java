// Stand-in for the game's Level: blocks, entities, difficulty, and a record of sounds and entity events.
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;
import java.util.function.Predicate;
import net.minecraft.core.BlockPos;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.Difficulty;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;

public class Level implements LevelReader {
    public final boolean f_46443_;
    public final Random random;
    private Difficulty difficulty;
    private final Map<BlockPos, BlockState> blocks = new HashMap<>();
    private final List<Entity> entities = new ArrayList<>();
    public final List<PlayedSound> sounds = new ArrayList<>();
    public final List<EntityEvent> entityEvents = new ArrayList<>();

    public record PlayedSound(Entity source, SoundEvent sound, float volume) {
    }

    public record EntityEvent(Entity entity, byte id) {
    }

    public Level(boolean clientSide, Difficulty difficulty, long seed) {
        this.f_46443_ = clientSide;
        this.difficulty = difficulty;
        this.random = new Random(seed);
    }

    public Difficulty m_46791_() {
        return difficulty;
    }

    public void setDifficulty(Difficulty difficulty) {
        this.difficulty = difficulty;
    }

    @Override
    public BlockState m_8055_(BlockPos pos) {
        return blocks.getOrDefault(pos, BlockState.AIR);
    }

    public void setBlock(BlockPos pos, BlockState state) {
        blocks.put(pos, state);
    }

    /**
     * Adds any entity, even one already in the list, where the game's server refuses one whose
     * UUID is already present.
     */
    public boolean m_7967_(Entity entity) {
        return entities.add(entity);
    }

    public List<Entity> entities() {
        return entities;
    }

    public Entity entity(UUID uuid) {
        return entities.stream().filter(e -> e.uuid().equals(uuid)).findFirst().orElse(null);
    }

    /**
     * Leaves out dead entities, which the game's lookup does not do by itself.
     */
    public List<Entity> m_6249_(Entity except, AABB box, Predicate<? super Entity> predicate) {
        return entities.stream().filter(e -> e != except && e.m_6084_() && e.m_20191_().intersects(box) && predicate.test(e)).toList();
    }

    /** Hands the event to the entity, as the client copy would, and records it. */
    public void m_7605_(Entity entity, byte id) {
        // Runs the entity's handler here and records the event, where the game's server only sends
        // the event to clients, whose copies handle it.
        entityEvents.add(new EntityEvent(entity, id));
        entity.m_7822_(id);
    }

    public void playSound(Entity source, SoundEvent sound, float volume) {
        sounds.add(new PlayedSound(source, sound, volume));
    }

    /** The height of the first block above the highest block that is not air in the column. */
    public int height(int x, int z) {
        for (int y = 64; y > -64; y--) {
            if (!m_8055_(new BlockPos(x, y - 1, z)).m_60795_()) return y;
        }
        return -64;
    }

    /** One game tick: every entity ticks, then the dead and despawned are removed. */
    public void tick() {
        for (Entity entity : new ArrayList<>(entities)) {
            if (!entity.m_6084_()) continue;
            entity.f_19797_++;
            entity.m_8119_();
            if (entity instanceof Mob mob) mob.checkDespawn();
        }
        entities.removeIf(e -> !e.m_6084_());
    }
}
