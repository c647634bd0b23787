/*
 * Defines a snake-like tamable mob whose size, pattern, colours and effect-on-hit strength are
 * random at spawn, synced to clients through entity data, saved to NBT and copied to offspring.
 * Each tick, m_8119_ picks a point of interest (the owner, an entity that hurt or was hurt by the
 * owner, a nearby living entity, or a random spot). It smooths that point into lookAt, paths
 * toward it, and makes a melee attack when within reach. AmphibiousMoveControl and m_7023_ take
 * over steering and travel while in water, and m_146922_ caps every yaw change at 5 degrees.
 */
package com.galsato.snakes.mob;

import com.google.common.collect.Maps;
import com.galsato.snakes.LerpingModel;
import com.galsato.snakes.ModSetup;

import java.util.List;
import java.util.Map;
import java.util.UUID;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.util.Mth;
import net.minecraft.world.Difficulty;
import net.minecraft.world.DifficultyInstance;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.AgeableMob;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityDimensions;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.MobType;
import net.minecraft.world.entity.MoverType;
import net.minecraft.world.entity.Pose;
import net.minecraft.world.entity.SpawnGroupData;
import net.minecraft.world.entity.TamableAnimal;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.behavior.BehaviorUtils;
import net.minecraft.world.entity.ai.control.MoveControl;
import net.minecraft.world.entity.ai.goal.BreedGoal;
import net.minecraft.world.entity.ai.navigation.PathNavigation;
import net.minecraft.world.entity.ai.targeting.TargetingConditions;
import net.minecraft.world.entity.ai.util.LandRandomPos;
import net.minecraft.world.entity.animal.horse.AbstractHorse;
import net.minecraft.world.entity.monster.Creeper;
import net.minecraft.world.entity.monster.Ghast;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.ServerLevelAccessor;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.pathfinder.BlockPathTypes;
import net.minecraft.world.level.pathfinder.Path;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.ForgeEventFactory;
import net.minecraftforge.event.entity.living.MobEffectEvent;
import net.minecraftforge.eventbus.api.Event;

import org.joml.Vector3f;

/**
 * Implements LerpingModel by handing out its own mutable rotation map, so any code holding that
 * map shares one instance with this entity.
 */
public class ModMob extends TamableAnimal implements LerpingModel {

    /**
     * Keyed by string, created empty and never replaced, so callers that write into the map
     * returned by m_142115_ change this entity's stored values.
     */
    private final Map<String, Vector3f> modelRotationValues = Maps.newHashMap();

    /**
     * Holds a bit set where bit 0 means climbing (see isClimbing and setClimbing); the other bits
     * are never touched here.
     */
    private static final EntityDataAccessor<Byte> DATA_FLAGS_ID = SynchedEntityData
            .m_135353_(ModMob.class, EntityDataSerializers.f_135027_);

    private static final EntityDataAccessor<Float> DATA_RED_COLOR = SynchedEntityData
            .m_135353_(ModMob.class, EntityDataSerializers.f_135029_);

    private static final EntityDataAccessor<Float> DATA_GREEN_COLOR = SynchedEntityData
            .m_135353_(ModMob.class, EntityDataSerializers.f_135029_);

    private static final EntityDataAccessor<Float> DATA_BLUE_COLOR = SynchedEntityData
            .m_135353_(ModMob.class, EntityDataSerializers.f_135029_);

    /**
     * DESIGN_TYPE holds 6 integer accessors and RED, GREEN and BLUE hold 7 float accessors each,
     * all filled by the static block. They are typed Object[], so every read and write casts back
     * to the accessor type, and indexes outside 0..5 or 0..6 throw.
     */
    private static final Object[] DESIGN_TYPE = new Object[6];
    private static final Object[] RED = new Object[7];
    private static final Object[] GREEN = new Object[7];
    private static final Object[] BLUE = new Object[7];

    private static final EntityDataAccessor<Integer> ID_SIZE = SynchedEntityData
            .m_135353_(ModMob.class, EntityDataSerializers.f_135028_);

    private static final EntityDataAccessor<Integer> POISON_TICK = SynchedEntityData
            .m_135353_(ModMob.class, EntityDataSerializers.f_135028_);

    static {
        // Accessors are registered in textual static-init order: the flags, the three single
        // colours, ID_SIZE and POISON_TICK, then this loop. The library hands out ids in
        // registration order, so reordering these declarations changes the ids.
        for (int i = 0; i < 7; i++) {
            if (i < 6) {
                DESIGN_TYPE[i] = SynchedEntityData.m_135353_(ModMob.class,
                        EntityDataSerializers.f_135028_);
            }
            RED[i] = SynchedEntityData.m_135353_(ModMob.class,
                    EntityDataSerializers.f_135029_);
            GREEN[i] = SynchedEntityData.m_135353_(ModMob.class,
                    EntityDataSerializers.f_135029_);
            BLUE[i] = SynchedEntityData.m_135353_(ModMob.class,
                    EntityDataSerializers.f_135029_);
        }
    }

    /**
     * MAX_SIZE only bounds the random size drawn at spawn. setSize clamps to MIN_SIZE..127, so a
     * loaded or inherited size may exceed 40.
     */
    public static final int MIN_SIZE = 1;
    public static final int MAX_SIZE = 40;
    @Nullable
    private UUID persistentAngerTarget;

    /**
     * lookTarget is the raw point the mob wants to reach, while lookAt trails it by 5% per tick
     * and is what pathing and the look control actually use.
     */
    Vec3 lookAt;
    Vec3 lookTarget;

    /**
     * targetOfTheMob is the entity attacked in m_8119_. attackCooldown is an absolute tick count,
     * compared against f_19797_, before which no new attack is made.
     */
    LivingEntity targetOfTheMob;
    int attackCooldown;
    boolean isAggressive = false;
    /**
     * tongueTick counts down from 10 to 0 on both sides; targetFoundTick is the tick before which
     * climbing is switched off in m_8119_.
     */
    private int tongueTick;
    private int targetFoundTick;

