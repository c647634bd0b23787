// Stand-in for the game's CubeListBuilder: the cubes of a part, as origin and size grown by the deformation.
package net.minecraft.client.model.geom.builders;

import java.util.ArrayList;
import java.util.List;

public class CubeListBuilder {
    final List<float[]> cubes = new ArrayList<>();

    public static CubeListBuilder m_171558_() {
        return new CubeListBuilder();
    }

    public CubeListBuilder m_171514_(int u, int v) {
        return this;
    }

    public CubeListBuilder m_171488_(float x, float y, float z, float width, float height, float depth, CubeDeformation grow) {
        cubes.add(new float[] {x - grow.growX(), y - grow.growY(), z - grow.growZ(),
                width + 2 * grow.growX(), height + 2 * grow.growY(), depth + 2 * grow.growZ()});
        return this;
    }
}
