// Stand-in for the game's ItemStack: an item and a count.
package net.minecraft.world.item;

public class ItemStack {
    private final Item item;
    private int count;

    public ItemStack(Item item, int count) {
        this.item = item;
        this.count = count;
    }

    public boolean m_150930_(Item item) {
        return count > 0 && this.item == item;
    }

    public void m_41774_(int amount) {
        count -= amount;
    }

    public int m_41613_() {
        return count;
    }
}
