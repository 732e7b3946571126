/*
 * Drives the Forging Altar through a started game with one player: placing altars and reading
 * their block state, opening the altar menu and shift-clicking an item into its slot 4, drawing
 * the screen into a recording GuiGraphics, pressing the upgrade button, and running the block
 * entity's renderer. Each test gets a fresh server from start, so no state carries between tests.
 * The helpers chain: openMedallion calls place, then openWith, then ticks once so the client
 * screen exists before draw or mouseClicked reads it. Results are read from the af:lvl tag of the
 * stack in slot 4 and from counts in the player's inventory.
 */
package net.mcreator.ancientforgemastery;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import com.mojang.blaze3d.vertex.PoseStack;

import net.mcreator.ancientforgemastery.block.ForgingAltarBlock;
import net.mcreator.ancientforgemastery.block.entity.ForgingAltarBlockEntity;
import net.mcreator.ancientforgemastery.client.gui.ForgingAltarGUIScreen;
import net.mcreator.ancientforgemastery.init.AncientForgemasteryModItems;
import net.mcreator.ancientforgemastery.init.AncientForgemasteryModSounds;
import net.mcreator.ancientforgemastery.network.ForgingAltarGUIButtonMessage;
import net.mcreator.ancientforgemastery.world.inventory.ForgingAltarGUIMenu;
import net.minecraft.client.ClientRegistries;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.renderer.blockentity.BlockEntityRenderer;
import net.minecraft.client.renderer.entity.ItemRenderer;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.inventory.ClickType;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

// J6-J9: the Forging Altar, loaded as client so the screen and the renderer exist.
class ForgingAltarTest {
	/**
	 * Altar position used by most tests; place puts stone at y 63 under it when that block is air.
	 */
	static final BlockPos ALTAR = new BlockPos(0, 64, 0);
	MinecraftServer server;
	ServerLevel level;
	ServerPlayer player;

	@BeforeEach
	void start() {
		// The true argument matches the class's client loading, and player lookup below relies on
		// the name Smith.
		server = TestGame.start(true, "Smith");
		level = server.overworld();
		player = server.getPlayerList().getPlayerByName("Smith");
		// Stands the player two blocks south of the altar's centre column at the same height,
		// within reach of it.
		player.moveTo(0.5, 64, 2.5, 0, 0);
	}

