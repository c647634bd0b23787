/*
 * Runs main with fixed arguments and checks the printed output for each step, from mod loading
 * through rendering. It also checks that the subscribers marked for a dedicated server handle no
 * client event.
 */
package com.galsato.snakes;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.lang.reflect.Method;
import java.util.List;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import org.junit.jupiter.api.Test;
import start.Start;

class StartTest {
    @Test
    void theStartLoadsTheModSpawnsTicksAndRenders() throws Exception {
        PrintStream out = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        // Standard output is swapped for a buffer, and the finally block puts it back even if main
        // throws.
        System.setOut(new PrintStream(printed));
        try {
            // The run uses 40 ticks, HARD, desert as the only biome, and seed 3.
            Start.main(new String[] {"40", "HARD", "minecraft:desert", "3"});
        } finally {
            System.setOut(out);
        }
        String text = printed.toString();
        for (String line : new String[] {"Loaded mod we_snakes", "registered we_snakes:snake_spawn_egg", "registered we_snakes:entity.snake_entity.hit",
                "Creative tab minecraft:spawn_eggs gets [we_snakes:snake_spawn_egg]", "Creative tab minecraft:combat gets []", "Config: weight ",
                "Biome minecraft:desert creature spawns: ", "Level: difficulty HARD", "Spawn egg used at (0, -1, 0): snake at (0.50, 0.00, 0.50)",
                "After 40 ticks:", "Snake size ", "textures/entity/longsnake_body.png tint", "textures/entity/longsnake_eyes.png tint"}) {
            assertTrue(text.contains(line), line);
        }
        // No printed line may contain MISSING anywhere.
        assertFalse(text.contains("MISSING"));
    }

    @Test
    void subscribersLoadedOnADedicatedServerHandleNoClientEvent() {
        for (Class<?> type : new Class<?>[] {ModEvents.class, ForgeSetup.class, ClientModEvents.class}) {
            boolean server = List.of(type.getAnnotation(Mod.EventBusSubscriber.class).value()).contains(Dist.DEDICATED_SERVER);
            for (Method method : type.getMethods()) {
                if (method.isAnnotationPresent(SubscribeEvent.class)) {
                    // For a subscriber whose dist list includes DEDICATED_SERVER, the first
                    // parameter of each @SubscribeEvent method, its event type, must not come from
                    // net.minecraftforge.client.
                    assertFalse(server && method.getParameterTypes()[0].getName().startsWith("net.minecraftforge.client."), method.toString());
                }
            }
        }
    }
}
