// Stand-in for the game's BlockState: the stand-in world has air, a solid block, water and lava.
package net.minecraft.world.level.block.state;

public enum BlockState {
    AIR, STONE, WATER, LAVA;

    public boolean m_60795_() {
        return this == AIR;
    }
}
