/*
 * Gathers every texture location that the snake layers and renderer name, and checks that each
 * file is shipped under assets. It then checks that each registered mod sound has its own id as
 * location and that each file listed for it in sounds.json exists as an .ogg.
 */
package com.galsato.snakes;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;

import com.galsato.snakes.mob.ModMobRenderer;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.io.InputStreamReader;
import java.lang.reflect.Field;
import java.nio.file.Path;
import java.util.HashSet;
import java.util.Set;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.registries.ForgeRegistries;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import start.Start;

class ResourcesTest {
    private static void assertOnClasspath(String namespace, String path) {
        assertNotNull(ResourcesTest.class.getResource("/assets/" + namespace + "/" + path), namespace + ":" + path);
    }

    @Test
    void everyTextureAndSoundTheModNamesIsShipped(@TempDir Path gameDir) throws Exception {
        Set<ResourceLocation> textures = new HashSet<>();
        for (String layer : new String[] {"Body", "Stomach", "Pattern1", "Pattern2", "Pattern3", "Tail", "Head", "Eyes"}) {
            // Reading a field with get(null) needs the field to be static. Only values that are
            // ResourceLocations are kept.
            for (Field field : Class.forName("com.galsato.snakes.mob.Colorable" + layer + "Layer").getDeclaredFields()) {
                field.setAccessible(true);
                if (field.get(null) instanceof ResourceLocation texture) textures.add(texture);
            }
        }
        textures.add(ModMobRenderer.TEXTURE);
        // The set drops duplicates, so 17 is the number of distinct textures across the eight
        // layer classes and the renderer.
        assertEquals(17, textures.size());
        textures.forEach(texture -> assertOnClasspath(texture.namespace(), texture.path()));

        // The mod must be loaded so that SOUND_EVENTS holds its entries.
        Start.loadMod(gameDir);
        JsonObject sounds = JsonParser.parseReader(new InputStreamReader(getClass().getResourceAsStream("/assets/we_snakes/sounds.json"))).getAsJsonObject();
        ForgeRegistries.SOUND_EVENTS.getEntries().forEach((id, sound) -> {
            if (!id.namespace().equals(ModSetup.MODID)) return;
            assertEquals(id, sound.location());
            // A listed name "ns:path" must exist as assets/ns/sounds/path.ogg on the classpath.
            sounds.getAsJsonObject(id.path()).getAsJsonArray("sounds").forEach(file -> {
                ResourceLocation ogg = new ResourceLocation(file.getAsString());
                assertOnClasspath(ogg.namespace(), "sounds/" + ogg.path() + ".ogg");
            });
        });
    }
}