    private LivingEntity ownerLastHurt;
    private LivingEntity ownerLastHurtBy;
    /**
     * Owner-event stamps used so each owner hurt event triggers aggression only once.
     */
    private int timestamp;
    private int lastHurtTimestamp;

    public Map<String, Vector3f> m_142115_() {
        return this.modelRotationValues;
    }

    /**
     * Installs the water-aware move control and sets path malus values. Water gets 0 so paths may
     * cross it, while the powder snow, lava and fire types get -1 so paths avoid them.
     */
    public ModMob(EntityType<? extends ModMob> type, Level worldIn) {
        super(type, worldIn);
        this.f_21342_ = new AmphibiousMoveControl(this);

        m_21441_(BlockPathTypes.POWDER_SNOW, -1.0F);
        m_21441_(BlockPathTypes.DANGER_POWDER_SNOW, -1.0F);
        m_21441_(BlockPathTypes.WATER, 0.0F);
        m_21441_(BlockPathTypes.LAVA, -1.0F);

        m_21441_(BlockPathTypes.DANGER_FIRE, -1.0F);
        m_21441_(BlockPathTypes.DAMAGE_FIRE, -1.0F);
    }

    // CREATURE STUFF START
    int fishEaten;

    /**
     * When f_46443_ is false, it handles feeding and then defers to super. When f_46443_ is true,
     * it only answers CONSUME or PASS without changing state. Tamed and below m_21233_: taming
     * food restores a third of m_21233_. Untamed: the first five feedings just count up and send
     * event byte 6. From the sixth feeding on, each one has a 1-in-3 chance to tame, provided the
     * Forge tame event is not cancelled, which sends byte 7; otherwise byte 6 is sent again.
     */
    @Override
    public InteractionResult m_6071_(Player playerEntity, @Nonnull InteractionHand hand) {

        ItemStack itemstack = playerEntity.m_21120_(hand);
        if (!this.m_9236_().f_46443_) {

            if (this.m_21824_()) {
                // Food is only used up when this condition passes; feeding at full m_21233_ keeps
                // the item.
                if (this.isTamingFood(itemstack) && this.m_21223_() < this.m_21233_()) {

                    this.m_5634_(this.m_21233_() / 3);

                    if (!playerEntity.m_150110_().f_35937_)
                        itemstack.m_41774_(1);
                }
            } else if (this.isTamingFood(itemstack)) {
                if (fishEaten < 5) {
                    fishEaten++;
                    this.m_9236_().m_7605_(this,
                            (byte) 6);
                } else {


                    // Worked case: fishEaten reaches 5 after the fifth feeding, so the sixth
                    // feeding is the first roll of m_188503_(3), and only a 0 result tames.
                    if (f_19796_.m_188503_(3) == 0
                            && !ForgeEventFactory.onAnimalTame(this, playerEntity)) {
                        this.m_21828_(playerEntity);

                        this.m_9236_().m_7605_(this,
                                (byte) 7);

                    } else {
                        this.m_9236_().m_7605_(this,
                                (byte) 6);
                    }
                }
                // Taken for every untamed feeding with taming food, tamed or not, unless the
                // player's m_150110_().f_35937_ flag is set.
                if (!playerEntity.m_150110_().f_35937_)
                    itemstack.m_41774_(1);
            }
            return super.m_6071_(playerEntity, hand);
        } else {

            // Returns CONSUME when m_21830_ holds for the player, when already tamed, or when the
            // held item is taming food; otherwise it returns PASS.
            return (this.m_21830_(playerEntity) || this.m_21824_()
                    || this.isTamingFood(itemstack)
                            && !this.m_21824_()) ? InteractionResult.CONSUME : InteractionResult.PASS;
        }
    }

    @Nullable
    protected SoundEvent m_7515_() {
        if (this.targetOfTheMob != null) {
            return ModSetup.SNAKE_AGGRO.get();
        }
        return null;
    }

    @Nullable
    protected SoundEvent m_5592_() {
        return ModSetup.SNAKE_HURT.get();
    }

    @Nullable
    protected SoundEvent m_7975_(DamageSource damageSourceIn) {
        return ModSetup.SNAKE_HURT.get();
    }

    protected float m_6121_() {
        return 0.4F;
    }

    @Override
    protected void m_7355_(BlockPos p_20135_, @Nonnull BlockState p_20136_) {
    }

    /**
     * The effect is only applied when the base attack succeeds against a LivingEntity and
     * getPoisonTick() is positive. The hit sound plays at any difficulty, but duration is
     * getPoisonTick() on NORMAL, double that on HARD, and 0 otherwise, so no effect is added.
     * Example: a tick of 100 on HARD applies MobEffects.f_19614_ for 200 ticks at amplifier 0.
     */
    public boolean m_7327_(@Nonnull Entity entityIn) {
        if (super.m_7327_(entityIn)) {
            if (entityIn instanceof LivingEntity) {

                if (this.getPoisonTick() > 0) {
                    m_5496_(
                            ModSetup.SNAKE_HIT.get(), 1.0F,
                            1.0F);

                    int duration = 0;
                    if (this.m_9236_().m_46791_() == Difficulty.NORMAL) {
                        duration = this.getPoisonTick();
                    } else if (this.m_9236_().m_46791_() == Difficulty.HARD) {
                        duration = this.getPoisonTick() * 2;
                    }
                    if (duration > 0) {
                        ((LivingEntity) entityIn).m_147207_(
                                new MobEffectInstance(MobEffects.f_19614_, duration, 0),
                                this);
                    }
                }
            }

            return true;
        } else {
            return false;
        }
    }

