/*
 * Exercises the ward item that summons guardians for its holder. A main-hand use calls one wardlet
 * and an off-hand use calls wardlings; both last a set number of ticks, after which the item goes
 * on cooldown. The tests read state back from three places: the item's tag (af:ew_on, af:wardlet,
 * CustomModelData), the player's capability flags EW_ON_WARDLET and EW_ON_WARDLING, and each
 * summon's persistent data holding its owner and end tick. Time moves only through TestGame.tick,
 * so the tick counts are exact.
 */
package net.mcreator.ancientforgemastery;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import net.mcreator.ancientforgemastery.entity.WardletEntity;
import net.mcreator.ancientforgemastery.entity.WardlingEntity;
import net.mcreator.ancientforgemastery.init.AncientForgemasteryModEntities;
import net.mcreator.ancientforgemastery.init.AncientForgemasteryModItems;
import net.mcreator.ancientforgemastery.network.AncientForgemasteryModVariables;
import net.minecraft.core.BlockPos;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.animal.Cow;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

// J14: EchoingWardItem use -> EWMainSummonProcedure; its inventory tick -> EWVisualProcedure;
// the entities' tick -> WardletFollowProcedure; LivingEquipmentChangeEvent -> EWUnequip.
class EchoingWardTest {
	MinecraftServer server;
	ServerPlayer p;

	@BeforeEach
	void start() {
		server = TestGame.start(false, "Alex");
		p = server.getPlayerList().getPlayerByName("Alex");
	}

