/*
 * Client-only render layer that draws the eyes texture over the snake model, tinted by colour slot
 * 1, every time m_20145_() returns false.
 */
package com.galsato.snakes.mob;

import com.galsato.snakes.ModSetup;
import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.RenderLayerParent;
import net.minecraft.client.renderer.entity.layers.RenderLayer;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

@OnlyIn(Dist.CLIENT)
public class ColorableEyesLayer<T extends ModMob, M extends ModMobModel<T>> extends RenderLayer<T, M> 
{
  private static final ResourceLocation LOCATION = new ResourceLocation(ModSetup.MODID, "textures/entity/longsnake_eyes.png");
		
  public ColorableEyesLayer(RenderLayerParent<T, M> renderLayerParent) {
    super(renderLayerParent);
  }

  
  @Override
	public void m_6494_(PoseStack poseStack, MultiBufferSource bufferSource, int packedLight, T entity, float limbSwing, float limbSwingAmount, float partialTicks, float ageInTicks, float netHeadYaw, float headPitch) {
		if (!entity.m_20145_()) 
		{
			// Among the layers here, only this one reads slot 1, while body and stomach share slot
			// 0, so the eye colour varies on its own.
			float red = entity.getRedColor(1);
			float green = entity.getGreenColor(1);
			float blue = entity.getBlueColor(1);
			m_117376_(this.m_117386_(), LOCATION, poseStack, bufferSource, packedLight, entity, red, green, blue);
		}
	}
}
