// Stand-in for the game's Abilities.
package net.minecraft.world.entity.player;

public class Abilities {
    /** instabuild: items are not used up */
    public boolean f_35937_;
}
