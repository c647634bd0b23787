/*
 * Client-only render layer that adds horizontal stripes chosen by design index 3 and tinted by
 * colour slot 6. The stripes are drawn only when m_20145_() is false and the chosen number differs
 * from the value in design index 1.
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
public class ColorablePattern3Layer<T extends ModMob, M extends ModMobModel<T>> extends RenderLayer<T, M> 
{
  private static final ResourceLocation LOCATION1 = new ResourceLocation(ModSetup.MODID, "textures/entity/longsnake_horizontal_stripes_1.png");
  private static final ResourceLocation LOCATION2 = new ResourceLocation(ModSetup.MODID, "textures/entity/longsnake_horizontal_stripes_2.png");
  private static final ResourceLocation LOCATION3 = new ResourceLocation(ModSetup.MODID, "textures/entity/longsnake_horizontal_stripes_3.png");
			  
  public ColorablePattern3Layer(RenderLayerParent<T, M> renderLayerParent) {
    super(renderLayerParent);
  }

  @Override
	public void m_6494_(PoseStack poseStack, MultiBufferSource bufferSource, int packedLight, T entity, float limbSwing, float limbSwingAmount, float partialTicks, float ageInTicks, float netHeadYaw, float headPitch) {
		if (!entity.m_20145_()) 
		{
			ResourceLocation LOCATION = null;
			if(entity.getDesignType(3) != 0)
			{													
					// A variant is skipped when design index 1 holds the same number. For example,
					// index 3 = 2 with index 1 = 2 draws nothing here, while index 3 = 2 with
					// index 1 = 5 draws stripes 2. Values of index 3 above 3, or below 0, select
					// no texture.
					if(entity.getDesignType(3) == 1 && entity.getDesignType(1) != 1) 
					{
						LOCATION = LOCATION1;
					}
					else if(entity.getDesignType(3) == 2 && entity.getDesignType(1) != 2) 
					{
						LOCATION = LOCATION2;
					}
					else if(entity.getDesignType(3) == 3 && entity.getDesignType(1) != 3)  
					{
						LOCATION = LOCATION3;
					}
					
				float red = entity.getRedColor(6);
				float green = entity.getGreenColor(6);
				float blue = entity.getBlueColor(6);
				if(LOCATION != null)m_117376_(this.m_117386_(), LOCATION, poseStack, bufferSource, packedLight, entity, red, green, blue);
	        }
	    }
	}
}
