// Stand-in for the game's PathNavigation (with GroundPathNavigation): makes paths and walks them through the move control.
package net.minecraft.world.entity.ai.navigation;

import net.minecraft.core.BlockPos;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.pathfinder.NodeEvaluator;
import net.minecraft.world.level.pathfinder.Path;
import net.minecraft.world.level.pathfinder.PathFinder;
import net.minecraft.world.phys.Vec3;

public class PathNavigation {
    protected final Mob f_26494_;
    protected final Level f_26495_;
    protected NodeEvaluator f_26508_;
    private final PathFinder pathFinder;
    protected Path path;
    protected double speedModifier;

    public PathNavigation(Mob mob, Level level) {
        this.f_26494_ = mob;
        this.f_26495_ = level;
        this.pathFinder = m_5532_((int) (mob.m_21133_(Attributes.f_22277_) * 16.0D));
    }

    protected PathFinder m_5532_(int maxVisitedNodes) {
        f_26508_ = new NodeEvaluator();
        return new PathFinder(f_26508_, maxVisitedNodes);
    }

    protected boolean m_7632_() {
        return f_26494_.onGround || m_26574_();
    }

    protected double m_183345_(Vec3 pos) {
        // The game instead lifts the height to the floor level of the block below when that block
        // is not air.
        return pos.f_82480_;
    }

    protected boolean m_183431_(Vec3 from, Vec3 to) {
        return m_262402_(f_26494_, from, to, false);
    }

    protected boolean m_26574_() {
        return f_26494_.m_20069_();
    }

    /** Whether no solid block stands on the line between the two points. */
    protected static boolean m_262402_(Mob mob, Vec3 from, Vec3 to, boolean flag) {
        for (double t = 0; t <= 1; t += 0.1) {
            Vec3 p = from.m_82490_(1 - t).m_82520_(to.f_82479_ * t, to.f_82480_ * t + 0.1, to.f_82481_ * t);
            if (mob.m_9236_().m_8055_(BlockPos.containing(p.f_82479_, p.f_82480_, p.f_82481_)) == BlockState.STONE) return false;
        }
        return true;
    }

    public boolean m_6342_(BlockPos pos) {
        return f_26495_.m_8055_(pos.m_7495_()) == BlockState.STONE;
    }

    public void m_7008_(boolean canOpenDoors) {
        f_26508_.setCanOpenDoors(canOpenDoors);
    }

    public boolean m_26571_() {
        return path == null || path.isDone();
    }

    public Path path() {
        return path;
    }

    public Path m_26524_(double x, double y, double z, int accuracy) {
        BlockPos target = BlockPos.containing(x, y, z);
        if (!m_7632_() || !m_6342_(target)) return null;
        return pathFinder.findPath(f_26495_, f_26494_, target, accuracy);
    }

    /** Follows the path; one with the same nodes as the current path keeps the current one and its progress. */
    public boolean m_26536_(Path path, double speed) {
        if (path == null || this.path == null || !path.nodes().equals(this.path.nodes())) this.path = path;
        this.speedModifier = speed;
        return !m_26571_();
    }

    /**
     * Lacks the game's stuck detection and timeouts, so a blocked mob keeps its path.
     */
    public void tick() {
        if (m_26571_()) return;
        if (m_7632_()) {
            Vec3 pos = f_26494_.m_20182_();
            float reach = f_26494_.m_20205_() > 0.75F ? f_26494_.m_20205_() / 2.0F : 0.75F - f_26494_.m_20205_() / 2.0F;
            Vec3 node = path.nodePos(0);
            if (Math.abs(node.f_82479_ - pos.f_82479_) < reach && Math.abs(node.f_82481_ - pos.f_82481_) < reach && Math.abs(node.f_82480_ - pos.f_82480_) < 1.0D) path.advance();
            while (path.hasNode(1) && m_183431_(pos, path.nodePos(1))) path.advance();
        }
        if (!m_26571_()) {
            Vec3 next = path.nodePos(0);
            f_26494_.moveControl().m_6849_(next.f_82479_, m_183345_(next), next.f_82481_, speedModifier);
        }
    }
}
