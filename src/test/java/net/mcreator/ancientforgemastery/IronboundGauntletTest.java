/*
 * Exercises the Ironbound Gauntlet's two charge modes in a server-only game. Hitting the block
 * under the player stores holder charge (af:holder_mode, af:holder_impulse) and hitting mobs
 * stores target charge (af:target_mode, af:target_impulse), with more than 20 ticks needed between
 * stored hits, and holder mode refuses mob hits. Using the item releases a charge, launching the
 * player or the struck mobs, and on the next inventory tick CustomModelData follows the charge
 * left. Particle counts are read from the level's recorded particles.
 */
package net.mcreator.ancientforgemastery;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import net.mcreator.ancientforgemastery.init.AncientForgemasteryModItems;
import net.mcreator.ancientforgemastery.init.AncientForgemasteryModParticleTypes;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.monster.piglin.Piglin;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

// J18: IGBonusOnProcedure (LeftClickBlock), IGMainOnProcedure (IronboundGauntletItem's hurt enemy), IGMainProcedure
// (use) and IGVisualProcedure (inventory tick).
class IronboundGauntletTest {
	MinecraftServer server;
	ServerPlayer p;
	ServerLevel level;
	ItemStack g;

	@BeforeEach
	void start() {
		server = TestGame.start(false, "Alex");
		p = server.getPlayerList().getPlayerByName("Alex");
		level = p.serverLevel();
		level.setGameTime(1000); // an older world: charging waits 20 ticks from tick 0
		p.setYRot(0);
		p.setXRot(0); // looking along +z
		g = new ItemStack(AncientForgemasteryModItems.IRONBOUND_GAUNTLET.get());
		// Every impulse and damage value below is for a level-1 gauntlet.
		g.getOrCreateTag().putDouble("af:lvl", 1);
		p.setItemInHand(InteractionHand.MAIN_HAND, g);
	}

	void hitBlock() {
		// Posts a START left-click on the block under the player's feet straight onto the Forge
		// bus.
		MinecraftForge.EVENT_BUS.post(new PlayerInteractEvent.LeftClickBlock(p, p.blockPosition().below(), Direction.UP, PlayerInteractEvent.LeftClickBlock.Action.START));
	}

	Piglin mob(double dx) {
		Piglin e = EntityType.PIGLIN.create(level);
		e.moveTo(p.getX() + dx, p.getY(), p.getZ(), 0, 0);
		level.addFreshEntity(e);
		// Every equipment slot is emptied so armor cannot change the damage asserted later.
		for (EquipmentSlot slot : EquipmentSlot.values())
			e.setItemSlot(slot, ItemStack.EMPTY);
		return e;
	}

	InteractionResult use() {
		return g.use(level, p, InteractionHand.MAIN_HAND).getResult();
	}

	int particles(ParticleOptions type) {
		// Adds up the count of every record of the type, so one record of 2 counts as 2.
		return level.particles.stream().filter(r -> r.options() == type).mapToInt(Level.ParticleRecord::count).sum();
	}

	@Test
	void twoBlockHitsChargeTheGauntletAndReleaseLaunchesThePlayer() {
		hitBlock();
		TestGame.tick(server, 10);
		hitBlock(); // within 20 ticks of the last store: refused
		// Eleven more ticks puts the third hit 21 ticks after the first, past the 20-tick wait.
		TestGame.tick(server, 11);
		hitBlock();
		CompoundTag t = g.getTag();
		assertTrue(t.getBoolean("af:holder_mode"));
		// Two accepted hits give holder impulse 2.
		assertEquals(2, t.getDouble("af:holder_impulse"));
		// Clearing here means only the next 20 ticks are counted.
		level.particles.clear();
		TestGame.tick(server, 20);
		// CustomModelData shows the 2 stored charges.
		assertEquals(2, t.getDouble("CustomModelData"));
		assertEquals(4, particles(AncientForgemasteryModParticleTypes.GAUNTLET_STEAM.get())); // two puffs of 2 in 20 ticks
		TestGame.tick(server, 1);

		assertEquals(InteractionResult.SUCCESS, use());
		// With yaw 0 the player faces +z, yet the launch is 0.5 up and 1.2 toward -z, so the
		// player is pushed against the look direction.
		assertEquals(0, p.getDeltaMovement().x, 1e-9);
		assertEquals(0.5, p.getDeltaMovement().y, 1e-9);
		assertEquals(-1.2, p.getDeltaMovement().z, 1e-9);
		// One release spends one of the two charges.
		assertEquals(1, t.getDouble("af:holder_impulse"));
		TestGame.tick(server, 1);
		// The next inventory tick lowers CustomModelData to 1.
		assertEquals(1, t.getDouble("CustomModelData"));
	}

