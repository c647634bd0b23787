/*
 * Client-only render layer that adds vertical stripes when design index 2 is non-zero and
 * m_20145_() is false. Which of three stripe textures it uses comes from design index 1, and the
 * tint comes from colour slot 5.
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
public class ColorablePattern2Layer<T extends ModMob, M extends ModMobModel<T>> extends RenderLayer<T, M> 
{
  private static final ResourceLocation LOCATION1 = new ResourceLocation(ModSetup.MODID, "textures/entity/longsnake_vertical_stripes_1.png");
  private static final ResourceLocation LOCATION2 = new ResourceLocation(ModSetup.MODID, "textures/entity/longsnake_vertical_stripes_2.png");
  private static final ResourceLocation LOCATION3 = new ResourceLocation(ModSetup.MODID, "textures/entity/longsnake_vertical_stripes_3.png");
			  
  public ColorablePattern2Layer(RenderLayerParent<T, M> renderLayerParent) {
    super(renderLayerParent);
  }

  @Override
	public void m_6494_(PoseStack poseStack, MultiBufferSource bufferSource, int packedLight, T entity, float limbSwing, float limbSwingAmount, float partialTicks, float ageInTicks, float netHeadYaw, float headPitch) {
		if (!entity.m_20145_()) 
		{
			if(entity.getDesignType(2) != 0)
			{					
				ResourceLocation LOCATION = LOCATION1;
				// Design index 1 picks the variant: 1 and 2 map to stripes 1 and 2, while 0 and
				// any other value, for example 4, map to stripes 3. So the pattern chosen for
				// ColorablePattern1Layer also decides which vertical stripe is drawn here.
				if(entity.getDesignType(1) == 0) 
				{
					LOCATION = LOCATION3;
				}
				else if(entity.getDesignType(1) == 1) 
				{
					LOCATION = LOCATION1;
				}
				else if(entity.getDesignType(1) == 2) 
				{
					LOCATION = LOCATION2;
				}
				else 
				{
					LOCATION = LOCATION3;
				}
				// Slot 5 is separate from the mottled layer's slot 4, so these stripes can be
				// tinted differently from that pattern.
				float red = entity.getRedColor(5);
				float green = entity.getGreenColor(5);
				float blue = entity.getBlueColor(5);
				m_117376_(this.m_117386_(), LOCATION, poseStack, bufferSource, packedLight, entity, red, green, blue);
	        }
	    }
	}
}
