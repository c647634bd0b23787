// Stand-in for the game's VertexConsumer: records one draw (texture, tint, cubes drawn, scale).
package com.mojang.blaze3d.vertex;

import net.minecraft.resources.ResourceLocation;

public class VertexConsumer {
    public final ResourceLocation texture;
    /** True where the texture is not on the classpath: the game draws its missing-texture pattern instead. */
    public final boolean missing;
    public float red, green, blue;
    public int cubes;
    public float[] scale;

    public VertexConsumer(ResourceLocation texture) {
        this.texture = texture;
        this.missing = VertexConsumer.class.getResource("/assets/" + texture.namespace() + "/" + texture.path()) == null;
    }

    public void cube(PoseStack poseStack, float red, float green, float blue) {
        this.red = red;
        this.green = green;
        this.blue = blue;
        this.scale = poseStack.scale().clone();
        cubes++;
    }

    @Override
    public String toString() {
        return String.format("%s%s tint (%.2f, %.2f, %.2f), %d cubes", texture, missing ? " (MISSING)" : "", red, green, blue, cubes);
    }
}
