// Stand-in for the game's MoveControl: turns the mob toward the wanted position and sets its speed.
package net.minecraft.world.entity.ai.control;

import net.minecraft.util.Mth;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.attributes.Attributes;

public class MoveControl {
    protected final Mob f_24974_;
    protected double f_24975_, f_24976_, f_24977_, f_24978_;
    protected Operation f_24981_ = Operation.WAIT;

    public MoveControl(Mob mob) {
        this.f_24974_ = mob;
    }

    public void m_6849_(double x, double y, double z, double speed) {
        this.f_24975_ = x;
        this.f_24976_ = y;
        this.f_24977_ = z;
        this.f_24978_ = speed;
        this.f_24981_ = Operation.MOVE_TO;
    }

    public void m_8126_() {
        if (f_24981_ != Operation.MOVE_TO) {
            f_24974_.m_21564_(0.0F);
            return;
        }
        f_24981_ = Operation.WAIT;
        double d0 = f_24975_ - f_24974_.m_20185_();
        double d1 = f_24976_ - f_24974_.m_20186_();
        double d2 = f_24977_ - f_24974_.m_20189_();
        if (d0 * d0 + d1 * d1 + d2 * d2 < 2.5000003E-7) {
            f_24974_.m_21564_(0.0F);
            return;
        }
        float f = (float) (Mth.m_14136_(d2, d0) * (180F / Math.PI)) - 90.0F;
        f_24974_.m_146922_(m_24991_(f_24974_.m_146908_(), f, 90.0F));
        f_24974_.m_7910_((float) (f_24978_ * f_24974_.m_21133_(Attributes.f_22279_)));
        // Fixed 0.6 here, where the game compares with the mob's step height and jumps through its
        // jump control.
        if (d1 > 0.6 && d0 * d0 + d2 * d2 < Math.max(1.0F, f_24974_.m_20205_())) f_24974_.jumping = true;
    }

    protected float m_24991_(float from, float to, float max) {
        float f = Mth.m_14036_(Mth.m_14177_(to - from), -max, max);
        float f1 = from + f;
        return f1 < 0 ? f1 + 360.0F : f1 > 360.0F ? f1 - 360.0F : f1;
    }

    /**
     * Lacks the game's STRAFE and JUMPING operations.
     */
    public enum Operation {
        WAIT, MOVE_TO
    }
}
