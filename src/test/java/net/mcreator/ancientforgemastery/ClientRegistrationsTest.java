/*
 * Starts the game as a client and checks its client-side registrations. The two mob renderers must
 * draw their own baked model with a texture shipped in the resources. Exactly seven model layers
 * must be registered, and the helmet and boots armor models must be built from them. Three
 * particle providers must set the lifetime, velocity and sprite frames of their particle classes.
 * A single start in load() serves every test, so all of them share one level, one player and one
 * particle engine.
 */
package net.mcreator.ancientforgemastery;

import static org.junit.jupiter.api.Assertions.*;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;
import java.util.stream.Collectors;
import java.util.stream.IntStream;

import com.mojang.blaze3d.vertex.PoseStack;

import net.mcreator.ancientforgemastery.client.model.*;
import net.mcreator.ancientforgemastery.client.particle.*;
import net.mcreator.ancientforgemastery.client.renderer.*;
import net.mcreator.ancientforgemastery.init.*;
import net.minecraft.client.ClientRegistries;
import net.minecraft.client.Minecraft;
import net.minecraft.client.model.EntityModel;
import net.minecraft.client.model.HumanoidModel;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.particle.Particle;
import net.minecraft.client.particle.TextureSheetParticle;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.LivingEntityRenderer;
import net.minecraft.core.particles.SimpleParticleType;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.client.extensions.common.IClientItemExtensions;
import net.minecraftforge.registries.RegistryObject;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

// J29 loaded as a client: entity renderers built from their layers, the seven layers through the game's users, particle
// providers. (The altar's renderer and the forging_altar_gui screen are driven by ForgingAltarTest.)
class ClientRegistrationsTest {
	/**
	 * Set once for the class; the entity, armor and particle checks all read its level, player and
	 * particle engine.
	 */
	static Minecraft mc;

	@BeforeAll
	static void load() {
		// true loads the client side, with one player named Steve.
		TestGame.start(true, "Steve");
		mc = Minecraft.getInstance();
	}

	@Test
	void entityRenderersBakeTheirOwnLayerAndDrawItWithAShippedTexture() {
		// The numbers are the expected width of the first body cube of each model: 6 for the
		// wardlet and 4 for the wardling.
		check(AncientForgemasteryModEntities.WARDLET.get().create(mc.level), WardletRenderer.class, 6);
		check(AncientForgemasteryModEntities.WARDLING.get().create(mc.level), WardlingRenderer.class, 4);
	}

	@SuppressWarnings({ "unchecked", "rawtypes" })
	private static void check(Entity entity, Class<?> rendererClass, float bodyWidth) {
		// assertInstanceOf fails unless the registered renderer is of the expected class and
		// returns it cast, so the raw LivingEntityRenderer can be used for getModel and render.
		LivingEntityRenderer renderer = (LivingEntityRenderer) assertInstanceOf(rendererClass, ClientRegistries.getRenderer(entity));
		EntityModel<?> model = renderer.getModel();
		// Only these two model classes are handled; any other model fails the cast.
		ModelPart body = model instanceof Modelwardlet<?> m ? m.Body : ((Modelwardling<?>) model).Body;
		// The width is maxX - minX of the first cube, which shows the part was baked from its own
		// layer definition.
		assertEquals(bodyWidth, body.cubes.get(0).maxX - body.cubes.get(0).minX);
		List<RenderType> used = new ArrayList<>();
		// The buffer source lambda records every render type requested and returns null, so only
		// the requests are observed.
		renderer.render(entity, 0, 0, new PoseStack(), t -> { used.add(t); return null; }, 0xF000F0);
		// renderCount shows the body part was drawn exactly once.
		assertEquals(1, body.renderCount);
		// The texture path of the first render type is looked up under the mod's assets folder on
		// the classpath, so a texture that is named but not shipped fails the test.
		String tex = used.get(0).texture.getPath();
		assertNotNull(ClientRegistrationsTest.class.getClassLoader().getResource("assets/ancient_forgemastery/" + tex), tex);
	}

