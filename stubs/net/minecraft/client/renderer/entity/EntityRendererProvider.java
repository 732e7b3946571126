// Stand-in for Minecraft 1.20.1, which no reachable registry serves: only what this mod calls.
package net.minecraft.client.renderer.entity;

import net.minecraft.client.gui.Font;
import net.minecraft.client.model.geom.EntityModelSet;
import net.minecraft.client.model.geom.ModelLayerLocation;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.world.entity.Entity;

@FunctionalInterface
public interface EntityRendererProvider<T extends Entity> {
	EntityRenderer<T> create(Context context);

	class Context {
		private final EntityModelSet modelSet;
		private final ItemRenderer itemRenderer;
		private final Font font;

		/**
		 * Takes three parts; Minecraft's Context constructor also takes the render dispatchers,
		 * item-in-hand renderer and resource manager.
		 */
		public Context(EntityModelSet modelSet, ItemRenderer itemRenderer, Font font) {
			this.modelSet = modelSet;
			this.itemRenderer = itemRenderer;
			this.font = font;
		}

		public ModelPart bakeLayer(ModelLayerLocation location) {
			return modelSet.bakeLayer(location);
		}

		public ModelPart m_174023_(ModelLayerLocation location) {
			return bakeLayer(location);
		}

		public ItemRenderer getItemRenderer() {
			return itemRenderer;
		}
	}
}
