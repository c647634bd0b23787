// Stand-in for the game's Entity: position, motion with block collision, falling, water, size, saving.
package net.minecraft.world.entity;

import java.util.UUID;
import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.util.Mth;
import net.minecraft.util.RandomSource;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

public abstract class Entity {
    public static final SoundEvent STEP = SoundEvent.m_262824_(new ResourceLocation("minecraft", "block.stone.step"));
    protected final SynchedEntityData f_19804_;
    /** The rolls of this entity; public so that a try can set them. */
    public RandomSource f_19796_;
    public int f_19797_;
    public boolean f_19862_;
    public boolean onGround;
    public float f_19860_;
    public float fallDistance;
    private final EntityType<?> type;
    private final Level level;
    private final UUID uuid;
    private double x, y, z;
    private Vec3 deltaMovement = Vec3.ZERO;
    private float yRot, xRot;
    private EntityDimensions dimensions;
    private AABB bb;
    private boolean removed, invisible;
    private double walkDist;

    public Entity(EntityType<?> type, Level level) {
        this.type = type;
        this.level = level;
        this.uuid = new UUID(level.random.nextLong(), level.random.nextLong());
        this.f_19796_ = new RandomSource(level.random.nextLong());
        this.dimensions = type.dimensions();
        this.f_19804_ = new SynchedEntityData(this);
        this.m_6034_(0, 0, 0);
        this.m_8097_();
    }

    public EntityType<?> type() {
        return type;
    }

    public UUID uuid() {
        return uuid;
    }

    public Level m_9236_() {
        return level;
    }

    public Vec3 m_20184_() {
        return deltaMovement;
    }

    public void m_20256_(Vec3 motion) {
        this.deltaMovement = motion;
    }

    public boolean m_20069_() {
        return level.m_8055_(m_20183_()) == BlockState.WATER;
    }

    public boolean m_5842_() {
        return level.m_8055_(BlockPos.containing(x, y + dimensions.height() * 0.85, z)) == BlockState.WATER;
    }

    public Vec3 m_20182_() {
        return new Vec3(x, y, z);
    }

    public double m_20185_() {
        return x;
    }

    public double m_20186_() {
        return y;
    }

    public double m_20189_() {
        return z;
    }

    public void m_6034_(double x, double y, double z) {
        this.x = x;
        this.y = y;
        this.z = z;
        float w = dimensions.width() / 2.0F;
        this.bb = new AABB(x - w, y, z - w, x + w, y + dimensions.height(), z + w);
    }

    public BlockPos m_20183_() {
        return BlockPos.containing(x, y, z);
    }

    public AABB m_20191_() {
        return bb;
    }

    public float m_20205_() {
        return dimensions.width();
    }

    public double m_20238_(Vec3 pos) {
        return m_20182_().distanceToSqr(pos);
    }

    public double m_20280_(Entity other) {
        return m_20238_(other.m_20182_());
    }

    public Vec3 m_20154_() {
        float f = m_5686_(1.0F) * ((float) Math.PI / 180F);
        float f1 = -m_5675_(1.0F) * ((float) Math.PI / 180F);
        return new Vec3(Mth.m_14031_(f1) * Mth.m_14089_(f), -Mth.m_14031_(f), Mth.m_14089_(f1) * Mth.m_14089_(f));
    }

    public float m_5686_(float partialTicks) {
        // Ignores partialTicks; the game blends previous and current rotation unless partialTicks
        // is 1.
        return xRot;
    }

    public float m_5675_(float partialTicks) {
        return yRot;
    }

    public float m_146908_() {
        return yRot;
    }

    public void m_146922_(float yRot) {
        this.yRot = yRot;
    }

    public float m_146909_() {
        return xRot;
    }

    public void m_146926_(float xRot) {
        this.xRot = xRot;
    }

    public Vec3 m_146892_() {
        return new Vec3(x, y + dimensions.height() * 0.85, z);
    }

    public boolean m_20145_() {
        return invisible;
    }

    public void m_6842_(boolean invisible) {
        this.invisible = invisible;
    }

    public boolean m_6084_() {
        return !removed;
    }

    public void discard() {
        this.removed = true;
    }

    public void m_6210_() {
        // Always the standing pose here; the game asks for the entity's current pose.
        this.dimensions = m_6972_(Pose.STANDING);
        this.m_20090_();
    }

