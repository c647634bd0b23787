// Stand-in for the game's NodeEvaluator: the path type of a block for a walking mob.
package net.minecraft.world.level.pathfinder;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;

public class NodeEvaluator {
    protected boolean canOpenDoors, canPassDoors;

    public void m_77351_(boolean canPassDoors) {
        this.canPassDoors = canPassDoors;
    }

    public void setCanOpenDoors(boolean canOpenDoors) {
        this.canOpenDoors = canOpenDoors;
    }

    public BlockPathTypes type(Level level, BlockPos pos) {
        BlockState state = level.m_8055_(pos);
        if (state == BlockState.WATER) return BlockPathTypes.WATER;
        if (state == BlockState.LAVA) return BlockPathTypes.LAVA;
        if (state == BlockState.STONE) return BlockPathTypes.BLOCKED;
        BlockState below = level.m_8055_(pos.m_7495_());
        return below == BlockState.LAVA ? BlockPathTypes.DAMAGE_FIRE : below == BlockState.AIR ? BlockPathTypes.OPEN : BlockPathTypes.WALKABLE;
    }

    /** Whether a walking mob can stand on a node of this type; over lava it may, as its malus for DAMAGE_FIRE allows. */
    public boolean canStand(BlockPathTypes type) {
        return type == BlockPathTypes.WALKABLE || type == BlockPathTypes.DAMAGE_FIRE;
    }
}