    /**
     * Decides whether the first entity may be attacked on behalf of the second (the owner, as
     * called from m_8119_). Creepers and ghasts are always refused. Another ModMob is refused only
     * when it is tamed and has this same owner. A player is refused when the owning player's
     * m_7099_ check fails. Horses flagged m_30614_ and tamed TamableAnimals are refused; anything
     * else is allowed.
     */
    public boolean m_7757_(LivingEntity p_21678_, LivingEntity p_21679_) {
        if (!(p_21678_ instanceof Creeper) && !(p_21678_ instanceof Ghast)) {
            if (p_21678_ instanceof ModMob) {
                ModMob snake = (ModMob) p_21678_;
                return !snake.m_21824_() || snake.m_269323_() != p_21679_;
            } else if (p_21678_ instanceof Player && p_21679_ instanceof Player
                    && !((Player) p_21679_).m_7099_((Player) p_21678_)) {
                return false;
            } else {
                return !(p_21678_ instanceof AbstractHorse)
                        || !((AbstractHorse) p_21678_).m_30614_() ? !(p_21678_ instanceof TamableAnimal)
                                || !((TamableAnimal) p_21678_).m_21824_() : false;
            }
        } else {
            return false;
        }
    }

    /**
     * Any living source of damage becomes the target and switches aggression on before the damage
     * is applied, even if super then rejects the hit.
     */
    public boolean m_6469_(@Nonnull DamageSource source, float amount) {
        if (source.m_7639_() instanceof LivingEntity) {
            this.isAggressive = true;
            this.targetOfTheMob = (LivingEntity) source.m_7639_();
        }
        return super.m_6469_(source, amount);
    }

    @Nonnull
    public MobType m_6336_() {
        return MobType.f_21644_;
    }

    /**
     * Recomputes the dimensions while keeping the entity at its current position.
     */
    public void m_6210_() {
        // Position is captured before super recomputes the bounding box and written back
        // afterwards, so a size change grows the box around the same point.
        double x = this.m_20185_();
        double y = this.m_20186_();
        double z = this.m_20189_();
        super.m_6210_();
        this.m_6034_(x, y, z);
    }

    /**
     * Returns the dimensions for the given pose, scaled by the size of this snake.
     */
    @Nonnull
    public EntityDimensions m_6972_(@Nonnull Pose poseIn) {
        // Scale is 0.05 per size step plus 0.25: size 1 gives 0.3, size 40 gives 2.25, size 127
        // gives 6.6.
        return super.m_6972_(poseIn).m_20388_(0.05F * this.getSize() + 0.25F);
    }

    @SuppressWarnings("deprecation")
    protected void setSize(int size, boolean resetHealth) {
        int i = Mth.m_14045_(size, MIN_SIZE, 127);
        this.f_19804_.m_135381_(ID_SIZE, i);
        this.m_20090_();
        this.m_6210_();

        this.m_21051_(Attributes.f_22276_).m_22100_(1 + i);
        this.m_21051_(Attributes.f_22281_).m_22100_(0.25 + i / 5);

        if (resetHealth)
            this.m_21153_(this.m_21233_());

        this.m_21530_();
        this.f_21364_ = i;
    }

    protected boolean m_8028_() {
        return true;
    }

    public void m_7350_(EntityDataAccessor<?> key) {
        // A size change received from sync refreshes dimensions here too. The m_146922_ call goes
        // through the 5-degree cap below, so it only turns yaw up to 5 degrees toward f_20885_,
        // while f_20883_ is copied directly.
        if (ID_SIZE.equals(key)) {
            this.m_6210_();
            this.m_146922_(this.f_20885_);
            this.f_20883_ = this.f_20885_;
        }

        super.m_7350_(key);
    }

    public int getSize() {
        return this.f_19804_.m_135370_(ID_SIZE);
    }

    public boolean m_6040_() {
        return true;
    }

    /**
     * Every accessor must get a default here before any getter or setter runs. Colours start at 1,
     * design types at 0, size at 1 and poison tick at 1, so a mob never given spawn data still has
     * a positive poison tick.
     */
    protected void m_8097_() {
        super.m_8097_();
        this.f_19804_.m_135372_(DATA_FLAGS_ID, (byte) 0);
        this.f_19804_.m_135372_(DATA_RED_COLOR, 1f);
        this.f_19804_.m_135372_(DATA_GREEN_COLOR, 1f);
        this.f_19804_.m_135372_(DATA_BLUE_COLOR, 1f);

        this.f_19804_.m_135372_(ID_SIZE, 1);

        this.f_19804_.m_135372_(POISON_TICK, 1);

        for (int i = 0; i < 7; i++) {
            if (i < 6) {
                this.f_19804_.m_135372_((EntityDataAccessor<Integer>) DESIGN_TYPE[i], 0);
            }
            this.f_19804_.m_135372_((EntityDataAccessor<Float>) RED[i], 1f);
            this.f_19804_.m_135372_((EntityDataAccessor<Float>) GREEN[i], 1f);
            this.f_19804_.m_135372_((EntityDataAccessor<Float>) BLUE[i], 1f);
        }
    }

    // CREATURE STUFF END

    // CLIMB STUFF START
    public boolean isClimbing() {
        // Tests bit 0 of the shared flag byte.
        return (this.f_19804_.m_135370_(DATA_FLAGS_ID) & 1) != 0;
    }

    public void setClimbing(boolean climbing) {
        byte flags = this.f_19804_.m_135370_(DATA_FLAGS_ID);
        if (climbing) {
            flags = (byte) (flags | 1);
        } else {
            // -2 is all bits except bit 0, so only the climbing bit is cleared and any other flags
            // are kept.
            flags = (byte) (flags & -2);
        }

        this.f_19804_.m_135381_(DATA_FLAGS_ID, flags);
    }

    // CLIMB STUFF END

    // DATA STUFF START
    public void m_7380_(CompoundTag compound) {
        super.m_7380_(compound);

        // Size is stored minus one and read back plus one: size 12 is saved as 11 and restored as
        // 12.
        compound.m_128405_("Size", this.getSize() - 1);

        compound.m_128405_("PoisonTick", this.getPoisonTick());

        for (int i = 0; i < 7; i++) {
            if (i < 6) {
                compound.m_128405_("DesignType" + i, this.getDesignType(i));
            }
            compound.m_128350_("RedColor" + i, this.getRedColor(i));
            compound.m_128350_("GreenColor" + i, this.getGreenColor(i));
            compound.m_128350_("BlueColor" + i, this.getBlueColor(i));
        }
    }

