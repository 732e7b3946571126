/*
 * Covers the totem of undying when it carries a level, and the tooltips the mod adds, on a server
 * loaded with a client so tooltips are built the client's way. start releases the client's Shift
 * key before each test, and shift sets it. tooltip renders a stack's lines for the client player
 * as plain strings. The stats test opens a forging altar menu and puts each artifact into it. It
 * then checks that every number the altar's value procedures produce also appears in the Shift
 * tooltip, using numbers to pull integers and decimals out of both texts.
 */
package net.mcreator.ancientforgemastery;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.mcreator.ancientforgemastery.init.AncientForgemasteryModItems;
import net.mcreator.ancientforgemastery.procedures.AttrValue1Procedure;
import net.mcreator.ancientforgemastery.procedures.AttrValue2Procedure;
import net.mcreator.ancientforgemastery.procedures.AttrValue3Procedure;
import net.mcreator.ancientforgemastery.procedures.AttrValue4Procedure;
import net.mcreator.ancientforgemastery.world.inventory.ForgingAltarGUIMenu;
import net.minecraft.client.Minecraft;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.tags.ItemTags;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.TooltipFlag;
import net.minecraftforge.registries.ForgeRegistries;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

// J21: a lethal hit -> LivingUseTotemEvent -> TOUMainProcedure. J22: tooltips built on the client ->
// ItemTooltipEvent -> ArtifactTooltipsProcedure, Shift read from the client's keyboard.
class TotemAndTooltipsTest {
	MinecraftServer server;
	ServerPlayer p;

	@BeforeEach
	void start() {
		server = TestGame.start(true, "Alex");
		p = server.getPlayerList().getPlayerByName("Alex");
		shift(false);
	}

	void shift(boolean down) {
		Minecraft.getInstance().options.keyShift.setDown(down);
	}

	List<String> tooltip(ItemStack stack) {
		return stack.getTooltipLines(Minecraft.getInstance().player, TooltipFlag.NORMAL).stream().map(Component::getString).toList();
	}

