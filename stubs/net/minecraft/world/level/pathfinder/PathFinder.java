// Stand-in for the game's PathFinder: an A* search over block nodes that ends at the node nearest the target.
package net.minecraft.world.level.pathfinder;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.PriorityQueue;
import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.level.Level;

public class PathFinder {
    private static final int[][] STEPS = {{1, 0, 0}, {-1, 0, 0}, {0, 0, 1}, {0, 0, -1}, {1, 1, 0}, {-1, 1, 0}, {0, 1, 1}, {0, 1, -1},
            {1, -1, 0}, {-1, -1, 0}, {0, -1, 1}, {0, -1, -1}, {0, 1, 0}, {0, -1, 0}};
    private final NodeEvaluator evaluator;
    private final int maxVisitedNodes;

    public PathFinder(NodeEvaluator evaluator, int maxVisitedNodes) {
        this.evaluator = evaluator;
        this.maxVisitedNodes = maxVisitedNodes;
    }

    public Path findPath(Level level, Mob mob, BlockPos target, int accuracy) {
        BlockPos start = mob.m_20183_();
        Map<BlockPos, BlockPos> cameFrom = new HashMap<>();
        Map<BlockPos, Float> cost = new HashMap<>(Map.of(start, 0F));
        PriorityQueue<BlockPos> open = new PriorityQueue<>((a, b) -> Double.compare(cost.get(a) + dist(a, target), cost.get(b) + dist(b, target)));
        open.add(start);
        BlockPos best = start;
        for (int visited = 0; !open.isEmpty() && visited < maxVisitedNodes; visited++) {
            BlockPos pos = open.poll();
            if (dist(pos, target) < dist(best, target)) best = pos;
            if (dist(pos, target) <= accuracy) break;
            // Tries a fixed table of fourteen moves: one block across, a step diagonally up or
            // down, or straight up or down. The game's PathFinder instead asks its NodeEvaluator
            // for each node's neighbours.
            for (int[] s : STEPS) {
                BlockPos next = pos.offset(s[0], s[1], s[2]);
                BlockPathTypes type = evaluator.type(level, next);
                boolean vertical = s[0] == 0 && s[2] == 0;
                if (!evaluator.canStand(type) || mob.m_21439_(type) < 0 || vertical && type != BlockPathTypes.WATER) continue;
                float c = cost.get(pos) + 1 + mob.m_21439_(type);
                if (c < cost.getOrDefault(next, Float.MAX_VALUE)) {
                    cost.put(next, c);
                    cameFrom.put(next, pos);
                    open.remove(next);
                    open.add(next);
                }
            }
        }
        List<BlockPos> nodes = new ArrayList<>();
        for (BlockPos pos = best; pos != null; pos = cameFrom.get(pos)) nodes.add(pos);
        Collections.reverse(nodes);
        return new Path(nodes);
    }

    private static double dist(BlockPos a, BlockPos b) {
        return Math.sqrt(Math.pow(a.x() - b.x(), 2) + Math.pow(a.y() - b.y(), 2) + Math.pow(a.z() - b.z(), 2));
    }
}