    /**
     * (abstract) Protected helper method to read subclass entity data from NBT.
     */
    public void m_7378_(CompoundTag compound) {
        // Each key is optional; any missing key leaves the defaults from m_8097_ or the spawn
        // values in place. Size is reapplied without resetting health so the health loaded by
        // super is kept.
        super.m_7378_(compound);

        if (compound.m_128441_("Size")) {
            this.setSize(compound.m_128451_("Size") + 1, false);
        }

        if (compound.m_128441_("PoisonTick")) {
            this.setPoisonTick(compound.m_128451_("PoisonTick"));
        }

        for (int i = 0; i < 7; i++) {
            if (i < 6 && compound.m_128441_("DesignType" + i)) {
                this.setDesignType(i, compound.m_128451_("DesignType" + i));
            }
            if (compound.m_128441_("RedColor" + i)) {
                this.setRedColor(i, compound.m_128457_("RedColor" + i));
            }
            if (compound.m_128441_("GreenColor" + i)) {
                this.setGreenColor(i, compound.m_128457_("GreenColor" + i));
            }
            if (compound.m_128441_("BlueColor" + i)) {
                this.setBlueColor(i, compound.m_128457_("BlueColor" + i));
            }
        }

    }
    // DATA STUFF END

    // LOGIC STUFF START
    public int getPoisonTick() {
        return this.f_19804_.m_135370_(POISON_TICK);
    }

    public void setPoisonTick(int num) {
        this.f_19804_.m_135381_(POISON_TICK, num);
    }

    /**
     * The index must be 0..5 here and 0..6 for the colour getters and setters, because the
     * accessor arrays have exactly those lengths.
     */
    public int getDesignType(int i) {
        return this.f_19804_.m_135370_((EntityDataAccessor<Integer>) DESIGN_TYPE[i]);
    }

    public void setDesignType(int i, int num) {
        this.f_19804_.m_135381_((EntityDataAccessor<Integer>) DESIGN_TYPE[i], num);
    }

    public float getRedColor(int i) {
        return this.f_19804_.m_135370_((EntityDataAccessor<Float>) RED[i]);
    }

    public void setRedColor(int i, float num) {
        this.f_19804_.m_135381_((EntityDataAccessor<Float>) RED[i], num);
    }

    public float getGreenColor(int i) {
        return this.f_19804_.m_135370_((EntityDataAccessor<Float>) GREEN[i]);
    }

    public void setGreenColor(int i, float num) {
        this.f_19804_.m_135381_((EntityDataAccessor<Float>) GREEN[i], num);
    }

    public float getBlueColor(int i) {
        return this.f_19804_.m_135370_((EntityDataAccessor<Float>) BLUE[i]);
    }

    public void setBlueColor(int i, float num) {
        this.f_19804_.m_135381_((EntityDataAccessor<Float>) BLUE[i], num);
    }

    protected void m_8099_() {
        // Adds a BreedGoal at priority 7 before the superclass adds its own goals.
        this.f_21345_.m_25352_(7, new BreedGoal(this, 1.0D));
        super.m_8099_();
    }

    public boolean m_6898_(ItemStack stack) {
        // Breeding food (two items) and taming food (one item) are separate checks, so the taming
        // item only matters in m_6071_.
        return stack.m_150930_(Items.f_42697_) || stack.m_150930_(Items.f_42581_);
    }

    public boolean isTamingFood(ItemStack stack) {
        return stack.m_150930_(Items.f_42528_);
    }

    /**
     * Returns a navigation that can climb walls and move through water.
     */
    @SuppressWarnings("all")
    protected PathNavigation m_6037_(Level worldIn) {
        // Swaps in AmphibiousWallClimberPathNavigation for the default navigation.
        return new AmphibiousWallClimberPathNavigation(this, worldIn);
    }

    /**
     * Climbing is read from the synced flag byte, so it reflects what m_8119_ last decided.
     */
    public boolean m_6147_() {
        return this.isClimbing();
    }

    @SuppressWarnings("deprecation")
    public void m_146922_(float yaw) {
        // the yaw may change by at most 5 degrees per call
        super.m_146922_(this.m_21376_(this.m_146908_(), yaw, 5));
    }

    /**
     * Moves angle toward targetAngle by at most maxIncrease in either direction. With a limit of
     * 5, angle 30 and target 50 give 35, while target 28 gives 28 exactly.
     */
    private float m_21376_(float angle, float targetAngle, float maxIncrease) {
        float diff = Mth.m_14177_(targetAngle - angle);
        if (diff > maxIncrease) {
            diff = maxIncrease;
        }

        if (diff < -maxIncrease) {
            diff = -maxIncrease;
        }

        return angle + diff;
    }