	@Test
	void allSevenLayersAreRegisteredAndTheArmorModelsBuildFromThem() {
		// The key set must match exactly, so an extra or a missing layer fails the test.
		assertEquals(Set.of(Modelwardlet.LAYER_LOCATION, Modelwardling.LAYER_LOCATION, Modelhowling_helmet.LAYER_LOCATION, Modelspectral_boots_down.LAYER_LOCATION,
				Modelspectral_boots_up.LAYER_LOCATION, Modelspectral_boots_open.LAYER_LOCATION, Modelspectral_eyes.LAYER_LOCATION), ClientRegistries.layers.keySet());
		ItemStack helmet = new ItemStack(AncientForgemasteryModItems.HOWLING_HELMET.get());
		// The helmet's armor model carries six cubes in its head part.
		assertEquals(6, armor(helmet, EquipmentSlot.HEAD).head.cubes.size());
		// CustomModelData 0 rest, 1 jump start, 2 glide; 3 is the rest pose with the phantom eyes over it
		ItemStack boots = new ItemStack(AncientForgemasteryModItems.SPECTRAL_BOOTS.get());
		// Maps CustomModelData 0, 1 and 2 to the wing pose number in the part names: state 0
		// expects Wing_2, 1 expects Wing_3 and 2 expects Wing_1.
		String[] wings = { "2", "3", "1" };
		for (int state = 0; state < 3; state++) {
			boots.getOrCreateTag().putInt("CustomModelData", state);
			HumanoidModel<?> model = armor(boots, EquipmentSlot.FEET);
			// Each leg must hold only the wing of its current pose, so poses never stack.
			assertEquals(Set.of("Right_Leg_Wing_" + wings[state] + "_r1"), model.rightLeg.children.keySet());
			assertEquals(Set.of("Left_Leg_Wing_" + wings[state] + "_r1"), model.leftLeg.children.keySet());
		}
		// State 3 builds each leg with a boot child carrying the rest-pose wing and a separate
		// eyes child.
		boots.getOrCreateTag().putInt("CustomModelData", 3);
		ModelPart leg = armor(boots, EquipmentSlot.FEET).leftLeg;
		assertTrue(leg.getChild("boot").children.containsKey("Left_Leg_Wing_2_r1"));
		// The eyes cube has no depth: its maxZ equals its minZ.
		assertEquals(0, leg.getChild("eyes").cubes.get(0).maxZ - leg.getChild("eyes").cubes.get(0).minZ);
	}

	/**
	 * Asks the item's client extensions for the armor model as worn by the client player, passing
	 * null as the default model.
	 */
	private static HumanoidModel<?> armor(ItemStack stack, EquipmentSlot slot) {
		return IClientItemExtensions.of(stack).getHumanoidArmorModel(mc.player, stack, slot, null);
	}

	@Test
	void particleProvidersSetTheLifetimeMotionAndFramesOfTheirClasses() {
		// The ember spark expects lifetimes of 15 to 44 ticks, a velocity factor of 1.0 and 9
		// sprite frames; the other two expect 9 to 14 ticks, 2.0 and 5 frames.
		spawn(AncientForgemasteryModParticleTypes.EMBER_SPARK, EmberSparkParticle.class, 15, 44, 1.0, 9);
		spawn(AncientForgemasteryModParticleTypes.GAUNTLET_STEAM, GauntletSteamParticle.class, 9, 14, 2.0, 5);
		spawn(AncientForgemasteryModParticleTypes.HOWLING_HELMET_BREAK, HowlingHelmetBreakParticle.class, 9, 14, 2.0, 5);
	}

	// as the client level adds one: 300 draws cover every lifetime; ticking them out shows every frame of the shipped sprite list
	private static void spawn(RegistryObject<SimpleParticleType> type, Class<?> cls, int minLife, int maxLife, double speed, int frames) {
		// live is the engine's own particle list, cleared so that only the particles spawned here
		// are counted.
		List<Particle> live = mc.particleEngine.particles;
		live.clear();
		for (int i = 0; i < 300; i++)
			mc.level.addParticle(type.get(), 0.5, 65, 0.5, 0.01, 0.05, -0.02);
		assertEquals(300, live.size());
		live.forEach(p -> assertInstanceOf(cls, p));
		// The set of f_107225_ values must equal every integer of the lifetime range, with none
		// outside it; 300 draws over at most 30 values are expected to hit each one.
		assertEquals(IntStream.rangeClosed(minLife, maxLife).boxed().collect(Collectors.toSet()), live.stream().map(p -> p.f_107225_).collect(Collectors.toCollection(TreeSet::new)));
		for (Particle p : live)
			assertArrayEquals(new double[] { 0.01 * speed, 0.05 * speed, -0.02 * speed }, new double[] { p.f_107215_, p.f_107216_, p.f_107217_ }, 1e-12);
		// A copy is kept because ticking removes dead particles from live, while every particle's
		// sprite is still read on each pass.
		List<Particle> spawned = new ArrayList<>(live);
		Set<String> seen = new TreeSet<>();
		// The current sprite name of every particle is collected on each tick until the engine
		// holds none, so frames that appear only late in a particle's life are seen too.
		while (!live.isEmpty()) {
			spawned.forEach(p -> seen.add(((TextureSheetParticle) p).sprite.name.toString()));
			mc.particleEngine.tick();
		}
		String name = type.getId().toString();
		// Expected names are the type id followed by _0 up to _(frames - 1).
		assertEquals(IntStream.range(0, frames).mapToObj(i -> name + "_" + i).collect(Collectors.toSet()), seen);
		for (String sprite : seen)
			assertNotNull(ClientRegistrationsTest.class.getClassLoader().getResource("assets/ancient_forgemastery/textures/particle/" + sprite.substring(name.indexOf(':') + 1) + ".png"), sprite);
	}
}
