/*
 * Drives the warping lantern and its pearls through a freshly started server with one player, and
 * checks blocks, block-entity stacks, pearl tags, positions, cooldowns and chat replies. The
 * helpers imitate what the server's game mode does. hold() builds a lantern stack and puts it in
 * the main hand, useOnTopOf() and use() play a click on a block or in the air, and place() chains
 * them to set a lantern down and select the pearl it hands out. Tests keep references to the
 * stacks they put in hand, because the item code changes those stacks' tags in place and the
 * assertions read them afterwards.
 */
package net.mcreator.ancientforgemastery;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import net.mcreator.ancientforgemastery.init.AncientForgemasteryModBlocks;
import net.mcreator.ancientforgemastery.init.AncientForgemasteryModItems;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.animal.Cow;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.common.capabilities.ForgeCapabilities;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

// J12: WarpingLanternItem -> WLMainProcedure / WLPlaceProcedure and the lantern blocks.
// J13: the pearls' use -> WLBonusProcedure, EntityInteract -> WLBonusTargetProcedure, inventory tick -> AEPVisualProcedure.
class WarpingLanternTest {
	/**
	 * The lantern's cell. place() lays stone at y 64 under it, so a warp onto it lands at (0.5,
	 * 66, 0.5), centred on top of the lantern.
	 */
	static final BlockPos LANTERN = new BlockPos(0, 65, 0);
	MinecraftServer server;
	ServerPlayer p;
	ServerLevel level;

	/**
	 * Runs before every test, so the fields always refer to the server, player and level that
	 * TestGame.start returned for that test.
	 */
	@BeforeEach
	void start() {
		server = TestGame.start(false, "Alex");
		p = server.getPlayerList().getPlayerByName("Alex");
		level = p.serverLevel();
	}

	/**
	 * Stores level and mode as double tags and puts the stack in the main hand. Mode 1 is the
	 * beacon mode and 0 the anchor mode in the tests below. It returns that same instance so a
	 * test can read tag changes made to it while it is held; a null name leaves the default name.
	 */
	ItemStack hold(Item item, int lvl, int mode, String name) {
		ItemStack s = new ItemStack(item);
		s.getOrCreateTag().putDouble("af:lvl", lvl);
		s.getOrCreateTag().putDouble("CustomModelData", mode);
		if (name != null)
			s.setHoverName(Component.literal(name));
		p.setItemInHand(InteractionHand.MAIN_HAND, s);
		return s;
	}

	// a right click in the air as the server's game mode plays it: no use while on cooldown, and
	// the returned stack goes back into the hand (an emptied one as EMPTY)
	InteractionResult use() {
		ItemStack s = p.getMainHandItem();
		if (p.getCooldowns().isOnCooldown(s.getItem()))
			return InteractionResult.PASS;
		int n = s.getCount();
		InteractionResultHolder<ItemStack> r = s.use(level, p, InteractionHand.MAIN_HAND);
		// Only a different stack or a changed count needs writing back, since a stack changed in
		// place is already the one in hand. For example, a used pearl whose count drops from 1 to
		// 0 comes back empty, and the hand is set to EMPTY.
		if (r.getObject() != s || r.getObject().getCount() != n)
			p.setItemInHand(InteractionHand.MAIN_HAND, r.getObject().isEmpty() ? ItemStack.EMPTY : r.getObject());
		return r.getResult();
	}

	InteractionResult useOnTopOf(BlockPos b) {
		// Hits the centre of the block's top face, so anything placed goes into b.above(); for
		// place() that is pos itself.
		BlockHitResult hit = new BlockHitResult(new Vec3(b.getX() + 0.5, b.getY() + 1, b.getZ() + 0.5), Direction.UP, b, false);
		return p.getMainHandItem().useOn(new UseOnContext(p, InteractionHand.MAIN_HAND, hit));
	}

	ItemStack slot0(BlockPos pos) {
		// Needs a block entity with an item handler at pos, and a missing handler throws
		// IllegalStateException. The lantern blocks are expected to keep their lantern stack in
		// slot 0.
		return level.getBlockEntity(pos).getCapability(ForgeCapabilities.ITEM_HANDLER, null).orElseThrow(IllegalStateException::new).getStackInSlot(0);
	}

	Block block(BlockPos pos) {
		return level.getBlockState(pos).getBlock();
	}

	// the player picks the hotbar slot of the pearl the lantern gave
	ItemStack selectPearl() {
		p.getInventory().selected = 0;
		// Walks the selected hotbar index up from 0 to the first stack tagged
		// af:warpingLanternTracked, with no upper bound. Call it only after a lantern has given a
		// tracked pearl.
		while (!p.getMainHandItem().hasTag() || !p.getMainHandItem().getTag().getBoolean("af:warpingLanternTracked"))
			p.getInventory().selected++;
		return p.getMainHandItem();
	}

