/*
 * Drives the ravaging claws through a real server with a client: a player unleashing them, the
 * bonus attack damage over later ticks, the unleash ending in a cooldown, and a piglin holding
 * them. start rebuilds the server, player and level before each test. unleash puts level-2 claws
 * in the main hand at 8 health, uses them and ticks once so their effects apply. bonus reads the
 * attack damage modifier under the BONUS id and returns null when none is attached, and rcOn reads
 * the player's RC_ON flag. Results come from stack tags, persistent data, the capability and the
 * harness's recorded commands and sounds.
 */
package net.mcreator.ancientforgemastery;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.UUID;

import net.mcreator.ancientforgemastery.init.AncientForgemasteryModItems;
import net.mcreator.ancientforgemastery.network.AncientForgemasteryModVariables;
import net.minecraft.client.Minecraft;
import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.animal.Cow;
import net.minecraft.world.entity.monster.piglin.Piglin;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

// J16: RavagingClawsItem -> RCMainONProcedure (use), RCVisualProcedure (inventory tick), RCMainProcedure (hurt enemy);
// RCUnequip, RCTooltip (client), RCPiglinMainOnProcedure (LivingAttackEvent). Loaded as client for the tooltip.
class RavagingClawsTest {
	/**
	 * The tests find the claws' modifier by this id, so it must equal the one the mod attaches, or
	 * bonus always returns null.
	 */
	static final UUID BONUS = UUID.fromString("35c43f73-d121-415a-a456-12bf58038630");
	MinecraftServer server;
	ServerPlayer p;
	ServerLevel level;

	@BeforeEach
	void start() {
		// A fresh server for each test keeps game time, cooldowns and spawned mobs from carrying
		// over between tests.
		server = TestGame.start(true, "Alex");
		p = server.getPlayerList().getPlayerByName("Alex");
		level = p.serverLevel();
	}

	static AttributeModifier bonus(LivingEntity e) {
		return e.getAttribute(Attributes.ATTACK_DAMAGE).getModifier(BONUS);
	}

