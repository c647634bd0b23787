/*
 * Drives ModMob through the loaded mod, with a fresh level and player before each test. Static
 * handlers on the Forge bus cancel taming or allow poison according to two static flags, which are
 * reset each time. R scripts the integer rolls for chosen bounds and counts floats up by 0.01, so
 * a test can force one outcome. The helpers read the level's sound and entity event logs, and each
 * test checks one group of the snake's behaviour by ticking and asserting.
 */
package com.galsato.snakes.mob;

import static org.junit.jupiter.api.Assertions.*;

import com.galsato.snakes.ModSetup;
import java.nio.file.Path;
import java.util.*;
import java.util.function.IntUnaryOperator;
import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.util.RandomSource;
import net.minecraft.world.*;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.*;
import net.minecraft.world.entity.*;
import net.minecraft.world.entity.ai.attributes.*;
import net.minecraft.world.entity.monster.Creeper;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.*;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.*;
import net.minecraftforge.event.entity.living.*;
import net.minecraftforge.eventbus.api.*;
import org.junit.jupiter.api.*;
import org.junit.jupiter.api.io.TempDir;
import start.Start;

/** The snake's jobs in the world, through ModMob as the mod creates it. */
public class SnakeWorldTest {
    static final InteractionHand HAND = InteractionHand.MAIN_HAND;
    /**
     * These two fields are read by the static handlers below and cleared before each test.
     */
    static Start st;
    static boolean cancelTame;
    static Object poisonOk;
    ServerLevel lv;
    Player pl;

    /** Undead, for the wild snake to skip. */
    static class Zed extends Mob {
        Zed(EntityType<Zed> t, Level l) {
            super(t, l);
        }
        public MobType m_6336_() {
            return MobType.f_21641_;
        }
    }
    static final EntityType<Zed> ZED = EntityType.Builder.<Zed>m_20704_(Zed::new, MobCategory.MONSTER).m_20712_("zed");

    /** f gives the int roll for a bound (-1: a seeded one); floats are 0.01, 0.02, ... once k >= 0. */
    static class R extends RandomSource {
        final IntUnaryOperator f;
        int k = -1;
        R(IntUnaryOperator f) {
            // Bounds the function answers with -1 fall back to this seeded parent.
            super(7);
            this.f = f;
        }
        public int m_188503_(int n) {
            int v = f.applyAsInt(n);
            return v < 0 ? super.m_188503_(n) : v;
        }
        public float m_188501_() {
            return k < 0 ? super.m_188501_() : ++k / 100f;
        }
    }

    @BeforeAll
    static void load(@TempDir Path dir) throws Exception {
        st = Start.loadMod(dir);
        MinecraftForge.EVENT_BUS.register(SnakeWorldTest.class);
        // ZED needs default attributes before it can be created.
        DefaultAttributes.SUPPLIERS.put(ZED, Mob.m_21552_().m_22265_());
    }

    @SubscribeEvent
    public static void tame(AnimalTameEvent e) {
        if (cancelTame) e.setCanceled(true);
    }

    @SubscribeEvent
    public static void effect(MobEffectEvent.Applicable e) {
        if (e.getEntity() == poisonOk) e.setResult(Event.Result.ALLOW);
    }

    @BeforeEach
    void level() {
        lv = st.makeLevel(Difficulty.NORMAL, 1);
        pl = st.player;
        cancelTame = false;
        poisonOk = null;
    }