    /**
     * Runs once per tick, and all decisions happen only when f_46443_ is false. The order matters:
     * first the climbing flag, then the choice of lookTarget (owner-driven if tamed, nearby
     * entities if wild, else a random spot), then chasing and attacking, then looking, then the
     * tongue animation. Only the tongueTick countdown runs on both sides.
     */
    public void m_8119_() {
        super.m_8119_();

        if (!this.m_9236_().f_46443_) {

            // Climbing follows f_19862_ once more than 20 ticks have passed since m_21213_ or once
            // targetFoundTick has passed. Inside both windows the flag is forced off.
            if (this.m_21213_() + 20 < this.f_19797_) {
                this.setClimbing(this.f_19862_);
            } else if (this.targetFoundTick < this.f_19797_) {
                this.setClimbing(this.f_19862_);
            } else if (this.isClimbing()) {
                this.setClimbing(false);
            }

            Vec3 newPos = null;

            if (m_21824_()) {
                if (this.m_269323_() != null) {
                    LivingEntity owner = this.m_269323_();
                    this.ownerLastHurtBy = owner.m_21188_();
                    int ownerTimestamp = owner.m_21213_();

                    boolean playerAttacked = false;

                    // timestamp and lastHurtTimestamp record the last owner events handled, so each
                    // one triggers aggression once. playerAttacked lets an attacker of the owner
                    // take priority over the owner's own target.
                    if (ownerLastHurtBy != null && ownerTimestamp != this.timestamp && this.m_21040_(ownerLastHurtBy, TargetingConditions.f_26872_) && this.m_7757_(ownerLastHurtBy, owner)) {
                        targetOfTheMob = ownerLastHurtBy;
                        this.lookTarget = targetOfTheMob.m_20182_();
                        isAggressive = true;

                        if (owner != null) {
                            this.timestamp = owner.m_21213_();
                        }
                        System.out.println(targetOfTheMob);
                        playerAttacked = true;
                    }

                    // The second check uses the owner's m_21215_ stamp and m_21214_ entity, and is
                    // skipped whenever the first check already picked a target this tick.
                    ownerTimestamp = m_269323_().m_21215_();
                    this.ownerLastHurt = owner.m_21214_();

                    if (!playerAttacked && ownerLastHurt != null && ownerTimestamp != this.lastHurtTimestamp && this.m_21040_(ownerLastHurt, TargetingConditions.f_26872_) && this.m_7757_(ownerLastHurt, owner)) {
                        targetOfTheMob = ownerLastHurt;
                        this.lookTarget = targetOfTheMob.m_20182_();
                        isAggressive = true;

                        if (owner != null) {
                            this.lastHurtTimestamp = owner.m_21215_();
                        }
                    }

                    // Follows the owner only while not aggressive and with m_20280_ between 60 and
                    // 500. The owner's position is taken only if the owner is m_20069_ or stands
                    // on a block that is not m_60795_.
                    if (!isAggressive && this.m_20280_(this.m_269323_()) > 60 && this.m_20280_(this.m_269323_()) < 500) {
                        // targetFoundTick is only pushed 20 ticks ahead when no point was being
                        // tracked, so a fresh target delays climbing.
                        if (this.lookTarget == null) {
                            this.targetFoundTick = this.f_19797_ + 20;
                        }
                        if (m_269323_().m_20069_()) {
                            lookTarget = m_269323_().m_20182_();
                        } else if (!m_9236_().m_8055_(m_269323_().m_20183_().m_7495_()).m_60795_()) {
                            lookTarget = m_269323_().m_20182_();
                        }
                    }
                }

                // With no point to go to, each tick has a 1-in-200 chance to pick a random spot
                // within 10 horizontally and 7 vertically. BehaviorUtils is used while in water
                // and LandRandomPos otherwise; a null result leaves lookTarget null.
                if (this.lookTarget == null && f_19796_.m_188503_(200) == 0) {

                    if (this.m_20069_()) {
                        newPos = BehaviorUtils.m_147444_(this, 10, 7);
                    } else {
                        newPos = LandRandomPos.m_148488_(this, 10, 7);
                    }

                    if (newPos != null) {
                        lookTarget = newPos;
                    }
                }


            } else {

                // Scans living entities in the bounding box grown by 10, 4 and 10. Later entities
                // in the list overwrite lookTarget, so the last one that passes the checks wins.
                List<Entity> entityList = m_9236_().m_6249_(this,
                        this.m_20191_().m_82377_(10D, 4D, 10D),
                        entity -> entity instanceof LivingEntity);

                if (!entityList.isEmpty()) {
                    for (Entity entity : entityList) {
                        // Other ModMobs and entities whose MobType is f_21641_ are never tracked.
                        if (entity instanceof ModMob) continue;
                        if (((LivingEntity) entity).m_6336_().equals(MobType.f_21641_))
                            continue;

                        if (this.lookTarget == null) {
                            this.targetFoundTick = this.f_19797_ + 20;
                        }
                        if (entity.m_20069_()) {
                            lookTarget = entity.m_20182_();
                        } else if (!m_9236_().m_8055_(entity.m_20183_().m_7495_()).m_60795_()) {
                            lookTarget = entity.m_20182_();
                        }

                        // Only entities with m_20280_ below 5 become the target. This does not set
                        // isAggressive, so the mob keeps heading for lookTarget rather than the
                        // target's live position.
                        if (this.m_20280_(entity) < 5) {
                            targetOfTheMob = (LivingEntity) entity;
                        }
                    }

                    if (this.getLookTarget() == null && f_19796_.m_188503_(200) == 0) {

                        if (this.m_20069_()) {
                            newPos = BehaviorUtils.m_147444_(this, 10, 7);
                        } else {
                            newPos = LandRandomPos.m_148488_(this, 10, 7);
                        }

                        if (newPos != null) {
                            lookTarget = newPos;
                        }
                    }
                } else {

                    if (this.getLookTarget() == null && f_19796_.m_188503_(200) == 0) {

                        if (this.m_20069_()) {
                            newPos = BehaviorUtils.m_147444_(this, 10, 7);
                        } else {
                            newPos = LandRandomPos.m_148488_(this, 10, 7);
                        }

                        if (newPos != null) {
                            lookTarget = newPos;
                        }
                    }
                }

            }

            // Once a point is set, an aggressive mob with a target replaces it with the target's
            // current position each tick. Chasing happens only while m_20238_ exceeds twice the
            // mob's width.
            if (lookTarget != null) {
                if (this.isAggressive && targetOfTheMob != null) {
                    lookTarget = targetOfTheMob.m_20182_();
                }

                if (this.m_20238_(lookTarget) > this.m_20205_() * 2) {
                    // lookAt starts at the target on first use, then closes 5% of the gap per
                    // tick. Example: from x 0 toward x 20 it moves to 1.0 after one tick and 1.95
                    // after two.
                    if (this.lookAt == null) {
                        this.lookAt = lookTarget;
                    }

                    this.lookAt = lerp(0.05D, this.lookAt, lookTarget);

                    // Later checks override earlier ones: 0.4 wild, 0.65 tamed, 0.8 with a target,
                    // and 1 in water whatever else holds.
                    float snakespeed = 0.4f;

                    if (m_21824_())
                        snakespeed = 0.65f;

                    if (targetOfTheMob != null)
                        snakespeed = 0.8f;

                    if (m_20069_())
                        snakespeed = 1;

                    // Paths to the smoothed lookAt point with accuracy 0, not to lookTarget
                    // itself.
                    Path path =
                            m_21573_().m_26524_(this.lookAt.f_82479_,
                                    this.lookAt.f_82480_, this.lookAt.f_82481_, 0);
                    this.m_21573_().m_26536_(path, snakespeed);

                    if (targetOfTheMob != null) {
                        double reachSqr = this.getAttackReachSqr(this.targetOfTheMob);
                        double distanceSqr = this.m_262793_(this.targetOfTheMob);

                        // Attacks once reach is met and the cooldown has expired, then blocks
                        // further attacks for 20 ticks.
                        if (distanceSqr <= reachSqr && this.attackCooldown <= this.f_19797_) {
                            this.m_6674_(InteractionHand.MAIN_HAND);
                            this.m_7327_(this.targetOfTheMob);
                            this.attackCooldown = f_19797_ + 20;
                        }
                    }

                    // A point with m_20238_ beyond 144 is dropped along with the target and
                    // aggression, so a fleeing target is given up.
                    if (this.m_20238_(lookTarget) > 144) {
                        this.lookTarget = null;
                        targetOfTheMob = null;
                        isAggressive = false;
                    }
                } else {
                    // Close to the point, a living target is kept. A dead target, or no target at
                    // all, clears the point so a new one can be chosen next tick.
                    if (targetOfTheMob != null) {
                        if (!targetOfTheMob.m_6084_()) {
                            targetOfTheMob = null;
                            lookTarget = null;
                            isAggressive = false;
                        }
                    } else {
                        targetOfTheMob = null;
                        lookTarget = null;
                        isAggressive = false;
                    }
                }
            }

            // When m_5912_ holds, the point becomes the eye position of m_5448_ and lookAt is
            // smoothed toward it again.
            if (this.m_5912_()) {
                this.lookTarget = this.m_5448_().m_146892_();
                this.lookAt = lerp(0.05D, this.lookAt, lookTarget);
            }

            if (lookAt != null) {
                this.m_21563_().m_24964_(lookAt);
            }

            // With tongueTick at 0, each tick has a 1-in-75 chance to start the 10-tick tongue
            // animation. Event byte 8 carries the start to m_7822_, which sets the same counter.
            if (this.f_19796_.m_188503_(75) == 0 && tongueTick == 0) {
                tongueTick = 10;
                this.m_9236_().m_7605_(this,
                        (byte) 8);
            }
        }

        if (tongueTick > 0) this.tongueTick--;
    }

