// Stand-in for the game's TargetingConditions.
package net.minecraft.world.entity.ai.targeting;

import net.minecraft.world.entity.LivingEntity;

public class TargetingConditions {
    public static final TargetingConditions f_26872_ = new TargetingConditions();

    public boolean test(LivingEntity attacker, LivingEntity target) {
        // Skips the game's range, sight and difficulty checks.
        return target != attacker && target.m_6084_();
    }
}
