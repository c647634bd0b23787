// Stand-in for Forge's MobEffectEvent.
package net.minecraftforge.event.entity.living;

import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.LivingEntity;
import net.minecraftforge.eventbus.api.Event;

public class MobEffectEvent extends Event {
    public static class Applicable extends MobEffectEvent {
        private final LivingEntity entity;

        /**
         * Drops the effect, which Forge's event keeps for getEffectInstance.
         */
        public Applicable(LivingEntity entity, MobEffectInstance effect) {
            this.entity = entity;
        }

        public LivingEntity getEntity() {
            return entity;
        }
    }
}
