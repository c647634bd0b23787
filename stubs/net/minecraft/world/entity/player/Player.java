// Stand-in for the game's Player.
package net.minecraft.world.entity.player;

import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.level.Level;

public class Player extends LivingEntity {
    private final Abilities abilities = new Abilities();

    public Player(Level level) {
        super(EntityType.f_20532_, level);
    }

    public Abilities m_150110_() {
        return abilities;
    }

    public boolean m_7099_(Player other) {
        return true;
    }

    /** Hits the target with this player's attack damage. */
    public void m_5706_(Entity target) {
        // Plain damage only; the game adds cooldown scaling, criticals, enchantments and
        // knockback.
        if (target.m_6469_(new DamageSource("player", this), (float) m_21133_(Attributes.f_22281_))) m_21335_(target);
    }
}
