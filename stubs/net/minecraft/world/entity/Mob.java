// Stand-in for the game's Mob (with PathfinderMob): goals, navigation, move and look controls, ambient sounds.
package net.minecraft.world.entity;

import java.util.EnumMap;
import java.util.Map;
import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.util.RandomSource;
import net.minecraft.world.Difficulty;
import net.minecraft.world.DifficultyInstance;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.control.LookControl;
import net.minecraft.world.entity.ai.control.MoveControl;
import net.minecraft.world.entity.ai.goal.GoalSelector;
import net.minecraft.world.entity.ai.navigation.PathNavigation;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.ServerLevelAccessor;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.pathfinder.BlockPathTypes;

public abstract class Mob extends LivingEntity {
    public final GoalSelector f_21345_ = new GoalSelector();
    protected MoveControl f_21342_;
    protected int f_21364_;
    private final LookControl lookControl;
    private final PathNavigation navigation;
    private final Map<BlockPathTypes, Float> pathfindingMalus = new EnumMap<>(BlockPathTypes.class);
    private boolean persistenceRequired;
    private LivingEntity target;
    private Entity leashHolder;
    private int ambientSoundTime = -80;

    protected Mob(EntityType<? extends Mob> type, Level level) {
        super(type, level);
        this.f_21342_ = new MoveControl(this);
        this.lookControl = new LookControl(this);
        this.navigation = m_6037_(level);
        if (!level.f_46443_) m_8099_();
    }

    public static AttributeSupplier.Builder m_21552_() {
        return new AttributeSupplier.Builder().m_22268_(Attributes.f_22276_, 20.0D).m_22268_(Attributes.f_22277_, 16.0D)
                .m_22268_(Attributes.f_22279_, 0.7D);
    }

    /** Spawns on a solid block, as the game's rule for ground mobs. */
    public static boolean m_217057_(EntityType<? extends Mob> type, ServerLevelAccessor level, MobSpawnType reason, BlockPos pos, RandomSource random) {
        // Only stone counts as ground; the game asks the block below whether it is a valid spawn.
        return reason == MobSpawnType.SPAWNER || level.m_8055_(pos.m_7495_()) == BlockState.STONE;
    }

    protected PathNavigation m_6037_(Level level) {
        return new PathNavigation(this, level);
    }

    protected void m_8099_() {
    }

    public PathNavigation m_21573_() {
        return navigation;
    }

    public MoveControl moveControl() {
        return f_21342_;
    }

    public LookControl m_21563_() {
        return lookControl;
    }

    public void m_21441_(BlockPathTypes type, float malus) {
        pathfindingMalus.put(type, malus);
    }

    public float m_21439_(BlockPathTypes type) {
        return pathfindingMalus.getOrDefault(type, type.malus);
    }

    public boolean m_5912_() {
        return false;
    }

    public LivingEntity m_5448_() {
        return target;
    }

    public void m_6710_(LivingEntity target) {
        this.target = target;
    }

    public void m_21530_() {
        this.persistenceRequired = true;
    }

    public boolean persistenceRequired() {
        return persistenceRequired;
    }

    public Entity leashHolder() {
        return leashHolder;
    }

    @Override
    public void m_7910_(float speed) {
        super.m_7910_(speed);
        m_21564_(speed);
    }

    public boolean m_7327_(Entity target) {
        boolean hurt = target.m_6469_(new DamageSource("mob", this), (float) m_21133_(Attributes.f_22281_));
        if (hurt) m_21335_(target);
        return hurt;
    }

    public double m_262793_(LivingEntity target) {
        return m_20280_(target);
    }

    protected SoundEvent m_7515_() {
        return null;
    }

    protected boolean m_8028_() {
        return false;
    }

    public boolean m_6573_(Player player) {
        // Only the leash itself is checked; the game also refuses to leash any Enemy, such as
        // monsters.
        return leashHolder == null;
    }

    public SpawnGroupData m_6518_(ServerLevelAccessor level, DifficultyInstance difficulty, MobSpawnType reason, SpawnGroupData spawnData, CompoundTag tag) {
        return spawnData;
    }

    public float m_5610_(BlockPos pos, LevelReader level) {
        return 0.0F;
    }

    /** A lead leashes the mob when m_6573_ allows it. */
    public InteractionResult m_6071_(Player player, InteractionHand hand) {
        ItemStack stack = player.m_21120_(hand);
        if (stack.m_150930_(Items.f_42655_) && m_6573_(player)) {
            this.leashHolder = player;
            stack.m_41774_(1);
            return InteractionResult.SUCCESS;
        }
        return InteractionResult.PASS;
    }

    public void checkDespawn() {
        // Only the peaceful rule; the game also despawns mobs far from players unless persistence
        // is required.
        if (m_9236_().m_46791_() == Difficulty.PEACEFUL && m_8028_()) discard();
    }

    @Override
    public void m_8119_() {
        if (f_19796_.m_188503_(1000) < ambientSoundTime++) {
            ambientSoundTime = -80;
            SoundEvent sound = m_7515_();
            // Pitch fixed at 1; the game picks a random voice pitch, higher for babies.
            if (sound != null) m_5496_(sound, m_6121_(), 1.0F);
        }
        super.m_8119_();
    }

    @Override
    protected void serverAiStep() {
        // Only one goal selector ticks; the game also ticks a target selector, sensing and jump
        // control.
        f_21345_.tick();
        navigation.tick();
        f_21342_.m_8126_();
        lookControl.tick();
    }
}
