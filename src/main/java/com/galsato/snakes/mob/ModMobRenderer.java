/*
 * Renders snake mobs with one shared model and texture, registers eight colorable layer objects
 * built around this renderer, and scales each mob evenly by its size value before drawing.
 */
package com.galsato.snakes.mob;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.MobRenderer;
import net.minecraft.resources.ResourceLocation;

public class ModMobRenderer<T extends ModMob> extends MobRenderer<T, ModMobModel<T>> {

    public static final ResourceLocation TEXTURE = new ResourceLocation("we_snakes", "textures/entity/longsnake_original.png");

    public ModMobRenderer(EntityRendererProvider.Context context) {
        // The final 0 is the shadow radius, so these mobs cast no shadow.
        super(context, new ModMobModel<>(context.m_174023_(ModMobModel.LAYER_LOCATION)), 0);
        // Eight colorable layers are registered here, from body to eyes, each given this renderer.
        this.m_115326_(new ColorableBodyLayer<>(this));
        this.m_115326_(new ColorableStomachLayer<>(this));
        this.m_115326_(new ColorablePattern1Layer<>(this));
        this.m_115326_(new ColorablePattern2Layer<>(this));
        this.m_115326_(new ColorablePattern3Layer<>(this));
        this.m_115326_(new ColorableTailLayer<>(this));
        this.m_115326_(new ColorableHeadLayer<>(this));
        this.m_115326_(new ColorableEyesLayer<>(this));

    }

    @Override
    public ResourceLocation m_5478_(T p_110775_1_) {
        // The entity argument is ignored, so every mob uses the same texture.
        return TEXTURE;
    }

    @Override
    protected void m_7546_(T pLivingEntity, PoseStack pMatrixStack, float pPartialTickTime) {
        // Scale grows from 0.25 by 0.05 per size unit; for example, size 5 gives 0.25 + 0.25 =
        // 0.5, half normal size.
        float size = 0.25F + pLivingEntity.getSize() * 0.05F;
        pMatrixStack.m_85841_(size, size, size);
    }
}
