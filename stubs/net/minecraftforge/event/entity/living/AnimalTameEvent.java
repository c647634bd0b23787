// Stand-in for Forge's AnimalTameEvent: a listener that cancels it refuses the taming.
package net.minecraftforge.event.entity.living;

import net.minecraftforge.eventbus.api.Event;

public class AnimalTameEvent extends Event {
}
