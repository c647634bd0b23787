/*
 * Client-only render layer that draws the stomach texture using the body's colour slot 0, so the
 * stomach always follows the body colour, scaled brighter or darker by design index 0. Nothing is
 * drawn when that index is 0 or m_20145_() is true.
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
public class ColorableStomachLayer<T extends ModMob, M extends ModMobModel<T>> extends RenderLayer<T, M> 
{
  private static final ResourceLocation LOCATION = new ResourceLocation(ModSetup.MODID, "textures/entity/longsnake_stomach.png");
		
  public ColorableStomachLayer(RenderLayerParent<T, M> renderLayerParent) {
    super(renderLayerParent);
  }

  @Override
	public void m_6494_(PoseStack poseStack, MultiBufferSource bufferSource, int packedLight, T entity, float limbSwing, float limbSwingAmount, float partialTicks, float ageInTicks, float netHeadYaw, float headPitch) {
		if (!entity.m_20145_()) 
		{
			if(entity.getDesignType(0) != 0)
			{
				float scale = 1f;
				
				// A value of 1 brightens by 1.25, and any other non-zero value darkens to a
				// quarter. For example, a slot-0 red of 0.8 becomes 0.2.
				if(entity.getDesignType(0) == 1)
				{
					scale = 1.25f;
				}
				else
				{
					scale  = 0.25f;
				}
				
				// The scaled colour is capped at 1.0, e.g. 0.9 × 1.25 = 1.125 draws as 1.0.
				float red = Math.min(entity.getRedColor(0) * scale, 1f);
				float green = Math.min(entity.getGreenColor(0) * scale, 1f);
				float blue = Math.min(entity.getBlueColor(0) * scale, 1f);
				m_117376_(this.m_117386_(), LOCATION, poseStack, bufferSource, packedLight, entity, red, green, blue);
			}
		}
	}
}