	@Test
	void twoMobHitsAndReleaseDamageAndLaunchBoth() {
		// One mob 2 blocks east of the player, one 3 blocks west.
		Piglin a = mob(2), b = mob(-3);
		g.hurtEnemy(a, p);
		// 21 ticks clears the 20-tick wait before the second hit.
		TestGame.tick(server, 21);
		g.hurtEnemy(b, p);
		assertTrue(g.getTag().getBoolean("af:target_mode"));
		TestGame.tick(server, 21);
		assertEquals(2, g.getTag().getDouble("CustomModelData"));

		assertEquals(InteractionResult.SUCCESS, use());
		for (Piglin e : new Piglin[] { a, b }) {
			// An untouched piglin has 16 health, as the out-of-reach test shows, so 6 means 10
			// damage each; both are pushed toward +z, along the player's look.
			assertEquals(6, e.getHealth());
			assertEquals(0.5, e.getDeltaMovement().y, 1e-9);
			assertEquals(1.2, e.getDeltaMovement().z, 1e-9);
		}
		assertFalse(g.getTag().getBoolean("af:target_mode"));
		TestGame.tick(server, 1);
		// A single release spends all the target charge, so CustomModelData falls to 0.
		assertEquals(0, g.getTag().getDouble("CustomModelData"));
	}

	@Test
	void aReleaseWithTheMobOutOfReachSpendsTheChargeAndPuffs() {
		Piglin a = mob(2);
		g.hurtEnemy(a, p);
		// Moved 20 blocks away after the hit, beyond the release's reach.
		a.moveTo(p.getX() + 20, p.getY(), p.getZ());
		TestGame.tick(server, 21);
		level.particles.clear();
		assertEquals(InteractionResult.SUCCESS, use());
		// Health is still 16, so no damage was dealt.
		assertEquals(16, a.getHealth());
		assertEquals(0, g.getTag().getDouble("af:target_impulse"));
		assertFalse(g.getTag().getBoolean("af:target_mode"));
		// Ten cloud particles mark the spent release.
		assertEquals(10, particles(ParticleTypes.CLOUD));
		// The last chat message sent to the player reports the miss.
		assertEquals("The struck mobs are out of reach", p.messages.get(p.messages.size() - 1).text().getString());
	}

	@Test
	void mobHitsAreRefusedInHolderModeAndSneakUseResets() {
		hitBlock();
		TestGame.tick(server, 21);
		// Holder mode is on, so this mob hit stores nothing.
		g.hurtEnemy(mob(2), p);
		assertEquals(0, g.getTag().getDouble("af:target_impulse"));
		hitBlock();
		TestGame.tick(server, 21);
		level.particles.clear();
		// A sneaking use resets the holder charge instead of releasing it: 20 cloud particles,
		// mode off and a cooldown.
		p.setShiftKeyDown(true);
		assertEquals(InteractionResult.SUCCESS, use());
		assertEquals(20, particles(ParticleTypes.CLOUD));
		assertEquals(0, g.getTag().getDouble("af:holder_impulse"));
		assertFalse(g.getTag().getBoolean("af:holder_mode"));
		assertTrue(p.getCooldowns().isOnCooldown(g.getItem()));
		TestGame.tick(server, 21);
		// With nothing stored, use returns PASS and CustomModelData reads 0.
		assertEquals(InteractionResult.PASS, use());
		assertEquals(0, g.getTag().getDouble("CustomModelData"));
	}
}
