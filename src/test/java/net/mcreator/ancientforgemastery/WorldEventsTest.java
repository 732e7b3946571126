/*
 * Checks the mod's world-event behaviour by spawning mobs on a freshly started server, posting
 * Forge join events by hand and ticking the game. Piglin gear is judged statistically: thousands
 * of spawns with a seeded level random, then the share of mobs with one, two or three artifacts is
 * compared with the expected odds. The wolf test listens for fur item entities joining the level
 * and times them against the rain stopping. The drop test kills equipped mobs and counts diamonds,
 * and the ember blossom test calls the client's animate tick and reads the particles the client
 * level recorded.
 */
package net.mcreator.ancientforgemastery;

import static org.junit.jupiter.api.Assertions.*;

import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

import net.mcreator.ancientforgemastery.init.AncientForgemasteryModBlocks;
import net.mcreator.ancientforgemastery.init.AncientForgemasteryModItems;
import net.mcreator.ancientforgemastery.init.AncientForgemasteryModParticleTypes;
import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.animal.Cow;
import net.minecraft.world.entity.animal.Wolf;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.EntityJoinLevelEvent;
import net.minecraftforge.eventbus.api.EventPriority;

// J23 piglin gear, J24 wolf fur, J25 named animals' drops, J26 Ember Blossom sparks (loaded as client).
class WorldEventsTest {
	/**
	 * The slot order that indexes bruteSlots and the per-mob snapshots; these are the same three
	 * slots gear() accepts.
	 */
	private static final EquipmentSlot[] GEAR = { EquipmentSlot.MAINHAND, EquipmentSlot.OFFHAND, EquipmentSlot.HEAD };

	/**
	 * Puts the mob at (x, 64, 0) on the ground and adds it to the level. The tests read join-time
	 * effects such as piglin gear straight after this returns, so adding the mob must run the join
	 * handlers.
	 */
	private static <T extends Mob> T spawn(ServerLevel level, EntityType<T> type, double x) {
		T mob = type.create(level);
		mob.moveTo(x, 64, 0);
		mob.setOnGround(true);
		level.addFreshEntity(mob);
		return mob;
	}

	// The artifacts a piglin wears, each checked to be the slot's artifact and tagged as generated.
	private static List<Item> gear(Mob mob) {
		List<Item> out = new ArrayList<>();
		for (EquipmentSlot slot : EquipmentSlot.values()) {
			ItemStack stack = mob.getItemBySlot(slot);
			if (stack.isEmpty())
				continue;
			Item item = stack.getItem();
			switch (slot) {
				case MAINHAND -> assertTrue(item == AncientForgemasteryModItems.IRONBOUND_GAUNTLET.get() || item == AncientForgemasteryModItems.RAVAGING_CLAWS.get(), item::toString);
				case OFFHAND -> assertSame(AncientForgemasteryModItems.SHIELD_OF_VINDICATION.get(), item);
				case HEAD -> assertSame(AncientForgemasteryModItems.HOWLING_HELMET.get(), item);
				// Any other filled slot fails the test, so armour outside the helmet slot would
				// show up here.
				default -> fail("gear in " + slot);
			}
			// Each artifact must carry the generated flag that the spawning code sets.
			assertTrue(stack.getTag().getBoolean(PiglinEquippedSpawning.PIGLIN_GENERATED_TAG));
			out.add(item);
		}
		// The size, 0 to 3, indexes the count arrays in the first test.
		return out;
	}

	@Test
	void piglinsGetArtifactsAtTheirOddsOnce() {
		MinecraftServer server = TestGame.start(true);
		ServerLevel level = server.overworld();
		// Seeds the level's random so the rolls start from the same state on each run.
		level.getRandom().setSeed(23);
		int n = 4000;
		// brutes and piglins count mobs by how many artifacts they got (index 0 to 3), and
		// bruteSlots counts filled slots in GEAR order.
		int[] brutes = new int[4], piglins = new int[4], bruteSlots = new int[3];
		List<Mob> all = new ArrayList<>();
		for (int i = 0; i < n; i++) {
			Mob brute = spawn(level, EntityType.PIGLIN_BRUTE, i), piglin = spawn(level, EntityType.PIGLIN, i);
			brutes[gear(brute).size()]++;
			piglins[gear(piglin).size()]++;
			for (int s = 0; s < 3; s++)
				if (!brute.getItemBySlot(GEAR[s]).isEmpty())
					bruteSlots[s]++;
			assertTrue(piglin.getItemBySlot(EquipmentSlot.OFFHAND).isEmpty(), "piglins get no shield");
			all.add(brute);
			all.add(piglin);
		}
		// brutes: 22% at least one, 0.22^2 two, 0.22^3 all three; piglins: 0.11 * 0.22 one, never more
		assertEquals(0.22, (brutes[1] + brutes[2] + brutes[3]) / (double) n, 0.02);
		// With n = 4000 these odds give about 880 brutes with gear, 194 with two or more, 43 with
		// all three and 97 piglins with one. 0.0106 is 0.22³ = 0.010648 rounded. The brutes'
		// pieces, about 686 + 2·151 + 3·43 ≈ 1116, split to about 372 per slot for the slot check,
		// give or take 50.
		assertEquals(0.0484, (brutes[2] + brutes[3]) / (double) n, 0.01);
		assertEquals(0.0106, brutes[3] / (double) n, 0.005);
		assertEquals(0.0242, piglins[1] / (double) n, 0.007);
		assertEquals(0, piglins[2] + piglins[3]);
		// each brute slot is drawn uniformly among those still free
		for (int s = 0; s < 3; s++)
			assertEquals((brutes[1] + 2 * brutes[2] + 3 * brutes[3]) / 3.0, bruteSlots[s], 50, GEAR[s].toString());
		// a second join (e.g. after a dimension change) rolls nothing again
		List<List<ItemStack>> before = new ArrayList<>();
		for (Mob mob : all)
			before.add(List.of(mob.getItemBySlot(GEAR[0]), mob.getItemBySlot(GEAR[1]), mob.getItemBySlot(GEAR[2])));
		for (Mob mob : all)
			MinecraftForge.EVENT_BUS.post(new EntityJoinLevelEvent(mob, level));
		// assertSame proves that the stacks were not even replaced by equal new ones.
		for (int i = 0; i < all.size(); i++)
			for (int s = 0; s < 3; s++)
				assertSame(before.get(i).get(s), all.get(i).getItemBySlot(GEAR[s]));
	}

