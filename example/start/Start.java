// The host's part, done plainly on the stand-in: loads the mod as Forge does, loads biomes, makes a level,
// spawns snakes, ticks the level and renders them. Each step is a method that a try can call by itself.
package start;

import com.galsato.snakes.ModSetup;
import com.galsato.snakes.config.ModMobConfig;
import com.galsato.snakes.mob.ModMob;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.moandjiezana.toml.Toml;
import com.mojang.blaze3d.vertex.PoseStack;
import java.io.Reader;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.function.Supplier;
import java.util.stream.Stream;
import net.minecraft.client.model.geom.ModelLayerLocation;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.Difficulty;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.SpawnPlacements;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.CreativeModeTabs;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.biome.MobSpawnSettings;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.common.ForgeSpawnEggItem;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.common.world.BiomeModifier;
import net.minecraftforge.common.world.ModifiableBiomeInfo;
import net.minecraftforge.event.BuildCreativeModeTabContentsEvent;
import net.minecraftforge.event.entity.EntityAttributeCreationEvent;
import net.minecraftforge.event.entity.SpawnPlacementRegisterEvent;
import net.minecraftforge.eventbus.EventBus;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.config.ModConfig;
import net.minecraftforge.fml.event.config.ModConfigEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.ForgeRegistry;
import net.minecraftforge.registries.RegisterEvent;

/**
 * Loading happens once per JVM: the Start it builds is cached in a static field, and every later
 * step reads what loading collected. The mod's handlers fill tabs, layers and renderers while
 * modBus events are posted. makeLevel replaces level and player on each call, so spawnNatural,
 * tick and render need it to have run first. render also needs the layers and renderer providers
 * gathered at load. main calls the steps in that order and prints each result, and StartTest
 * checks that output line by line.
 */
public class Start {
    /**
     * Each registry gets one RegisterEvent, in this order, during loadMod; main then prints the
     * entries in the mod's namespace from each one.
     */
    public static final List<ForgeRegistry<?>> REGISTRIES = List.of(ForgeRegistries.SOUND_EVENTS, ForgeRegistries.ENTITY_TYPES,
            ForgeRegistries.ITEMS, ForgeRegistries.Keys.BIOME_MODIFIER_SERIALIZERS);
    /**
     * Later loadMod calls return this instance without reading their own gameDir. A caller that
     * needs a new config file read must call loadConfig itself, as the tests do.
     */
    private static Start loaded;
    public final Path root;
    public final IEventBus modBus = new EventBus();
    public final String modId;
    public final Map<ResourceKey<CreativeModeTab>, List<Item>> tabs = new LinkedHashMap<>();
    public final Map<ModelLayerLocation, Supplier<LayerDefinition>> layers = new HashMap<>();
    public final Map<EntityType<?>, EntityRendererProvider<?>> renderers = new HashMap<>();
    /** The renderer made for each type, once, as the game makes them. */
    private final Map<EntityType<?>, EntityRenderer<?>> made = new HashMap<>();
    public ServerLevel level;
    public Player player;

    private Start(Path root) throws Exception {
        this.root = root;
        try (Reader reader = Files.newBufferedReader(root.resolve("META-INF/mods.toml"))) {
            // The id comes from the first [[mods]] table. It decides which @Mod classes are built,
            // which subscribers are registered and which registry entries main prints.
            this.modId = new Toml().read(reader).getTables("mods").get(0).getString("modId");
        }
    }

