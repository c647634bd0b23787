// Stand-in for the game's EntityDataSerializers: the value types a synced value can have.
package net.minecraft.network.syncher;

public final class EntityDataSerializers<T> {
    public static final EntityDataSerializers<Byte> f_135027_ = new EntityDataSerializers<>();
    public static final EntityDataSerializers<Integer> f_135028_ = new EntityDataSerializers<>();
    public static final EntityDataSerializers<Float> f_135029_ = new EntityDataSerializers<>();
}