    /**
     * Reach is the square of twice this mob's width plus the target's width, unsquared. Example:
     * own width 0.6 and target width 0.6 give 1.2 * 1.2 + 0.6 = 2.04.
     */
    protected double getAttackReachSqr(LivingEntity attackTarget) {
        return this.m_20205_() * 2.0F * this.m_20205_() * 2.0F + attackTarget.m_20205_();
    }

    /**
     * Interpolates each axis separately, so pct 0.05 moves start 5% of the way to end; start and
     * end must both be non-null.
     */
    public Vec3 lerp(double pct, Vec3 start, Vec3 end) {
        return new Vec3(Mth.m_14139_(pct, start.f_82479_,
                end.f_82479_), Mth.m_14139_(pct, start.f_82480_,
                end.f_82480_), Mth.m_14139_(pct, start.f_82481_,
                end.f_82481_));
    }

    public Vec3 getLookTarget() {
        return lookTarget;
    }

    public int getTongueTick() {
        return tongueTick;
    }


    /**
     * Event byte 8 restarts the tongue counter; any other byte, including the 6 and 7 sent while
     * taming, is passed to super.
     */
    public void m_7822_(byte id) {
        if (id == 8) {
            this.tongueTick = 10;
        } else {
            super.m_7822_(id);
        }
    }

    /**
     * Stores forward and strafe without passing them to super; strafe arrives as an int and is
     * widened to float.
     */
    public void m_6541_(float forward, int strafe) {
        this.f_20933_ = forward;
        this.f_20934_ = strafe;
    }

    /**
     * At partialTicks 1.0 returns the current value directly; otherwise it interpolates from the
     * previous tick's value toward it.
     */
    public float m_5686_(float partialTicks) {
        return partialTicks == 1.0F
                ? this.m_146909_()
                : Mth.m_14179_(partialTicks, this.f_19860_,
                        this.m_146909_());
    }

    public float m_5675_(float p_20722_) {
        return p_20722_ == 1.0F ? this.f_20885_ : Mth.m_14179_(p_20722_, this.f_20886_,
                this.f_20885_);
    }

    // CREATURE MODEL END

    @Override
    // this method is for children spawning
    public AgeableMob m_142606_(ServerLevel world, @Nonnull AgeableMob mate) {
        // Only this parent's design types, colours, size and poison tick are copied; the mate's
        // values are not read. Size goes through setSize with resetHealth, so the child starts at
        // the new m_21233_. A null result from m_20615_ is returned as is.
        ModMob entity = ModSetup.MOB.get().m_20615_(world);

        if (entity != null) {

            for (int i = 0; i < 7; i++) {
                if (i < 6) {
                    entity.setDesignType(i, this.getDesignType(i));
                }
                entity.setRedColor(i, this.getRedColor(i));
                entity.setGreenColor(i, this.getGreenColor(i));
                entity.setBlueColor(i, this.getBlueColor(i));
            }

            entity.setSize(this.getSize(), true);

            entity.setPoisonTick(this.getPoisonTick());
        }

        return entity;
    }

    // registering entity attributes
    public static AttributeSupplier.Builder createAttributes() {
        // Base values for the four attributes; f_22276_ and f_22281_ are later overwritten per
        // size by setSize.
        return Mob.m_21552_()
                .m_22268_(Attributes.f_22276_, 8.0D)
                .m_22268_(Attributes.f_22277_, 64.0D)
                .m_22268_(Attributes.f_22279_, 0.3D)
                .m_22268_(Attributes.f_22281_, 1.5D);
    }

