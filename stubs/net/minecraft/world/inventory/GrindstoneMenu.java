// Stand-in for Minecraft 1.20.1, which no reachable registry serves: only what this mod calls.
package net.minecraft.world.inventory;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.ExperienceOrb;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.EnchantmentHelper;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.GrindstoneEvent;

// The grindstone: inputs in slots 0 (top) and 1 (bottom), result in 2. Forge's OnPlaceItem decides
// first (cancel = no result, an output = that result and its xp); otherwise the game's rules apply:
// one enchanted item loses all but its curses, two equal damageable items merge their durability.
public class GrindstoneMenu extends ItemCombinerMenu {
	private int xp = -1; // set by an OnPlaceItem listener; -1 = the game's own amount

	public GrindstoneMenu(int containerId, Inventory inventory) { this(containerId, inventory, ContainerLevelAccess.NULL); }
	public GrindstoneMenu(int containerId, Inventory inventory, ContainerLevelAccess access) { super(MenuType.GRINDSTONE, containerId, inventory, access); }

	/**
	 * In the game the grindstone menu is not an ItemCombinerMenu and checks for the grindstone
	 * block directly.
	 */
	@Override protected boolean isValidBlock(BlockState state) { return BuiltInRegistries.BLOCK.getKey(state.getBlock()).getPath().equals("grindstone"); }
	@Override protected boolean mayPickup(Player player, boolean hasStack) { return true; }

	@Override
	protected void onTake(Player player, ItemStack stack) {
		ItemStack top = inputSlots.getItem(0), bottom = inputSlots.getItem(1);
		// Each item's reward is halved and randomised on its own, where the game halves the
		// combined enchantment cost of both once.
		GrindstoneEvent.OnTakeItem event = new GrindstoneEvent.OnTakeItem(top, bottom, xp < 0 ? experience(top) + experience(bottom) : xp);
		if (MinecraftForge.EVENT_BUS.post(event)) return;
		access.execute((level, pos) -> { if (level instanceof ServerLevel server && event.getXp() > 0) ExperienceOrb.award(server, Vec3.atCenterOf(pos), event.getXp()); });
		inputSlots.setItem(0, event.getNewTopItem());
		inputSlots.setItem(1, event.getNewBottomItem());
	}

	@Override
	public void createResult() {
		ItemStack top = inputSlots.getItem(0), bottom = inputSlots.getItem(1);
		GrindstoneEvent.OnPlaceItem event = new GrindstoneEvent.OnPlaceItem(top, bottom, -1);
		if (MinecraftForge.EVENT_BUS.post(event)) { resultSlots.setItem(0, ItemStack.EMPTY); return; }
		xp = event.getXp();
		if (!event.getOutput().isEmpty()) { resultSlots.setItem(0, event.getOutput()); broadcastChanges(); return; }
		ItemStack out = ItemStack.EMPTY;
		if (!top.isEmpty() && !bottom.isEmpty()) {
			// The game also accepts two exactly matching non-damageable items, giving both back
			// disenchanted; here only damageable pairs merge.
			if (top.is(bottom.getItem()) && top.isDamageableItem() && top.getCount() == 1 && bottom.getCount() == 1) {
				int max = top.getMaxDamage(), left = (max - top.getDamageValue()) + (max - bottom.getDamageValue()) + max * 5 / 100;
				out = curseOnly(top);
				out.setDamageValue(Math.max(max - left, 0));
				Map<Enchantment, Integer> curses = new LinkedHashMap<>(EnchantmentHelper.getEnchantments(out));
				EnchantmentHelper.getEnchantments(bottom).forEach((e, l) -> { if (e.isCurse()) curses.merge(e, l, Math::max); });
				EnchantmentHelper.setEnchantments(curses, out);
			}
		} else {
			ItemStack only = top.isEmpty() ? bottom : top;
			if (!only.isEmpty() && EnchantmentHelper.getEnchantments(only).keySet().stream().anyMatch(e -> !e.isCurse())) out = curseOnly(only);
		}
		resultSlots.setItem(0, out);
		broadcastChanges();
	}

	private static ItemStack curseOnly(ItemStack stack) {
		ItemStack out = stack.copy();
		out.setCount(1);
		Map<Enchantment, Integer> curses = new LinkedHashMap<>(EnchantmentHelper.getEnchantments(stack));
		curses.keySet().removeIf(e -> !e.isCurse());
		if (out.is(Items.ENCHANTED_BOOK) && curses.isEmpty()) { out = new ItemStack(Items.BOOK); if (stack.hasCustomHoverName()) out.setHoverName(stack.getHoverName()); }
		EnchantmentHelper.setEnchantments(curses, out);
		// Always 0 here; the game raises it once for each curse kept.
		out.setRepairCost(0);
		return out;
	}

	// the game's reward: half the minimum enchanting cost of the removed enchantments, and up to as much again
	private int experience(ItemStack stack) {
		int cost = 0;
		for (Map.Entry<Enchantment, Integer> e : EnchantmentHelper.getEnchantments(stack).entrySet()) if (!e.getKey().isCurse()) cost += e.getKey().getMinCost(e.getValue());
		int half = (cost + 1) / 2;
		return half == 0 ? 0 : half + player.getRandom().nextInt(half);
	}
}