    <T extends Entity> T add(T e, double x, double y, double z) {
        e.m_6034_(x, y, z);
        lv.m_7967_(e);
        return e;
    }
    static ModMob mob(Level l) {
        return ModSetup.MOB.get().m_20615_(l);
    }
    ModMob snake(double x, double y, double z) {
        return add(mob(lv), x, y, z);
    }
    ModMob calm(double x, double y, double z) {
        ModMob s = snake(x, y, z);
        s.f_19796_ = calm();
        return s;
    }
    static R calm() {
        // The rolls for bounds 200 and 75 always come out 1, never 0; all other rolls use the
        // seed.
        return new R(n -> n == 200 || n == 75 ? 1 : -1);
    }
    Creeper creeper(double x, double y, double z) {
        return add(EntityType.f_20558_.m_20615_(lv), x, y, z);
    }
    static DamageSource by(Entity e) {
        return new DamageSource("t", e);
    }
    void hold(Item item, int n) {
        pl.m_21008_(HAND, new ItemStack(item, n));
    }
    int count() {
        return pl.m_21120_(HAND).m_41613_();
    }
    BlockState block(Vec3 v) {
        return lv.m_8055_(BlockPos.containing(v.f_82479_, v.f_82480_, v.f_82481_));
    }
    long sounds(Entity src, SoundEvent s) {
        return lv.sounds.stream().filter(p -> p.source() == src && p.sound() == s).count();
    }
    List<Integer> events(Entity e) {
        return lv.entityEvents.stream().filter(v -> v.entity() == e).map(v -> (int) v.id()).toList();
    }
    void spawn(ModMob s) {
        s.m_6518_(lv, new DifficultyInstance(Difficulty.NORMAL), MobSpawnType.NATURAL, null, null);
    }

    /** Size, poison tick, width, then each slot's design and colours. */
    static List<Object> looks(ModMob m) {
        List<Object> l = new ArrayList<>(List.of(m.getSize(), m.getPoisonTick(), m.m_20205_()));
        for (int i = 0; i < 7; i++) {
            if (i < 6) l.add(m.getDesignType(i));
            l.addAll(List.of(m.getRedColor(i), m.getGreenColor(i), m.getBlueColor(i)));
        }
        return l;
    }

    @Test
    void spawnRollsLooksSizeAndAttributes() {
        ModMob egg = (ModMob) ((ForgeSpawnEggItem) ModSetup.MOB_SPAWN_EGG_ITEM.get()).m_6225_(lv, new BlockPos(0, -1, 0));
        assertTrue(lv.entities().contains(egg));
        int size = egg.getSize(), p = egg.getPoisonTick();
        assertTrue(size >= 1 && size <= 39 && (p == 1 || p % 20 == 0 && p <= 400));
        assertEquals(0.75f * (0.05f * size + 0.25f), egg.m_20205_(), 1e-5);
        // Health and max health are 1 + size. Attack is 0.25 + size / 5, with integer division, so
        // size 12 gives 2.25.
        assertEquals(List.of(1f + size, 1f + size, 0.25 + size / 5, 0.3), List.of(egg.m_21233_(), egg.m_21223_(), egg.m_21133_(Attributes.f_22281_), egg.m_21133_(Attributes.f_22279_)));

        // each roll in order as bound, value: gates of 0 roll slots 1-3, set slots 4-5; size 0 clamps to 1
        int[] script = {3, 2, 2, 0, 7, 6, 2, 1, 3, 0, 4, 3, 4, 0, 4, 1, 40, 0, 5, 0, 20, 4}, at = {0};
        ModMob s = mob(lv);
        // Each roll must ask for the next scripted bound and is given the value that follows it;
        // at moves by 2, so at the end it must equal the script length.
        R r = new R(n -> { assertEquals(script[at[0]], n); at[0] += 2; return script[at[0] - 1]; });
        r.k = 0;
        s.f_19796_ = r;
        spawn(s);
        assertEquals(script.length, at[0]);
        int[] d = {2, 6, 0, 3, 1, 0};
        // Expected: size 1, poison tick 100, width 0.75 × 0.30. Float k goes to slot i, colour c
        // as (3i + c) / 100, so slot 0 gets 0.01, 0.02 and 0.03.
        List<Object> want = new ArrayList<>(List.of(1, 100, 0.75f * (0.05f + 0.25f)));
        for (int i = 0; i < 7; i++) {
            if (i < 6) want.add(d[i]);
            for (int c = 1; c < 4; c++) want.add((3 * i + c) / 100f);
        }
        assertEquals(want, looks(s));
        assertEquals(List.of(2f, 0.25), List.of(s.m_21223_(), s.m_21133_(Attributes.f_22281_)));
        // A type built without attributes throws when a snake is created from it.
        assertThrows(IllegalStateException.class, () -> EntityType.Builder.<ModMob>m_20704_(ModMob::new, MobCategory.CREATURE).m_20712_("bare").m_20615_(lv));
    }