	boolean rcOn() {
		return p.getCapability(AncientForgemasteryModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElseThrow(AssertionError::new).RC_ON;
	}

	<T extends LivingEntity> T spawn(EntityType<T> type, double dx) {
		// The mob is placed dx blocks along +x at the player's height, which is why knockback
		// shows on the x axis alone.
		T e = type.create(level);
		e.moveTo(p.getX() + dx, p.getY(), p.getZ(), 0, 0);
		level.addFreshEntity(e);
		return e;
	}

	// level-2 claws unleashed by a player at 8 of 20 health, ticked once
	ItemStack unleash() {
		ItemStack claws = new ItemStack(AncientForgemasteryModItems.RAVAGING_CLAWS.get());
		claws.getOrCreateTag().putDouble("af:lvl", 2);
		p.setItemInHand(InteractionHand.MAIN_HAND, claws);
		p.setHealth(8);
		// The first use must succeed; a second use while unleashed returns PASS, as the main test
		// checks.
		assertEquals(InteractionResult.SUCCESS, claws.use(level, p, InteractionHand.MAIN_HAND).getResult());
		// One tick lets the claws' inventory tick apply the bonus modifier and the new model data
		// before callers assert.
		TestGame.tick(server, 1);
		return claws;
	}

	@Test
	void unleashedClawsPushMobsAddNineByMissingHealthBurstOnHitsAndShowItInTheTooltip() {
		Cow cow = spawn(EntityType.COW, 2);
		ItemStack claws = unleash();
		assertTrue(rcOn());
		// The unleash is mirrored on the stack as af:rc_on, alongside the player's RC_ON.
		assertTrue(claws.getTag().getBoolean("af:rc_on"));
		// piercing 1.5 at level 2: 2 / 2² * 1.5 along x, 0.3 up
		assertEquals(0.75, cow.getDeltaMovement().x, 1e-9);
		assertEquals(0.3, cow.getDeltaMovement().y, 1e-9);
		// 12 missing * 0.75
		assertEquals(9, bonus(p).getAmount());
		assertEquals(1, claws.getTag().getDouble("CustomModelData"));
		// Using the claws again while they are unleashed is refused.
		assertEquals(InteractionResult.PASS, claws.use(level, p, InteractionHand.MAIN_HAND).getResult());

		claws.hurtEnemy(cow, p);
		// The burst shows up as a recorded particle command ending in " 1 9"; on failure the
		// message lists every recorded command.
		assertTrue(server.executedCommands.stream().anyMatch(c -> c.startsWith("particle dust_color_transition") && c.endsWith(" 1 9")), server.executedCommands::toString);
		assertTrue(level.sounds.stream().anyMatch(s -> s.sound().getLocation().toString().equals("ancient_forgemastery:ravaging_claws_attack")));

		// Each line is joined behind a "|", so "| 9 Bonus" only matches a line that begins with "
		// 9 Bonus Attack Damage".
		String tip = claws.getTooltipLines(Minecraft.getInstance().player, TooltipFlag.NORMAL).stream().map(Component::getString).reduce("", (a, b) -> a + "|" + b);
		assertTrue(tip.contains("| 9 Bonus Attack Damage"), tip);
	}

	@Test
	void aMobStraightAboveTheUserIsOnlyLifted() {
		Cow cow = spawn(EntityType.COW, 0);
		// Raised two blocks straight up, the cow has no horizontal offset from the player, so only
		// the upward 0.3 can apply.
		cow.moveTo(p.getX(), p.getY() + 2, p.getZ(), 0, 0);
		unleash();
		assertEquals(0, cow.getDeltaMovement().x);
		assertEquals(0.3, cow.getDeltaMovement().y, 1e-9);
	}

	@Test
	void healingToFullRemovesTheBonusAndTheSameDamageAgainRestoresIt() {
		unleash();
		TestGame.tick(server, 5); // past the equipment change that the claws' new look posts
		// At full health nothing is missing, so the next tick must drop the modifier entirely
		// rather than leave one of amount 0.
		p.setHealth(20);
		TestGame.tick(server, 1);
		assertNull(bonus(p));
		// hurt must land; 12 damage takes health from 20 back to 8, and the tick after restores
		// the bonus of 9.
		assertTrue(p.hurt(p.damageSources().generic(), 12));
		TestGame.tick(server, 1);
		assertEquals(9, bonus(p).getAmount());
	}

	@Test
	void switchingTheMainHandAwayRemovesTheBonus() {
		unleash();
		// Selecting hotbar slot 1 takes the claws out of the main hand; the tick then removes the
		// modifier and resets af:lastBonusDamage to 0.
		p.getInventory().selected = 1;
		TestGame.tick(server, 1);
		assertNull(bonus(p));
		assertEquals(0, p.getPersistentData().getDouble("af:lastBonusDamage"));
	}

	@Test
	void theUnleashEndsAfterItsDurationWithTheLevelsCooldown() {
		ItemStack claws = unleash();
		// unleash already ran one tick, so RC_ON holds through tick 499 and is cleared on tick
		// 500.
		TestGame.tick(server, 498);
		assertTrue(rcOn());
		TestGame.tick(server, 1);
		assertFalse(rcOn());
		TestGame.tick(server, 1); // the claws' next tick follows
		assertFalse(claws.getTag().getBoolean("af:rc_on"));
		assertEquals(0, claws.getTag().getDouble("CustomModelData"));
		assertNull(bonus(p));
		assertTrue(p.getCooldowns().isOnCooldown(claws.getItem()));
		// The cooldown is still running after 1398 more ticks and gone after one more, so changing
		// the level-2 cooldown moves this boundary.
		TestGame.tick(server, 1398);
		assertTrue(p.getCooldowns().isOnCooldown(claws.getItem()));
		TestGame.tick(server, 1);
		assertFalse(p.getCooldowns().isOnCooldown(claws.getItem()));
	}

	@Test
	void aPiglinWithClawsRagesOnlyBelowSixtyPercentAndGainsHalfItsMissingHealth() {
		level.setGameTime(1000); // an older world: the rage needs 800 ticks since the last one
		Piglin piglin = spawn(EntityType.PIGLIN, 3);
		ItemStack claws = new ItemStack(AncientForgemasteryModItems.RAVAGING_CLAWS.get());
		// Only the main hand holds the claws; the offhand and helmet are emptied over whatever the
		// piglin spawned with.
		piglin.setItemSlot(EquipmentSlot.MAINHAND, claws);
		piglin.setItemSlot(EquipmentSlot.OFFHAND, ItemStack.EMPTY);
		piglin.setItemSlot(EquipmentSlot.HEAD, ItemStack.EMPTY);
		// 16 - 6 leaves 10, above 60 % of 16
		piglin.hurt(p.damageSources().playerAttack(p), 6);
		// After the first hit there is neither rage nor modifier, since health is still above the
		// threshold.
		assertFalse(piglin.getPersistentData().getBoolean("af_ravagingOn"));
		assertNull(bonus(piglin));
		// Twenty ticks separate the hits, so the second is not cut short by vanilla's
		// invulnerability window after damage.
		TestGame.tick(server, 20);
		// The cow is placed one block above the piglin to check the lift-only case.
		Cow rider = spawn(EntityType.COW, 3);
		rider.moveTo(piglin.getX(), piglin.getY() + 1, piglin.getZ(), 0, 0);
		// 10 - 1 leaves 9: rage, half of the 7 missing
		piglin.hurt(p.damageSources().playerAttack(p), 1);
		assertTrue(piglin.getPersistentData().getBoolean("af_ravagingOn"));
		assertEquals(1, claws.getTag().getDouble("CustomModelData"));
		assertEquals(3.5, bonus(piglin).getAmount());
		// The attacking player is pushed too, 0.2 upward.
		assertEquals(0.2, p.getDeltaMovement().y, 1e-9);
		// one straight above the piglin is only lifted
		assertEquals(0, rider.getDeltaMovement().x);
		assertEquals(0.2, rider.getDeltaMovement().y, 1e-9);
	}
}
