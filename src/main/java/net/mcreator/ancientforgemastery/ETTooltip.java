/*
 * Adds a dark-gray enchantment preview to the tome's tooltip. This happens only when the hovered
 * stack equals main exactly, is not flagged af:enchantedTome, has CustomModelData 4, 5 or 6 and a
 * seal value from 0 to 2, and target is non-empty. The seal selects one of three builders. Each
 * builder reads target's enchantments in stored order through readTargetOrdered and then filters
 * them: seal 0 drops entries for which m_6589_ is true, seal 1 keeps one maxed-out entry, and seal
 * 2 keeps all of them. The lines are then spliced in after a More Info or Switch Mode line, or
 * near the top.
 */
package net.mcreator.ancientforgemastery;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.mcreator.ancientforgemastery.init.AncientForgemasteryModItems;
import net.minecraft.ChatFormatting;
import net.minecraft.core.Holder;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.EnchantedBookItem;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.EnchantmentHelper;
import net.minecraftforge.event.entity.player.ItemTooltipEvent;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.registries.ForgeRegistries;

@Mod.EventBusSubscriber(modid = "ancient_forgemastery", bus = Mod.EventBusSubscriber.Bus.FORGE)
public class ETTooltip {

	private static final String TAG_TOME_FLAG = "af:enchantedTome";
	private static final String TAG_SEAL = "af:seal";
	private static final String TAG_CMD = "CustomModelData";

	private static final String KEY_MORE_INFO = "tooltip.ancient_forgemastery.add.more_info";
	private static final String KEY_SWITCH_MODE = "tooltip.ancient_forgemastery.add.switch_mode";

	/**
	 * Lowest priority makes this listener run after the others on the bus, so lines they add, such
	 * as the localized More Info text, are already in the list when getPreviewInsertIndex searches
	 * it.
	 */
	@SubscribeEvent(priority = EventPriority.LOWEST)
public static void onItemTooltip(ItemTooltipEvent e) {
	ItemStack hovered = e.getItemStack();
	Player player = e.getEntity();
	// With no player there are no stacks to compare, so nothing is added.
	if (player == null) return;

	if (!isOurTome(hovered)) return;
	ItemStack main = player.m_21205_();
	// Both the hovered stack and main must be the tome, so a tome hovered in an inventory while
	// main holds something else gets no preview.
	if (!isOurTome(main)) return;

	// 只在悬停物品与主手物品完全一致时预览
	if (!ItemStack.m_150942_(hovered, main)) return;

	CompoundTag tomeTag = hovered.m_41783_();
	if (tomeTag == null) return;
	// Stacks carrying the af:enchantedTome flag get no preview; ETUnequip skips the same flag.
	if (tomeTag.m_128471_(TAG_TOME_FLAG)) return;

	int cmd = tomeTag.m_128451_(TAG_CMD);
	// Only these three CustomModelData values lead to a preview; any other value ends here.
	if (cmd != 4 && cmd != 5 && cmd != 6)
		return;

	int seal = tomeTag.m_128451_(TAG_SEAL);
	// This range check leaves only the three real cases for the switch below; its default branch
	// exists only because an int switch expression must be exhaustive.
	if (seal < 0 || seal > 2) return;

	ItemStack target = player.m_21206_();
	if (target.m_41619_()) return;

	List<Map.Entry<Enchantment, Integer>> preview =
			switch (seal) {
				case 0 -> buildSeal0Preview(target);
				case 1 -> buildSeal1Preview(target);
				case 2 -> buildSeal2Preview(target);
				default -> List.of();
			};

	// An empty result, for example seal 1 with no maxed enchantment, adds nothing, so the first
	// entry of previewLines never appears on its own.
	if (preview.isEmpty()) return;

	List<Component> previewLines = new ArrayList<>();
	previewLines.add(Component.m_237119_());
	for (var e2 : preview) {
		Enchantment ench = e2.getKey();
		int lvl = e2.getValue();
		if (ench == null) continue;

		// 以深灰色显示
		previewLines.add(ench.m_44700_(lvl).m_6881_().m_130940_(ChatFormatting.DARK_GRAY));
	}

	List<Component> tooltip = e.getToolTip();
	// insertAt always lies between 0 and the list size, so addAll cannot go out of range: a match
	// returns at most size, and the fallback is capped by Math.min.
	int insertAt = getPreviewInsertIndex(tooltip);
	tooltip.addAll(insertAt, previewLines);
}

/**
 * Searches by rendered text rather than by translation key, trying More Info first, then Switch
 * Mode, then index 3. For a two-line tooltip with neither line, the fallback is min(3, 2) = 2,
 * which appends at the end.
 */
private static int getPreviewInsertIndex(List<Component> tooltip) {
	// 优先：放到 "More Info" 后面
	int idx = indexAfterLocalizedFragment(tooltip, Component.m_237115_(KEY_MORE_INFO).getString());
	if (idx >= 0) return idx;

	// 次选：放到 "Switch Mode" 后面
	idx = indexAfterLocalizedFragment(tooltip, Component.m_237115_(KEY_SWITCH_MODE).getString());
	if (idx >= 0) return idx;

	// 最后兜底：放到靠前位置
	return Math.min(3, tooltip.size());
}

/**
 * 在 tooltip 行里定位某段“渲染后的文本片段”（避免键名 vs 翻译文本不一致）
 * 命中则返回应插入的 index（= 命中行 index + 1），否则 -1
 */
private static int indexAfterLocalizedFragment(List<Component> list, String localizedFragment) {
	// A null or empty fragment returns -1 at once, so the caller moves on to its next choice.
	if (localizedFragment == null || localizedFragment.isEmpty()) return -1;

	for (int i = 0; i < list.size(); i++) {
		String line = list.get(i).getString();
		if (line != null && line.contains(localizedFragment)) {
			return i + 1;
		}
	}
	return -1;
}

