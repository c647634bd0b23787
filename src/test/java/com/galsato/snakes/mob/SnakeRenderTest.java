/*
 * Bakes the snake model from its registered layer and checks how setup and prepare move its parts
 * and store a pose per entity. It also checks, through Start.render, which textures, colours and
 * scales each design mix draws.
 */
package com.galsato.snakes.mob;

import static org.junit.jupiter.api.Assertions.*;

import com.galsato.snakes.ModSetup;
import com.mojang.blaze3d.vertex.VertexConsumer;
import java.nio.file.Path;
import java.util.List;
import java.util.Map;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.util.Mth;
import net.minecraft.world.Difficulty;
import org.joml.Vector3f;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.CsvSource;
import start.Start;

class SnakeRenderTest {
    /**
     * A single loaded mod and level serve every test in this class.
     */
    static Start start;

    @BeforeAll
    static void load(@TempDir Path dir) throws Exception {
        start = Start.loadMod(dir);
        start.makeLevel(Difficulty.NORMAL, 1);
    }

    static ModMob snake() {
        return ModSetup.MOB.get().m_20615_(start.level);
    }

    /** The registered layer, baked; walked down by part names. */
    static ModelPart part(ModelPart p, String... names) {
        // A null start bakes a new model each time it is called, so in the first test layer is its
        // own tree that the model never touches, and it gives the unmoved part positions.
        if (p == null) p = new EntityRendererProvider.Context(start.layers).m_174023_(ModMobModel.LAYER_LOCATION);
        for (String n : names) p = p.m_171324_(n);
        return p;
    }

    /** Sway target of segment i (the head sways with segment 0). */
    static float sway(float limb, int i) {
        // Each segment's phase lags by a further 0.157 times Mth.f_12565_, and the result is
        // doubled.
        return 2 * Mth.m_14031_(limb * 0.8f - Mth.f_12565_ * 0.157f * (1 + i));
    }

    @Test
    void setupAnimSwaysSavesPosePerEntityAndResumesFromIt() {
        ModelPart baked = part(null), layer = part(null, "root"), r = part(baked, "root");
        ModMobModel<ModMob> model = new ModMobModel<>(baked);
        ModMob a = snake(), b = snake();
        // The fifth argument is 90, and the head's f_104204_ is then expected to be Mth.f_12565_ /
        // 4.
        model.m_6973_(a, 1f, 0, 0, 90, 0);
        Map<String, Vector3f> m = a.m_142115_();
        // The map holds 64 entries: 32 keys (head, tongue and body0 to body29), each with a
        // matching "p" entry.
        assertEquals(64, m.size());
        float head = part(r, "head").f_104204_;
        assertEquals(Mth.f_12565_ / 4, head, 1e-5);
        for (int i = -2; i < 30; i++) {
            String key = i == -2 ? "head" : i == -1 ? "tongue" : "body" + i;
            ModelPart start = i < 0 ? part(layer, "head", i == -2 ? "headpart" : "tongue") : part(layer, "body" + (i + 1), "cube_r" + (i + 1));
            Vector3f p = m.get(key + "p");
            // The expected y is the head value for head, 0 for tongue, and head × 0.8^(N+1) for
            // bodyN, so body0 gets 0.8 of the head's value and body1 0.64.
            assertEquals(i == -1 ? 0 : head * Math.pow(0.8, i + 1 < 0 ? 0 : i + 1), m.get(key).y, 1e-5, key);
            // Starting from zero, the first call moves x halfway to the sway target.
            assertEquals(0.5f * sway(1f, Math.max(i, 0)), p.x, 1e-5, key);
            assertEquals(start.f_104201_, p.y, 1e-6, key);
            assertEquals(start.f_104202_, p.z, 1e-6, key);
        }
        float x0 = m.get("body0p").x;
        // Values edited between calls are where the next call resumes from: x moves halfway from
        // 1.5 toward sway(2, 4), while y and z stay as set.
        m.put("body4p", new Vector3f(1.5f, -0.3f, 2f));
        m.put("body4", new Vector3f(0.1f, 0.2f, 0.3f));
        model.m_6973_(a, 2f, 0, 0, 0, 0);
        model.m_6973_(b, 1f, 0, 0, 0, 0);
        assertEquals(x0 + 0.5f * (sway(2f, 0) - x0), m.get("body0p").x, 1e-5);
        assertEquals(new Vector3f(1.5f + 0.5f * (sway(2f, 4) - 1.5f), -0.3f, 2f), m.get("body4p"));
        assertEquals(0.3f, m.get("body4").z);
        // With the fifth argument now 0, the head's y moves halfway from its old value toward 0.
        assertEquals(0.5f * head, m.get("head").y, 1e-5);
        // b keeps its own map, so its first call starts from zero, unaffected by a.
        assertEquals(0.5f * sway(1f, 4), b.m_142115_().get("body4p").x, 1e-5);
        assertEquals(0f, b.m_142115_().get("head").y);
    }