	@Test
	void totemWithLevelsComesBackOneLowerAndKeepsItsName() {
		// setHoverName returns the stack, so the name is set before the level is added.
		ItemStack totem = new ItemStack(Items.TOTEM_OF_UNDYING).setHoverName(Component.literal("Lucky"));
		totem.getOrCreateTag().putDouble("af:lvl", 3);
		p.setItemInHand(InteractionHand.MAIN_HAND, totem);
		// 100 generic damage is lethal from full health, so only the totem can keep the player
		// alive.
		p.hurt(p.damageSources().generic(), 100);
		assertTrue(p.isAlive());
		ItemStack after = p.getMainHandItem();
		assertTrue(after.is(Items.TOTEM_OF_UNDYING));
		// The stack left in hand is a totem one level lower, 3 to 2, with its custom name kept.
		assertEquals(2, after.getTag().getDouble("af:lvl"));
		assertEquals("Lucky", after.getHoverName().getString());

		// After the 20-tick wait, a plain totem without a level is used up as usual, leaving the
		// hand empty.
		TestGame.tick(server, 20);
		p.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(Items.TOTEM_OF_UNDYING));
		p.hurt(p.damageSources().generic(), 100);
		assertTrue(p.isAlive());
		assertTrue(p.getMainHandItem().isEmpty());
	}

	@Test
	void everyArtifactShowsDescriptionLevelAndShiftHint() {
		int artifacts = 0;
		for (Item item : ForgeRegistries.ITEMS.getValues()) {
			ItemStack stack = new ItemStack(item);
			// The artifacts tag decides which items are checked, and the total must be 11, so
			// tagging or untagging an artifact changes that count.
			if (!stack.is(ItemTags.create(new ResourceLocation("ancient_forgemastery:artifacts"))))
				continue;
			artifacts++;
			List<String> lines = tooltip(stack);
			assertTrue(lines.get(1).startsWith("\u00A77") && lines.get(1).length() > 30 && !lines.get(1).contains("ancient_forgemastery"), lines.get(1));
			assertEquals("\u00A76[Level 1]", lines.get(2));
			assertTrue(lines.get(3).endsWith(" [\u00A77Shift\u00A78] for more info"), lines.get(3));
			// Building the tooltip writes af:lvl 1 onto a stack that had no tag, so getTag is no
			// longer null here.
			assertEquals(1, stack.getTag().getDouble("af:lvl"));
		}
		assertEquals(11, artifacts);
	}

	List<String> numbers(String text) {
		// Matches whole numbers and decimals such as 45 or 1.5; signs and prefixes are left out,
		// so "x3" yields 3.
		Matcher m = Pattern.compile("\\d+(\\.\\d+)?").matcher(text);
		return m.results().map(r -> r.group()).toList();
	}

	@Test
	void withShiftTheStatsMatchWhatTheAltarShows() {
		p.openMenu(new MenuProvider() {
			// A null block position is passed; the test only fills and reads the menu.
			public AbstractContainerMenu createMenu(int id, Inventory inv, Player pl) { return new ForgingAltarGUIMenu(id, inv, (BlockPos) null); }
			public Component getDisplayName() { return Component.empty(); }
		});
		shift(true);
		for (Item item : ForgeRegistries.ITEMS.getValues()) {
			ItemStack stack = new ItemStack(item);
			if (!stack.is(ItemTags.create(new ResourceLocation("ancient_forgemastery:artifacts"))))
				continue;
			stack.getOrCreateTag().putDouble("af:lvl", 2);
			List<String> lines = tooltip(stack);
			// With Shift down, the level line must appear nowhere.
			assertFalse(String.join("\n", lines).contains("[Level"));
			List<String> shown = numbers(String.join(" ", lines.subList(2, lines.size())));
			((ForgingAltarGUIMenu) p.containerMenu).get().get(4).set(stack);
			// The stack is first set into entry 4 of the menu's get(), and then the four AttrValue
			// procedures run for the player.
			List<String> altar = numbers(AttrValue1Procedure.execute(p) + " " + AttrValue2Procedure.execute(p) + " " + AttrValue3Procedure.execute(p) + " " + AttrValue4Procedure.execute(p));
			// the altar has no values for the empty lantern
			assertEquals(item == AncientForgemasteryModItems.EMPTY_WARPING_LANTERN.get(), altar.isEmpty(), item.toString());
			// containsAll only asks that each altar number appears somewhere in the tooltip,
			// regardless of order or count.
			assertTrue(shown.containsAll(altar), item + ": " + altar + " not in " + lines);
		}
		ItemStack medallion = new ItemStack(AncientForgemasteryModItems.COLLECTOR_MEDALLION.get());
		medallion.getOrCreateTag().putDouble("af:lvl", 2);
		assertEquals(List.of("\u00A76 45 Levels of Storage", "\u00A76 x3 Experience from Orbs"), tooltip(medallion).subList(2, 4));
	}

	@Test
	void trackedPearlShowsItsBiomeAndAnchorWithShift() {
		ItemStack pearl = new ItemStack(AncientForgemasteryModItems.ANCHORED_ENDER_PEARL.get());
		// A pearl without anchor or biome tags shows only its name.
		assertEquals(1, tooltip(pearl).size());
		pearl.getOrCreateTag().putString("af:anchor", "item.ancient_forgemastery.warping_lantern");
		pearl.getOrCreateTag().putString("af:biomeID", "minecraft:deep_dark");
		assertTrue(tooltip(pearl).get(1).endsWith("for more info"));
		shift(true);
		List<String> lines = tooltip(pearl);
		// With Shift, the biome id is shown by its English name and the anchor key by the item's
		// name.
		assertEquals("\u00A77Biome: Deep Dark", lines.get(1));
		assertEquals("\u00A76 Warping Lantern", lines.get(2));
		assertTrue(lines.get(3).endsWith("Use on a target"));
	}
}
