// Stand-in for the game's Items: the vanilla items the mod and its host use.
package net.minecraft.world.item;

public class Items {
    /** cod, the taming food */
    public static final Item f_42528_ = new Item(new Item.Properties());
    /** slime ball and rotten flesh, the breeding foods */
    public static final Item f_42697_ = new Item(new Item.Properties());
    public static final Item f_42581_ = new Item(new Item.Properties());
    public static final Item f_42500_ = new Item(new Item.Properties());
    public static final Item f_42655_ = new Item(new Item.Properties());
}
