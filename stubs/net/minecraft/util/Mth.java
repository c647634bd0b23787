// Stand-in for the game's Mth: the math helpers the mod calls.
package net.minecraft.util;

public class Mth {
    public static final float f_12565_ = (float) Math.PI;

    public static float m_14031_(float x) {
        // Exact Math.sin here and Math.cos below; the game reads both from a sine lookup table.
        return (float) Math.sin(x);
    }

    public static float m_14089_(float x) {
        return (float) Math.cos(x);
    }

    public static double m_14136_(double y, double x) {
        return Math.atan2(y, x);
    }

    public static float m_14177_(float degrees) {
        float f = degrees % 360.0F;
        if (f >= 180.0F) f -= 360.0F;
        if (f < -180.0F) f += 360.0F;
        return f;
    }

    public static float m_14036_(float value, float min, float max) {
        return value < min ? min : Math.min(value, max);
    }

    public static int m_14045_(int value, int min, int max) {
        return value < min ? min : Math.min(value, max);
    }

    public static double m_14139_(double delta, double start, double end) {
        return start + delta * (end - start);
    }

    public static float m_14179_(float delta, float start, float end) {
        return start + delta * (end - start);
    }

    public static float m_14189_(float delta, float start, float end) {
        return start + delta * m_14177_(end - start);
    }

    /** A wave between -1 and 1 with the given period. */
    public static float m_14156_(float x, float period) {
        return (Math.abs(x % period - period * 0.5F) - period * 0.25F) / (period * 0.25F);
    }
}