    @Test
    void saveAndLoadKeepEverything() {
        ModMob s = snake(3.25, 0, -2.5), o = mob(lv);
        spawn(s);
        s.setSize(12, true);
        s.setPoisonTick(60);
        for (int i = 0; i < 6; i++) s.setDesignType(i, i + 1);
        s.m_21828_(pl);
        s.m_6469_(by(null), 3);
        // The snake is saved after damage of 3 at size 12 (max 13), so the loaded copy should have
        // 10 health.
        o.load(s.save());
        assertEquals(looks(s), looks(o));
        assertEquals(List.of(10f, 13f), List.of(o.m_21223_(), o.m_21233_()));
        assertEquals(s.m_20182_().toString(), o.m_20182_().toString());
        assertTrue(o.m_21824_() && o.m_269323_() == pl);
    }

    @Test
    void codTamesAfterFiveThenOneInThreeAndHealsTame() {
        ModMob s = snake(0.5, 0, -3.5);
        int[] roll = {0};
        s.f_19796_ = new R(n -> n == 3 ? roll[0] : -1);
        hold(Items.f_42528_, 20);
        // Five feeds never tame. The sixth is cancelled by the handler, and the seventh rolls 1
        // instead of 0; all seven use an item, taking 20 down to 13.
        for (int i = 0; i < 5; i++) s.m_6071_(pl, HAND);
        assertFalse(s.m_21824_());
        cancelTame = true;
        s.m_6071_(pl, HAND);
        cancelTame = false;
        roll[0] = 1;
        s.m_6071_(pl, HAND);
        assertTrue(!s.m_21824_() && count() == 13);
        roll[0] = 0;
        pl.m_150110_().f_35937_ = true;
        // With f_35937_ set the item is kept, and a roll of 0 tames; this gives seven events of 6
        // followed by one 7.
        s.m_6071_(pl, HAND);
        assertTrue(count() == 13 && s.m_269323_() == pl);
        assertEquals(List.of(6, 6, 6, 6, 6, 6, 6, 7), events(s));

        s.setSize(5, false);
        s.m_21153_(1);
        s.m_6071_(pl, HAND);
        // At size 5 (max 6) one feed heals from 1 to 3 without using an item. From there, two more
        // used feeds reach 6 and the third changes nothing, leaving 11.
        assertEquals(List.of(3f, 13), List.of(s.m_21223_(), count()));
        pl.m_150110_().f_35937_ = false;
        for (int i = 0; i < 3; i++) s.m_6071_(pl, HAND);
        assertEquals(List.of(6f, 11), List.of(s.m_21223_(), count()));

        Level client = new Level(true, Difficulty.NORMAL, 1);
        ModMob c = mob(client);
        // A client-side level answers CONSUME to cod and PASS to other items, uses no item and
        // records no entity event.
        assertEquals(InteractionResult.CONSUME, c.m_6071_(pl, HAND));
        hold(Items.f_42500_, 1);
        assertEquals(InteractionResult.PASS, c.m_6071_(pl, HAND));
        hold(Items.f_42528_, 11);
        c.m_21828_(pl);
        assertEquals(InteractionResult.CONSUME, c.m_6071_(pl, HAND));
        assertEquals(11, count());
        assertTrue(client.entityEvents.isEmpty());
    }

