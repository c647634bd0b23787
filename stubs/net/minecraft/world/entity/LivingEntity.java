// Stand-in for the game's LivingEntity: health, attributes, effects, hurt and death, air, travel.
package net.minecraft.world.entity;

import java.util.HashMap;
import java.util.Map;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.DefaultAttributes;
import net.minecraft.world.entity.ai.targeting.TargetingConditions;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

public abstract class LivingEntity extends Entity {
    public float f_20885_, f_20886_, f_20883_;
    public float f_20900_, f_20901_, f_20902_;
    protected float f_20933_, f_20934_;
    /** Limb swing position and amount, for the renderer. */
    public float walkPosition, walkSpeed;
    public boolean swinging, jumping;
    private final Map<Attribute, AttributeInstance> attributes = new HashMap<>();
    private final Map<MobEffect, MobEffectInstance> effects = new HashMap<>();
    private float health;
    private float speed;
    private int airSupply = 300;
    private ItemStack mainHand = new ItemStack(null, 0);
    private LivingEntity lastHurtByMob, lastHurtMob;
    private int lastHurtByMobTimestamp, lastHurtMobTimestamp;

    protected LivingEntity(EntityType<? extends LivingEntity> type, Level level) {
        super(type, level);
        DefaultAttributes.m_22297_(type).values().forEach((a, v) -> attributes.put(a, new AttributeInstance(v)));
        this.health = m_21233_();
    }

    public float m_21223_() {
        return health;
    }

    public float m_21233_() {
        return (float) m_21133_(Attributes.f_22276_);
    }

    public void m_21153_(float health) {
        this.health = Math.max(0, Math.min(health, m_21233_()));
    }

    public void m_5634_(float amount) {
        if (health > 0) m_21153_(health + amount);
    }

    public AttributeInstance m_21051_(Attribute attribute) {
        return attributes.get(attribute);
    }

    public double m_21133_(Attribute attribute) {
        return attributes.get(attribute).m_22135_();
    }

    public LivingEntity m_21188_() {
        return lastHurtByMob;
    }

    public int m_21213_() {
        return lastHurtByMobTimestamp;
    }

    public LivingEntity m_21214_() {
        return lastHurtMob;
    }

    public int m_21215_() {
        return lastHurtMobTimestamp;
    }

    public void m_21335_(Entity target) {
        if (target instanceof LivingEntity living) {
            this.lastHurtMob = living;
            this.lastHurtMobTimestamp = f_19797_;
        }
    }

    public boolean m_21040_(LivingEntity target, TargetingConditions conditions) {
        return conditions.test(this, target);
    }

    public boolean m_147207_(MobEffectInstance effect, Entity source) {
        if (!m_7301_(effect)) return false;
        effects.put(effect.m_19544_(), effect);
        return true;
    }

    public boolean m_7301_(MobEffectInstance effect) {
        // Accepts every effect; the game refuses regeneration and poison for undead mobs.
        return true;
    }

    public MobEffectInstance m_21124_(MobEffect effect) {
        return effects.get(effect);
    }

    public void m_6674_(InteractionHand hand) {
        this.swinging = true;
    }

    public ItemStack m_21120_(InteractionHand hand) {
        return mainHand;
    }

    public void m_21008_(InteractionHand hand, ItemStack stack) {
        this.mainHand = stack;
    }

    public MobType m_6336_() {
        return MobType.f_21640_;
    }

    public boolean m_21515_() {
        return !m_9236_().f_46443_;
    }

    public float m_6113_() {
        return speed;
    }

    public void m_7910_(float speed) {
        this.speed = speed;
    }

    public void m_21564_(float zza) {
        this.f_20902_ = zza;
    }

    public void m_21570_(float yya) {
        this.f_20901_ = yya;
    }

    public void m_21567_(float xxa) {
        this.f_20900_ = xxa;
    }

    public boolean m_6147_() {
        return false;
    }

    public boolean m_6040_() {
        return false;
    }

    protected float m_6118_() {
        return 0.42F;
    }

    public float m_285755_() {
        return 0.0F;
    }

    protected float m_6121_() {
        return 1.0F;
    }

    protected SoundEvent m_5592_() {
        return null;
    }

    protected SoundEvent m_7975_(DamageSource source) {
        return null;
    }