	// a level-2 lantern "Home" set down on stone under pos; the pearl it gives is taken in hand
	ItemStack place(BlockPos pos, int mode) {
		// The stone is the block clicked on, so the click targets pos.
		level.setBlockAndUpdate(pos.below(), Blocks.STONE.defaultBlockState());
		hold(AncientForgemasteryModItems.WARPING_LANTERN.get(), 2, mode, "Home");
		assertEquals(InteractionResult.SUCCESS, useOnTopOf(pos.below()));
		// A successful placement uses up the lantern stack in hand, and the pearl lands in another
		// slot, which selectPearl() then finds.
		assertTrue(p.getMainHandItem().isEmpty());
		return selectPearl();
	}

	boolean advancementDone() {
		// Whether the player has completed the mod's anchored-pearl advancement, which the
		// anchor-mode warp is expected to grant.
		return p.getAdvancements().getOrStartProgress(server.getAdvancements().getAdvancement(new ResourceLocation("ancient_forgemastery:use_anchored_ender_pearl"))).isDone();
	}

	@Test
	void beaconModeUseOnPlacesTheDarkLanternAndGivesAWarpedPearlPointingAtIt() {
		ItemStack pearl = place(LANTERN, 1);
		assertSame(AncientForgemasteryModBlocks.EMPTY_WARPING_LANTERN_BLOCK.get(), block(LANTERN));
		ItemStack kept = slot0(LANTERN);
		assertSame(AncientForgemasteryModItems.EMPTY_WARPING_LANTERN.get(), kept.getItem());
		assertEquals(2, kept.getTag().getDouble("af:lvl"));
		assertEquals(1, kept.getTag().getDouble("CustomModelData"));
		assertEquals("Home", kept.getHoverName().getString());
		assertSame(AncientForgemasteryModItems.WARPED_ENDER_PEARL.get(), pearl.getItem());
		CompoundTag t = pearl.getTag();
		assertTrue(t.getBoolean("af:warpingLanternTracked"));
		// The target is stored as three doubles, and BlockPos.containing floors them, so any point
		// inside the lantern's cell matches LANTERN.
		assertEquals(LANTERN, BlockPos.containing(t.getDouble("af:xpos"), t.getDouble("af:ypos"), t.getDouble("af:zpos")));
		assertEquals("minecraft:overworld", t.getString("af:dimensionID"));
		assertEquals("minecraft:plains", t.getString("af:biomeID"));
		assertEquals("Home", t.getString("af:anchor"));
		assertEquals(2, t.getDouble("af:lvl"));
		// Forces the pearl's model value to 1, the not-ready look, and expects the inventory tick
		// to set it back to 0 within 20 ticks because nothing sits above the lantern. t is the
		// live tag of the pearl in the inventory.
		t.putDouble("CustomModelData", 1);
		TestGame.tick(server, 20);
		assertEquals(0, t.getDouble("CustomModelData"));
		// the cell above must be free
		hold(AncientForgemasteryModItems.WARPING_LANTERN.get(), 2, 1, null);
		assertEquals(InteractionResult.PASS, useOnTopOf(LANTERN.below()));
	}

	@Test
	void sneakUseSwitchesTheModeAndBackWithoutPlacing() {
		ItemStack lantern = hold(AncientForgemasteryModItems.WARPING_LANTERN.get(), 1, 0, null);
		level.setBlockAndUpdate(LANTERN.below(), Blocks.STONE.defaultBlockState());
		p.setShiftKeyDown(true);
		// Sneaking makes the click on a block pass without placing, so the game goes on to the air
		// use, which toggles the mode between 0 and 1 each time.
		assertEquals(InteractionResult.PASS, useOnTopOf(LANTERN.below()));
		assertEquals(InteractionResult.SUCCESS, use());
		assertEquals(1, lantern.getTag().getDouble("CustomModelData"));
		assertEquals(InteractionResult.SUCCESS, use());
		assertEquals(0, lantern.getTag().getDouble("CustomModelData"));
		assertTrue(level.getBlockState(LANTERN).isAir());
	}

