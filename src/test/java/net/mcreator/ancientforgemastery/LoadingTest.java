/*
 * Checks that the mod loads fully: each of its nine deferred registers resolves to the same
 * objects in the built-in registries, Forge subscribers on both buses run, queued server work
 * fires once after its delay, and client-only hooks appear only after the client half loads. It
 * also confirms that the advancements, damage types and artifacts item tag named by the mod's code
 * exist in the data, and that creative tabs list the mod's items in a set order. Each test starts
 * its own game.
 */
package net.mcreator.ancientforgemastery;

import static org.junit.jupiter.api.Assertions.*;

import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

import net.mcreator.ancientforgemastery.init.*;
import net.mcreator.ancientforgemastery.network.ImpulseHolder;
import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.item.ItemProperties;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.tags.ItemTags;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.CreativeModeTabs;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.damagesource.DamageType;
import net.minecraftforge.fml.Launcher;
import net.minecraftforge.network.PacketDistributor;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.RegistryObject;

// J1 Load and J2 Creative tabs. Loaded as a dedicated server; the first test adds the client half.
class LoadingTest {
	/**
	 * Mod namespace, used to build ids and to check that every tab entry belongs to the mod.
	 */
	static final String NS = "ancient_forgemastery";

	@Test
	void loadResolvesAllNineRegistersAndPutsSubscribersOnTheirSide() throws Exception {
		MinecraftServer server = TestGame.start(false, "Alice");
		for (Class<?> c : List.of(AncientForgemasteryModSounds.class, AncientForgemasteryModBlocks.class, AncientForgemasteryModBlockEntities.class, AncientForgemasteryModItems.class,
				AncientForgemasteryModEntities.class, AncientForgemasteryModTabs.class, AncientForgemasteryModMobEffects.class, AncientForgemasteryModParticleTypes.class, AncientForgemasteryModMenus.class)) {
			// Each class must expose a public static REGISTRY field, read by reflection; getField
			// throws if it is absent.
			DeferredRegister<?> reg = (DeferredRegister<?>) c.getField("REGISTRY").get(null);
			// The built-in registry whose key the deferred register targets.
			Registry<?> registry = BuiltInRegistries.REGISTRY.get(reg.getRegistryKey().location());
			assertFalse(reg.getEntries().isEmpty(), c.getSimpleName());
			for (RegistryObject<?> o : reg.getEntries())
				assertSame(registry.get(o.getId()), o.get(), o.getId().toString());
		}
		// MOD bus (common setup of AFCommands.Registrar) and FORGE bus (AFCommands) subscribers ran.
		assertNotNull(AFCommands.ELIXIR_HEARTS_CAP);
		assertNotNull(server.getCommands().getDispatcher().getRoot().getChild("af"));
		// The @Mod instance is on the FORGE bus too: queued work runs once, after that many ticks.
		int[] ran = { 0 };
		// With a delay of 2, the counter is still 0 after 1 tick and exactly 1 after 3 more, so
		// the work ran once.
		AncientForgemasteryMod.queueServerWork(2, () -> ran[0]++);
		TestGame.tick(server, 1);
		assertEquals(0, ran[0]);
		TestGame.tick(server, 3);
		assertEquals(1, ran[0]);
		// Client-only subscribers: the MOD-bus item property and the FORGE-bus claws tooltip.
		Item shield = AncientForgemasteryModItems.SHIELD_OF_VINDICATION.get();
		ServerPlayer alice = server.getPlayerList().getPlayerByName("Alice");
		// Before the client half loads, the blocking property and the claws tooltip key are both
		// absent.
		assertNull(ItemProperties.getProperty(shield, new ResourceLocation("blocking")));
		assertFalse(clawsTooltip(alice).contains("tooltip.ancient_forgemastery.ravaging_claws.bonus_attack_damage"));
		// Loads the client half into the running game; both checks then flip.
		Launcher.load(true);
		assertNotNull(ItemProperties.getProperty(shield, new ResourceLocation("blocking")));
		assertTrue(clawsTooltip(alice).contains("tooltip.ancient_forgemastery.ravaging_claws.bonus_attack_damage"));
		// PacketHandler's channel carries ImpulseHolder to the client's own player.
		ServerPlayer bob = TestGame.start(true, "Bob").getPlayerList().getPlayerByName("Bob");
		PacketHandler.INSTANCE.send(PacketDistributor.PLAYER.with(() -> bob), new ImpulseHolder(0.0, 0.5, 0.0));
		// The client's own player takes the packet's 0.5 as its vertical motion.
		assertEquals(0.5, Minecraft.getInstance().player.getDeltaMovement().y);
	}

