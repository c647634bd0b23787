// Stand-in for the game's Path: the nodes to walk and the next one.
package net.minecraft.world.level.pathfinder;

import java.util.List;
import net.minecraft.core.BlockPos;
import net.minecraft.world.phys.Vec3;

public class Path {
    private final List<BlockPos> nodes;
    private int next;

    public Path(List<BlockPos> nodes) {
        this.nodes = nodes;
    }

    public List<BlockPos> nodes() {
        return nodes;
    }

    public boolean isDone() {
        return next >= nodes.size();
    }

    public void advance() {
        next++;
    }

    public boolean hasNode(int ahead) {
        return next + ahead < nodes.size();
    }

    /** The centre of the bottom of a node ahead of the next one (0: the next). */
    public Vec3 nodePos(int ahead) {
        BlockPos pos = nodes.get(next + ahead);
        return new Vec3(pos.x() + 0.5, pos.y(), pos.z() + 0.5);
    }
}