	AncientForgemasteryModVariables.PlayerVariables vars() {
		// The player's mod variables; the test fails if the capability is absent.
		return p.getCapability(AncientForgemasteryModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElseThrow(AssertionError::new);
	}

	/**
	 * Puts a ward of the given level in the given hand and returns that same stack, so later tag
	 * changes made by the item can be read from it.
	 */
	ItemStack ward(int lvl, InteractionHand hand) {
		ItemStack w = new ItemStack(AncientForgemasteryModItems.ECHOING_WARD.get());
		w.getOrCreateTag().putDouble("af:lvl", lvl);
		p.setItemInHand(hand, w);
		return w;
	}

	InteractionResult use(InteractionHand hand) {
		return p.getItemInHand(hand).use(p.level(), p, hand).getResult();
	}

	<T extends Entity> List<T> all(Class<T> cls) {
		// Only living entities count, so removed summons drop out at once.
		return p.level().entities().stream().filter(cls::isInstance).map(cls::cast).filter(Entity::isAlive).toList();
	}

	// the length of the ward's cooldown: the share of it that one tick takes
	int cooldown() {
		var c = p.getCooldowns();
		var i = AncientForgemasteryModItems.ECHOING_WARD.get();
		// For a 1600-tick cooldown the two percents differ by 1/1600, which inverts and rounds to
		// 1600.
		return Math.round(1 / (c.getCooldownPercent(i, 0) - c.getCooldownPercent(i, 1)));
	}

	@Test
	void mainHandSummonsOneOwnedWardletUntilTheDurationRunsOutThenCoolsDown() {
		ItemStack w = ward(1, InteractionHand.MAIN_HAND);
		assertEquals(InteractionResult.SUCCESS, use(InteractionHand.MAIN_HAND));
		List<WardletEntity> wardlets = all(WardletEntity.class);
		assertEquals(1, wardlets.size());
		WardletEntity wardlet = wardlets.get(0);
		assertEquals(p.getStringUUID(), wardlet.getPersistentData().getString("af:wardian"));
		assertEquals(wardlet.getStringUUID(), w.getTag().getString("af:wardlet"));
		assertTrue(w.getTag().getBoolean("af:ew_on"));
		assertTrue(vars().EW_ON_WARDLET);
		// The wardlet appears within 3 blocks of its owner.
		assertTrue(wardlet.distanceTo(p) < 3);
		// a second use, from either hand, while the ward is out does nothing
		ItemStack other = ward(1, InteractionHand.OFF_HAND);
		assertEquals(InteractionResult.PASS, use(InteractionHand.MAIN_HAND));
		assertEquals(InteractionResult.PASS, use(InteractionHand.OFF_HAND));
		assertEquals(1, all(WardletEntity.class).size());
		assertEquals(0, all(WardlingEntity.class).size());
		// The refused use writes nothing to the second ward's tag.
		assertFalse(other.getOrCreateTag().contains("af:ew_on"));

		TestGame.tick(server, 1);
		// One tick lets the inventory tick set the active model, 1 for a wardlet.
		assertEquals(1, w.getTag().getDouble("CustomModelData"));
		// A level-1 wardlet lasts 400 ticks from the use: it is alive after 1 + 398 ticks and
		// removed on the 400th, when the 1600-tick cooldown starts.
		TestGame.tick(server, 398);
		assertTrue(wardlet.isAlive());
		assertTrue(vars().EW_ON_WARDLET);
		TestGame.tick(server, 1);
		assertFalse(wardlet.isAlive());
		assertFalse(vars().EW_ON_WARDLET);
		assertEquals(1600, cooldown());
		TestGame.tick(server, 1);
		// The item's own tag is cleared one tick after the summon ends, on its next inventory
		// tick.
		assertFalse(w.getTag().getBoolean("af:ew_on"));
		assertEquals(0, w.getTag().getDouble("CustomModelData"));
	}

	@Test
	void offHandLevelThreeSummonsFourWardlingsAndGivesFourArmorUntilMoved() {
		ItemStack w = ward(3, InteractionHand.OFF_HAND);
		assertEquals(InteractionResult.SUCCESS, use(InteractionHand.OFF_HAND));
		List<WardlingEntity> wardlings = all(WardlingEntity.class);
		assertEquals(4, wardlings.size());
		for (WardlingEntity wl : wardlings)
			assertEquals(p.getStringUUID(), wl.getPersistentData().getString("af:wardian"));
		assertTrue(vars().EW_ON_WARDLING);
		TestGame.tick(server, 1);
		// Four wardlings give the holder 4 armor, and model 2 marks wardling mode.
		assertEquals(4, p.getAttributeValue(Attributes.ARMOR));
		assertEquals(2, w.getTag().getDouble("CustomModelData"));
		TestGame.tick(server, 5);
		assertEquals(4, p.getAttributeValue(Attributes.ARMOR));

		// Moving the ward out of the hands into slot 5 removes the armor bonus on the next tick.
		p.setItemInHand(InteractionHand.OFF_HAND, ItemStack.EMPTY);
		p.getInventory().setItem(5, w);
		TestGame.tick(server, 1);
		assertEquals(0, p.getAttributeValue(Attributes.ARMOR));
		// the wardlings run out after 300 + 100 * 3 ticks and the ward cools down 1300 - 100 * 3
		TestGame.tick(server, 592);
		assertEquals(4, all(WardlingEntity.class).size());
		TestGame.tick(server, 1);
		assertEquals(0, all(WardlingEntity.class).size());
		assertFalse(vars().EW_ON_WARDLING);
		assertEquals(1000, cooldown());
	}

	/**
	 * Places a wardlet dx blocks along x from the player and makes the player its owner, writing
	 * the player's UUID and the game time it must vanish at into its persistent data.
	 */
	WardletEntity wardletAt(double dx, long tickEnd) {
		WardletEntity wl = AncientForgemasteryModEntities.WARDLET.get().create(p.level());
		wl.moveTo(p.getX() + dx, p.getY(), p.getZ(), 0, 0);
		wl.getPersistentData().putString("af:wardian", p.getStringUUID());
		wl.getPersistentData().putDouble("af:wardTickEnd", tickEnd);
		p.level().addFreshEntity(wl);
		return wl;
	}

	@Test
	void wardletsWalkOrTeleportToTheirOwnerAndVanishAtTheirEndTick() {
		long now = server.overworld().getGameTime();
		WardletEntity near = wardletAt(6, now + 100), far = wardletAt(20, now + 100), expired = wardletAt(1, now + 1);
		// Clearing the command log leaves only the commands issued during the next tick.
		server.executedCommands.clear();
		TestGame.tick(server, 1);
		assertTrue(expired.isRemoved());
		// near, at 6 blocks, walks; far, at 20 blocks, teleports; expired has reached its end
		// tick.
		assertTrue(near.isAlive() && far.isAlive());
		BlockPos to = near.getNavigation().getTargetPos();
		// The walk target's block centre is within 1.5 blocks of the owner in x and 1 to 4 blocks
		// above the owner.
		assertTrue(Math.abs(to.getX() + 0.5 - p.getX()) <= 1.5 && to.getY() - p.getY() >= 1 && to.getY() - p.getY() <= 4, to.toString());
		// Only the far wardlet is teleported, by a tp command to about 3 blocks above its owner.
		List<String> tp = server.executedCommands.stream().filter(c -> c.startsWith("tp @s ")).toList();
		assertEquals(1, tp.size());
		String[] a = tp.get(0).split(" ");
		// a[2], a[3] and a[4] are x, y and z; the tolerance of 1.01 allows about one block of
		// offset.
		assertEquals(p.getX(), Double.parseDouble(a[2]), 1.01);
		assertEquals(p.getY() + 3, Double.parseDouble(a[3]), 1.01);
		assertEquals(p.getZ(), Double.parseDouble(a[4]), 1.01);
		// a wardlet whose owner is nowhere is removed on the second missed check, 5 ticks on
		WardletEntity orphan = wardletAt(2, 0);
		// An owner UUID that no loaded player has.
		orphan.getPersistentData().putString("af:wardian", "8e1f9c0e-0000-4000-8000-000000000000");
		TestGame.tick(server, 5);
		assertTrue(orphan.isAlive());
		TestGame.tick(server, 1);
		assertTrue(orphan.isRemoved());
	}

	@Test
	void switchingTheMainHandAwayFromAnActiveWardEndsTheWardletAndStartsTheCooldown() {
		// The main hand is hotbar slot 0, so changing the selected slot moves the hand off the
		// ward.
		p.getInventory().selected = 0;
		ItemStack w = ward(2, InteractionHand.MAIN_HAND);
		use(InteractionHand.MAIN_HAND);
		WardletEntity wardlet = all(WardletEntity.class).get(0);
		TestGame.tick(server, 3);
		// Selecting slot 1, which holds a diamond, changes the main-hand equipment and ends the
		// wardlet on the next tick.
		p.getInventory().selected = 1;
		p.getInventory().setItem(1, new ItemStack(Items.DIAMOND));
		TestGame.tick(server, 1);
		assertFalse(wardlet.isAlive());
		assertFalse(vars().EW_ON_WARDLET);
		// A level-2 ward cools down 1500 ticks, 100 fewer than the 1600 at level 1.
		assertEquals(1500, cooldown());
		TestGame.tick(server, 1);
		assertEquals(0, w.getTag().getDouble("CustomModelData"));
		assertFalse(w.getTag().getBoolean("af:ew_on"));
	}

	@Test
	void aWardInWardingModeClicksAndTeamsItsStoredTargetForFortyTicks() {
		WardletEntity wardlet = wardletAt(3, server.overworld().getGameTime() + 100);
		Cow cow = EntityType.COW.create(p.level());
		cow.moveTo(p.getX() + 5, p.getY(), p.getZ(), 0, 0);
		p.level().addFreshEntity(cow);
		ItemStack w = ward(1, InteractionHand.MAIN_HAND);
		// These tags put the ward in warding mode, with a live wardlet and the cow as its stored
		// target.
		w.getTag().putBoolean("af:warding", true);
		w.getTag().putString("af:wardlet", wardlet.getStringUUID());
		w.getTag().putString("af:ward", cow.getStringUUID());
		server.executedCommands.clear();
		assertEquals(InteractionResult.SUCCESS, use(InteractionHand.MAIN_HAND));
		// sounds is the level's log of played sounds; the newest must be the warden's tendril
		// clicks.
		assertEquals("minecraft:entity.warden.tendril_clicks", p.level().sounds.get(p.level().sounds.size() - 1).sound().getLocation().toString());
		assertTrue(server.executedCommands.contains("team join Warded_Entities " + cow.getStringUUID()));
		// The cow glows for 39 more ticks and the ward cools down for 41, so the glow ends before
		// the ward can be used again.
		assertEquals(39, cow.getEffect(MobEffects.GLOWING).getDuration());
		assertEquals(41, cooldown());
		TestGame.tick(server, 40);
		// After 40 ticks the newest command takes the cow off the team.
		assertEquals("team leave " + cow.getStringUUID(), server.executedCommands.get(server.executedCommands.size() - 1));
	}
}