	@Test
	void piglinsGetNothingWithTheRuleOffOrWhenLoadedFromDisk() {
		MinecraftServer server = TestGame.start(true);
		ServerLevel level = server.overworld();
		level.getRandom().setSeed(7);
		level.getGameRules().getRule(AFCommands.DO_PIGLIN_EQUIPPED).set(false, server);
		List<Mob> off = new ArrayList<>();
		for (int i = 0; i < 500; i++)
			off.add(spawn(level, EntityType.PIGLIN_BRUTE, i));
		level.getGameRules().getRule(AFCommands.DO_PIGLIN_EQUIPPED).set(true, server);
		// checked while the rule was off: joining again with it on still gives nothing
		for (Mob mob : off)
			MinecraftForge.EVENT_BUS.post(new EntityJoinLevelEvent(mob, level));
		// loaded from disk: left alone and not marked, so a later fresh join still rolls
		List<Mob> loaded = new ArrayList<>();
		for (int i = 0; i < 500; i++) {
			Mob mob = EntityType.PIGLIN_BRUTE.create(level);
			// The third argument marks the join as a load from disk. These mobs are only created,
			// never added to the level.
			MinecraftForge.EVENT_BUS.post(new EntityJoinLevelEvent(mob, level, true));
			loaded.add(mob);
		}
		assertTrue(off.stream().allMatch(m -> gear(m).isEmpty()));
		assertTrue(loaded.stream().allMatch(m -> gear(m).isEmpty()));
		for (Mob mob : loaded)
			MinecraftForge.EVENT_BUS.post(new EntityJoinLevelEvent(mob, level));
		// With only 500 samples the tolerance is wider: 0.22 ± 0.06, roughly 80 to 140 mobs with
		// gear.
		assertEquals(0.22, loaded.stream().filter(m -> !gear(m).isEmpty()).count() / 500.0, 0.06);
	}

	@Test
	void adultWolvesShedOneFurAfterDryingThenWaitOutTheirCooldown() {
		MinecraftServer server = TestGame.start(true);
		ServerLevel level = server.overworld();
		List<ItemEntity> furs = new ArrayList<>();
		List<Long> furTimes = new ArrayList<>();
		// The listener runs at lowest priority and skips cancelled events, so only fur entities
		// that really join are recorded, each with the game time of its join.
		MinecraftForge.EVENT_BUS.addListener(EventPriority.LOWEST, false, EntityJoinLevelEvent.class, e -> {
			if (e.getLevel() == level && e.getEntity() instanceof ItemEntity item && item.getItem().is(AncientForgemasteryModItems.WOLF_FUR.get())) {
				furs.add(item);
				furTimes.add(level.getGameTime());
			}
		});
		// The adult stands at x 0 and the puppy at x 40, so a fur's x tells which wolf shed it.
		Wolf wolf = spawn(level, EntityType.WOLF, 0), puppy = spawn(level, EntityType.WOLF, 40);
		puppy.setBaby(true);
		// wet in the rain, then dry on the ground: one fur within 20..40 ticks of drying
		level.setRaining(true, false);
		// Twenty ticks of rain wet the wolves, and the 80 ticks after the rain stops cover the 20
		// to 40 tick window.
		TestGame.tick(server, 20);
		level.setRaining(false, false);
		long dried = level.getGameTime();
		TestGame.tick(server, 80);
		assertEquals(1, furs.size());
		assertEquals(1, furs.get(0).getItem().getCount());
		assertEquals(0, furs.get(0).getX(), 0.01);
		assertTrue(furTimes.get(0) >= dried + 20 && furTimes.get(0) <= dried + 40, "dropped at " + (furTimes.get(0) - dried));
		// The cooldown end is an absolute game time in the wolf's persistent data. It must fall
		// 6000 to 12000 ticks (5 to 10 minutes at 20 ticks a second) after the fur dropped.
		long cooldownEnd = wolf.getPersistentData().getLong("af_nextShakeAllowedGameTime");
		assertTrue(cooldownEnd >= furTimes.get(0) + 6000 && cooldownEnd <= furTimes.get(0) + 12000, "cooldown " + (cooldownEnd - furTimes.get(0)));
		// a new wet cycle during the cooldown sheds nothing
		level.setRaining(true, false);
		TestGame.tick(server, 20);
		level.setRaining(false, false);
		TestGame.tick(server, 80);
		assertEquals(1, furs.size());
		// past the cooldown, the next wet cycle sheds again
		TestGame.tick(server, (int) (cooldownEnd - level.getGameTime()) + 10);
		level.setRaining(true, false);
		TestGame.tick(server, 20);
		level.setRaining(false, false);
		TestGame.tick(server, 80);
		assertEquals(2, furs.size());
		assertEquals(0, furs.get(1).getX(), 0.01, "the puppy never sheds");
	}

