/*
 * Client-only handlers on the mod event bus that connect the snake entity to its visuals. The
 * model's layer definition is registered under ModMobModel.LAYER_LOCATION, and ModMobRenderer is
 * bound to the entity type held in ModSetup.MOB.
 */
package com.galsato.snakes;

import com.galsato.snakes.mob.ModMobModel;
import com.galsato.snakes.mob.ModMobRenderer;

import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = ModSetup.MODID, value = Dist.CLIENT,bus = Mod.EventBusSubscriber.Bus.MOD)
public class ClientModEvents 
{

	@SubscribeEvent
	public static void registerLayerDefinitions(EntityRenderersEvent.RegisterLayerDefinitions event) 
	{
		event.registerLayerDefinition(ModMobModel.LAYER_LOCATION, ModMobModel::createBodyLayer);
	}

	@SubscribeEvent
	public static void registerEntityRenderer(EntityRenderersEvent.RegisterRenderers event) 
	{
		event.registerEntityRenderer(ModSetup.MOB.get(), m -> new ModMobRenderer<>(m));
	}
}
