/*
 * Tests the tome that moves an enchantment from the off-hand item into itself for amethyst shards,
 * and how the anvil and grindstone treat a tome charged that way. State lives in the tome's tag:
 * af:seal picks the mode, af:enchantedTome and af:amethystCost mark a charged tome, and
 * CustomModelData holds the model its inventory tick sets. Every test starts a client game with
 * the tome in the main hand, and target() must run before any use that takes an enchantment.
 */
package net.mcreator.ancientforgemastery;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import net.mcreator.ancientforgemastery.init.AncientForgemasteryModItems;
import net.minecraft.client.Minecraft;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.AnvilMenu;
import net.minecraft.world.inventory.ClickType;
import net.minecraft.world.inventory.GrindstoneMenu;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.enchantment.EnchantmentHelper;
import net.minecraft.world.item.enchantment.Enchantments;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

// J19: EnchantingTomeItem -> ETMainProcedure / ETVisualProcedure; ETAnvil, ETGrindstone, ETTooltip, ETUnequip.
// Loaded as client: the tooltip is built for the client's player.
class EnchantingTomeTest {
	MinecraftServer server;
	ServerPlayer p;
	/**
	 * tome is the very stack held in the main hand, so changes the item makes are read from this
	 * object; sword is set by target().
	 */
	ItemStack tome, sword;

	@BeforeEach
	void start() {
		server = TestGame.start(true, "Alex");
		p = server.getPlayerList().getPlayerByName("Alex");
		tome = new ItemStack(AncientForgemasteryModItems.ENCHANTING_TOME.get());
		p.setItemInHand(InteractionHand.MAIN_HAND, tome);
	}

	// a Sharpness III sword in the off hand and some shards; a tick lets the tome price it
	void target(int shards) {
		sword = new ItemStack(Items.IRON_SWORD);
		sword.enchant(Enchantments.SHARPNESS, 3);
		p.setItemInHand(InteractionHand.OFF_HAND, sword);
		p.getInventory().setItem(5, new ItemStack(Items.AMETHYST_SHARD, shards));
		// The tome prices its target during an inventory tick, so the cost and model are only set
		// after this tick.
		TestGame.tick(server, 1);
	}

	InteractionResult use() {
		return tome.use(p.level(), p, InteractionHand.MAIN_HAND).getResult();
	}

	/**
	 * Sharpness level of the stack, or 0 when it has none.
	 */
	int sharpness(ItemStack s) {
		return EnchantmentHelper.getEnchantments(s).getOrDefault(Enchantments.SHARPNESS, 0);
	}

	/**
	 * A constructor reference such as AnvilMenu::new fits this shape, which lets open() build any
	 * of the game's menus.
	 */
	interface Menu<T> {
		T create(int id, Inventory inv);
	}

	@SuppressWarnings("unchecked")
	<T extends AbstractContainerMenu> T open(Menu<T> f) {
		// The provider ignores the player argument and opens the menu for p; the cast assumes the
		// opened menu is of type T.
		p.openMenu(new MenuProvider() {
			public AbstractContainerMenu createMenu(int id, Inventory inv, Player pl) { return f.create(id, inv); }
			public Component getDisplayName() { return Component.empty(); }
		});
		return (T) p.containerMenu;
	}

	// a click reaches the server as a packet from the network thread and runs as a server task
	void clickFromClient(int slot) throws InterruptedException {
		// Joining the thread makes sure the click task is queued before the tick that runs it.
		Thread net = new Thread(() -> server.execute(() -> p.containerMenu.clicked(slot, 0, ClickType.PICKUP, p)));
		net.start();
		net.join();
		TestGame.tick(server, 1);
	}

	@Test
	void sneakUseCyclesTheSealAndTossingTheOpenTomeResetsIt() {
		p.setShiftKeyDown(true);
		// Each sneaking use advances the seal by one and wraps after 2: from no seal to 1, 2, 0,
		// 1.
		for (double seal : new double[] { 1, 2, 0, 1 }) {
			assertEquals(InteractionResult.SUCCESS, use());
			assertEquals(seal, tome.getTag().getDouble("af:seal"));
		}
		TestGame.tick(server, 1);
		assertTrue(tome.getTag().getBoolean("af:openTome"));
		// After a tick the tome is open and shows model 2.
		assertEquals(2, tome.getTag().getInt("CustomModelData"));
		// Dropping the whole stack resets the model to 0 but keeps seal 1.
		assertTrue(p.drop(true));
		ItemEntity dropped = (ItemEntity) p.level().entities().stream().filter(e -> e instanceof ItemEntity).findFirst().orElseThrow();
		assertEquals(0, dropped.getItem().getTag().getInt("CustomModelData"));
		assertEquals(1, dropped.getItem().getTag().getDouble("af:seal"));
	}

