// Stand-in for Forge's ForgeSpawnEggItem: used on a block, spawns its entity type there.
package net.minecraftforge.common;

import java.util.function.Supplier;
import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.item.Item;

public class ForgeSpawnEggItem extends Item {
    private final Supplier<? extends EntityType<? extends Mob>> type;

    public ForgeSpawnEggItem(Supplier<? extends EntityType<? extends Mob>> type, int backgroundColor, int highlightColor, Item.Properties props) {
        super(props);
        this.type = type;
    }

    /** useOn, reduced to the level and the block clicked: the entity spawns on top of it. */
    public Mob m_6225_(ServerLevel level, BlockPos clicked) {
        return type.get().m_262496_(level, clicked.offset(0, 1, 0), MobSpawnType.SPAWN_EGG);
    }
}