	// the player clicks the top of the block below pos with an altar in hand
	void place(BlockPos pos) {
		// Only air is replaced, so when altars are stacked the altar below stays as the support.
		if (level.getBlockState(pos.below()).isAir()) level.setBlockAndUpdate(pos.below(), Blocks.STONE.defaultBlockState());
		// A fresh single altar is put in hand on every call, so repeated placements never run out
		// of items.
		player.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(AncientForgemasteryModItems.FORGING_ALTAR.get()));
		// The hit is on the UP face of the block below, so the altar lands at pos itself.
		player.getItemInHand(InteractionHand.MAIN_HAND).useOn(new UseOnContext(player, InteractionHand.MAIN_HAND, new BlockHitResult(Vec3.atCenterOf(pos.below()), Direction.UP, pos.below(), false)));
	}

	int state(BlockPos pos) {
		// Reads the altar's integer BLOCKSTATE property, which tests use both for stacking
		// position and for the variant picked by the held item.
		return level.getBlockState(pos).getValue(ForgingAltarBlock.BLOCKSTATE);
	}

	// right-click on the altar, then shift-click the hotbar's first stack into the altar's slot 4
	ForgingAltarGUIMenu openWith(BlockPos pos, ItemStack item) {
		// A NORTH-face hit at the altar centre must open the altar menu; assertInstanceOf fails
		// the test otherwise.
		level.getBlockState(pos).use(level, player, InteractionHand.MAIN_HAND, new BlockHitResult(Vec3.atCenterOf(pos), Direction.NORTH, pos, false));
		ForgingAltarGUIMenu menu = assertInstanceOf(ForgingAltarGUIMenu.class, player.containerMenu);
		// The item goes into hotbar slot 0 only after the menu is open, so the following
		// shift-click moves it.
		player.getInventory().items.set(0, item);
		// Menu slot 30 is taken as hotbar slot 0, and QUICK_MOVE is the shift-click.
		menu.clicked(30, 0, ClickType.QUICK_MOVE, player);
		return menu;
	}

	// an opened altar holding a fresh medallion, with these materials in the inventory, one tick later
	ForgingAltarGUIScreen openMedallion(int scrap, int bottles) {
		place(ALTAR);
		// Materials go into inventory slots 5 and 6, which the tests later expect the menu's slots
		// 5 and 6 to show.
		player.getInventory().items.set(5, new ItemStack(Items.NETHERITE_SCRAP, scrap));
		player.getInventory().items.set(6, new ItemStack(Items.EXPERIENCE_BOTTLE, bottles));
		openWith(ALTAR, new ItemStack(AncientForgemasteryModItems.COLLECTOR_MEDALLION.get()));
		// One tick lets the opened menu reach the client, so Minecraft's current screen is the
		// altar screen.
		TestGame.tick(server, 1);
		return assertInstanceOf(ForgingAltarGUIScreen.class, Minecraft.getInstance().screen);
	}

	GuiGraphics draw(ForgingAltarGUIScreen screen, int mouseX, int mouseY) {
		GuiGraphics g = new GuiGraphics();
		// Mouse offsets are added to f_97735_ and f_97736_, so the hover points in the tests are
		// positions inside the screen; the partial tick is 0.
		screen.render(g, screen.f_97735_ + mouseX, screen.f_97736_ + mouseY, 0);
		return g;
	}

	static boolean drew(GuiGraphics g, String screenTexture) {
		// Joins the name into the mod's screens path, e.g. level_base becomes
		// ancient_forgemastery:textures/screens/level_base.png.
		return g.drewTexture("ancient_forgemastery:textures/screens/" + screenTexture + ".png");
	}

	ItemStack slot4() {
		// Reads slot 4 straight from the server-side block entity rather than the menu, so it
		// shows what the server stored.
		return ((ForgingAltarBlockEntity) level.getBlockEntity(ALTAR)).getItem(4);
	}

	int count(Item item) {
		// Counts matching stacks across the inventory; 0 as the amount to clear means nothing is
		// removed.
		return player.getInventory().clearOrCountMatchingItems(s -> s.is(item), 0, player.inventoryMenu.getCraftSlots());
	}

	boolean upgradeAwarded() {
		// Looks up the upgrade_artifact advancement and reports whether this player has completed
		// it.
		return player.getAdvancements().getOrStartProgress(server.getAdvancements().getAdvancement(new ResourceLocation("ancient_forgemastery:upgrade_artifact"))).isDone();
	}

	@Test
	void placedAltarsStackTheirItemPicksTheVariantAndBreakingDropsIt() {
		// Three stacked altars at y 64, 65 and 66; each upper placement clicks the altar beneath
		// it.
		for (int y = 0; y < 3; y++)
			place(ALTAR.above(y));
		BlockPos lone = new BlockPos(2, 64, 0);
		place(lone);
		// Stacking sets the state: the bottom of a three-high stack reads 3, the middle 2, the top
		// 1, and a lone altar 0.
		assertEquals(List.of(3, 2, 1, 0), List.of(state(ALTAR), state(ALTAR.above()), state(ALTAR.above(2)), state(lone)));

		// Putting an Echoing Ward into the lone altar switches it to state 4.
		ForgingAltarGUIMenu menu = openWith(lone, new ItemStack(AncientForgemasteryModItems.ECHOING_WARD.get()));
		assertEquals(4, state(lone));
		// Shift-clicking menu slot 0 must bring the state back to 0.
		menu.clicked(0, 0, ClickType.QUICK_MOVE, player);
		assertEquals(0, state(lone));
		player.getInventory().items.set(0, new ItemStack(Items.DIAMOND, 3));
		// Three diamonds put in the same way give state 8.
		menu.clicked(30, 0, ClickType.QUICK_MOVE, player);
		assertEquals(8, state(lone));

		// Breaking with drops on must spill the altar's contents near the position.
		level.destroyBlock(lone, true);
		List<ItemEntity> drops = level.getEntitiesOfClass(ItemEntity.class, new AABB(lone).inflate(1), e -> true);
		// Exactly one item entity in the box, and it is the three diamonds, so nothing else drops
		// there.
		assertEquals(1, drops.size());
		assertTrue(drops.get(0).getItem().is(Items.DIAMOND));
		assertEquals(3, drops.get(0).getItem().getCount());
	}

	@Test
	void openingFillsTheMaterialSlotsAndTheScreenShowsPanelsCountsValuesAndTooltips() {
		// Five scrap and two bottles are enough for one upgrade, as the button test shows.
		ForgingAltarGUIScreen screen = openMedallion(5, 2);
		ForgingAltarGUIMenu menu = (ForgingAltarGUIMenu) player.containerMenu;
		assertTrue(menu.get().get(5).getItem().is(Items.NETHERITE_SCRAP));
		assertTrue(menu.get().get(6).getItem().is(Items.EXPERIENCE_BOTTLE));
		// A freshly inserted medallion gets af:lvl 1 in its tag.
		assertEquals(1, slot4().getTag().getDouble("af:lvl"));
		// The client screen's menu shows the same bottle, so the slot contents reached the client.
		assertTrue(screen.getMenu().get().get(6).getItem().is(Items.EXPERIENCE_BOTTLE));

		// Hovering at (35, 70) inside the screen must bring up the Level tooltip.
		GuiGraphics g = draw(screen, 35, 70);
		assertTrue(drew(g, "forging_altar_gui") && drew(g, "collector_medallion_lvl_base") && drew(g, "materials_base") && drew(g, "level_base"));
		// Below the cap neither max panel is drawn.
		assertFalse(drew(g, "collector_medallion_lvl_max") || drew(g, "max_level_base"));
		// Expected strings include the level 1, two values prefixed with the § formatting code,
		// /3, 30 and x2; on failure the message prints every drawn string.
		assertTrue(g.textStrings().containsAll(List.of("1", "\u00a765", "/3", "\u00a762", "30", "x2")), g.textStrings().toString());
		// Only the last tooltip queued in the frame is checked.
		assertEquals(List.of("Level"), g.tooltips.get(g.tooltips.size() - 1).lines());
		g = draw(screen, 80, 20);
		assertEquals(List.of("Levels of Storage"), g.tooltips.get(g.tooltips.size() - 1).lines());
	}

	@Test
	void theUpgradeButtonConsumesMaterialsRaisesTheLevelPlaysTheSoundAndGrantsTheAdvancement() {
		ForgingAltarGUIScreen screen = openMedallion(5, 2);
		// The upgrade button is drawn only when materials suffice, as the short-scrap test shows.
		assertTrue(drew(draw(screen, 0, 0), "atlas/imagebutton_upgrade_button"));
		// The button sits 30 to the left of f_97735_ and 80 below f_97736_.
		screen.mouseClicked(screen.f_97735_ - 30, screen.f_97736_ + 80, 0);
		// One upgrade from level 1 to 2 here costs 3 scrap (5 to 2) and 1 bottle (2 to 1).
		assertEquals(2, slot4().getTag().getDouble("af:lvl"));
		assertEquals(2, count(Items.NETHERITE_SCRAP));
		assertEquals(1, count(Items.EXPERIENCE_BOTTLE));
		// level.sounds holds the sounds played, and the upgrade sound must be among them.
		assertTrue(level.sounds.stream().anyMatch(s -> s.sound() == AncientForgemasteryModSounds.FORGING_UPGRADE.get()));
		assertTrue(upgradeAwarded());
	}

	@Test
	void aPlainTotemIsUpgradedToItsOneLevel() {
		place(ALTAR);
		player.getInventory().items.set(5, new ItemStack(Items.NETHERITE_SCRAP, 2));
		// A soulstone, not experience bottles, is the second material for the totem.
		player.getInventory().items.set(6, new ItemStack(AncientForgemasteryModItems.SOULSTONE.get()));
		// A plain vanilla totem with no tag goes into the altar.
		openWith(ALTAR, new ItemStack(Items.TOTEM_OF_UNDYING));
		TestGame.tick(server, 1);
		ForgingAltarGUIScreen screen = assertInstanceOf(ForgingAltarGUIScreen.class, Minecraft.getInstance().screen);
		assertTrue(drew(draw(screen, 0, 0), "atlas/imagebutton_upgrade_button"));
		screen.mouseClicked(screen.f_97735_ - 30, screen.f_97736_ + 80, 0);
		// The totem ends at af:lvl 1 and both pieces of scrap are used.
		assertEquals(1, slot4().getTag().getDouble("af:lvl"));
		assertEquals(0, count(Items.NETHERITE_SCRAP));
	}

	@Test
	void tooLittleScrapHidesTheButtonAndItsClickChangesNothing() {
		// Two scrap is one short of the three the upgrade used in the button test.
		ForgingAltarGUIScreen screen = openMedallion(2, 2);
		GuiGraphics g = draw(screen, 0, 0);
		assertFalse(drew(g, "atlas/imagebutton_upgrade_button"));
		// The short scrap count is still drawn as 2.
		assertTrue(g.textStrings().contains("2"));
		// Clicking where the button would be leaves the level, scrap, bottles and advancement as
		// they were.
		screen.mouseClicked(screen.f_97735_ - 30, screen.f_97736_ + 80, 0);
		assertEquals(1, slot4().getTag().getDouble("af:lvl"));
		assertEquals(2, count(Items.NETHERITE_SCRAP));
		assertEquals(2, count(Items.EXPERIENCE_BOTTLE));
		assertFalse(upgradeAwarded());
	}

	@Test
	void atTheCapTheScreenShowsTheMaxPanelAndTheServerRefusesTheUpgrade() {
		ForgingAltarGUIScreen screen = openMedallion(9, 2);
		// Sets af:lvl 3 on the stored stack's tag without any click; the next draw must show the
		// cap.
		slot4().getTag().putDouble("af:lvl", 3);
		GuiGraphics g = draw(screen, 0, 0);
		assertTrue(drew(g, "collector_medallion_lvl_max") && drew(g, "max_level_base"));
		// At the cap the normal panel, the materials panel and the button are all hidden.
		assertFalse(drew(g, "collector_medallion_lvl_base") || drew(g, "materials_base") || drew(g, "atlas/imagebutton_upgrade_button"));
		assertFalse(g.textStrings().contains("/5"));
		// a message sent anyway (as a stale client would) is refused by the server's own check
		AncientForgemasteryMod.PACKET_HANDLER.sendToServer(new ForgingAltarGUIButtonMessage(0, 0, 64, 0));
		// Nine scrap is plenty, so the refusal comes from the level cap and not from the
		// materials.
		assertEquals(3, slot4().getTag().getDouble("af:lvl"));
		assertEquals(9, count(Items.NETHERITE_SCRAP));
		assertFalse(upgradeAwarded());
	}

	@Test
	void theRendererDrawsTheSlot4ItemAboveTheAltar() {
		place(ALTAR);
		// The block entity comes from the client level, the one the renderer draws.
		ForgingAltarBlockEntity altar = (ForgingAltarBlockEntity) Minecraft.getInstance().level.getBlockEntity(ALTAR);
		altar.setItem(4, new ItemStack(AncientForgemasteryModItems.SPECTRAL_BOOTS.get()));
		@SuppressWarnings("unchecked")
		BlockEntityRenderer<ForgingAltarBlockEntity> renderer = (BlockEntityRenderer<ForgingAltarBlockEntity>) ClientRegistries.blockEntityRenderers.get(altar.getType());
		ItemRenderer items = Minecraft.getInstance().getItemRenderer();
		// Clears earlier records so only this render call is counted.
		items.rendered.clear();
		PoseStack pose = new PoseStack();
		// Light and overlay are passed as 0 and the buffer source returns null.
		renderer.render(altar, 0, pose, type -> null, 0, 0);
		assertEquals(1, items.rendered.size());
		ItemRenderer.Rendered drawn = items.rendered.get(0);
		assertTrue(drawn.stack().is(AncientForgemasteryModItems.SPECTRAL_BOOTS.get()));
		assertEquals(ItemDisplayContext.FIXED, drawn.context());
		// The item is drawn at packed light 0xF000F0 even though 0 was passed in, so the renderer
		// supplies its own light.
		assertEquals(0xF000F0, drawn.light());
		// The y translation held in m31 must be 1.5, give or take 0.081.
		assertEquals(1.5, drawn.pose().pose().m31(), 0.081);
		// The stack must be back at depth 1, so each push the renderer made was matched by a pop.
		assertEquals(1, pose.depth());
	}
}
