// Stand-in for the game's CompoundTag: named values of a save.
package net.minecraft.nbt;

import java.util.HashMap;
import java.util.Map;

public class CompoundTag {
    /**
     * Getters give 0 unless the stored type matches exactly, unlike the game, whose getters
     * convert between number types.
     */
    private final Map<String, Object> values = new HashMap<>();

    public void m_128405_(String key, int value) {
        values.put(key, value);
    }

    public void m_128350_(String key, float value) {
        values.put(key, value);
    }

    public void m_128347_(String key, double value) {
        values.put(key, value);
    }

    public void m_128359_(String key, String value) {
        values.put(key, value);
    }

    public boolean m_128441_(String key) {
        return values.containsKey(key);
    }

    public int m_128451_(String key) {
        return values.get(key) instanceof Integer i ? i : 0;
    }

    public float m_128457_(String key) {
        return values.get(key) instanceof Float f ? f : 0F;
    }

    public double m_128459_(String key) {
        return values.get(key) instanceof Double d ? d : 0D;
    }

    public String m_128461_(String key) {
        return values.get(key) instanceof String s ? s : "";
    }
}