    /** Loads the mod once, with its config under the game directory: Forge's loading in Forge's order. */
    public static synchronized Start loadMod(Path gameDir) throws Exception {
        if (loaded != null) return loaded;
        // mods.toml lies at <root>/META-INF, so two getParent calls climb from the file to the
        // classpath root that holds it.
        Start start = new Start(Path.of(Start.class.getResource("/META-INF/mods.toml").toURI()).getParent().getParent());
        ModLoadingContext.get().modId = start.modId;
        FMLJavaModLoadingContext.get().modEventBus = start.modBus;
        List<Class<?>> classes;
        try (Stream<Path> files = Files.walk(start.root)) {
            // A relative path becomes a class name by dropping ".class" (6 characters) and turning
            // slashes into dots, so com/galsato/snakes/ModSetup.class gives
            // com.galsato.snakes.ModSetup. Any path containing a hyphen, such as package-info or
            // module-info, is skipped.
            classes = files.map(f -> start.root.relativize(f).toString()).filter(f -> f.endsWith(".class") && !f.contains("-"))
                    .<Class<?>>map(f -> load(f.substring(0, f.length() - 6).replace('/', '.'))).toList();
        }
        // The matching @Mod constructors run before any subscriber is registered or any event is
        // posted, so handlers they attach to modBus receive every later event.
        for (Class<?> type : classes) {
            Mod mod = type.getAnnotation(Mod.class);
            if (mod != null && mod.value().equals(start.modId)) type.getConstructor().newInstance();
        }
        for (Class<?> type : classes) {
            Mod.EventBusSubscriber subscriber = type.getAnnotation(Mod.EventBusSubscriber.class);
            // A subscriber is registered only if its dist list includes CLIENT, because this host
            // plays the client side. Bus MOD goes to modBus, any other bus to the global Forge
            // bus.
            if (subscriber != null && subscriber.modid().equals(start.modId) && List.of(subscriber.value()).contains(Dist.CLIENT)) {
                (subscriber.bus() == Mod.EventBusSubscriber.Bus.MOD ? start.modBus : MinecraftForge.EVENT_BUS).register(type);
            }
        }
        // Registration comes first, so the config, attribute, spawn placement, tab and renderer
        // events that follow can refer to entries that are already registered.
        REGISTRIES.forEach(registry -> start.modBus.post(new RegisterEvent(registry)));
        start.loadConfig(gameDir);
        start.modBus.post(new EntityAttributeCreationEvent());
        start.modBus.post(new SpawnPlacementRegisterEvent());
        // Each tab gets its own event. The entries the mod added are stored under that tab's key,
        // and the LinkedHashMap keeps the order in which main prints them.
        for (ResourceKey<CreativeModeTab> tab : List.of(CreativeModeTabs.f_256731_, CreativeModeTabs.f_256791_)) {
            BuildCreativeModeTabContentsEvent event = new BuildCreativeModeTabContentsEvent(tab);
            start.modBus.post(event);
            start.tabs.put(tab, event.entries);
        }
        // Layer definitions are gathered before renderer providers; render later hands this same
        // layers map to each provider's context.
        start.modBus.post(new EntityRenderersEvent.RegisterLayerDefinitions(start.layers));
        start.modBus.post(new EntityRenderersEvent.RegisterRenderers(start.renderers));
        return loaded = start;
    }