	private static List<String> clawsTooltip(ServerPlayer p) {
		List<String> keys = new ArrayList<>();
		// Collects translation keys from every tooltip line, so the check does not depend on
		// translated text.
		for (Component c : new ItemStack(AncientForgemasteryModItems.RAVAGING_CLAWS.get()).getTooltipLines(p, TooltipFlag.NORMAL)) collectKeys(c, keys);
		return keys;
	}

	private static void collectKeys(Component c, List<String> keys) {
		// Recurses into siblings, so keys nested inside a line are found too.
		if (c.getContents() instanceof net.minecraft.network.chat.contents.TranslatableContents t) keys.add(t.getKey());
		for (Component s : c.getSiblings()) collectKeys(s, keys);
	}

	@Test
	void advancementsDamageTypesAndArtifactTagNamedByTheCodeResolve() {
		MinecraftServer server = TestGame.start(false, "Alice");
		for (String id : List.of("upgrade_artifact", "use_anchored_ender_pearl", "store_experience_orbs", "consume_elixir_of_vitality", "limit_elixir_of_vitality", "ward_maxed_out_holder",
				"survive_howling_instinct", "ironbound_gauntlet_holder", "ironbound_gauntlet_target", "enchanting_tome_transference", "enchanting_tome_amplification", "enchanting_tome_duplication"))
			assertNotNull(server.getAdvancements().getAdvancement(new ResourceLocation(NS, id)), id);
		Registry<DamageType> damageTypes = server.registryAccess().registryOrThrow(Registries.DAMAGE_TYPE);
		for (String id : List.of("howling_instinct_attack", "elixir_of_vitality_attack", "ironbound_gauntlet_attack", "shield_of_vindication_attack"))
			assertEquals(NS + "." + id, damageTypes.getHolderOrThrow(ResourceKey.create(Registries.DAMAGE_TYPE, new ResourceLocation(NS, id))).value().msgId());
		List<String> tagged = new ArrayList<>();
		// Every registered item is tested against the ancient_forgemastery:artifacts tag; the ids
		// are sorted before comparing, so order does not matter here, unlike the tab checks.
		for (Item item : BuiltInRegistries.ITEM)
			if (new ItemStack(item).is(ItemTags.create(new ResourceLocation(NS, "artifacts")))) tagged.add(BuiltInRegistries.ITEM.getKey(item).getPath());
		assertEquals(List.of("collector_medallion", "echoing_ward", "elixir_of_vitality", "empty_warping_lantern", "enchanting_tome", "howling_helmet", "ironbound_gauntlet", "ravaging_claws",
				"shield_of_vindication", "spectral_boots", "warping_lantern"), tagged.stream().sorted().toList());
	}

	@Test
	void creativeTabsGetTheirEntriesInOrder() {
		TestGame.start(false);
		CreativeModeTab modTab = AncientForgemasteryModTabs.ANCIENT_FORGEMASTERY.get();
		assertEquals(AncientForgemasteryModItems.REMNANT_ARTIFACT.get(), modTab.getIconItem().getItem());
		// The mod tab must list these items in exactly this order.
		assertEquals(List.of("collector_medallion", "elixir_of_vitality", "warping_lantern", "howling_helmet", "ravaging_claws", "shield_of_vindication", "echoing_ward", "ironbound_gauntlet",
				"enchanting_tome", "spectral_boots", "remnant_artifact", "ravager_horn", "wolf_fur", "soulstone", "primordial_soulstone", "iron_roots", "forging_altar"), contents(modTab));
		assertEquals(List.of("forging_altar"), contents(vanilla(CreativeModeTabs.FUNCTIONAL_BLOCKS)));
		assertEquals(List.of("ravaging_claws", "shield_of_vindication", "howling_helmet", "ironbound_gauntlet", "spectral_boots"), contents(vanilla(CreativeModeTabs.COMBAT)));
		assertEquals(List.of("wardling_spawn_egg", "wardlet_spawn_egg"), contents(vanilla(CreativeModeTabs.SPAWN_EGGS)));
		assertEquals(List.of("remnant_artifact", "ravager_horn", "soulstone", "primordial_soulstone", "iron_roots", "wolf_fur"), contents(vanilla(CreativeModeTabs.INGREDIENTS)));
	}

	private static CreativeModeTab vanilla(ResourceKey<CreativeModeTab> key) {
		// Looks a vanilla tab up by its key in the built-in registry.
		return BuiltInRegistries.CREATIVE_MODE_TAB.get(key);
	}

	private static List<String> contents(CreativeModeTab tab) {
		// Contents are built with the false display parameter before they are read.
		tab.buildContents(new CreativeModeTab.ItemDisplayParameters(false));
		// Every entry's namespace must be the mod's, and only the paths come back, in display
		// order.
		return tab.getDisplayItems().stream().map(s -> BuiltInRegistries.ITEM.getKey(s.getItem())).peek(id -> assertEquals(NS, id.getNamespace())).map(ResourceLocation::getPath).toList();
	}
}
