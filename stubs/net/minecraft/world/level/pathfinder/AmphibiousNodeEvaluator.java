// Stand-in for the game's AmphibiousNodeEvaluator: water nodes are open too.
package net.minecraft.world.level.pathfinder;

public class AmphibiousNodeEvaluator extends NodeEvaluator {
    private final boolean prefersShallowSwimming;

    public AmphibiousNodeEvaluator(boolean prefersShallowSwimming) {
        this.prefersShallowSwimming = prefersShallowSwimming;
    }

    @Override
    public boolean canStand(BlockPathTypes type) {
        return super.canStand(type) || type == BlockPathTypes.WATER;
    }
}
