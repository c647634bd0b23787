// Stand-in for the game's TamableAnimal: the tame flag and the owner, saved with the entity.
package net.minecraft.world.entity;

import java.util.UUID;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

public abstract class TamableAnimal extends AgeableMob {
    private boolean tame;
    private UUID ownerUUID;

    protected TamableAnimal(EntityType<? extends TamableAnimal> type, Level level) {
        super(type, level);
    }

    public boolean m_21824_() {
        return tame;
    }

    public void m_21828_(Player player) {
        this.tame = true;
        this.ownerUUID = player.uuid();
    }

    public LivingEntity m_269323_() {
        return ownerUUID != null && m_9236_().entity(ownerUUID) instanceof LivingEntity owner ? owner : null;
    }

    public boolean m_21830_(LivingEntity entity) {
        return entity == m_269323_();
    }

    public boolean m_7757_(LivingEntity target, LivingEntity owner) {
        return true;
    }

    @Override
    protected void m_7380_(CompoundTag tag) {
        super.m_7380_(tag);
        // Saved as a string, where the game writes the owner as an int-array UUID and also saves a
        // Sitting flag.
        if (ownerUUID != null) tag.m_128359_("Owner", ownerUUID.toString());
    }

    @Override
    protected void m_7378_(CompoundTag tag) {
        super.m_7378_(tag);
        this.tame = tag.m_128441_("Owner");
        this.ownerUUID = tame ? UUID.fromString(tag.m_128461_("Owner")) : null;
    }
}
