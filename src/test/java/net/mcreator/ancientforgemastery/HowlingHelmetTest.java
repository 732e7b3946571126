/*
 * Runs the Howling Helmet's survive-death cycle in a server-only game. A lethal hit while the
 * helmet is worn leaves the player alive with the instinct effect, the player variables HH_ON and
 * HH_DURATION track its 240 ticks, and the helmet's CustomModelData steps up each quarter. When
 * the duration runs out or the helmet comes off, a closing hit follows and a cooldown starts. The
 * helmet field is the very stack worn, so cmd reads the tag the procedures write. Skeleton
 * behaviour toward the wearer is checked in its own test.
 */
package net.mcreator.ancientforgemastery;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import net.mcreator.ancientforgemastery.init.AncientForgemasteryModItems;
import net.mcreator.ancientforgemastery.init.AncientForgemasteryModMobEffects;
import net.mcreator.ancientforgemastery.init.AncientForgemasteryModParticleTypes;
import net.mcreator.ancientforgemastery.network.AncientForgemasteryModVariables;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.monster.Skeleton;
import net.minecraft.world.item.ItemStack;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

// J15: LivingDeathEvent -> HHMainOnProcedure; the worn helmet's tick -> HHMainProcedure; the
// Howling Instinct effect -> HHParticlesProcedure; LivingEquipmentChangeEvent -> HHUnequip;
// EntityJoinLevelEvent -> HHSkeletonFlee; LivingChangeTargetEvent -> HHTarget.
class HowlingHelmetTest {
	MinecraftServer server;
	ServerPlayer p;
	ItemStack helmet;

	@BeforeEach
	void start() {
		// false gives a game without the client half.
		server = TestGame.start(false, "Alex");
		p = server.getPlayerList().getPlayerByName("Alex");
		helmet = new ItemStack(AncientForgemasteryModItems.HOWLING_HELMET.get());
		// Every number asserted below is for a level-2 helmet.
		helmet.getOrCreateTag().putDouble("af:lvl", 2);
		p.setItemSlot(EquipmentSlot.HEAD, helmet);
		// One tick lets equipment handling run before any test starts.
		TestGame.tick(server, 1);
	}

	AncientForgemasteryModVariables.PlayerVariables vars() {
		// Fails the test with AssertionError if the player has no variables capability.
		return p.getCapability(AncientForgemasteryModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElseThrow(AssertionError::new);
	}

	double cmd() {
		return helmet.getOrCreateTag().getDouble("CustomModelData");
	}

	void lethalHit() {
		// 100 damage is far above a player's default 20 health, so without the helmet this hit
		// kills.
		p.hurt(p.damageSources().generic(), 100);
	}

	@Test
	void lethalHitIsSurvivedInstinctRunsDownThenTheClosingHitAndCooldown() {
		lethalHit();
		// The player survives at 2 health.
		assertEquals(2, p.getHealth());
		assertFalse(p.isDeadOrDying());
		assertTrue(vars().HH_ON);
		assertEquals(240, vars().HH_DURATION);
		assertEquals(240, p.getEffect(AncientForgemasteryModMobEffects.HOWLING_INSTINCT.get()).getDuration());
		assertEquals(1, cmd());
		// a quarter of the 240 ticks gone, then half, then three quarters
		TestGame.tick(server, 60);
		// CustomModelData rises by one every 60 ticks: 1 at the hit, then 2, 3 and 4 after 180.
		assertEquals(2, cmd());
		// the effect's trail: one particle every 4 ticks at first (af_setParticleDelay 3)
		assertEquals(15, p.level().particles.stream().filter(r -> r.options() == AncientForgemasteryModParticleTypes.HOWLING_HELMET_BREAK.get() && r.count() == 1).count());
		TestGame.tick(server, 60);
		assertEquals(3, cmd());
		TestGame.tick(server, 60);
		assertEquals(4, cmd());
		TestGame.tick(server, 60);
		// After 240 ticks the duration is 0 but HH_ON is still set; the end is handled on the next
		// tick.
		assertEquals(0, vars().HH_DURATION);
		assertTrue(vars().HH_ON);
		// the closing hit takes all health, less what the helmet's armor stops
		TestGame.tick(server, 1);
		assertFalse(vars().HH_ON);
		assertEquals(0, cmd());
		// Health just above 0 means the closing hit was nearly lethal; the message shows the value
		// on failure.
		assertTrue(p.getHealth() > 0 && p.getHealth() < 0.5, "" + p.getHealth());
		assertNull(p.getEffect(AncientForgemasteryModMobEffects.HOWLING_INSTINCT.get()));
		assertTrue(p.getCooldowns().isOnCooldown(helmet.getItem()));
		// The cooldown length comes from one tick's drop in getCooldownPercent: a fall of 1/1400
		// per tick means 1400 ticks.
		assertEquals(1400, Math.round(1 / (p.getCooldowns().getCooldownPercent(helmet.getItem(), 0) - p.getCooldowns().getCooldownPercent(helmet.getItem(), 1))));
		assertTrue(p.getAdvancements().getOrStartProgress(server.getAdvancements().getAdvancement(new ResourceLocation("ancient_forgemastery:survive_howling_instinct"))).isDone());
		// a second lethal hit during the cooldown is not survived
		TestGame.tick(server, 20);
		lethalHit();
		assertTrue(p.isDeadOrDying());
		assertFalse(vars().HH_ON);
	}

	@Test
	void takingTheHelmetOffEndsTheInstinctAtOnce() {
		lethalHit();
		// Thirty ticks into the instinct.
		TestGame.tick(server, 30);
		p.setItemSlot(EquipmentSlot.HEAD, ItemStack.EMPTY);
		// The same stack goes into inventory slot 3, so its tag can still be checked.
		p.getInventory().setItem(3, helmet);
		TestGame.tick(server, 1);
		assertEquals(0, vars().HH_DURATION);
		assertFalse(vars().HH_ON);
		// Removal strips CustomModelData from the tag entirely rather than setting it to 0.
		assertFalse(helmet.getTag().contains("CustomModelData"));
		// the closing hit lands at once, while the helmet's armor still counts for this tick
		assertTrue(p.getHealth() > 0 && p.getHealth() < 0.5, "" + p.getHealth());
		assertNull(p.getEffect(AncientForgemasteryModMobEffects.HOWLING_INSTINCT.get()));
	}

	@Test
	void skeletonsFleeTheWearerAndCannotTargetThem() {
		Skeleton sk = EntityType.SKELETON.create(p.level());
		sk.moveTo(p.getX() + 5, p.getY(), p.getZ(), 0, 0);
		p.level().addFreshEntity(sk);
		// Joining the level must add exactly one flee goal at priority 3.
		assertEquals(1, sk.goalSelector.getAvailableGoals().stream().filter(g -> g.getGoal() instanceof HHSkeletonFlee.FleeHelmetWearerGoal && g.getPriority() == 3).count());
		// The flee goal's m_8036_ must return true with the wearer five blocks away.
		assertTrue(sk.goalSelector.getAvailableGoals().stream().filter(g -> g.getGoal() instanceof HHSkeletonFlee.FleeHelmetWearerGoal).findFirst().get().getGoal().m_8036_());
		sk.setTarget(p);
		// Targeting the wearer is cancelled and leaves no target.
		assertNull(sk.getTarget());
		p.setItemSlot(EquipmentSlot.HEAD, ItemStack.EMPTY);
		sk.setTarget(p);
		// Without the helmet the same call keeps the player as target.
		assertSame(p, sk.getTarget());
	}
}
