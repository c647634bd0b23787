// Stand-in for the game's MultiBufferSource: one buffer per draw, kept in order.
package net.minecraft.client.renderer;

import com.mojang.blaze3d.vertex.VertexConsumer;
import java.util.ArrayList;
import java.util.List;
import net.minecraft.resources.ResourceLocation;

public class MultiBufferSource {
    public final List<VertexConsumer> draws = new ArrayList<>();

    /** getBuffer, by the texture of the render type. */
    public VertexConsumer m_6299_(ResourceLocation texture) {
        VertexConsumer buffer = new VertexConsumer(texture);
        draws.add(buffer);
        return buffer;
    }
}
