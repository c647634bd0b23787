// Stand-in for the game's WallClimberNavigation: once the path is walked, keeps pushing toward the target, so the mob climbs.
package net.minecraft.world.entity.ai.navigation;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.pathfinder.Path;

public class WallClimberNavigation extends PathNavigation {
    private BlockPos pathToPosition;

    public WallClimberNavigation(Mob mob, Level level) {
        super(mob, level);
    }

    @Override
    public Path m_26524_(double x, double y, double z, int accuracy) {
        this.pathToPosition = BlockPos.containing(x, y, z);
        return super.m_26524_(x, y, z, accuracy);
    }

    @Override
    public void tick() {
        if (!m_26571_()) {
            super.tick();
        } else if (pathToPosition != null) {
            double dx = pathToPosition.x() + 0.5 - f_26494_.m_20185_(), dz = pathToPosition.z() + 0.5 - f_26494_.m_20189_();
            double dy = pathToPosition.y() - f_26494_.m_20186_();
            if (dx * dx + dz * dz < f_26494_.m_20205_() * f_26494_.m_20205_() && (dy * dy < 1 || dy < 0)) {
                pathToPosition = null;
            } else {
                // Aims at the block centre on x and z; the game aims at the block's integer corner
                // coordinates instead.
                f_26494_.moveControl().m_6849_(pathToPosition.x() + 0.5, pathToPosition.y(), pathToPosition.z() + 0.5, speedModifier);
            }
        }
    }
}