	@Test
	void anchorModeUseTargetsTheBlockWithinReachLeavesItDarkAndGivesAnAnchoredPearl() {
		level.setBlockAndUpdate(new BlockPos(0, 70, 0), Blocks.STONE.defaultBlockState());
		// Pitch 90 looks straight down, so the ray from the eyes meets the top of the stone at (0,
		// 70, 0).
		p.moveTo(0.5, 100, 0.5, 0, 90);
		// the stone's top is 30.6 blocks below the eyes: past a level-1 lantern's 24, within a level-2's 32
		ItemStack weak = hold(AncientForgemasteryModItems.WARPING_LANTERN.get(), 1, 0, null);
		assertEquals(InteractionResult.PASS, use());
		// A refused use leaves the very same stack in hand.
		assertSame(weak, p.getMainHandItem());
		hold(AncientForgemasteryModItems.WARPING_LANTERN.get(), 2, 0, "Home");
		assertEquals(InteractionResult.SUCCESS, use());
		// The lantern goes into the cell above the stone the ray hit.
		BlockPos at = new BlockPos(0, 71, 0);
		assertSame(AncientForgemasteryModBlocks.EMPTY_WARPING_LANTERN_BLOCK.get(), block(at));
		ItemStack kept = slot0(at);
		assertSame(AncientForgemasteryModItems.EMPTY_WARPING_LANTERN.get(), kept.getItem());
		assertEquals(2, kept.getTag().getDouble("af:lvl"));
		assertEquals("Home", kept.getHoverName().getString());
		assertTrue(p.getMainHandItem().isEmpty());
		ItemStack pearl = selectPearl();
		assertSame(AncientForgemasteryModItems.ANCHORED_ENDER_PEARL.get(), pearl.getItem());
		assertEquals(71, pearl.getTag().getDouble("af:ypos"));
	}

	/**
	 * Checks one refusal with the pearl held: the use passes, the first chat message is the
	 * translation of key, the player has not moved, and the pearl was not used up. The message
	 * list is cleared first so that an earlier reply cannot match.
	 */
	void assertRefused(String key, ItemStack pearl) {
		Vec3 before = p.position();
		p.messages.clear();
		assertEquals(InteractionResult.PASS, use());
		assertEquals(Component.translatable(key).getString(), p.messages.get(0).text().getString());
		assertEquals(before, p.position());
		assertEquals(1, pearl.getCount());
	}

	@Test
	void anchoredPearlIsRefusedOutOfRangeInAnotherDimensionUnderABlockAndWithTheLanternBroken() {
		ItemStack pearl = place(LANTERN, 0);
		// 8000 blocks a level: this level-2 pearl reaches 16000
		p.teleportTo(16001, 65, 0);
		// At x 16001 the player is about 16001 blocks from the lantern, just past the 16000 reach.
		assertRefused("interaction.warping_lantern.position.not_found", pearl);
		// These coordinates are close to the lantern, so in the Nether only the dimension can
		// cause the refusal.
		p.teleportTo(server.getLevel(Level.NETHER), 0.5, 65, 0.5, 0, 0);
		assertRefused("interaction.warping_lantern.dimension.not_found", pearl);
		// Back in the overworld at x 15000, within 16000, so each later refusal has one cause
		// only: first the stone over the lantern, then the missing lantern.
		p.teleportTo(level, 15000, 65, 0, 0, 0);
		level.setBlockAndUpdate(LANTERN.above(), Blocks.STONE.defaultBlockState());
		assertRefused("interaction.warping_lantern.position.not_valid", pearl);
		level.setBlockAndUpdate(LANTERN.above(), Blocks.AIR.defaultBlockState());
		// false keeps the block's own drops off, so the item entity found below is the stack the
		// lantern block held.
		level.destroyBlock(LANTERN, false);
		assertRefused("interaction.warping_lantern.item.not_found", pearl);
		// breaking the lantern gave its stack back
		ItemEntity drop = (ItemEntity) level.entities().stream().filter(e -> e instanceof ItemEntity).findFirst().orElseThrow();
		assertSame(AncientForgemasteryModItems.EMPTY_WARPING_LANTERN.get(), drop.getItem().getItem());
		assertEquals(2, drop.getItem().getTag().getDouble("af:lvl"));
	}

	@Test
	void anchoredPearlInRangeWarpsOntoTheLanternAndLightsItWithTheLanternStack() {
		place(LANTERN, 0);
		// About 361 blocks away (the square root of 300² + 200²), far inside the level-2 reach.
		p.teleportTo(300, 65, -200);
		assertEquals(InteractionResult.SUCCESS, use());
		assertEquals(new Vec3(0.5, 66, 0.5), p.position());
		// Using the anchored pearl lights the dark lantern: the block becomes the lit one, and
		// slot 0 holds a lit lantern stack with the same level and name and mode 0.
		assertSame(AncientForgemasteryModBlocks.WARPING_LANTERN_BLOCK.get(), block(LANTERN));
		ItemStack lit = slot0(LANTERN);
		assertSame(AncientForgemasteryModItems.WARPING_LANTERN.get(), lit.getItem());
		assertEquals(2, lit.getTag().getDouble("af:lvl"));
		assertEquals(0, lit.getTag().getDouble("CustomModelData"));
		assertEquals("Home", lit.getHoverName().getString());
		assertTrue(advancementDone());
		assertTrue(p.getMainHandItem().isEmpty());
		// The use puts the warped pearl item on cooldown, so use() would pass at once for a warped
		// pearl in hand.
		assertTrue(p.getCooldowns().isOnCooldown(AncientForgemasteryModItems.WARPED_ENDER_PEARL.get()));
	}

