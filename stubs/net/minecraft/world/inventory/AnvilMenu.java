// Stand-in for Minecraft 1.20.1, which no reachable registry serves: only what this mod calls.
package net.minecraft.world.inventory;

import java.util.LinkedHashMap;
import java.util.Map;

import javax.annotation.Nullable;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.EnchantmentHelper;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.AnvilUpdateEvent;
import net.minecraftforge.event.entity.player.AnvilRepairEvent;

// The anvil: left item in slot 0, right item in slot 1. With a right item, Forge's AnvilUpdateEvent
// decides first (cancel = no result, an output = that result, cost and material cost); otherwise the
// game's rules apply: repair with material, merge with an equal item, add enchantments, rename.
public class AnvilMenu extends ItemCombinerMenu {
	public int repairItemCountCost;
	@Nullable private String itemName;
	private int cost;

	public AnvilMenu(int containerId, Inventory inventory) { this(containerId, inventory, ContainerLevelAccess.NULL); }
	public AnvilMenu(int containerId, Inventory inventory, ContainerLevelAccess access) { super(MenuType.ANVIL, containerId, inventory, access); }

	public int getCost() { return cost; }

	/**
	 * Goes by the block's registry path ending in "anvil", where the game checks the anvil block
	 * tag.
	 */
	@Override protected boolean isValidBlock(BlockState state) { return BuiltInRegistries.BLOCK.getKey(state.getBlock()).getPath().endsWith("anvil"); }
	@Override protected boolean mayPickup(Player player, boolean hasStack) { return (player.getAbilities().instabuild || player.experienceLevel >= cost) && cost > 0; }

	/**
	 * Unlike the game, the anvil is never damaged or broken here, no sound plays, and no break
	 * chance is taken from the repair event.
	 */
	@Override
	protected void onTake(Player player, ItemStack stack) {
		if (!player.getAbilities().instabuild) player.giveExperienceLevels(-cost);
		MinecraftForge.EVENT_BUS.post(new AnvilRepairEvent(player, inputSlots.getItem(0), inputSlots.getItem(1), stack));
		inputSlots.setItem(0, ItemStack.EMPTY);
		ItemStack right = inputSlots.getItem(1);
		if (repairItemCountCost > 0 && right.getCount() > repairItemCountCost) { right.shrink(repairItemCountCost); inputSlots.setItem(1, right); }
		else inputSlots.setItem(1, ItemStack.EMPTY);
		cost = 0;
	}

	@Override
	public void createResult() {
		ItemStack left = inputSlots.getItem(0), right = inputSlots.getItem(1);
		repairItemCountCost = 0;
		if (left.isEmpty()) { setResult(ItemStack.EMPTY, 0); return; }
		int base = left.getBaseRepairCost() + (right.isEmpty() ? 0 : right.getBaseRepairCost()), extra = 0, rename = 0;
		ItemStack out = left.copy();
		Map<Enchantment, Integer> enchantments = new LinkedHashMap<>(EnchantmentHelper.getEnchantments(out));
		boolean book = false;
		if (!right.isEmpty()) {
			AnvilUpdateEvent event = new AnvilUpdateEvent(left, right, itemName, base, player);
			if (MinecraftForge.EVENT_BUS.post(event)) return;
			if (!event.getOutput().isEmpty()) { resultSlots.setItem(0, event.getOutput()); cost = (int) event.getCost(); repairItemCountCost = event.getMaterialCost(); broadcastChanges(); return; }
			book = right.is(Items.ENCHANTED_BOOK) && !EnchantmentHelper.getEnchantments(right).isEmpty();
			if (out.isDamageableItem() && out.getItem().isValidRepairItem(left, right)) {
				// each material item mends a quarter of the durability
				int mend = Math.min(out.getDamageValue(), out.getMaxDamage() / 4), used = 0;
				if (mend <= 0) { setResult(ItemStack.EMPTY, 0); return; }
				for (; mend > 0 && used < right.getCount(); used++) { out.setDamageValue(out.getDamageValue() - mend); extra++; mend = Math.min(out.getDamageValue(), out.getMaxDamage() / 4); }
				repairItemCountCost = used;
			} else {
				if (!book && (!out.is(right.getItem()) || !out.isDamageableItem())) { setResult(ItemStack.EMPTY, 0); return; }
				if (out.isDamageableItem() && !book) {
					// both durabilities plus a 12 % bonus
					int damage = Math.max(0, out.getMaxDamage() - (left.getMaxDamage() - left.getDamageValue()) - (right.getMaxDamage() - right.getDamageValue()) - out.getMaxDamage() * 12 / 100);
					if (damage < out.getDamageValue()) { out.setDamageValue(damage); extra += 2; }
				}
				boolean anyAdded = false, anyRefused = false;
				for (Map.Entry<Enchantment, Integer> e : EnchantmentHelper.getEnchantments(right).entrySet()) {
					Enchantment ench = e.getKey();
					int have = enchantments.getOrDefault(ench, 0), level = have == e.getValue() ? have + 1 : Math.max(have, e.getValue());
					boolean fits = ench.canEnchant(left) || player.getAbilities().instabuild || left.is(Items.ENCHANTED_BOOK);
					for (Enchantment other : enchantments.keySet()) if (other != ench && !ench.isCompatibleWith(other)) { fits = false; extra++; }
					if (!fits) { anyRefused = true; continue; }
					anyAdded = true;
					enchantments.put(ench, Math.min(level, ench.getMaxLevel()));
					int weight = 1 << ench.getRarity().ordinal(); // 1, 2, 4, 8 from common to very rare
					extra += (book ? Math.max(1, weight / 2) : weight) * Math.min(level, ench.getMaxLevel());
					if (left.getCount() > 1) extra = 40;
				}
				if (anyRefused && !anyAdded) { setResult(ItemStack.EMPTY, 0); return; }
			}
		}
		if (itemName != null && !itemName.isBlank()) {
			if (!itemName.equals(left.getHoverName().getString())) { rename = 1; extra++; out.setHoverName(Component.literal(itemName)); }
		} else if (left.hasCustomHoverName()) { rename = 1; extra++; out.resetHoverName(); }
		int total = base + extra;
		if (extra <= 0) out = ItemStack.EMPTY;
		if (rename == extra && rename > 0 && total >= 40) total = 39;
		if (total >= 40 && !player.getAbilities().instabuild) out = ItemStack.EMPTY;
		if (!out.isEmpty()) {
			int repairCost = Math.max(out.getBaseRepairCost(), right.isEmpty() ? 0 : right.getBaseRepairCost());
			if (rename != extra || rename == 0) repairCost = repairCost * 2 + 1;
			out.setRepairCost(repairCost);
			EnchantmentHelper.setEnchantments(enchantments, out);
		}
		setResult(out, total);
	}

	/**
	 * Zeroes the cost whenever the result is empty; the game keeps the computed cost then, which
	 * is how it shows a too-expensive cost of 40 or more.
	 */
	private void setResult(ItemStack out, int cost) { resultSlots.setItem(0, out); this.cost = out.isEmpty() ? 0 : cost; broadcastChanges(); }
}