	/**
	 * Empty stacks are rejected first; the item is then compared by identity with the registered
	 * tome.
	 */
	private static boolean isOurTome(ItemStack s) {
		return !s.m_41619_() && s.m_41720_() == AncientForgemasteryModItems.ENCHANTING_TOME.get();
	}

	/**
	 * Looks in the Forge enchantment registry first and, when that yields null, in the
	 * BuiltInRegistries field f_256876_. A null input, or an id found in neither registry, returns
	 * null, and the readers skip that entry.
	 */
	private static Enchantment byId(ResourceLocation rl) {
		if (rl == null) return null;
		var e = ForgeRegistries.ENCHANTMENTS.getValue(rl);
		if (e == null) e = BuiltInRegistries.f_256876_.m_7745_(rl);
		return e;
	}

	/**
	 * Prefers the raw Enchantments list, so the LinkedHashMap keeps the order stored in the tag; a
	 * repeated id keeps its first position but takes the later level. Without that list it falls
	 * back to EnchantmentHelper's map, whose order is not kept, and it unwraps Holder keys.
	 */
	private static LinkedHashMap<Enchantment, Integer> readItemOrdered(ItemStack stack) {
		LinkedHashMap<Enchantment, Integer> map = new LinkedHashMap<>();
		CompoundTag tag = stack.m_41783_();
		if (tag != null && tag.m_128425_("Enchantments", CompoundTag.TAG_LIST)) {
			ListTag list = tag.m_128437_("Enchantments", CompoundTag.TAG_COMPOUND);
			for (int i = 0; i < list.size(); i++) {
				CompoundTag e = list.m_128728_(i);
				Enchantment ench = byId(ResourceLocation.m_135820_(e.m_128461_("id")));
				if (ench != null) {
					int lvl = e.m_128425_("lvl", CompoundTag.TAG_ANY_NUMERIC)
							? e.m_128451_("lvl")
							: e.m_128448_("lvl");
					map.put(ench, lvl);
				}
			}
		} else {
			Map<Enchantment, Integer> unordered = EnchantmentHelper.m_44831_(stack);
			for (var en : unordered.entrySet()) {
				Object k = en.getKey();
				Enchantment ench = (k instanceof Holder<?> h) ? (Enchantment) h.m_203334_() : (Enchantment) k;
				map.put(ench, en.getValue());
			}
		}
		return map;
	}