    @Test
    void twoSnakesInLoveBreedAChildLikeTheFirst() {
        ModMob a = snake(-8.5, 0, 8.5), b = snake(-6.5, 0, 8.5);
        spawn(a);
        a.setSize(9, true);
        a.setPoisonTick(80);
        spawn(b);
        hold(Items.f_42697_, 1);
        a.m_6071_(pl, HAND);
        hold(Items.f_42581_, 1);
        b.m_6071_(pl, HAND);
        assertTrue(a.m_27593_() && b.m_27593_() && count() == 0);
        pl.discard();
        // The player is gone, so nothing else acts. There is no child after 59 ticks but there is
        // one by 79; it copies a's looks and health of 10 (1 + size 9), and both parents leave
        // love.
        st.tick(59);
        assertEquals(2, lv.entities().size());
        st.tick(20);
        assertEquals(3, lv.entities().size());
        ModMob c = (ModMob) lv.entities().get(2);
        assertEquals(looks(a), looks(c));
        assertEquals(10, c.m_21223_());
        assertFalse(a.m_27593_() || b.m_27593_());
    }

    @Test
    void attackedSnakeChasesBitesAndPoisonsThenDropsTarget() {
        ModMob s = snake(0.5, 0, -3.5);
        s.setSize(20, true);
        s.setPoisonTick(100);
        pl.m_5706_(s);
        assertTrue(s.isAggressive && s.targetOfTheMob == pl);
        for (int i = 0; i < 60; i++, lv.tick()) s.m_6034_(0.5, 0, -3.9);
        // After 60 ticks beside the player, the snake has hit three times, leaving the player at
        // 7.25 health and poisoned.
        assertEquals(List.of(3L, 7.25f), List.of(sounds(s, ModSetup.SNAKE_HIT.get()), pl.m_21223_()));
        assertNotNull(pl.m_21124_(MobEffects.f_19614_));
        // Moving the player away drops the target within one tick; killing the player does the
        // same further down.
        pl.m_6034_(0.5, 0, 10);
        lv.tick();
        assertFalse(s.targetOfTheMob != null || s.isAggressive);
        pl.m_6034_(0.5, 0, -5.5);
        s.m_6034_(0.5, 0, -5.5);
        pl.m_5706_(s);
        lv.tick();
        assertSame(pl, s.targetOfTheMob);
        pl.m_6469_(by(null), 100);
        lv.tick();
        assertFalse(s.targetOfTheMob != null || s.isAggressive);
        for (Difficulty d : Difficulty.values()) {
            lv.setDifficulty(d);
            Creeper c = creeper(0.5, 0, 2.5);
            s.m_7327_(c);
            MobEffectInstance p = c.m_21124_(MobEffects.f_19614_);
            // A bite poisons for the poison tick of 100 on NORMAL and 200 on HARD; the other
            // difficulties give no poison.
            assertEquals(d == Difficulty.NORMAL ? 100 : d == Difficulty.HARD ? 200 : 0, p == null ? 0 : p.m_19557_(), d.name());
        }
        MobEffectInstance poison = new MobEffectInstance(MobEffects.f_19614_, 100, 0);
        // The snake refuses poison unless the Applicable handler sets ALLOW for it.
        assertFalse(s.m_147207_(poison, null));
        poisonOk = s;
        assertTrue(s.m_147207_(poison, null));
        assertSame(poison, s.m_21124_(MobEffects.f_19614_));
    }

    @Test
    void tameSnakeDefendsAndFollowsItsOwner() {
        ModMob s = calm(0.5, 0, -3.5), t = calm(10.5, 0, -5.5), far = calm(0.5, 0, 16.5);
        for (ModMob m : List.of(s, t, far)) m.m_21828_(pl);
        st.tick(1);
        // t, 10 blocks to the side, already looks at its owner, while far, more than 16 blocks
        // off, does not.
        assertEquals(pl.m_20182_().toString(), t.lookTarget.toString());
        assertNull(far.lookTarget);
        st.tick(30);
        assertTrue(t.m_20280_(pl) < 90);
        Player a = add(new Player(lv), 3.5, 0, -5.5);
        Zed z = add(ZED.m_20615_(lv), -2.5, 0, -5.5);
        st.tick(2);
        pl.m_6469_(by(creeper(-1.5, 0, -7.5)), 1);
        // The creeper hurting the owner gives no target, but the owner's target z and then
        // attacker a do, and a is kept.
        st.tick(1);
        assertNull(s.targetOfTheMob);
        pl.m_5706_(z);
        st.tick(1);
        assertTrue(s.isAggressive && s.targetOfTheMob == z);
        a.m_5706_(pl);
        st.tick(1);
        assertSame(a, s.targetOfTheMob);
        st.tick(3);
        assertSame(a, s.targetOfTheMob);
    }

