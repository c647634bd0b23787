// Stand-in for the game's BehaviorUtils: a random water point near the mob.
package net.minecraft.world.entity.ai.behavior;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.Vec3;

public class BehaviorUtils {
    public static Vec3 m_147444_(Mob mob, int horizontal, int vertical) {
        // Tries up to ten uniformly random blocks in the box and takes the first water block; the
        // game draws its candidates through DefaultRandomPos.
        for (int i = 0; i < 10; i++) {
            BlockPos pos = mob.m_20183_().offset(mob.f_19796_.m_188503_(2 * horizontal + 1) - horizontal,
                    mob.f_19796_.m_188503_(2 * vertical + 1) - vertical, mob.f_19796_.m_188503_(2 * horizontal + 1) - horizontal);
            if (mob.m_9236_().m_8055_(pos) == BlockState.WATER) return new Vec3(pos.x() + 0.5, pos.y(), pos.z() + 0.5);
        }
        return null;
    }
}