	/**
	 * Reads the list returned by EnchantedBookItem.m_41163_, with the same id and level handling
	 * as readItemOrdered.
	 */
	private static LinkedHashMap<Enchantment, Integer> readBookOrdered(ItemStack stack) {
		LinkedHashMap<Enchantment, Integer> map = new LinkedHashMap<>();
		ListTag list = EnchantedBookItem.m_41163_(stack);
		for (int i = 0; i < list.size(); i++) {
			CompoundTag e = list.m_128728_(i);
			Enchantment ench = byId(ResourceLocation.m_135820_(e.m_128461_("id")));
			if (ench != null) {
				int lvl = e.m_128425_("lvl", CompoundTag.TAG_ANY_NUMERIC)
						? e.m_128451_("lvl")
						: e.m_128448_("lvl");
				map.put(ench, lvl);
			}
		}
		return map;
	}

	private static LinkedHashMap<Enchantment, Integer> readTargetOrdered(ItemStack target) {
		// Stacks matching Items.f_42690_ are read through readBookOrdered; every other stack uses
		// readItemOrdered.
		return target.m_150930_(Items.f_42690_)
				? readBookOrdered(target)
				: readItemOrdered(target);
	}

	// ====== Seal 0 ======
	private static List<Map.Entry<Enchantment, Integer>> buildSeal0Preview(ItemStack target) {
		LinkedHashMap<Enchantment, Integer> targetMapOrdered = readTargetOrdered(target);
		List<Map.Entry<Enchantment, Integer>> out = new ArrayList<>();
		for (var e : targetMapOrdered.entrySet()) {
			Enchantment ench = e.getKey();
			if (ench == null) continue;
			// Order follows the target; entries for which m_6589_ returns true are left out.
			if (!ench.m_6589_()) out.add(Map.entry(ench, e.getValue()));
		}
		return out;
	}

	// ====== Seal 1 ======
	private static List<Map.Entry<Enchantment, Integer>> buildSeal1Preview(ItemStack target) {
		LinkedHashMap<Enchantment, Integer> srcOrdered = readTargetOrdered(target);
		if (srcOrdered.isEmpty()) return List.of();

		Enchantment pick = null;
		int pickLevel = 0;
		// pickScore starts at -1, below every possible score (the lowest is 1), so the first
		// qualifying entry is always taken.
		int pickScore = -1;
		int pickMax = 0;
		String pickId = "";

		for (var e : srcOrdered.entrySet()) {
			Enchantment ench = e.getKey();
			if (ench == null || ench.m_6589_()) continue;

			int L = e.getValue();
			int M = ench.m_6586_();
			if (M <= 1) continue;
			// For example, a one-level enchantment never qualifies, and neither does level 2 of a
			// three-level one.
			if (L != M) continue;

			// Rarity weights double at each step: 1, 2, 4, 8. When m_6591_ returns true the weight
			// doubles again, so a RARE entry with it (8) ties a VERY_RARE entry without it.
			int rarityScore = switch (ench.m_44699_()) {
				case COMMON -> 1;
				case UNCOMMON -> 2;
				case RARE -> 4;
				case VERY_RARE -> 8;
			};
			if (ench.m_6591_()) rarityScore *= 2;

			ResourceLocation rid = BuiltInRegistries.f_256876_.m_7981_(ench);
			// A missing registry id becomes an empty string for the tie-break comparison.
			String id = (rid == null) ? "" : rid.toString();

			// A higher score wins. On equal scores the larger M wins, so score 4 with M 5 beats
			// score 4 with M 3. On equal M the id that sorts first wins, which makes the choice
			// independent of map order.
			boolean better = false;
			if (rarityScore > pickScore) better = true;
			else if (rarityScore == pickScore) {
				if (M > pickMax) better = true;
				else if (M == pickMax && id.compareTo(pickId) < 0) better = true;
			}

			if (better) {
				pick = ench;
				pickLevel = L;
				pickScore = rarityScore;
				pickMax = M;
				pickId = id;
			}
		}

		// No qualifying entry yields an empty list, and onItemTooltip then adds nothing.
		if (pick == null) return List.of();
		return List.of(Map.entry(pick, pickLevel));
	}

	// ====== Seal 2 ======
	private static List<Map.Entry<Enchantment, Integer>> buildSeal2Preview(ItemStack target) {
		// 直接返回 target 原有附魔
		LinkedHashMap<Enchantment, Integer> srcOrdered = readTargetOrdered(target);

		List<Map.Entry<Enchantment, Integer>> out = new ArrayList<>();
		for (var e : srcOrdered.entrySet()) {
			Enchantment ench = e.getKey();
			if (ench == null) continue;
			out.add(Map.entry(ench, e.getValue()));
		}
		return out;
	}

}