    @Test
    void prepareScalesTongueWhileFlickingAndResetsAfter() {
        ModelPart baked = part(null), tongue = part(baked, "root", "head", "tongue");
        ModMobModel<ModMob> model = new ModMobModel<>(baked);
        ModMob s = snake();
        s.m_7822_((byte) 8);
        model.m_6839_(s, 0, 0, 0.5f);
        // After entity event 8, the tongue's f_233553_ is expected to equal the 0.5 passed to
        // m_6839_.
        assertEquals(0.5f, tongue.f_233553_);
        assertEquals(1 - 0.9f, tongue.f_233555_, 1e-5);
        // A fresh snake that got no event sets f_233555_ back to 0.
        model.m_6839_(snake(), 0, 0, 0.5f);
        assertEquals(0f, tongue.f_233555_);
    }

    /** Designs d0..d5, size, invisible, the layers drawn after the model as texture/colour slot. */
    @ParameterizedTest
    @CsvSource({
        "001000, 1, false, body/0 vertical_stripes_3/5 eyes/1",
        "111211, 5, false, body/0 stomach/0 horizontal_stripes_1/4 vertical_stripes_1/5 horizontal_stripes_2/6 tail/3 head/2 eyes/1",
        "223200, 15, false, body/0 stomach/0 mottled_2/4 vertical_stripes_2/5 eyes/1",
        "030100, 40, false, body/0 mottled_3/4 horizontal_stripes_1/6 eyes/1",
        "045300, 2, false, body/0 mottled_4/4 vertical_stripes_3/5 horizontal_stripes_3/6 eyes/1",
        "060400, 3, false, body/0 mottled_5/4 eyes/1",
        "111211, 5, true, ''"})
    void rendersModelThenChosenLayers(String designs, int size, boolean invisible, String layers) {
        ModMob s = snake();
        s.setSize(size, true);
        s.m_6842_(invisible);
        for (int i = 0; i < 7; i++) {
            if (i < 6) s.setDesignType(i, designs.charAt(i) - '0');
            s.setRedColor(i, 0.1f + 0.1f * i);
            s.setGreenColor(i, 0.15f + 0.1f * i);
            s.setBlueColor(i, 0.9f - 0.1f * i);
        }
        List<VertexConsumer> draws = start.render(s).draws;
        // Every expected list begins with original/-1, the model's own texture drawn in white; an
        // invisible snake draws nothing at all.
        List<String> want = invisible ? List.of() : List.of(("original/-1 " + layers).split(" "));
        assertEquals(want.size(), draws.size(), draws::toString);
        // Example: size 5 gives 0.25 + 0.25 = 0.5, and size 40 gives 2.25.
        float scale = 0.25f + 0.05f * size;
        for (int k = 0; k < want.size(); k++) {
            String[] w = want.get(k).split("/");
            int slot = Integer.parseInt(w[1]);
            // Only the stomach layer is scaled: by 1.25 when design 0 is 1, otherwise by 0.25.
            float f = !w[0].equals("stomach") ? 1 : designs.charAt(0) == '1' ? 1.25f : 0.25f;
            VertexConsumer d = draws.get(k);
            String at = k + ": " + d;
            assertEquals("we_snakes:textures/entity/longsnake_" + w[0] + ".png", d.texture.toString(), at);
            assertFalse(d.missing, at);
            assertEquals(32, d.cubes, at);
            assertArrayEquals(new float[] {scale, scale, scale}, d.scale, 1e-6f, at);
            // Each channel is capped at 1. For example, stomach slot 0 with design 0 set to 1 has
            // blue 0.9 × 1.25 = 1.125, which is drawn as 1.
            assertArrayEquals(slot < 0 ? new float[] {1, 1, 1}
                    : new float[] {Math.min((0.1f + 0.1f * slot) * f, 1), Math.min((0.15f + 0.1f * slot) * f, 1), Math.min((0.9f - 0.1f * slot) * f, 1)},
                    new float[] {d.red, d.green, d.blue}, 1e-6f, at);
        }
        // Rendering also runs the pose setup, so the snake's map ends with its 64 entries.
        assertEquals(64, s.m_142115_().size());
    }
}
