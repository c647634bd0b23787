// Stand-in for the game's MobRenderer (with LivingEntityRenderer): scale, pose, the model with its texture, then each layer.
package net.minecraft.client.renderer.entity;

import com.mojang.blaze3d.vertex.PoseStack;
import java.util.ArrayList;
import java.util.List;
import net.minecraft.client.model.ColorableAgeableListModel;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.layers.RenderLayer;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.Mob;

public abstract class MobRenderer<T extends Mob, M extends ColorableAgeableListModel<T>> extends EntityRenderer<T> implements RenderLayerParent<T, M> {
    protected final M model;
    private final List<RenderLayer<T, M>> layers = new ArrayList<>();

    /**
     * The shadow radius is ignored; the game keeps it to draw the shadow.
     */
    protected MobRenderer(EntityRendererProvider.Context context, M model, float shadowRadius) {
        this.model = model;
    }

    public final boolean m_115326_(RenderLayer<T, M> layer) {
        return layers.add(layer);
    }

    @Override
    public M m_7200_() {
        return model;
    }

    protected void m_7546_(T entity, PoseStack poseStack, float partialTicks) {
    }

    @Override
    public void m_7392_(T entity, float entityYaw, float partialTicks, PoseStack poseStack, MultiBufferSource buffer, int packedLight) {
        poseStack.m_85836_();
        // No body turn, flip or offset follows here, unlike the game.
        m_7546_(entity, poseStack, partialTicks);
        float limbSwing = entity.walkPosition, limbSwingAmount = entity.walkSpeed, age = entity.f_19797_ + partialTicks;
        float netHeadYaw = Mth.m_14177_(entity.f_20885_ - entity.f_20883_), headPitch = entity.m_146909_();
        model.m_6839_(entity, limbSwing, limbSwingAmount, partialTicks);
        model.m_6973_(entity, limbSwing, limbSwingAmount, age, netHeadYaw, headPitch);
        if (!entity.m_20145_()) {
            // Overlay is always 0 here; the game passes a hurt and death overlay.
            model.m_7695_(poseStack, buffer.m_6299_(m_5478_(entity)), packedLight, 0, 1.0F, 1.0F, 1.0F, 1.0F);
        }
        layers.forEach(layer -> layer.m_6494_(poseStack, buffer, packedLight, entity, limbSwing, limbSwingAmount, partialTicks, age, netHeadYaw, headPitch));
        poseStack.m_85849_();
    }
}