	@Test
	void warpedPearlWarpsToEitherLanternAndLeavesItAsItWas() {
		ItemStack toDark = place(LANTERN, 1);
		BlockPos lit = new BlockPos(10, 65, 0);
		// hold() put the second lantern into the slot where the first pearl sat, so that pearl now
		// lives only in toDark, and selectPearl() finds the new anchored one.
		place(lit, 0);
		p.teleportTo(300, 65, 0);
		// The second lantern's anchored pearl lights it, so one lantern is dark and one is lit
		// before the warped pearls are tried.
		assertEquals(InteractionResult.SUCCESS, use());
		// Waits out the cooldown this use set, because use() passes while the item is on cooldown.
		TestGame.tick(server, 30);
		// A copy aimed at the lit lantern by x alone, since y 65 and z 0 already match.
		ItemStack toLit = toDark.copy();
		toLit.getTag().putDouble("af:xpos", 10);
		// Tag snapshots of both stored stacks, compared at the end to show that the warped pearl
		// changes neither lantern.
		CompoundTag darkBefore = slot0(LANTERN).getTag().copy(), litBefore = slot0(lit).getTag().copy();

		p.setItemInHand(InteractionHand.MAIN_HAND, toDark);
		p.teleportTo(300, 65, 0);
		assertEquals(InteractionResult.SUCCESS, use());
		assertEquals(new Vec3(0.5, 66, 0.5), p.position());
		TestGame.tick(server, 30);
		p.setItemInHand(InteractionHand.MAIN_HAND, toLit);
		assertEquals(InteractionResult.SUCCESS, use());
		assertEquals(new Vec3(10.5, 66, 0.5), p.position());

		assertSame(AncientForgemasteryModBlocks.EMPTY_WARPING_LANTERN_BLOCK.get(), block(LANTERN));
		assertEquals(darkBefore, slot0(LANTERN).getTag());
		assertSame(AncientForgemasteryModBlocks.WARPING_LANTERN_BLOCK.get(), block(lit));
		assertEquals(litBefore, slot0(lit).getTag());
	}

	@Test
	void sneakUseOfThePearlOnAMobWarpsTheMob() {
		place(LANTERN, 0);
		Cow cow = new Cow(EntityType.COW, level);
		cow.moveTo(20, 65, 20, 0, 0);
		level.addFreshEntity(cow);
		Vec3 me = p.position();
		// Without sneaking, the interaction event is left alone and the cow stays put.
		PlayerInteractEvent.EntityInteract plain = new PlayerInteractEvent.EntityInteract(p, InteractionHand.MAIN_HAND, cow);
		MinecraftForge.EVENT_BUS.post(plain);
		assertFalse(plain.isCanceled());
		assertEquals(new Vec3(20, 65, 20), cow.position());

		// While sneaking, the same event is cancelled and the cow, not the player, lands on top of
		// the lantern. The lantern lights as it does for a player warp, and the pearl is used up.
		p.setShiftKeyDown(true);
		PlayerInteractEvent.EntityInteract sneaking = new PlayerInteractEvent.EntityInteract(p, InteractionHand.MAIN_HAND, cow);
		MinecraftForge.EVENT_BUS.post(sneaking);
		assertTrue(sneaking.isCanceled());
		assertEquals(new Vec3(0.5, 66, 0.5), cow.position());
		assertEquals(me, p.position());
		assertSame(AncientForgemasteryModBlocks.WARPING_LANTERN_BLOCK.get(), block(LANTERN));
		assertTrue(p.getMainHandItem().isEmpty());
	}

	@Test
	void pearlShowsNotReadyWhileABlockIsOverItsLanternAndReadyOnceItIsGone() {
		ItemStack pearl = place(LANTERN, 0);
		// A block over the lantern makes the pearl's inventory tick set its model value to 1, and
		// removing the block sets it back to 0, each within 20 ticks.
		level.setBlockAndUpdate(LANTERN.above(), Blocks.STONE.defaultBlockState());
		TestGame.tick(server, 20);
		assertEquals(1, pearl.getTag().getDouble("CustomModelData"));
		level.setBlockAndUpdate(LANTERN.above(), Blocks.AIR.defaultBlockState());
		TestGame.tick(server, 20);
		assertEquals(0, pearl.getTag().getDouble("CustomModelData"));
	}
}
