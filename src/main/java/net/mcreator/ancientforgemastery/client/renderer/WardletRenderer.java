/*
 * Draws WardletEntity with Modelwardlet and one fixed texture.
 */
package net.mcreator.ancientforgemastery.client.renderer;

import net.mcreator.ancientforgemastery.client.model.Modelwardlet;
import net.mcreator.ancientforgemastery.entity.WardletEntity;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.MobRenderer;
import net.minecraft.resources.ResourceLocation;

public class WardletRenderer extends MobRenderer<WardletEntity, Modelwardlet<WardletEntity>> {
	public WardletRenderer(EntityRendererProvider.Context context) {
		// The model is built from the part baked for Modelwardlet's layer; 0.3f is the shadow
		// radius, larger than the Wardling's 0.2f.
		super(context, new Modelwardlet<>(context.m_174023_(Modelwardlet.LAYER_LOCATION)), 0.3f);
	}

	@Override
	public ResourceLocation m_5478_(WardletEntity entity) {
		// Every Wardlet gets the same texture; the entity argument is not read.
		return new ResourceLocation("ancient_forgemastery:textures/entities/wardlet.png");
	}
}
