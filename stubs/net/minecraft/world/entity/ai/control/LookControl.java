// Stand-in for the game's LookControl: turns the head and pitch toward the point looked at.
package net.minecraft.world.entity.ai.control;

import net.minecraft.util.Mth;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.phys.Vec3;

public class LookControl {
    private final Mob mob;
    private Vec3 wanted;

    public LookControl(Mob mob) {
        this.mob = mob;
    }

    public void m_24964_(Vec3 pos) {
        this.wanted = pos;
    }

    public void tick() {
        if (wanted == null) return;
        Vec3 eye = mob.m_146892_();
        double dx = wanted.f_82479_ - eye.f_82479_, dy = wanted.f_82480_ - eye.f_82480_, dz = wanted.f_82481_ - eye.f_82481_;
        float yaw = (float) (Mth.m_14136_(dz, dx) * (180F / Math.PI)) - 90.0F;
        float pitch = (float) -(Mth.m_14136_(dy, Math.sqrt(dx * dx + dz * dz)) * (180F / Math.PI));
        mob.f_20885_ += Mth.m_14036_(Mth.m_14177_(yaw - mob.f_20885_), -10.0F, 10.0F);
        mob.m_146926_(mob.m_146909_() + Mth.m_14036_(Mth.m_14177_(pitch - mob.m_146909_()), -40.0F, 40.0F));
        // Forgets the point after one tick; the game holds it briefly, then turns the head back
        // toward the body.
        wanted = null;
    }
}