    @Override
    public boolean m_6469_(DamageSource source, float amount) {
        if (m_9236_().f_46443_ || !m_6084_() || health <= 0) return false;
        if (source.m_7639_() instanceof LivingEntity attacker) {
            this.lastHurtByMob = attacker;
            this.lastHurtByMobTimestamp = f_19797_;
        }
        // Every hit lands in full; the game lowers damage by armor and ignores weaker hits while
        // recently hurt.
        m_21153_(health - amount);
        SoundEvent sound = health <= 0 ? m_5592_() : m_7975_(source);
        if (sound != null) m_5496_(sound, m_6121_(), 1.0F);
        // Removed at once with no drops; the game calls die, drops loot and removes the body after
        // a 20-tick death animation.
        if (health <= 0) discard();
        return true;
    }

    @Override
    public boolean m_142535_(float fallDistance, float multiplier, DamageSource source) {
        int damage = (int) Math.ceil((fallDistance - 3.0F) * multiplier);
        return damage > 0 && m_6469_(source, damage);
    }

    @Override
    protected void m_7380_(CompoundTag tag) {
        tag.m_128350_("Health", health);
        attributes.forEach((a, i) -> tag.m_128347_("Attribute." + a.name(), i.m_22115_()));
    }

    @Override
    protected void m_7378_(CompoundTag tag) {
        attributes.forEach((a, i) -> {
            if (tag.m_128441_("Attribute." + a.name())) i.m_22100_(tag.m_128459_("Attribute." + a.name()));
        });
        m_21153_(tag.m_128457_("Health"));
    }

    @Override
    public void m_8119_() {
        super.m_8119_();
        this.f_20886_ = f_20885_;
        if (m_5842_() && !m_6040_()) {
            if (--airSupply <= -20) {
                airSupply = 0;
                m_6469_(new DamageSource("drown", null), 2.0F);
            }
        } else {
            // Refilled at once; the game adds 4 air per tick up to 300.
            airSupply = 300;
        }
        // Effects only count down here; the game also applies each effect's tick action, such as
        // poison damage.
        effects.values().removeIf(e -> !e.tick());
        if (m_6084_()) aiStep();
    }

    protected void aiStep() {
        if (m_21515_()) serverAiStep();
        if (jumping && (onGround || m_20069_())) {
            Vec3 v = m_20184_();
            m_20256_(new Vec3(v.f_82479_, m_20069_() ? v.f_82480_ + 0.04 : m_6118_() + m_285755_(), v.f_82481_));
        }
        jumping = false;
        double x = m_20185_(), z = m_20189_();
        m_7023_(new Vec3(f_20900_, f_20901_, f_20902_));
        double moved = Math.sqrt((m_20185_() - x) * (m_20185_() - x) + (m_20189_() - z) * (m_20189_() - z));
        this.walkSpeed = Math.min((float) moved * 4.0F, 1.0F);
        this.walkPosition += walkSpeed;
    }

    protected void serverAiStep() {
    }

    /** Swims in water; on land walks with friction and gravity, and climbs while on a climbable wall. */
    public void m_7023_(Vec3 input) {
        if (m_20069_()) {
            m_19920_(0.02F, input);
            m_6478_(MoverType.SELF, m_20184_());
            m_20256_(m_20184_().m_82490_(0.8).m_82520_(0, -0.02, 0));
            return;
        }
        // Ground friction is fixed at 0.6 here; the game reads the slipperiness of the block
        // below, such as ice.
        float friction = onGround ? 0.6F * 0.91F : 0.91F;
        m_19920_(onGround ? speed * (0.21600002F / (friction * friction * friction)) : 0.02F, input);
        if (m_6147_()) {
            Vec3 v = m_20184_();
            m_20256_(new Vec3(v.f_82479_, Math.max(v.f_82480_, -0.15), v.f_82481_));
        }
        m_6478_(MoverType.SELF, m_20184_());
        Vec3 v = m_20184_();
        if (f_19862_ && m_6147_()) v = new Vec3(v.f_82479_, 0.2, v.f_82481_);
        m_20256_(new Vec3(v.f_82479_ * friction, (v.f_82480_ - 0.08) * 0.98, v.f_82481_ * friction));
    }
}
