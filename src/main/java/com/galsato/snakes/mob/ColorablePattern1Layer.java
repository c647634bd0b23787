/*
 * Client-only render layer that overlays one pattern texture, chosen from design index 1 and
 * tinted by colour slot 4. Nothing is drawn when m_20145_() is true or the index is 0. A value of
 * 1 gives the first horizontal-stripes texture, and other values give one of five mottled
 * textures.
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
public class ColorablePattern1Layer<T extends ModMob, M extends ModMobModel<T>> extends RenderLayer<T, M> 
{
  private static final ResourceLocation LOCATION1 = new ResourceLocation(ModSetup.MODID, "textures/entity/longsnake_mottled_1.png");
  private static final ResourceLocation LOCATION2 = new ResourceLocation(ModSetup.MODID, "textures/entity/longsnake_mottled_2.png");
  private static final ResourceLocation LOCATION3 = new ResourceLocation(ModSetup.MODID, "textures/entity/longsnake_mottled_3.png");
  private static final ResourceLocation LOCATION4 = new ResourceLocation(ModSetup.MODID, "textures/entity/longsnake_mottled_4.png");
  private static final ResourceLocation LOCATION5 = new ResourceLocation(ModSetup.MODID, "textures/entity/longsnake_mottled_5.png");
  private static final ResourceLocation LOCATION1b = new ResourceLocation(ModSetup.MODID, "textures/entity/longsnake_horizontal_stripes_1.png");
  private static final ResourceLocation LOCATION2b = new ResourceLocation(ModSetup.MODID, "textures/entity/longsnake_horizontal_stripes_2.png");
  private static final ResourceLocation LOCATION3b = new ResourceLocation(ModSetup.MODID, "textures/entity/longsnake_horizontal_stripes_3.png");
			  
  public ColorablePattern1Layer(RenderLayerParent<T, M> renderLayerParent) {
    super(renderLayerParent);
  }

	@Override
	public void m_6494_(PoseStack poseStack, MultiBufferSource bufferSource, int packedLight, T entity, float limbSwing, float limbSwingAmount, float partialTicks, float ageInTicks, float netHeadYaw, float headPitch) {
		if (!entity.m_20145_()) 
		{
			ResourceLocation LOCATION = null;
			if(entity.getDesignType(1) != 0)
			{					
				// A value of 1 picks horizontal stripes 1, and every other non-zero value goes to
				// the mottled chain below.
				if(entity.getDesignType(1) == 1) 
				{
					if(entity.getDesignType(1) == 1) 
					{
						LOCATION = LOCATION1b;
					}
					else if(entity.getDesignType(1) == 2) 
					{
						LOCATION = LOCATION2b;
					}
					else 
					{
						LOCATION = LOCATION3b;
					}
				}
				else
				{
					// Values 2, 3 and 4 select mottled 2, 3 and 4, so design index 1 = 3 draws
					// longsnake_mottled_3. Any other value that reaches this chain, for example 7
					// or -1, gets mottled 5.
					if(entity.getDesignType(1) == 1) 
					{
						LOCATION = LOCATION1;
					}
					else if(entity.getDesignType(1) == 2) 
					{
						LOCATION = LOCATION2;
					}
					else if(entity.getDesignType(1) == 3) 
					{
						LOCATION = LOCATION3;
					}
					else if(entity.getDesignType(1) == 4) 
					{
						LOCATION = LOCATION4;
					}
					else 
					{
						LOCATION = LOCATION5;
					}
				}
				// Slot 4 tints whichever texture was picked, so the horizontal stripes chosen here
				// share the mottled tint rather than ColorablePattern3Layer's slot 6.
				float red = entity.getRedColor(4);
				float green = entity.getGreenColor(4);
				float blue = entity.getBlueColor(4);
				if(LOCATION != null)m_117376_(this.m_117386_(), LOCATION, poseStack, bufferSource, packedLight, entity, red, green, blue);
	        }
	    }
	}
}
