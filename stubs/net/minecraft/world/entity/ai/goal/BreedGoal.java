// Stand-in for the game's BreedGoal: brings two animals in love together and breeds them.
package net.minecraft.world.entity.ai.goal;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.AgeableMob;

public class BreedGoal extends Goal {
    private final AgeableMob animal;
    private final double speedModifier;
    private AgeableMob partner;
    private int loveTime;

    public BreedGoal(AgeableMob animal, double speedModifier) {
        this.animal = animal;
        this.speedModifier = speedModifier;
    }

    @Override
    public boolean m_8036_() {
        if (!animal.m_27593_()) return false;
        partner = (AgeableMob) animal.m_9236_().m_6249_(animal, animal.m_20191_().m_82377_(8, 8, 8),
                e -> e.getClass() == animal.getClass() && ((AgeableMob) e).m_27593_()).stream()
                .min((a, b) -> Double.compare(animal.m_20280_(a), animal.m_20280_(b))).orElse(null);
        return partner != null;
    }

    @Override
    public boolean m_8045_() {
        return partner.m_6084_() && partner.m_27593_() && loveTime < 60;
    }

    @Override
    public void m_8041_() {
        partner = null;
        loveTime = 0;
    }

    @Override
    public void m_8037_() {
        animal.m_21563_().m_24964_(partner.m_146892_());
        animal.m_21573_().m_26536_(animal.m_21573_().m_26524_(partner.m_20185_(), partner.m_20186_(), partner.m_20189_(), 0), speedModifier);
        if (++loveTime >= 60 && animal.m_20280_(partner) < 9.0D) {
            animal.spawnChildFromBreeding((ServerLevel) animal.m_9236_(), partner);
        }
    }
}