	// Kills the mob holding a diamond that always drops; answers how many diamonds landed.
	private static int diamondsDroppedOnDeath(ServerLevel level, Mob mob) {
		mob.setItemSlot(EquipmentSlot.MAINHAND, new ItemStack(Items.DIAMOND));
		// In vanilla, a drop chance above 1 makes the equipment drop even though kill() gives no
		// player credit, so a missing diamond means the mod removed it.
		mob.setDropChance(EquipmentSlot.MAINHAND, 2.0F);
		mob.kill();
		assertTrue(mob.isDeadOrDying());
		// Counts diamond item entities within one block around the dead mob's box.
		return level.getEntitiesOfClass(ItemEntity.class, mob.getBoundingBox().inflate(1), e -> e.getItem().is(Items.DIAMOND)).size();
	}

	@Test
	void namedAnimalsDropNothingUnlessCommandSpawned() {
		MinecraftServer server = TestGame.start(true, "Steve");
		ServerLevel level = server.overworld();
		// The four mobs cover the cases: a tamed named wolf and a named cow should lose the drop,
		// while an unnamed cow and a named cow spawned by command keep it.
		Wolf wolf = spawn(level, EntityType.WOLF, 0);
		wolf.tame(server.getPlayerList().getPlayerByName("Steve"));
		wolf.setCustomName(Component.literal("Rex"));
		Cow namedCow = spawn(level, EntityType.COW, 10), cow = spawn(level, EntityType.COW, 20), summoned = spawn(level, EntityType.COW, 30);
		namedCow.setCustomName(Component.literal("Daisy"));
		summoned.setCustomName(Component.literal("Bess"));
		// what /summon does to the mob it spawns
		summoned.finalizeSpawn(level, level.getCurrentDifficultyAt(summoned.blockPosition()), MobSpawnType.COMMAND, null, null);
		assertEquals(0, diamondsDroppedOnDeath(level, wolf));
		assertEquals(0, diamondsDroppedOnDeath(level, namedCow));
		assertEquals(1, diamondsDroppedOnDeath(level, cow));
		assertEquals(1, diamondsDroppedOnDeath(level, summoned));
	}

	@Test
	void emberBlossomShedsSparksWhenTheClientAnimatesIt() {
		MinecraftServer server = TestGame.start(true, "Steve");
		BlockPos pos = new BlockPos(3, 64, -2);
		// The block is set on the server, and the test expects the client level to show it at the
		// same position.
		server.overworld().setBlockAndUpdate(pos, AncientForgemasteryModBlocks.EMBER_BLOSSOM_BLOCK.get().defaultBlockState());
		ClientLevel client = Minecraft.getInstance().level;
		BlockState state = client.getBlockState(pos);
		// what the client level does for a block near the player each frame
		state.getBlock().animateTick(state, client, pos, client.getRandom());
		// One animate tick sheds exactly one spark.
		assertEquals(1, client.particles.size());
		Level.ParticleRecord spark = client.particles.get(0);
		assertSame(AncientForgemasteryModParticleTypes.EMBER_SPARK.get(), spark.options());
		// Within 0.3 horizontally of the block centre (3.5, -1.5); spark.z() + 1.5 is the distance
		// from z = -1.5.
		assertTrue(Math.hypot(spark.x() - 3.5, spark.z() + 1.5) <= 0.3);
		// Between 0.6 and 0.8 above the block's base at y 64.
		assertTrue(spark.y() >= 64.6 && spark.y() <= 64.8);
		assertTrue(Math.abs(spark.dx()) <= 0.03 && spark.dy() == 0 && Math.abs(spark.dz()) <= 0.03);
		// The server level records no particles, so the sparks are client-only.
		assertTrue(server.overworld().particles.isEmpty());
	}
}
