/*
 * Tests drinking the elixir that adds max-health modifiers named EOVHearts. Drinking queues work
 * that hurts the player and then grants the hearts, within the gamerule elixirHeartsCap, and the
 * modifiers carry over a respawn. At the cap, the drink gives wither and darkness instead. Each
 * test calls drinkLevelTwo() first, because the later tick counts start from the end of the drink.
 */
package net.mcreator.ancientforgemastery;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import net.mcreator.ancientforgemastery.init.AncientForgemasteryModItems;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.item.ItemStack;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

// J11: drinking ElixirOfVitalityItem -> EOVMainProcedure (queued work, gamerule elixirHeartsCap); EOVHeartsKeep on respawn.
class ElixirOfVitalityTest {
	MinecraftServer server;
	ServerPlayer p;

	@BeforeEach
	void start() {
		server = TestGame.start(false, "Alex");
		p = server.getPlayerList().getPlayerByName("Alex");
	}

	// drinks a level-2 elixir as the game does: use starts drinking, the drink finishes 32 ticks later
	void drinkLevelTwo() {
		// The elixir has af:lvl 2; after 32 ticks of drinking, the hand is empty and the item is
		// on cooldown.
		ItemStack elixir = new ItemStack(AncientForgemasteryModItems.ELIXIR_OF_VITALITY.get());
		elixir.getOrCreateTag().putDouble("af:lvl", 2);
		p.setItemInHand(InteractionHand.MAIN_HAND, elixir);
		elixir.use(p.level(), p, InteractionHand.MAIN_HAND);
		TestGame.tick(server, 32);
		assertTrue(p.getMainHandItem().isEmpty());
		assertTrue(p.getCooldowns().isOnCooldown(AncientForgemasteryModItems.ELIXIR_OF_VITALITY.get()));
	}

	List<AttributeModifier> hearts(ServerPlayer player) {
		// Only modifiers named EOVHearts count, in the order the attribute returns them.
		return player.getAttribute(Attributes.MAX_HEALTH).getModifiers().stream().filter(m -> m.getName().equals("EOVHearts")).toList();
	}

	boolean done(String advancement) {
		return p.getAdvancements().getOrStartProgress(server.getAdvancements().getAdvancement(new ResourceLocation("ancient_forgemastery", advancement))).isDone();
	}

	@Test
	void drinkingAddsTwoHeartsOverSixtyTicksAndTheyOutliveDeath() {
		drinkLevelTwo(); // the work queued in this tick counts it as its first
		// The drink's last tick already counts for the queued work, so 28 more ticks give no
		// modifier yet and the 29th adds the first.
		TestGame.tick(server, 28);
		assertEquals(0, hearts(p).size());
		TestGame.tick(server, 1);
		assertEquals(1, hearts(p).size());
		// The first step damages the player by 2 with the mod's own damage type.
		assertEquals(18, p.getHealth(), 0.01);
		assertTrue(p.getLastDamageSource().is(ResourceKey.create(Registries.DAMAGE_TYPE, new ResourceLocation("ancient_forgemastery:elixir_of_vitality_attack"))));
		assertFalse(done("consume_elixir_of_vitality"));
		// 30 ticks later the second modifier of 2 is added: the max becomes 20 + 2 + 2 = 24, while
		// health drops by another 2 to 16.
		TestGame.tick(server, 30);
		assertEquals(2, hearts(p).size());
		assertEquals(2, hearts(p).get(1).getAmount());
		assertEquals(24, p.getMaxHealth(), 0.01);
		assertEquals(16, p.getHealth(), 0.01);
		assertTrue(done("consume_elixir_of_vitality"));
		// The cooldown is over once the queued work has finished.
		assertFalse(p.getCooldowns().isOnCooldown(AncientForgemasteryModItems.ELIXIR_OF_VITALITY.get()));

		p.kill();
		// After death the respawned player keeps both modifiers and starts at the full 24.
		ServerPlayer reborn = server.getPlayerList().respawn(p, false);
		assertEquals(2, hearts(reborn).size());
		assertEquals(24, reborn.getMaxHealth(), 0.01);
		assertEquals(24, reborn.getHealth(), 0.01);
	}

	@Test
	void atTheCapWitherAndDarknessComeInstead() {
		// A cap of 0 leaves no room for any heart.
		server.getGameRules().getRule(AFCommands.ELIXIR_HEARTS_CAP).set(0, server);
		drinkLevelTwo();
		TestGame.tick(server, 29);
		assertEquals(0, hearts(p).size());
		// At the same 29-tick point the elixir gives wither with amplifier 2 and 40 ticks of
		// darkness instead of a heart.
		assertEquals(2, p.getEffect(MobEffects.WITHER).getAmplifier());
		assertEquals(40, p.getEffect(MobEffects.DARKNESS).getDuration());
		assertTrue(done("limit_elixir_of_vitality"));
		assertFalse(done("consume_elixir_of_vitality"));
		// Ticks on past the queued work's full span.
		TestGame.tick(server, 31);
	}
}
