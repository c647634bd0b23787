// Stand-in for the game's AgeableMob (with Animal): breeding food, love and the birth of a child.
package net.minecraft.world.entity;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public abstract class AgeableMob extends Mob {
    private int inLove;

    protected AgeableMob(EntityType<? extends AgeableMob> type, Level level) {
        super(type, level);
    }

    public abstract AgeableMob m_142606_(ServerLevel level, AgeableMob mate);

    public boolean m_6898_(ItemStack stack) {
        return false;
    }

    public boolean m_27593_() {
        return inLove > 0;
    }

    @Override
    public InteractionResult m_6071_(Player player, InteractionHand hand) {
        ItemStack stack = player.m_21120_(hand);
        if (m_6898_(stack)) {
            if (!m_9236_().f_46443_ && !m_27593_()) {
                if (!player.m_150110_().f_35937_) stack.m_41774_(1);
                this.inLove = 600;
                return InteractionResult.SUCCESS;
            }
            if (m_9236_().f_46443_) return InteractionResult.CONSUME;
        }
        return super.m_6071_(player, hand);
    }

    @Override
    protected void aiStep() {
        if (inLove > 0) inLove--;
        super.aiStep();
    }

    /** Adds the child of this and the partner to the level and ends both loves. */
    public void spawnChildFromBreeding(ServerLevel level, AgeableMob partner) {
        AgeableMob child = m_142606_(level, partner);
        if (child == null) return;
        // Parents here only lose love; the game also gives both a 6000-tick age wait, makes the
        // child a baby and may drop experience.
        this.inLove = 0;
        partner.inLove = 0;
        child.m_6034_(m_20185_(), m_20186_(), m_20189_());
        level.m_7967_(child);
    }
}
