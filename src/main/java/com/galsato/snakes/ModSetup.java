/*
 * Mod entry point that declares deferred registers for items, sounds, entity types and biome
 * modifier codecs, and fills them with the snake, its three sounds and its spawn egg. The
 * constructor attaches each register to the mod event bus and registers the common config. The
 * static RegistryObject fields run when the class initialises, before the constructor, so their
 * suppliers are already queued when the registers are attached.
 */
package com.galsato.snakes;

import com.galsato.snakes.config.ConfigHolder;
import com.galsato.snakes.mob.ModMob;
import com.mojang.serialization.Codec;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.item.Item;
import net.minecraftforge.common.ForgeSpawnEggItem;
import net.minecraftforge.common.world.BiomeModifier;
import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.config.ModConfig;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

@Mod(ModSetup.MODID)
public class ModSetup
{
    /**
     * Shared namespace for every register and resource location here, and for the subscriber
     * annotations in ClientModEvents and ModEvents.
     */
    public static final String MODID = "we_snakes";

    public static final DeferredRegister<Item> ITEMS = DeferredRegister.create(ForgeRegistries.ITEMS, MODID);
    public static final DeferredRegister<SoundEvent> SOUNDS = DeferredRegister.create(ForgeRegistries.SOUND_EVENTS,MODID);
    public static final DeferredRegister<EntityType<?>> ENTITIES = DeferredRegister.create(ForgeRegistries.ENTITY_TYPES, MODID);
    private static final DeferredRegister<Codec<? extends BiomeModifier>> SPAWNS = DeferredRegister.create(ForgeRegistries.Keys.BIOME_MODIFIER_SERIALIZERS, MODID);

    
    public ModSetup()
    {
        ENTITIES.register(FMLJavaModLoadingContext.get().getModEventBus());
        ITEMS.register(FMLJavaModLoadingContext.get().getModEventBus());
        SOUNDS.register(FMLJavaModLoadingContext.get().getModEventBus());

        SPAWNS.register(FMLJavaModLoadingContext.get().getModEventBus());
        // The "snake" codec supplier is added after the register is on the bus, which works
        // because deferred entries are accepted until the registry event fires.
        SPAWNS.register("snake", BiomeModifierTest.TestModifier::makeCodec);

        ModLoadingContext.get().registerConfig(ModConfig.Type.COMMON, ConfigHolder.COMMON_SPEC);
    }
    /**
     * Each sound uses one string both as its registry name and as the location given to m_262824_,
     * so a rename should change both.
     */
    public static final RegistryObject<SoundEvent> SNAKE_AGGRO = SOUNDS.register("entity.snake_entity.aggro",
	    () -> SoundEvent.m_262824_(new ResourceLocation(MODID, "entity.snake_entity.aggro")));
    
    public static final RegistryObject<SoundEvent> SNAKE_HURT = SOUNDS.register("entity.snake_entity.hurt",
	    () -> SoundEvent.m_262824_(new ResourceLocation(MODID, "entity.snake_entity.hurt")));
    
    
    public static final RegistryObject<SoundEvent> SNAKE_HIT = SOUNDS.register("entity.snake_entity.hit",
	    () -> SoundEvent.m_262824_(new ResourceLocation(MODID, "entity.snake_entity.hit")));

    
	public static final RegistryObject<EntityType<ModMob>> MOB = ENTITIES.register("snake",
			() -> EntityType.Builder.m_20704_(ModMob::new, MobCategory.CREATURE).m_20699_(0.75f, 0.25f)
					.m_20712_("snake"));


	public static final RegistryObject<Item> MOB_SPAWN_EGG_ITEM = ITEMS.register("snake_spawn_egg",
			() -> new ForgeSpawnEggItem(MOB, 0x70695c, 0x3e6b3c, new Item.Properties()));

 
    
}
