/*
 * Tests the shield of vindication on a server without a client, held both by the player and by a
 * piglin. spawn places a mob two blocks along +x and strips all its equipment, so only what a test
 * hands it matters. shield puts a level-1 shield in the chosen hand. Reflection is read from the
 * attacker's health and last damage source, and cooldowns from the stack's tag and the piglin's
 * persistent data. The look is read from CustomModelData. The tick counts are exact boundaries, so
 * a changed duration shifts them.
 */
package net.mcreator.ancientforgemastery;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import net.mcreator.ancientforgemastery.init.AncientForgemasteryModItems;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.monster.piglin.Piglin;
import net.minecraft.world.item.ItemStack;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

// J17: the player's reflection (SOVMainProcedure on LivingAttackEvent), the shield's look (ShieldOfVindicationItem ->
// SOVVisualProcedure) and the piglins' reflection (SOVPiglinMainProcedure).
class ShieldOfVindicationTest {
	MinecraftServer server;
	ServerPlayer p;
	ServerLevel level;

	@BeforeEach
	void start() {
		server = TestGame.start(false, "Alex");
		p = server.getPlayerList().getPlayerByName("Alex");
		level = p.serverLevel();
	}

	<T extends LivingEntity> T spawn(EntityType<T> type) {
		T e = type.create(level);
		e.moveTo(p.getX() + 2, p.getY(), p.getZ(), 0, 0);
		level.addFreshEntity(e);
		for (EquipmentSlot slot : EquipmentSlot.values())
			e.setItemSlot(slot, ItemStack.EMPTY); // whatever the piglin spawned with
		return e;
	}

	ItemStack shield(InteractionHand hand) {
		ItemStack s = new ItemStack(AncientForgemasteryModItems.SHIELD_OF_VINDICATION.get());
		s.getOrCreateTag().putDouble("af:lvl", 1);
		p.setItemInHand(hand, s);
		return s;
	}

	@Test
	void offHandShieldReflectsAllOfAHitThenCoolsDownTwentySeconds() {
		ItemStack s = shield(InteractionHand.OFF_HAND);
		Piglin attacker = spawn(EntityType.PIGLIN);
		p.hurt(p.damageSources().mobAttack(attacker), 6);
		// The piglin starts at 16 health, and 6 reflected in full leaves 10, dealt as the shield's
		// own damage type.
		assertEquals(10, attacker.getHealth());
		assertTrue(attacker.getLastDamageSource().is(ResourceKey.create(Registries.DAMAGE_TYPE, new ResourceLocation("ancient_forgemastery:shield_of_vindication_attack"))));
		// The reflected hit also pushes the attacker 0.5 along +x, away from the player.
		assertEquals(0.5, attacker.getDeltaMovement().x, 1e-9);
		// The player still takes the full 6, from 20 to 14: the shield returns damage without
		// blocking it.
		assertEquals(14, p.getHealth());
		// The off flag and model data only appear after a tick, when the shield's inventory tick
		// runs.
		TestGame.tick(server, 1);
		assertTrue(s.getTag().getBoolean("af:sov_off"));
		assertEquals(1, s.getTag().getDouble("CustomModelData"));

		TestGame.tick(server, 20);
		// Twenty ticks later the shield is still cooling down: the attacker stays at 10 and the
		// player drops to 8.
		p.hurt(p.damageSources().mobAttack(attacker), 6);
		assertEquals(10, attacker.getHealth());
		assertEquals(8, p.getHealth());

		TestGame.tick(server, 379); // the visual sees the cooldown end on the next tick
		assertEquals(1, s.getTag().getDouble("CustomModelData"));
		// That is 1 + 20 + 379 + 1 = 401 ticks after the hit, the twenty seconds plus the tick the
		// visual needs.
		TestGame.tick(server, 1);
		assertFalse(s.getTag().getBoolean("af:sov_off"));
		assertEquals(0, s.getTag().getDouble("CustomModelData"));
	}

	@Test
	void mainHandShieldReflectsHalfWithNoCooldown() {
		ItemStack s = shield(InteractionHand.MAIN_HAND);
		Piglin attacker = spawn(EntityType.PIGLIN);
		p.hurt(p.damageSources().mobAttack(attacker), 6);
		// Half of 6 is 3, so the piglin goes from 16 to 13.
		assertEquals(13, attacker.getHealth());
		assertFalse(p.getCooldowns().isOnCooldown(s.getItem()));
	}

	@Test
	void aPiglinReflectsOneHitThenWaitsThreeHundredTicks() {
		Piglin piglin = spawn(EntityType.PIGLIN);
		ItemStack s = new ItemStack(AncientForgemasteryModItems.SHIELD_OF_VINDICATION.get());
		piglin.setItemSlot(EquipmentSlot.OFFHAND, s);
		// The hit is cancelled, so hurt returns false and the piglin stays at 16, while the 4
		// damage goes back to the player, from 20 to 16.
		assertFalse(piglin.hurt(p.damageSources().playerAttack(p), 4));
		assertEquals(16, piglin.getHealth());
		assertEquals(16, p.getHealth());
		assertEquals(1, s.getTag().getDouble("CustomModelData"));

		TestGame.tick(server, 20);
		// With the reflection spent, the hit lands, from 16 to 12, and the player stays untouched
		// at 16.
		assertTrue(piglin.hurt(p.damageSources().playerAttack(p), 4));
		assertEquals(12, piglin.getHealth());
		assertEquals(16, p.getHealth());

		TestGame.tick(server, 279);
		assertTrue(piglin.getPersistentData().getBoolean("af_vindicationUsed"));
		// af_vindicationUsed clears exactly 300 ticks after the reflection (20 + 279 + 1), and the
		// model data resets with it.
		TestGame.tick(server, 1);
		assertFalse(piglin.getPersistentData().getBoolean("af_vindicationUsed"));
		assertEquals(0, s.getTag().getDouble("CustomModelData"));
		// The reflection is ready again: the hit is cancelled and the player drops from 16 to 12.
		assertFalse(piglin.hurt(p.damageSources().playerAttack(p), 4));
		assertEquals(12, p.getHealth());
	}

	@Test
	void aPiglinsShieldOnlyLiftsAnAttackerStraightAboveIt() {
		Piglin piglin = spawn(EntityType.PIGLIN);
		piglin.setItemSlot(EquipmentSlot.OFFHAND, new ItemStack(AncientForgemasteryModItems.SHIELD_OF_VINDICATION.get()));
		// With the attacker straight above the piglin, the push has no horizontal part; only the
		// 0.2 lift remains.
		p.moveTo(piglin.getX(), piglin.getY() + 2, piglin.getZ(), 0, 0);
		assertFalse(piglin.hurt(p.damageSources().playerAttack(p), 4));
		assertEquals(0, p.getDeltaMovement().x);
		assertEquals(0.2, p.getDeltaMovement().y, 1e-9);
	}
}
