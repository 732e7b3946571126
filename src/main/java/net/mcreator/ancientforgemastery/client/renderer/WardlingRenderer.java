/*
 * Draws WardlingEntity with Modelwardling and one fixed texture.
 */
package net.mcreator.ancientforgemastery.client.renderer;

import net.mcreator.ancientforgemastery.client.model.Modelwardling;
import net.mcreator.ancientforgemastery.entity.WardlingEntity;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.MobRenderer;
import net.minecraft.resources.ResourceLocation;

public class WardlingRenderer extends MobRenderer<WardlingEntity, Modelwardling<WardlingEntity>> {
	public WardlingRenderer(EntityRendererProvider.Context context) {
		// The model is built from the part baked for Modelwardling's layer; 0.2f is the shadow
		// radius, smaller than the Wardlet's 0.3f.
		super(context, new Modelwardling<>(context.m_174023_(Modelwardling.LAYER_LOCATION)), 0.2f);
	}

	@Override
	public ResourceLocation m_5478_(WardlingEntity entity) {
		// Every Wardling gets the same texture; the entity argument is not read.
		return new ResourceLocation("ancient_forgemastery:textures/entities/wardling.png");
	}
}