	@Test
	void sealZeroTakesSharpnessForShardsAndTheAnvilGivesItToAPlainSword() throws InterruptedException {
		target(10);
		// With 10 shards the target is affordable and the model is 6; with too few shards it is 4.
		assertEquals(6, tome.getTag().getInt("CustomModelData"));
		List<Component> lines = tome.getTooltipLines(Minecraft.getInstance().player, TooltipFlag.NORMAL);
		// The enchantment line sits two lines below the "for more info" hint.
		int hint = lines.indexOf(lines.stream().filter(l -> l.getString().contains("for more info")).findFirst().orElseThrow());
		assertEquals(Enchantments.SHARPNESS.getFullname(3).getString(), lines.get(hint + 2).getString());

		assertEquals(InteractionResult.SUCCESS, use());
		assertEquals(3, sharpness(tome));
		assertEquals(0, sharpness(sword));
		assertTrue(tome.getTag().getBoolean("af:enchantedTome"));
		// Sharpness III costs 6 shards, so 10 - 6 leaves 4 in slot 5.
		assertEquals(6, tome.getTag().getDouble("af:amethystCost"));
		assertEquals(4, p.getInventory().getItem(5).getCount());

		p.giveExperienceLevels(10);
		AnvilMenu anvil = open(AnvilMenu::new);
		anvil.getSlot(0).set(new ItemStack(Items.DIAMOND_SWORD));
		anvil.getSlot(1).set(tome);
		assertEquals(3, sharpness(anvil.getSlot(2).getItem()));
		// The anvil charges 6 levels, so the 10 given levels fall to 4 once the result is taken.
		assertEquals(6, anvil.getCost());
		clickFromClient(2);
		assertEquals(3, sharpness(anvil.getCarried()));
		assertEquals(4, p.experienceLevel);
		// The tome comes back in the anvil's second slot, stripped of its charge and reset to
		// model 0, instead of being used up.
		ItemStack back = anvil.getSlot(1).getItem();
		assertTrue(back.is(AncientForgemasteryModItems.ENCHANTING_TOME.get()));
		assertFalse(back.isEnchanted() || back.getTag().contains("af:enchantedTome") || back.getTag().contains("af:amethystCost"));
		assertEquals(0, back.getTag().getInt("CustomModelData"));
		assertTrue(p.getAdvancements().getOrStartProgress(server.getAdvancements().getAdvancement(new ResourceLocation("ancient_forgemastery:enchanting_tome_transference"))).isDone());
	}

	@Test
	void aChargedTomeEnchantsOneBookButGivesAStackOfBooksNothing() {
		target(10);
		use();
		p.giveExperienceLevels(10);
		AnvilMenu anvil = open(AnvilMenu::new);
		anvil.getSlot(1).set(tome);
		anvil.getSlot(0).set(new ItemStack(Items.BOOK, 5));
		// A stack of 5 books gives no result, while a single book gives exactly one.
		assertTrue(anvil.getSlot(2).getItem().isEmpty());
		anvil.getSlot(0).set(new ItemStack(Items.BOOK));
		assertEquals(1, anvil.getSlot(2).getItem().getCount());
	}

	@Test
	void tooFewShardsOnlyTellsSo() {
		target(2);
		assertEquals(4, tome.getTag().getInt("CustomModelData"));
		assertEquals(InteractionResult.SUCCESS, use());
		// The refusal is shown on the action bar, and neither the sword, the tome nor the shards
		// change.
		assertEquals("Not enough amethyst shards", p.messages.get(p.messages.size() - 1).text().getString());
		assertTrue(p.messages.get(p.messages.size() - 1).actionBar());
		assertEquals(3, sharpness(sword));
		assertEquals(0, sharpness(tome));
		assertFalse(tome.getTag().getBoolean("af:enchantedTome"));
		assertEquals(2, p.getInventory().getItem(5).getCount());
	}

	@Test
	void grindstoneCleansAMarkedTome() throws InterruptedException {
		target(10);
		use();
		// The main hand is emptied, so the tome stack sits only in the grindstone's input.
		p.setItemInHand(InteractionHand.MAIN_HAND, ItemStack.EMPTY);
		GrindstoneMenu grindstone = open(GrindstoneMenu::new);
		grindstone.getSlot(0).set(tome);
		// Taking the grindstone's output slot 2 returns a plain tome and empties the input.
		clickFromClient(2);
		ItemStack clean = grindstone.getCarried();
		assertTrue(clean.is(AncientForgemasteryModItems.ENCHANTING_TOME.get()));
		assertFalse(clean.isEnchanted() || clean.getTag().contains("af:enchantedTome") || clean.getTag().contains("af:amethystCost"));
		assertEquals(0, clean.getTag().getInt("CustomModelData"));
		assertTrue(grindstone.getSlot(0).getItem().isEmpty());
	}
}
