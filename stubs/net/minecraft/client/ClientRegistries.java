// Stand-in for Minecraft 1.20.1, which no reachable registry serves: only what this mod calls.
package net.minecraft.client;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Supplier;
import net.minecraft.client.gui.screens.MenuScreens;
import net.minecraft.client.model.geom.ModelLayerLocation;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.client.particle.ParticleProvider;
import net.minecraft.client.particle.SpriteSet;
import net.minecraft.client.renderer.blockentity.BlockEntityRenderer;
import net.minecraft.client.renderer.blockentity.BlockEntityRendererProvider;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.core.particles.ParticleType;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.client.event.RegisterParticleProvidersEvent;
import net.minecraftforge.eventbus.api.IEventBus;

// Stand-in only: what the client registration events registered, and the renderers built from it.
// (Menu screens are kept by MenuScreens, item properties by ItemProperties.)
public final class ClientRegistries {
	public static final Map<ModelLayerLocation, Supplier<LayerDefinition>> layerDefinitions = new LinkedHashMap<>();
	public static final Map<ModelLayerLocation, LayerDefinition> layers = new LinkedHashMap<>();
	public static final Map<EntityType<?>, EntityRendererProvider<?>> entityRendererProviders = new LinkedHashMap<>();
	public static final Map<BlockEntityType<?>, BlockEntityRendererProvider<?>> blockEntityRendererProviders = new LinkedHashMap<>();
	public static final Map<EntityType<?>, EntityRenderer<?>> entityRenderers = new LinkedHashMap<>();
	public static final Map<BlockEntityType<?>, BlockEntityRenderer<?>> blockEntityRenderers = new LinkedHashMap<>();
	public static final Map<ParticleType<?>, ParticleProvider<?>> particleProviders = new LinkedHashMap<>();
	public static final Map<ParticleType<?>, SpriteSet> spriteSets = new LinkedHashMap<>();

	private ClientRegistries() {
	}

	// The client's registration events on the mod bus, in the game's order: layer definitions,
	// renderers (then built from their providers), particle providers. The loader posts
	// FMLClientSetupEvent after this.
	public static void registerAll(IEventBus modBus) {
		clear();
		Minecraft.start();
		modBus.post(new EntityRenderersEvent.RegisterLayerDefinitions());
		modBus.post(new EntityRenderersEvent.RegisterRenderers());
		buildRenderers();
		modBus.post(new RegisterParticleProvidersEvent());
	}

	public static void clear() {
		layerDefinitions.clear();
		layers.clear();
		entityRendererProviders.clear();
		blockEntityRendererProviders.clear();
		entityRenderers.clear();
		blockEntityRenderers.clear();
		particleProviders.clear();
		spriteSets.clear();
		MenuScreens.SCREENS.clear();
	}

	// Builds the layer meshes, then every renderer from its provider (which bakes its models).
	public static void buildRenderers() {
		Minecraft minecraft = Minecraft.start();
		layers.clear();
		layerDefinitions.forEach((location, definition) -> layers.put(location, definition.get()));
		EntityRendererProvider.Context entityContext = new EntityRendererProvider.Context(minecraft.getEntityModels(), minecraft.getItemRenderer(), minecraft.font);
		entityRendererProviders.forEach((type, provider) -> entityRenderers.put(type, provider.create(entityContext)));
		BlockEntityRendererProvider.Context blockEntityContext = new BlockEntityRendererProvider.Context(minecraft.getEntityModels(), minecraft.getItemRenderer());
		blockEntityRendererProviders.forEach((type, provider) -> blockEntityRenderers.put(type, provider.create(blockEntityContext)));
	}

	@SuppressWarnings("unchecked")
	public static <T extends Entity> EntityRenderer<T> getRenderer(T entity) {
		return (EntityRenderer<T>) entityRenderers.get(entity.getType());
	}

	@SuppressWarnings("unchecked")
	public static <T extends BlockEntity> BlockEntityRenderer<T> getRenderer(T blockEntity) {
		return (BlockEntityRenderer<T>) blockEntityRenderers.get(blockEntity.getType());
	}
}