    @Test
    void tameSnakeWandersOnLandAndWildSnakeInWater() {
        ModMob land = snake(-10.5, 0, -10.5), sea = snake(6.5, -2, 6.5);
        land.m_21828_(pl);
        land.f_19796_ = new R(n -> n == 200 ? 0 : -1);
        sea.f_19796_ = new R(n -> n == 200 ? 0 : -1);
        pl.discard();
        for (int i = 0; i < 300 && (land.lookAt == null || sea.lookAt == null); i++) lv.tick();
        // The tame land snake picks air above stone; the wild one in the pool picks water.
        assertEquals(List.of(BlockState.AIR, BlockState.STONE, BlockState.WATER), List.of(block(land.lookAt), block(land.lookAt.m_82520_(0, -1, 0)), block(sea.lookAt)));
    }

    @Test
    void wildSnakeHeadsForLivingAndTargetsClose() {
        ModMob s = calm(0.5, 0, 0.5);
        calm(2.5, 0, 0.5);
        add(ZED.m_20615_(lv), 0.5, 0, 3.5);
        pl.m_6034_(14.5, 0, 14.5);
        st.tick(1);
        // With the player far off, neither the other snake nor the zed draws the wild snake's
        // look.
        assertNull(s.lookTarget);
        pl.m_6034_(0.5, 0, -5.5);
        st.tick(1);
        assertEquals(pl.m_20182_().toString(), s.lookTarget.toString());
        assertNull(s.targetOfTheMob);
        for (int i = 0; i < 300 && s.targetOfTheMob == null; i++) lv.tick();
        // Within 300 ticks the snake closes to under √5 of the player and targets it.
        assertTrue(s.targetOfTheMob == pl && s.m_20280_(pl) < 5);
    }

    @Test
    void navigationRefusesAirAndStopsBeforeLava() {
        ModMob s = snake(0.5, 0, 0.5);
        assertNull(s.m_21573_().m_26524_(0.5, 5, 0.5, 0));
        for (int z = -16; z <= 16; z++) lv.setBlock(new BlockPos(3, -1, z), BlockState.LAVA);
        // A path into the air is null, and a path across the lava row at x = 3 ends at x = 2.
        assertEquals(2, s.m_21573_().m_26524_(6.5, 0, 0.5, 0).nodes().stream().mapToInt(BlockPos::x).max().getAsInt());
    }

    @Test
    void snakeSwimsClimbsAndWalksWithoutSteps() {
        pl.discard();
        ModMob sea = calm(4.5, -2, 4.5), land = calm(0.5, 0, 0.5);
        Creeper c = creeper(-12.5, 0, -12.5);
        st.tick(2);
        c.m_21573_().m_26536_(c.m_21573_().m_26524_(-12.5, 0, -4.5, 0), 1);
        land.setSize(5, true);
        for (int z = -16; z <= 16; z++)
            for (int y = 0; y < 3; y++) lv.setBlock(new BlockPos(3, y, z), BlockState.STONE);
        sea.lookTarget = new Vec3(8.5, -2, 8.5);
        land.lookTarget = new Vec3(3.5, 3, 0.5);
        boolean climbed = false;
        for (int i = 0; i < 150; i++) {
            lv.tick();
            // The sea snake must stay in water on every tick and reach its lookAt; the land snake
            // must climb the 3-high wall at x = 3.
            assertTrue(sea.m_20069_());
            climbed |= land.isClimbing() && land.m_6147_() && land.m_20186_() > 1;
        }
        assertTrue(climbed && sea.m_20238_(sea.lookAt) < 1);
        assertTrue(land.m_20186_() > 2.9 && land.m_20185_() > 2.5 && c.m_20189_() > -10);
        // Walking must make no step sounds for the snake, while the walking creeper makes some.
        assertTrue(sounds(land, Entity.STEP) == 0 && sounds(c, Entity.STEP) > 0);
    }

