/*
 * Tests the spectral boots both through the client's jump key and through direct server state, on
 * a server loaded with a client. start puts level-1 boots on the feet, lifts the player to y 100
 * off the ground, and ticks once so the worn boots have run. vars reads the capability, and cmd
 * reads CustomModelData with 0 when it is absent. pressJump holds jump for exactly one tick, so a
 * single message reaches the server. The tests follow an air jump through its glide, the refusals,
 * unequipping, phantom targeting and the weather look.
 */
package net.mcreator.ancientforgemastery;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import net.mcreator.ancientforgemastery.init.AncientForgemasteryModItems;
import net.mcreator.ancientforgemastery.network.AncientForgemasteryModVariables;
import net.minecraft.client.Minecraft;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.monster.Phantom;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.phys.Vec3;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

// J20, loaded as client: the jump key -> SBKeyMain's client detector -> its message -> SBStartMainProcedure;
// the worn boots' tick -> SBMainProcedure; LivingChangeTargetEvent -> SBTarget; LivingEquipmentChangeEvent -> SBUnequip.
class SpectralBootsTest {
	MinecraftServer server;
	ServerPlayer p;
	ItemStack boots;

	@BeforeEach
	void start() {
		server = TestGame.start(true, "Alex");
		p = server.getPlayerList().getPlayerByName("Alex");
		boots = new ItemStack(AncientForgemasteryModItems.SPECTRAL_BOOTS.get());
		boots.getOrCreateTag().putDouble("af:lvl", 1);
		p.setItemSlot(EquipmentSlot.FEET, boots);
		// High up and not on the ground, the player counts as airborne, which the jump requires.
		p.setPos(p.getX(), 100, p.getZ());
		p.setOnGround(false);
		TestGame.tick(server, 1);
	}

	AncientForgemasteryModVariables.PlayerVariables vars() {
		return p.getCapability(AncientForgemasteryModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElseThrow(AssertionError::new);
	}

	double cmd() {
		// getOrCreateTag makes a stack without a tag read 0 instead of failing.
		return boots.getOrCreateTag().getDouble("CustomModelData");
	}

	// the player presses jump for one tick: the client sends the message in that tick's end
	void pressJump() {
		Minecraft.getInstance().options.keyJump.setDown(true);
		TestGame.tick(server, 1);
		// Releasing the key keeps it from staying held into the next test steps.
		Minecraft.getInstance().options.keyJump.setDown(false);
	}

	@Test
	void airJumpFromTheJumpKeyThenGlidesWithoutFallDistanceUntilItsEndTick() {
		pressJump();
		long start = server.overworld().getGameTime();
		assertTrue(vars().SB_ON);
		// The jump sets vertical speed to exactly 0.4, compared without tolerance.
		assertEquals(0.4, p.getDeltaMovement().y);
		assertEquals(1, cmd());
		assertEquals(80, vars().SB_DURATION);
		// SB_OFFTICK must equal the current game time plus the 80-tick duration.
		assertEquals(start + 80, vars().SB_OFFTICK);
		// The cooldown length comes from the drop in cooldown percent over one partial tick: 1 /
		// (p0 - p1) rounds to 50 ticks.
		assertEquals(50, Math.round(1 / (p.getCooldowns().getCooldownPercent(boots.getItem(), 0) - p.getCooldowns().getCooldownPercent(boots.getItem(), 1))));

		// falling: the glide caps the fall speed at -0.03 near the start, and no fall distance builds up
		p.setDeltaMovement(new Vec3(0, -0.5, 0));
		// f_19789_ is set to 5 so that the tick can be seen resetting it to 0.
		p.f_19789_ = 5;
		TestGame.tick(server, 1);
		assertEquals(-0.03, p.getDeltaMovement().y, 0.001);
		assertEquals(0, p.f_19789_);
		TestGame.tick(server, 8);
		// Nine ticks after the press, the look has switched to model 2.
		assertEquals(2, cmd());
		TestGame.tick(server, 70);
		assertTrue(vars().SB_ON);
		// The glide ends on the 80th tick after the press, matching SB_OFFTICK, and the look
		// returns to 0.
		TestGame.tick(server, 1);
		assertFalse(vars().SB_ON);
		assertEquals(0, cmd());
	}

	@Test
	void theJumpIsRefusedOnTheGroundAndDuringTheCooldown() {
		p.setOnGround(true);
		// The message is sent directly, bypassing the key, to test the server's ground check
		// alone: nothing starts and no cooldown is set.
		SBKeyMain.CHANNEL.sendToServer(new SBKeyMain.JumpPressedMessage());
		assertFalse(vars().SB_ON);
		assertFalse(p.getCooldowns().isOnCooldown(boots.getItem()));
		assertEquals(0, p.getDeltaMovement().y);
		// airborne again: the first jump goes, a second right after it is refused
		p.setOnGround(false);
		TestGame.tick(server, 1);
		pressJump();
		assertTrue(vars().SB_ON);
		p.setDeltaMovement(Vec3.ZERO);
		p.setOnGround(true);
		// Landing ends the glide on the next tick, but the cooldown from the first jump keeps
		// running.
		TestGame.tick(server, 1);
		assertFalse(vars().SB_ON);
		p.setOnGround(false);
		TestGame.tick(server, 1);
		// The press comes within that cooldown, so it is refused and vertical speed stays 0.
		pressJump();
		assertFalse(vars().SB_ON);
		assertEquals(0, p.getDeltaMovement().y);
	}

	@Test
	void takingTheBootsOffEndsTheGlideAndClearsTheirLook() {
		pressJump();
		TestGame.tick(server, 1);
		assertTrue(vars().SB_ON);
		p.setItemSlot(EquipmentSlot.FEET, ItemStack.EMPTY);
		// The boots move to inventory slot 4 so the same stack can still be inspected;
		// CustomModelData must be removed, not just set to 0.
		p.getInventory().setItem(4, boots);
		TestGame.tick(server, 1);
		assertFalse(vars().SB_ON);
		assertFalse(boots.getTag().contains("CustomModelData"));
	}

	@Test
	void phantomsCannotTargetTheWearer() {
		Phantom ph = EntityType.PHANTOM.create(p.level());
		p.level().addFreshEntity(ph);
		// setTarget is refused while the boots are worn; once they are off, the same call sticks.
		ph.setTarget(p);
		assertNull(ph.getTarget());
		p.setItemSlot(EquipmentSlot.FEET, ItemStack.EMPTY);
		ph.setTarget(p);
		assertSame(p, ph.getTarget());
	}

	@Test
	void theBootsTakeTheirPhantomLookInThunderButNotInRain() {
		// Rain is started without thunder; each 200-tick wait gives the worn boots' tick time to
		// update the look.
		p.level().setRaining(true, false);
		TestGame.tick(server, 200);
		assertEquals(0, cmd());
		p.level().setRaining(true, true);
		TestGame.tick(server, 200);
		assertEquals(3, cmd());
		p.level().setRaining(false, false);
		TestGame.tick(server, 200);
		assertEquals(0, cmd());
	}
}
