/*
 * Mod-bus handlers, not limited to one side, that finish setting up the snake. They supply its
 * attributes and ground spawn rules, put its spawn egg in one creative tab, and bake the common
 * config when Forge loads it.
 */
package com.galsato.snakes;

import com.galsato.snakes.config.ConfigHelper;
import com.galsato.snakes.config.ConfigHolder;
import com.galsato.snakes.mob.ModMob;

import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.SpawnPlacements;
import net.minecraft.world.item.CreativeModeTabs;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraftforge.event.BuildCreativeModeTabContentsEvent;
import net.minecraftforge.event.entity.EntityAttributeCreationEvent;
import net.minecraftforge.event.entity.SpawnPlacementRegisterEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.config.ModConfigEvent;

@Mod.EventBusSubscriber(modid = ModSetup.MODID, bus = Mod.EventBusSubscriber.Bus.MOD)
public class ModEvents 
{

	@SubscribeEvent
	public static void entityAttributeCreationEvent(EntityAttributeCreationEvent event) {
		// The value from ModMob.createAttributes() is passed through m_22265_ and stored for the
		// registered snake type.
		event.put(ModSetup.MOB.get(), ModMob.createAttributes().m_22265_());
	}

	@SubscribeEvent
	public static void registerSpawnPlacements(SpawnPlacementRegisterEvent event) 
	{
		// Operation.AND joins Mob::m_217057_ with any other predicate registered for this type, so
		// a spawn needs every one of them to pass.
		event.register(ModSetup.MOB.get(),
				SpawnPlacements.Type.ON_GROUND,
				Heightmap.Types.MOTION_BLOCKING_NO_LEAVES,
				Mob::m_217057_,
				SpawnPlacementRegisterEvent.Operation.AND);
	}
	  @SubscribeEvent
      public static void registerCreativeModeTab(BuildCreativeModeTabContentsEvent event) 
	  {
	       // This event fires once per creative tab, so the egg is added only when the tab is
	       // f_256731_.
	       if(event.getTabKey() == CreativeModeTabs.f_256731_) {
	            event.m_246326_(ModSetup.MOB_SPAWN_EGG_ITEM.get());
	       }
      }

	@SubscribeEvent
	public static void onModConfigEvent(ModConfigEvent event)
	{
		// ModConfigEvent arrives for each config this mod registers, and only the common spec is
		// passed to ConfigHelper.
		if (event.getConfig().getSpec() == ConfigHolder.COMMON_SPEC) {
			ConfigHelper.bakeCommon(event.getConfig());
		}
	}
}