    private static Class<?> load(String name) {
        try {
            // Passing false loads the class without running its static initialisers. A missing
            // class becomes an IllegalStateException, which stops the stream in loadMod.
            return Class.forName(name, false, Start.class.getClassLoader());
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Reads each registered config from gameDir/config (written with its defaults where missing) and tells the mod. */
    public void loadConfig(Path gameDir) throws Exception {
        // Each config is loaded from gameDir/config under its own file name, then a Loading event
        // for it is posted so the mod can read the values.
        for (ModConfig config : ModLoadingContext.get().configs) {
            config.getSpec().load(gameDir.resolve("config").resolve(config.getFileName()));
            modBus.post(new ModConfigEvent.Loading(config));
        }
    }

    /** Applies the biome modifier data files on the classpath to each biome; gives each biome's creature spawns. */
    public Map<String, List<MobSpawnSettings.SpawnerData>> loadBiomes(List<String> ids) throws Exception {
        List<BiomeModifier> modifiers = new ArrayList<>();
        try (Stream<Path> files = Files.walk(root.resolve("data"))) {
            // Only .json files directly inside a directory whose path ends with
            // forge/biome_modifier are read. Each file's "type" string picks the registered
            // serializer that parses it.
            for (Path file : files.filter(f -> f.getParent().endsWith("forge/biome_modifier") && f.toString().endsWith(".json")).toList()) {
                try (Reader reader = Files.newBufferedReader(file)) {
                    JsonObject json = JsonParser.parseReader(reader).getAsJsonObject();
                    modifiers.add(ForgeRegistries.Keys.BIOME_MODIFIER_SERIALIZERS.getValue(new ResourceLocation(json.get("type").getAsString())).parse(json));
                }
            }
        }
        Map<String, List<MobSpawnSettings.SpawnerData>> spawns = new LinkedHashMap<>();
        for (String id : ids) {
            // The holder's only content is a key built from the id string. The same modifier list
            // is applied to every id, and only the CREATURE spawners are kept, in the order of
            // ids.
            Holder<Biome> biome = () -> Optional.of(new ResourceKey<>(new ResourceLocation(id)));
            spawns.put(id, ModifiableBiomeInfo.applyBiomeModifiers(biome, modifiers).getMobSpawnSettings().getSpawner(MobCategory.CREATURE));
        }
        return spawns;
    }

    /** A stone floor from -16 to 16 with a pool of water at 4..8, and a player standing at (0, 0, -6). */
    public ServerLevel makeLevel(Difficulty difficulty, long seed) {
        level = new ServerLevel(difficulty, seed);
        // The floor is 33 by 33 columns. Where x and z both lie in 4..8, a 5 by 5 pool of water
        // fills y -1 and -2; y -3 is stone in every column.
        for (int x = -16; x <= 16; x++) {
            for (int z = -16; z <= 16; z++) {
                boolean pool = x >= 4 && x <= 8 && z >= 4 && z <= 8;
                level.setBlock(new BlockPos(x, -1, z), pool ? BlockState.WATER : BlockState.STONE);
                level.setBlock(new BlockPos(x, -2, z), pool ? BlockState.WATER : BlockState.STONE);
                level.setBlock(new BlockPos(x, -3, z), BlockState.STONE);
            }
        }
        player = new Player(level);
        player.m_6034_(0.5, 0, -5.5);
        level.m_7967_(player);
        return level;
    }

    /** A natural group from one of the spawners, picked by weight, near (x, z); each spot checked by the spawn placement. */
    public List<Entity> spawnNatural(List<MobSpawnSettings.SpawnerData> spawners, int x, int z) {
        List<Entity> spawned = new ArrayList<>();
        // The weights are summed so one roll below the total picks a spawner in proportion to its
        // weight.
        int total = spawners.stream().mapToInt(s -> s.weight).sum();
        // An empty list, or weights that sum to zero or less, returns an empty list before
        // anything is rolled.
        if (total <= 0) return spawned;
        int roll = level.random.nextInt(total);
        MobSpawnSettings.SpawnerData data = null;
        // The roll is reduced by each weight in turn, and the first spawner that takes it below
        // zero wins; the data == null check keeps that first match. Example: weights 10 and 5 give
        // total 15. A roll of 12 becomes 2 and then -3, which picks the second spawner.
        for (MobSpawnSettings.SpawnerData s : spawners) {
            if (data == null && (roll -= s.weight) < 0) data = s;
        }
        // The count falls between f_48405_ and f_48406_ inclusive. With 2 and 4, nextInt(3) gives
        // 0..2, so the count is 2, 3 or 4.
        int count = data.f_48405_ + level.random.nextInt(data.f_48406_ - data.f_48405_ + 1);
        for (int i = 0; i < count; i++) {
            // Each offset is nextInt(9) - 4, so every spot lies within 4 blocks of (x, z). Its
            // height comes from the level's column height there.
            int px = x + level.random.nextInt(9) - 4, pz = z + level.random.nextInt(9) - 4;
            BlockPos pos = new BlockPos(px, level.height(px, pz), pz);
            // Each member gets exactly one spot and one check, and a spot that fails is dropped,
            // so the list can be shorter than count.
            if (SpawnPlacements.m_217074_(data.f_48404_, level, MobSpawnType.NATURAL, pos, new RandomSource(level.random.nextLong()))) {
                spawned.add(data.f_48404_.m_262496_(level, pos, MobSpawnType.NATURAL));
            }
        }
        return spawned;
    }

    public void tick(int ticks) {
        // Runs level.tick once per tick asked for; zero or a negative count runs none.
        for (int i = 0; i < ticks; i++) level.tick();
    }

    /** Renders the entity once through the renderer made for its type; gives what was drawn. */
    @SuppressWarnings("unchecked")
    public <T extends Entity> MultiBufferSource render(T entity) {
        // The renderer for a type is built on that type's first render and reused after that. Its
        // provider gets a context over the layers collected at load.
        EntityRenderer<T> renderer = (EntityRenderer<T>) made.computeIfAbsent(entity.type(),
                type -> renderers.get(type).create(new EntityRendererProvider.Context(layers)));
        MultiBufferSource buffers = new MultiBufferSource();
        renderer.m_7392_(entity, entity.m_146908_(), 0.0F, new PoseStack(), buffers, 0xF000F0);
        return buffers;
    }

    /** Arguments: ticks (200), difficulty (NORMAL), comma-separated biome ids, seed (1). */
    public static void main(String[] args) throws Exception {
        // With no arguments the run uses 200 ticks, NORMAL, plains, swamp and desert, and seed 1.
        // Arguments are read by position only, so a later one can't be given without the earlier
        // ones.
        int ticks = args.length > 0 ? Integer.parseInt(args[0]) : 200;
        Difficulty difficulty = Difficulty.valueOf(args.length > 1 ? args[1] : "NORMAL");
        // The biome list is split on commas with no trimming, so a space after a comma stays part
        // of the next id.
        List<String> biomes = List.of((args.length > 2 ? args[2] : "minecraft:plains,minecraft:swamp,minecraft:desert").split(","));
        Start start = loadMod(Path.of(""));
        System.out.println("Loaded mod " + start.modId);
        for (ForgeRegistry<?> registry : REGISTRIES) {
            registry.getEntries().keySet().stream().filter(id -> id.namespace().equals(start.modId)).forEach(id -> System.out.println("  registered " + id));
        }
        start.tabs.forEach((tab, items) -> System.out.println("Creative tab " + tab.m_135782_() + " gets "
                + items.stream().map(item -> ForgeRegistries.ITEMS.getEntries().entrySet().stream().filter(e -> e.getValue() == item).findFirst().orElseThrow().getKey()).toList()));
        System.out.println("Config: weight " + ModMobConfig.MOB[0].get() + ", group " + ModMobConfig.MOB[1].get()
                + "-" + ModMobConfig.MOB[2].get() + ", biomes \"" + ModMobConfig.MOB_BIOME.get() + "\"");
        Map<String, List<MobSpawnSettings.SpawnerData>> spawns = start.loadBiomes(biomes);
        spawns.forEach((biome, list) -> System.out.println("Biome " + biome + " creature spawns: " + list));
        start.makeLevel(difficulty, args.length > 3 ? Long.parseLong(args[3]) : 1L);
        System.out.println("Level: difficulty " + difficulty + ", player at " + start.player.m_20182_());
        // The egg is used on the floor block at (0, -1, 0), and StartTest expects the snake to
        // stand at (0.50, 0.00, 0.50).
        Mob egg = ((ForgeSpawnEggItem) ModSetup.MOB_SPAWN_EGG_ITEM.get()).m_6225_(start.level, new BlockPos(0, -1, 0));
        System.out.println("Spawn egg used at (0, -1, 0): " + egg.type() + " at " + egg.m_20182_());
        // A natural spawn is tried in only the first biome that has creature spawners, around (-8,
        // -8) on the stone floor.
        spawns.entrySet().stream().filter(e -> !e.getValue().isEmpty()).findFirst().ifPresent(e -> System.out.println(
                "Natural spawn in " + e.getKey() + ": " + start.spawnNatural(e.getValue(), -8, -8).size() + " snakes"));
        start.tick(ticks);
        System.out.println("After " + ticks + " ticks:");
        for (Entity entity : start.level.entities()) {
            if (!(entity instanceof ModMob snake)) continue;
            StringBuilder designs = new StringBuilder(), colours = new StringBuilder();
            // There are six design slots and seven colour slots, so when i is 6 only colours are
            // appended.
            for (int i = 0; i < 7; i++) {
                if (i < 6) designs.append(i == 0 ? "" : ",").append(snake.getDesignType(i));
                colours.append(String.format(" (%.2f %.2f %.2f)", snake.getRedColor(i), snake.getGreenColor(i), snake.getBlueColor(i)));
            }
            System.out.printf("Snake size %d, designs %s, poison tick %d, health %.1f/%.1f, at %s%n  colours%s%n", snake.getSize(), designs,
                    snake.getPoisonTick(), snake.m_21223_(), snake.m_21233_(), snake.m_20182_(), colours);
            MultiBufferSource drawn = start.render(snake);
            // The scale printed is that of the first draw, which SnakeRenderTest expects to be the
            // model's own texture.
            System.out.printf("  rendered at scale %.2f:%n", drawn.draws.get(0).scale[0]);
            drawn.draws.forEach(draw -> System.out.println("    " + draw));
        }
        // The sound and entity event counts cover the whole run: the egg use, any natural spawns
        // and all the ticks.
        System.out.printf("Player health %.1f, sounds played %d, entity events %d%n", start.player.m_21223_(), start.level.sounds.size(), start.level.entityEvents.size());
    }
}
