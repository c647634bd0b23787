// Stand-in for the game's LandRandomPos: a random standable point near the mob, best by m_5610_.
package net.minecraft.world.entity.ai.util;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.Vec3;

public class LandRandomPos {
    public static Vec3 m_148488_(Mob mob, int horizontal, int vertical) {
        BlockPos best = null;
        float bestValue = Float.NEGATIVE_INFINITY;
        for (int i = 0; i < 10; i++) {
            BlockPos pos = mob.m_20183_().offset(mob.f_19796_.m_188503_(2 * horizontal + 1) - horizontal,
                    mob.f_19796_.m_188503_(2 * vertical + 1) - vertical, mob.f_19796_.m_188503_(2 * horizontal + 1) - horizontal);
            // Rejects a point not above a solid block; the game first moves it up out of solid
            // ground.
            if (mob.m_9236_().m_8055_(pos).m_60795_() && mob.m_9236_().m_8055_(pos.m_7495_()) == BlockState.STONE
                    && mob.m_5610_(pos, mob.m_9236_()) > bestValue) {
                best = pos;
                bestValue = mob.m_5610_(pos, mob.m_9236_());
            }
        }
        return best == null ? null : new Vec3(best.x() + 0.5, best.y(), best.z() + 0.5);
    }
}
