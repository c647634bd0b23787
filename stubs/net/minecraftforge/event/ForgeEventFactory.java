// Stand-in for Forge's ForgeEventFactory.
package net.minecraftforge.event;

import net.minecraft.world.entity.AgeableMob;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.living.AnimalTameEvent;

public class ForgeEventFactory {
    /** True when a listener refuses the taming. */
    public static boolean onAnimalTame(AgeableMob animal, Player tamer) {
        return MinecraftForge.EVENT_BUS.post(new AnimalTameEvent());
    }
}