    public EntityDimensions m_6972_(Pose pose) {
        return type.dimensions();
    }

    public void m_20090_() {
        this.m_6034_(x, y, z);
    }

    protected void m_8097_() {
    }

    public void m_7350_(EntityDataAccessor<?> key) {
    }

    protected abstract void m_7380_(CompoundTag tag);

    protected abstract void m_7378_(CompoundTag tag);

    public CompoundTag save() {
        CompoundTag tag = new CompoundTag();
        // X, Y and Z doubles here; the game saves a Pos list plus motion, rotation, UUID and more.
        tag.m_128347_("X", x);
        tag.m_128347_("Y", y);
        tag.m_128347_("Z", z);
        m_7380_(tag);
        return tag;
    }

    public void load(CompoundTag tag) {
        m_6034_(tag.m_128459_("X"), tag.m_128459_("Y"), tag.m_128459_("Z"));
        m_7378_(tag);
    }

    public void m_8119_() {
        this.f_19860_ = xRot;
    }

    /** Moves by the motion, stopping at solid blocks axis by axis (landing on the floor); counts falls and plays steps. */
    public void m_6478_(MoverType type, Vec3 motion) {
        // Only stone blocks are solid here and there is no step-up; the game collides with every
        // block shape and steps up small ledges.
        double dy = motion.f_82480_, toFloor = Math.floor(bb.minY()) - bb.minY();
        if (collides(bb.move(0, dy, 0))) dy = dy < toFloor && !collides(bb.move(0, toFloor, 0)) ? toFloor : 0;
        double dx = collides(bb.move(motion.f_82479_, dy, 0)) ? 0 : motion.f_82479_;
        double dz = collides(bb.move(dx, dy, motion.f_82481_)) ? 0 : motion.f_82481_;
        this.f_19862_ = dx != motion.f_82479_ || dz != motion.f_82481_;
        this.onGround = motion.f_82480_ < 0 && dy != motion.f_82480_;
        m_6034_(x + dx, y + dy, z + dz);
        if (dy < 0) fallDistance -= dy;
        if (onGround || m_20069_()) {
            if (fallDistance > 0 && onGround) m_142535_(fallDistance, 1.0F, new DamageSource("fall", null));
            fallDistance = 0;
        }
        m_20256_(new Vec3(dx, dy, dz));
        if (onGround && (int) (walkDist + Math.sqrt(dx * dx + dz * dz)) > (int) walkDist) {
            m_7355_(m_20183_().m_7495_(), level.m_8055_(m_20183_().m_7495_()));
        }
        walkDist += Math.sqrt(dx * dx + dz * dz);
    }

    private boolean collides(AABB box) {
        for (int bx = (int) Math.floor(box.minX()); bx < box.maxX(); bx++)
            for (int by = (int) Math.floor(box.minY()); by < box.maxY(); by++)
                for (int bz = (int) Math.floor(box.minZ()); bz < box.maxZ(); bz++)
                    if (level.m_8055_(new BlockPos(bx, by, bz)) == BlockState.STONE) return true;
        return false;
    }

    public void m_19920_(float speed, Vec3 input) {
        double len = input.distanceToSqr(Vec3.ZERO);
        if (len < 1.0E-7) return;
        Vec3 v = (len > 1.0 ? input.m_82490_(1 / Math.sqrt(len)) : input).m_82490_(speed);
        float sin = Mth.m_14031_(yRot * ((float) Math.PI / 180F));
        float cos = Mth.m_14089_(yRot * ((float) Math.PI / 180F));
        m_20256_(deltaMovement.m_82520_(v.f_82479_ * cos - v.f_82481_ * sin, v.f_82480_, v.f_82481_ * cos + v.f_82479_ * sin));
    }

    protected void m_7355_(BlockPos pos, BlockState state) {
        // Always the stone step sound; the game uses the sound type of the block stepped on.
        m_5496_(STEP, 0.15F, 1.0F);
    }

    public void m_5496_(SoundEvent sound, float volume, float pitch) {
        level.playSound(this, sound, volume);
    }

    public boolean m_6469_(DamageSource source, float amount) {
        return false;
    }

    public void m_7822_(byte id) {
    }

    public boolean m_142535_(float fallDistance, float multiplier, DamageSource source) {
        return false;
    }
}
