// Stand-in for Forge's AnimalTameEvent: a listener that cancels it refuses the taming.
package net.minecraftforge.event.entity.living;

import net.minecraft.world.entity.AgeableMob;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.eventbus.api.Event;

public class AnimalTameEvent extends Event {
    private final AgeableMob animal;
    private final Player tamer;

    public AnimalTameEvent(AgeableMob animal, Player tamer) {
        this.animal = animal;
        this.tamer = tamer;
    }

    public AgeableMob getAnimal() {
        return animal;
    }

    public Player getTamer() {
        return tamer;
    }
}
