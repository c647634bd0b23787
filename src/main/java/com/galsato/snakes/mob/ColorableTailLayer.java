/*
 * Client-only render layer that draws the tail texture tinted by colour slot 3. It needs design
 * index 5 to be non-zero and m_20145_() to be false.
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
public class ColorableTailLayer<T extends ModMob, M extends ModMobModel<T>> extends RenderLayer<T, M> 
{
  private static final ResourceLocation LOCATION = new ResourceLocation(ModSetup.MODID, "textures/entity/longsnake_tail.png");
		
  public ColorableTailLayer(RenderLayerParent<T, M> renderLayerParent) {
    super(renderLayerParent);
  }

  @Override
	public void m_6494_(PoseStack poseStack, MultiBufferSource bufferSource, int packedLight, T entity, float limbSwing, float limbSwingAmount, float partialTicks, float ageInTicks, float netHeadYaw, float headPitch) {
		if (!entity.m_20145_()) 
		{
			// Design index 5 only switches this layer on. Its exact non-zero value, such as 1 or
			// 2, changes neither the texture nor the tint.
			if(entity.getDesignType(5) != 0)
			{
				float red = entity.getRedColor(3);
				float green = entity.getGreenColor(3);
				float blue = entity.getBlueColor(3);
				m_117376_(this.m_117386_(), LOCATION, poseStack, bufferSource, packedLight, entity, red, green, blue);
			}
		}
	}
}