    /**
     * Returns false for every player.
     */
    public boolean m_6573_(@Nonnull Player player) {
        return false;
    }

    /**
     * Rolls the look and strength of a freshly spawned mob before super runs. Slot 0 is always
     * 0..2. Slots 1 and 2 get a random value half the time, slot 3 a third of the time, and slots
     * 4 and 5 get 1 a quarter of the time. Because the drawn value may itself be 0, slot 1 ends
     * nonzero with chance 1/2 * 6/7 = 3/7.
     */
    @Override
    public SpawnGroupData m_6518_(@Nonnull ServerLevelAccessor worldIn, @Nonnull DifficultyInstance difficultyIn,
            @Nonnull MobSpawnType reason, @Nullable SpawnGroupData spawnDataIn, @Nullable CompoundTag dataTag) {

        this.setDesignType(0, f_19796_.m_188503_(3));
        if (f_19796_.m_188503_(2) == 0) {
            this.setDesignType(1, f_19796_.m_188503_(7));
        } else {
            this.setDesignType(1, 0);
        }

        if (f_19796_.m_188503_(2) == 0) {
            this.setDesignType(2, f_19796_.m_188503_(4));
        } else {
            this.setDesignType(2, 0);
        }

        if (f_19796_.m_188503_(3) == 0) {
            this.setDesignType(3, f_19796_.m_188503_(4));
        } else {
            this.setDesignType(3, 0);
        }

        if (f_19796_.m_188503_(4) == 0) {
            this.setDesignType(4, 1);
        } else {
            this.setDesignType(4, 0);
        }

        if (f_19796_.m_188503_(4) == 0) {
            this.setDesignType(5, 1);
        } else {
            this.setDesignType(5, 0);
        }

        // All seven colour channels get independent random floats, ignoring whether the matching
        // design slot is in use.
        for (int i = 0; i < 7; i++) {
            this.setRedColor(i, f_19796_.m_188501_());
            this.setGreenColor(i, f_19796_.m_188501_());
            this.setBlueColor(i, f_19796_.m_188501_());
        }

        // The draw gives 0..39, and setSize clamps 0 up to 1, so size 1 is twice as likely as any
        // other size.
        int size = f_19796_.m_188503_(MAX_SIZE);
        this.setSize(size, true);

        // One spawn in five gets a poison tick of 20..400 in steps of 20; the rest keep the
        // default of 1 from m_8097_.
        int poisonTick = f_19796_.m_188503_(5);
        if (poisonTick == 0) {
            poisonTick = (f_19796_.m_188503_(20) + 1) * 20;
            this.setPoisonTick(poisonTick);
        }

        return super.m_6518_(worldIn, difficultyIn, reason, spawnDataIn, dataTag);
    }

    /**
     * Returns 0 whenever m_5842_ is false, otherwise the superclass value; m_285755_ below follows
     * the same rule.
     */
    @SuppressWarnings("deprecation")
    protected float m_6118_() {
        if (!this.m_5842_())
            return 0.0F;
        else
            return super.m_6118_();
    }

    @SuppressWarnings("deprecation")
    public float m_285755_() {
        if (!this.m_5842_())
            return 0.0F;
        else
            return super.m_285755_();
    }

    /**
     * Gives every position the same value of 10.
     */
    public float m_5610_(BlockPos pos, LevelReader worldIn) {
        return 10.0F;
    }

    /**
     * Returns false for every fall, whatever the distance or source.
     */
    public boolean m_142535_(float fallDistance, float multiplier, @Nonnull DamageSource source) {
        return false;
    }

    /**
     * Grows with the target's width: a target 0.6 wide gives 1.5 + 1.2 = 2.7.
     */
    public double m_142593_(LivingEntity target) {
        return 1.5D + target.m_20205_() * 2.0;
    }

    /**
     * While the mob is m_20069_, it replaces the default steering with a vertical nudge plus yaw
     * and pitch turning toward the wanted point, and sets speed from the move attribute. Out of
     * water it defers to MoveControl.
     */
    static class AmphibiousMoveControl extends MoveControl {
        private final ModMob snake;

        private final int maxTurnX = 85;
        private final int maxTurnY = 10;
        private final float inWaterSpeedModifier = 0.1F;
        private final float outsideWaterSpeedModifier = 0.1F;
        private final boolean applyGravity = true;

        public AmphibiousMoveControl(ModMob snake) {
            super(snake);
            this.snake = snake;
        }

        /**
         * Same vertical nudge as in m_8126_, then in water it scales velocity by 1.2; on land it
         * keeps speed at 0.3 or above.
         */
        private void updateSpeed() {
            if (this.f_24974_.m_20069_()) {
                if (f_24974_.m_20154_().f_82480_ > 0.05F) {
                    this.f_24974_.m_20256_(this.f_24974_.m_20184_().m_82520_(0.0D, 0.01D, 0.0D));
                } else if (this.f_24974_.m_20154_().f_82480_ < -0.05F) {
                    this.f_24974_.m_20256_(this.f_24974_.m_20184_().m_82520_(0.0D, -0.01D, 0.0D));
                } else {
                    this.f_24974_.m_20256_(this.f_24974_.m_20184_().m_82520_(0.0D, 0.005D, 0.0D));
                }

                this.f_24974_.m_20256_(this.f_24974_.m_20184_().m_82490_(1.2D));
            } else {
                this.f_24974_.m_7910_(Math.max(this.f_24974_.m_6113_(), 0.3F));
            }

        }

