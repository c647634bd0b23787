/*
 * Client-only render layer that draws the snake model again with the longsnake body texture. It
 * tints that texture with the red, green and blue the entity reports for colour slot 0, which
 * ColorableStomachLayer also reads.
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
public class ColorableBodyLayer<T extends ModMob, M extends ModMobModel<T>> extends RenderLayer<T, M> 
{
  private static final ResourceLocation LOCATION = new ResourceLocation(ModSetup.MODID, "textures/entity/longsnake_body.png");
		
  public ColorableBodyLayer(RenderLayerParent<T, M> renderLayerParent) {
    super(renderLayerParent);
  }

  
  @Override
	public void m_6494_(PoseStack poseStack, MultiBufferSource bufferSource, int packedLight, T entity, float limbSwing, float limbSwingAmount, float partialTicks, float ageInTicks, float netHeadYaw, float headPitch) {
		// Nothing is drawn when m_20145_() is true. Otherwise this layer renders every time,
		// unlike the head, tail, stomach and pattern layers, which also need a non-zero design
		// value.
		if (!entity.m_20145_()) 
		{
			float red = entity.getRedColor(0);
			float green = entity.getGreenColor(0);
			float blue = entity.getBlueColor(0);
			m_117376_(this.m_117386_(), LOCATION, poseStack, bufferSource, packedLight, entity, red, green, blue);
		}
	}
}
