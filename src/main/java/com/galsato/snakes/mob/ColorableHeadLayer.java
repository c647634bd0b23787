/*
 * Client-only render layer that draws the head texture over the snake model, tinted by colour slot
 * 2. It needs m_20145_() to be false and design index 4 to be non-zero.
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
public class ColorableHeadLayer<T extends ModMob, M extends ModMobModel<T>> extends RenderLayer<T, M> 
{
  private static final ResourceLocation LOCATION = new ResourceLocation(ModSetup.MODID, "textures/entity/longsnake_head.png");
		
  public ColorableHeadLayer(RenderLayerParent<T, M> renderLayerParent) {
    super(renderLayerParent);
  }

  @Override
	public void m_6494_(PoseStack poseStack, MultiBufferSource bufferSource, int packedLight, T entity, float limbSwing, float limbSwingAmount, float partialTicks, float ageInTicks, float netHeadYaw, float headPitch) {
		if (!entity.m_20145_()) 
		{
			// Design index 4 acts only as an on/off switch. A value of 0 skips the head texture,
			// and any other value draws it the same way, so a value of 3 draws exactly as 1 does.
			if(entity.getDesignType(4) != 0)
			{
				float red = entity.getRedColor(2);
				float green = entity.getGreenColor(2);
				float blue = entity.getBlueColor(2);
				m_117376_(this.m_117386_(), LOCATION, poseStack, bufferSource, packedLight, entity, red, green, blue);
			}
		}
	}
}