        public void m_8126_() {
            if (this.f_24974_.m_20069_()) {
                // The nudge follows the look vector's y: above 0.05 adds 0.01 upward, below -0.05
                // adds 0.01 downward, and in between adds 0.005 upward, so a level gaze slowly
                // rises.
                if (f_24974_.m_20154_().f_82480_ > 0.05F) {
                    this.f_24974_.m_20256_(this.f_24974_.m_20184_().m_82520_(0.0D, 0.01D, 0.0D));
                } else if (this.f_24974_.m_20154_().f_82480_ < -0.05F) {
                    this.f_24974_.m_20256_(this.f_24974_.m_20184_().m_82520_(0.0D, -0.01D, 0.0D));
                } else {
                    this.f_24974_.m_20256_(this.f_24974_.m_20184_().m_82520_(0.0D, 0.005D, 0.0D));
                }

                // Steers only while a MOVE_TO operation is active and navigation is not done;
                // otherwise all movement inputs are zeroed.
                if (this.f_24981_ == MoveControl.Operation.MOVE_TO && !this.f_24974_.m_21573_().m_26571_()) {
                    double dx = this.f_24975_ - this.f_24974_.m_20185_();
                    double dy = this.f_24976_ - this.f_24974_.m_20186_();
                    double dz = this.f_24977_ - this.f_24974_.m_20189_();
                    double distanceSqr = dx * dx + dy * dy + dz * dz;
                    // Closer than about 0.0005 blocks, forward input stops instead of turning
                    // toward an undefined direction.
                    if (distanceSqr < 2.5000003E-7F) {
                        this.f_24974_.m_21564_(0.0F);
                    } else {
                        float targetYaw = (float) (Mth.m_14136_(dz, dx) * (180F / (float) Math.PI)) - 90.0F;
                        // Asks to turn up to 10 degrees toward targetYaw, but m_146922_ goes
                        // through ModMob's 5-degree cap, so each call turns at most 5 degrees.
                        // Body and head yaw then copy the result.
                        this.f_24974_.m_146922_(this.m_24991_(this.f_24974_.m_146908_(), targetYaw, 10.0F));
                        this.f_24974_.f_20883_ = this.f_24974_.m_146908_();
                        this.f_24974_.f_20885_ = this.f_24974_.m_146908_();
                        float speed = (float) (this.f_24978_ * this.f_24974_.m_21133_(Attributes.f_22279_));
                        if (this.f_24974_.m_20069_()) {
                            this.f_24974_.m_7910_(speed * this.inWaterSpeedModifier);
                            double horizontalDistance = Math.sqrt(dx * dx + dz * dz);
                            if (Math.abs(dy) > 1E-5F || Math.abs(horizontalDistance) > 1E-5F) {
                                // Pitch aims at the point, is clamped to plus or minus 85 degrees,
                                // and changes by at most 5 degrees per call.
                                float pitch = -((float) (Mth.m_14136_(dy, horizontalDistance) * (180F / (float) Math.PI)));
                                pitch = Mth.m_14177_(pitch);
                                pitch = Mth.m_14036_(pitch, -maxTurnX, maxTurnX);
                                this.f_24974_.m_146926_(this.m_24991_(this.f_24974_.m_146909_(), pitch, 5.0F));
                            }

                            // Splits speed by pitch: at pitch 0 all of it goes to forward input
                            // and none to vertical input.
                            float pitchCos = Mth.m_14089_(this.f_24974_.m_146909_() * ((float) Math.PI / 180F));
                            float pitchSin = Mth.m_14031_(this.f_24974_.m_146909_() * ((float) Math.PI / 180F));
                            this.f_24974_.f_20902_ = pitchCos * speed;
                            this.f_24974_.f_20901_ = -pitchSin * speed;
                        } else {
                            // Scales speed by how far the mob still has to turn, using
                            // getTurningSpeedFactor.
                            float turnAngle = Math.abs(Mth.m_14177_(this.f_24974_.m_146908_() - targetYaw));
                            float turnFactor = getTurningSpeedFactor(turnAngle);
                            this.f_24974_.m_7910_(speed * outsideWaterSpeedModifier * turnFactor);
                        }
                    }
                } else {
                    this.f_24974_.m_7910_(0.0F);
                    this.f_24974_.m_21570_(0.0F);
                    this.f_24974_.m_21567_(0.0F);
                    this.f_24974_.m_21564_(0.0F);
                }
            } else {
                super.m_8126_();
            }
        }

    }

    /**
     * Returns full speed up to 10 degrees off, falls linearly to 0 at 60: an angle of 35 gives 1 -
     * 25/50 = 0.5.
     */
    private static float getTurningSpeedFactor(float p_149951_) {
        return 1.0F - Mth.m_14036_((p_149951_ - 10.0F) / 50.0F, 0.0F, 1.0F);
    }

    /**
     * In water, and when m_21515_ holds, it moves by the travel vector itself, keeps 90% of
     * velocity each tick and, with no m_5448_ target, sinks by 0.005 per tick. Otherwise the
     * superclass travel runs.
     */
    @Override
    public void m_7023_(Vec3 travelVector) {
        if (this.m_21515_() && this.m_20069_()) {
            this.m_19920_(this.m_6113_(), travelVector);
            this.m_6478_(MoverType.SELF, this.m_20184_());
            this.m_20256_(this.m_20184_().m_82490_(0.9D));
            if (this.m_5448_() == null) {
                this.m_20256_(this.m_20184_().m_82520_(0.0D, -0.005D, 0.0D));
            }
        } else {
            super.m_7023_(travelVector);
        }
    }

    /**
     * Returns false unconditionally.
     */
    public boolean m_6063_() {
        return false;
    }

    /**
     * The effect MobEffects.f_19614_ is accepted only when a Forge MobEffectEvent.Applicable
     * listener sets the result to ALLOW; with no listener the result stays DEFAULT and the effect
     * is refused. Every other effect follows the superclass rule.
     */
    public boolean m_7301_(MobEffectInstance effectInstance) {
        if (effectInstance.m_19544_() == MobEffects.f_19614_) {
            MobEffectEvent.Applicable event = new MobEffectEvent.Applicable(this, effectInstance);
            MinecraftForge.EVENT_BUS.post(event);
            return event.getResult() == Event.Result.ALLOW;
        } else {
            return super.m_7301_(effectInstance);
        }
    }
}