    @Test
    void bodyRulesBreathFallJumpTurnLeadDespawn() {
        pl.m_6034_(-14.5, 0, -14.5);
        ModMob s = calm(6.5, -2, 6.5);
        s.m_21828_(pl);
        Creeper c = creeper(6.5, -2, 4.5);
        st.tick(340);
        // After 340 submerged ticks the snake is at full health while the creeper has lost some.
        assertTrue(s.m_5842_() && c.m_5842_() && s.m_21223_() == s.m_21233_() && c.m_21223_() < c.m_21233_());

        ModMob j = snake(-10.5, 8, 10.5);
        Creeper k = creeper(10.5, 8, -10.5);
        st.tick(40);
        // Dropping 8 blocks leaves the snake unhurt while the creeper takes damage.
        assertTrue(j.m_20186_() < 0.1 && k.m_20186_() < 0.1 && j.m_21223_() == j.m_21233_() && k.m_21223_() < 20);
        j.jumping = k.jumping = true;
        st.tick(1);
        // With jumping set, the creeper rises and the snake stays down.
        assertTrue(j.m_20186_() < 0.1 && k.m_20186_() > 0.3);
        j.m_146922_(90);
        float y = j.m_146908_();
        j.m_146922_(-90);
        // Turning by 90 gives 5, and turning back by -90 gives 0.
        assertEquals(List.of(5f, 0f), List.of(y, j.m_146908_()));

        hold(Items.f_42655_, 2);
        j.m_6071_(pl, HAND);
        k.m_6071_(pl, HAND);
        // Holding f_42655_, only the creeper ends up leashed to the player.
        assertTrue(j.leashHolder() == null && k.leashHolder() == pl);
        lv.setDifficulty(Difficulty.PEACEFUL);
        st.tick(1);
        // On PEACEFUL the wild snake j is removed within one tick.
        assertFalse(lv.entities().contains(j));
    }

    @Test
    void tongueFlickAmbientAggroAndHurtSounds() {
        pl.m_6034_(14.5, 0, 14.5);
        ModMob s = snake(-12.5, 0, -12.5), cl = mob(new Level(true, Difficulty.NORMAL, 1));
        s.f_19796_ = new R(n -> n == 200 ? 1 : n == 1000 || n == 75 ? 0 : -1);
        lv.tick();
        // Forced rolls of 1 for bound 200 and 0 for bounds 1000 and 75 start a flick: tongue tick
        // 9 after one tick and 8 after the next, with event 8 recorded once; a client snake sent
        // event 8 reaches 9 after one m_8119_.
        assertEquals(9, s.getTongueTick());
        lv.tick();
        cl.m_7822_((byte) 8);
        cl.m_8119_();
        assertEquals(List.of(List.of(8), 8, 9), List.of(events(s), s.getTongueTick(), cl.getTongueTick()));
        st.tick(100);
        assertEquals(0, sounds(s, ModSetup.SNAKE_AGGRO.get()));
        s.targetOfTheMob = pl;
        st.tick(100);
        // The aggro sound plays only once the snake has a target.
        assertNotEquals(0, sounds(s, ModSetup.SNAKE_AGGRO.get()));
        s.m_6469_(by(null), 1);
        s.m_6469_(by(null), 100);
        assertEquals(2, sounds(s, ModSetup.SNAKE_HURT.get()));
        // Each of the two hits plays a hurt sound, and every sound from the snake is at volume
        // 0.4.
        assertTrue(lv.sounds.stream().filter(p -> p.source() == s).allMatch(p -> p.volume() == 0.4f));
    }
}
