/*
 * Lets an enchanting tome in the right anvil slot transfer, duplicate or amplify enchantments onto
 * the left item, and resets the tome once the result is taken. ET_AnvilDisplay builds the anvil
 * preview. It reads the tome's and the left item's enchants into insertion-ordered maps and merges
 * them by seal, through applyEnchVanillaStyle or a single-level raise. It then rewrites the
 * output's list in that order and sets the XP and repair cost. ET_AnvilMain runs when the result
 * is taken: it awards one advancement per seal and then, on the server, returns a stripped copy of
 * the tome to the anvil, the inventory or the world. ET_AnvilDisplay only reads the tome; the two
 * handlers share nothing but the NBT keys below.
 */
package net.mcreator.ancientforgemastery;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;

import net.mcreator.ancientforgemastery.init.AncientForgemasteryModItems;
import net.minecraft.advancements.Advancement;
import net.minecraft.advancements.AdvancementProgress;
import net.minecraft.core.Holder;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.AnvilMenu;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.EnchantedBookItem;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.EnchantmentHelper;
import net.minecraft.world.level.Level;
import net.minecraftforge.event.AnvilUpdateEvent;
import net.minecraftforge.event.entity.player.AnvilRepairEvent;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.registries.ForgeRegistries;

/**
 * Enchanting Tome on Anvil:
 * - Left slot may hold a Book, an Enchanted Book or any other item; the right slot holds the tome.
 * - Enchant order is preserved when rewriting enchant NBT.
 * - Seal 0 and 2: tome enchants are merged vanilla-style (equal levels +1, over-cap tome levels kept).
 * - Seal 1: one maxed enchant that the tome also carries is raised by +1 (not on plain books).
 *
 * Cost/XP:
 * - Base cost from the stored tome value, capped at 39.
 * - +1 XP when renaming (text changed OR cleared).
 *
 * On taking the result, an advancement is granted by seal and the tome is reset.
 */
@Mod.EventBusSubscriber(modid = "ancient_forgemastery", bus = Mod.EventBusSubscriber.Bus.FORGE)
public class ETAnvil {

	// ---- NBT keys on Enchanting Tome ----
	private static final String TAG_TOME_FLAG   = "af:enchantedTome";
	/**
	 * Read as the base XP cost; a missing or non-positive value gives no anvil result at all.
	 */
	private static final String TAG_AMETHYST_COST = "af:amethystCost";
	private static final String TAG_ENCH_LIST   = "af:ench_list";
	private static final String TAG_SEAL        = "af:seal";          // 0=transference,1=amplification,2=duplication
	private static final String TAG_LVL         = "af:lvl";

	/**
	 * Reads a value from each input with m_41610_ (null or empty counts as 0), takes the larger
	 * one m and returns 2m+1; e.g. 3 and 1 give 7, and two zeros give 1.
	 */
	private static int nextRepairCostVanillaLike(ItemStack left, ItemStack right) {
		int l = left == null || left.m_41619_() ? 0 : left.m_41610_();
		int r = right == null || right.m_41619_() ? 0 : right.m_41610_();
		int m = Math.max(l, r);
		return m > 0 ? m * 2 + 1 : 1;
	}

	/**
	 * Normalises keys from the EnchantmentHelper map, which may come wrapped in a Holder or as the
	 * enchantment itself.
	 */
	private static Enchantment asEnch(Object key) {
		if (key instanceof Holder<?> h) {
			Object v = h.m_203334_(); // direct unwrap, no Optional
			if (v instanceof Enchantment e) return e;
		}
		return (Enchantment) key; // plain enchantment key
	}

	/**
	 * Tries the Forge registry first and falls back to the built-in one; a null id gives null, and
	 * callers then skip that list entry.
	 */
	private static Enchantment byId(ResourceLocation rl) {
		if (rl == null) return null;
		Enchantment e = ForgeRegistries.ENCHANTMENTS.getValue(rl);
		if (e == null) e = BuiltInRegistries.f_256876_.m_7745_(rl); // backup lookup
		return e;
	}

	private static ResourceLocation idOf(Enchantment ench) {
		return BuiltInRegistries.f_256876_.m_7981_(ench);
	}

	/**
	 * Keeps the order of the stack's Enchantments list so rewriting does not reshuffle it; a
	 * duplicate id keeps its first position but takes the later level. Without that list it falls
	 * back to EnchantmentHelper, in that map's iteration order.
	 */
	private static LinkedHashMap<Enchantment, Integer> readItemEnchantsOrdered(ItemStack stack) {
		LinkedHashMap<Enchantment, Integer> map = new LinkedHashMap<>();
		CompoundTag tag = stack.m_41783_();
		if (tag != null && tag.m_128425_("Enchantments", CompoundTag.TAG_LIST)) {
			ListTag list = tag.m_128437_("Enchantments", CompoundTag.TAG_COMPOUND);
			for (int i = 0; i < list.size(); i++) {
				CompoundTag e = list.m_128728_(i);
				Enchantment ench = byId(ResourceLocation.m_135820_(e.m_128461_("id")));
				if (ench != null) {
					int lvl = e.m_128425_("lvl", CompoundTag.TAG_ANY_NUMERIC) ? e.m_128451_("lvl") : e.m_128448_("lvl");
					map.put(ench, lvl);
				}
			}
		} else {
			EnchantmentHelper.m_44831_(stack).forEach((k, v) -> map.put(asEnch(k), v));
		}
		return map;
	}

	/**
	 * Replaces the whole Enchantments list with the map, so the map must hold every enchant to
	 * keep. Enchants with no registry id are dropped and levels are clamped to a short, e.g. 40000
	 * is saved as 32767.
	 */
	private static void writeItemEnchantsOrdered(ItemStack stack, LinkedHashMap<Enchantment, Integer> map) {
		ListTag list = new ListTag();
		for (Map.Entry<Enchantment, Integer> e : map.entrySet()) {
			ResourceLocation rl = idOf(e.getKey());
			if (rl == null) continue;
			CompoundTag t = new CompoundTag();
			t.m_128359_("id", rl.toString());
			t.m_128376_("lvl", (short) Math.min(e.getValue(), Short.MAX_VALUE));
			list.add(t);
		}
		stack.m_41784_().m_128365_("Enchantments", list);
	}

	private static LinkedHashMap<Enchantment, Integer> readBookEnchantsOrdered(ItemStack stack) {
		LinkedHashMap<Enchantment, Integer> map = new LinkedHashMap<>();
		ListTag list = EnchantedBookItem.m_41163_(stack); // StoredEnchantments
		for (int i = 0; i < list.size(); i++) {
			CompoundTag e = list.m_128728_(i);
			Enchantment ench = byId(ResourceLocation.m_135820_(e.m_128461_("id")));
			if (ench != null) {
				int lvl = e.m_128425_("lvl", CompoundTag.TAG_ANY_NUMERIC) ? e.m_128451_("lvl") : e.m_128448_("lvl");
				map.put(ench, lvl);
			}
		}
		return map;
	}

	/**
	 * Same as writeItemEnchantsOrdered, but writes StoredEnchantments, the list that
	 * readBookEnchantsOrdered reads.
	 */
	private static void writeBookEnchantsOrdered(ItemStack stack, LinkedHashMap<Enchantment, Integer> map) {
		ListTag list = new ListTag();
		for (Map.Entry<Enchantment, Integer> e : map.entrySet()) {
			ResourceLocation rl = idOf(e.getKey());
			if (rl == null) continue;
			CompoundTag t = new CompoundTag();
			t.m_128359_("id", rl.toString());
			t.m_128376_("lvl", (short) Math.min(e.getValue(), Short.MAX_VALUE));
			list.add(t);
		}
		stack.m_41784_().m_128365_("StoredEnchantments", list);
	}

	/**
	 * The tome keeps its enchants in the ordinary Enchantments list, not in StoredEnchantments.
	 */
	private static LinkedHashMap<Enchantment, Integer> readTomeEnchantsOrdered(ItemStack tome) {
		return readItemEnchantsOrdered(tome);
	}

	/**
	 * Requires ench and every enchant already in the map to accept each other in both directions;
	 * an empty map accepts anything. It is only called for enchants not yet in the map.
	 */
	private static boolean isCompatibleWithMap(Map<Enchantment, Integer> map, Enchantment ench) {
		for (Enchantment other : map.keySet()) {
			if (!(ench.m_44695_(other) && other.m_44695_(ench))) return false;
		}
		return true;
	}

	/**
	 * Returns 0 when the enchant cannot go on the output, 1 when it can but the level stays, and 2
	 * when outMap was updated.
	 */
	private static int applyEnchVanillaStyle(
			LinkedHashMap<Enchantment, Integer> outMap,
			boolean outputIsBook,
			ItemStack out,
			Enchantment ench,
			int lvlFromTome,
			boolean allowOvercapFromTome
	) {
		boolean applicable;
		// An enchant already on the output always counts as applicable; for a new one, the m_6081_
		// item check is skipped for book outputs and for the f_42517_ item.
		if (outMap.containsKey(ench)) {
			applicable = true;
		} else {
			if (outputIsBook || out.m_150930_(Items.f_42517_)) {
				applicable = isCompatibleWithMap(outMap, ench);
			} else {
				applicable = ench.m_6081_(out) && isCompatibleWithMap(outMap, ench);
			}
		}
		if (!applicable) return 0;

		int prev = outMap.getOrDefault(ench, 0);
		int max  = ench.m_6586_();
		boolean tomeIsOver = allowOvercapFromTome && lvlFromTome > max;

		// Equal levels below max step up by one (prev 2, tome 2, max 3 gives 3); otherwise the
		// higher level wins (prev 1, tome 3 gives 3).
		int candidate;
		if (prev > 0) {
			if (lvlFromTome == prev && prev < max) candidate = prev + 1;
			else candidate = Math.max(prev, lvlFromTome);
		} else {
			candidate = lvlFromTome;
		}

		// The cap is skipped when the tome level is above max (tome 5 on max 3 stays 5) or when
		// the output is already over cap (prev 4, tome 1, max 3 keeps 4 and returns 1).
		if (!tomeIsOver && prev <= max) {
			candidate = Math.min(candidate, max);
		}

		if (candidate != prev) {
			outMap.put(ench, candidate);
			return 2;
		}
		return 1;
	}

	/**
	 * Does nothing without a server, for an unknown advancement id, or for one already done;
	 * otherwise it awards each criterion the progress lists.
	 */
	private static void awardAdvancementOnce(ServerPlayer sp, String path) {
		if (sp == null || sp.f_8924_ == null) return;
		Advancement adv = sp.f_8924_.m_129889_().m_136041_(new ResourceLocation("ancient_forgemastery", path));
		if (adv == null) return;
		AdvancementProgress prog = sp.m_8960_().m_135996_(adv);
		if (prog.m_8193_()) return;
		for (String crit : prog.m_8219_()) {
			sp.m_8960_().m_135988_(adv, crit);
		}
	}

	/**
	 * Lowest priority, so it runs after the other listeners of this event.
	 */
	@SubscribeEvent(priority = EventPriority.LOWEST)
	public static void ET_AnvilDisplay(AnvilUpdateEvent e) {
		ItemStack left = e.getLeft();   // Slot 0
		ItemStack right = e.getRight(); // Slot 1 (tome)

		if (left.m_41619_() || right.m_41619_()) return;
		if (right.m_41720_() != AncientForgemasteryModItems.ENCHANTING_TOME.get()) return;
		if (left.m_41720_() == AncientForgemasteryModItems.ENCHANTING_TOME.get()) return;
		// One tome enchants one item, so a stack in the left slot gets no result.
		if (left.m_41613_() > 1) return;

		CompoundTag rtag = right.m_41783_();
		// Only tomes carrying the flag are handled; an unflagged tome gives no result.
		if (rtag == null || !rtag.m_128471_(TAG_TOME_FLAG)) return;

		// Missing keys read as 0, so a tome without a seal acts as transference.
		int seal = rtag.m_128451_(TAG_SEAL);
		int storedCost = rtag.m_128451_(TAG_AMETHYST_COST);
		if (storedCost <= 0) return;

		LinkedHashMap<Enchantment, Integer> tomeMap = readTomeEnchantsOrdered(right);
		if (tomeMap.isEmpty()) return;

		ItemStack out;
		boolean outputIsBook = false;
		LinkedHashMap<Enchantment, Integer> outMapOrdered;

		// Each branch works on a copy of the left stack, so the input is never modified; only the
		// f_42690_ branch reads StoredEnchantments and uses the book rules.
		if (left.m_150930_(Items.f_42690_)) {
			out = left.m_41777_();
			outputIsBook = true;
			outMapOrdered = readBookEnchantsOrdered(out);
		} else if (left.m_150930_(Items.f_42517_)) {
			out = left.m_41777_();
			outputIsBook = false;
			outMapOrdered = readItemEnchantsOrdered(out);
		} else {
			out = left.m_41777_();
			outputIsBook = false;
			outMapOrdered = readItemEnchantsOrdered(out);
		}

		boolean changed = false;
		boolean valid = false;

		// Tome enchants are tried in tome order: valid means at least one applied, and changed
		// means a level was added or raised. E.g. a tome matching an item's maxed levels is valid
		// but unchanged. Any seal other than 0, 1 or 2 matches neither branch and gives no result.
		if (seal == 2 || seal == 0) {
			// Transference / duplication: merge tome enchants vanilla-style, over-cap allowed
			boolean allowOvercapFromTome = true;
			for (Map.Entry<Enchantment, Integer> e2 : tomeMap.entrySet()) {
				Enchantment ench = e2.getKey();
				int lvlFromTome = e2.getValue();
				int res = applyEnchVanillaStyle(outMapOrdered, outputIsBook, out, ench, lvlFromTome, allowOvercapFromTome);
				if (res > 0) valid = true;
				if (res == 2) changed = true;
			}
		} else if (seal == 1) {
			// Amplification: first maxed enchant that the tome also carries goes max -> max+1; not on plain books
			if (left.m_150930_(Items.f_42517_)) return;

			// Picks the first enchant, in the output's order, that sits at a max above 1 and is
			// also on the tome, e.g. level 3 of max 3 becomes 4. Only that one enchant rises, and
			// the tome's level does not matter.
			Enchantment pick = null;
			int pickLevelLeft = 0;
			for (Map.Entry<Enchantment, Integer> eL : outMapOrdered.entrySet()) {
				Enchantment ench = eL.getKey();
				int L = eL.getValue();
				int M = ench.m_6586_();
				if (M > 1 && L == M && tomeMap.containsKey(ench)) {
					if (outputIsBook || ench.m_6081_(out)) {
						pick = ench; pickLevelLeft = L; break;
					}
				}
			}
			if (pick != null) {
				outMapOrdered.put(pick, pickLevelLeft + 1);
				changed = true;
			}
			valid = changed;
		}

		// Returning without setting an output leaves the anvil to its normal handling. An item
		// that the tome leaves unchanged gets no result, so no charge is spent for nothing.
		if (!valid || !changed) return;

		// The map goes back into the list it came from, so book outputs keep StoredEnchantments.
		if (outputIsBook) writeBookEnchantsOrdered(out, outMapOrdered);
		else              writeItemEnchantsOrdered(out, outMapOrdered);

		// Base XP = enchanting cost (capped 39), rename +1
		String name = e.getName();
		// E.g. a stored cost of 50 with a new name costs 39 + 1 = 40.
		int xp = Math.min(storedCost, 39);
		if (name != null) {
			// An unnamed item compares as an empty string, so an empty name on it is neither a
			// rename nor a clear, and retyping the current name adds nothing.
			String current = left.m_41788_() ? left.m_41786_().getString() : "";
			boolean wantsRename = !name.isEmpty() && !Objects.equals(name, current);
			boolean wantsClear  = name.isEmpty() && left.m_41788_();
			if (wantsRename) {
				out.m_41714_(Component.m_237113_(name));
				xp += 1;
			} else if (wantsClear) {
				out.m_41787_();
				xp += 1;
			}
		}

		// Derived from the two inputs, not from the output's own value.
		out.m_41742_(nextRepairCostVanillaLike(left, right));

		e.setOutput(out);
		e.setCost(xp);
		e.setMaterialCost(0);
	}

	// ---------- apply on click: grant advancement by seal + reset tome (CMD = 0) ----------
	@SubscribeEvent
	public static void ET_AnvilMain(AnvilRepairEvent ar) {
		Player player = ar.getEntity();
		if (player == null) return;

		// Only flagged tomes are handled; the seal picks the advancement, and an unknown seal
		// awards nothing but the tome is still reset.
		ItemStack rightBefore = ar.getRight();
		if (rightBefore.m_41619_() || rightBefore.m_41720_() != AncientForgemasteryModItems.ENCHANTING_TOME.get()) return;

		CompoundTag rtag = rightBefore.m_41783_();
		if (rtag == null || !rtag.m_128471_(TAG_TOME_FLAG)) return;

		if (player instanceof ServerPlayer sp) {
			int seal = rtag.m_128451_(TAG_SEAL);
			switch (seal) {
				case 0 -> awardAdvancementOnce(sp, "enchanting_tome_transference");
				case 1 -> awardAdvancementOnce(sp, "enchanting_tome_amplification");
				case 2 -> awardAdvancementOnce(sp, "enchanting_tome_duplication");
				default -> { }
			}
		}

		// Safety: strip engine enchants and custom keys; set CMD to 0 (normal)
		ItemStack cleaned = rightBefore.m_41777_();
		// The copy is a single tome with its enchants wiped, its flag, cost and enchant-list keys
		// removed, and CustomModelData set to 0.
		cleaned.m_41764_(1);
		EnchantmentHelper.m_44865_(Map.of(), cleaned);
		CompoundTag tag = cleaned.m_41784_();
		tag.m_128473_(TAG_TOME_FLAG);
		tag.m_128473_(TAG_AMETHYST_COST);
		tag.m_128473_(TAG_ENCH_LIST);
		tag.m_128405_("CustomModelData", 0);

		Level level = player.m_9236_();
		// The client stops here, so only the server puts the tome back.
		if (level.f_46443_) return;
		// Runs as a later task on the server executor rather than changing slots inside the event.
		level.m_7654_().execute(() -> {
			AbstractContainerMenu menu = player.f_36096_;
			if (menu instanceof AnvilMenu anvil) {
				Slot slotRight = anvil.m_38853_(1);
				// The tome returns to the right slot only if that slot is empty, and the result is
				// then recomputed; otherwise it goes to the inventory and, if that fails, is
				// dropped in the world.
				if (slotRight != null && !slotRight.m_6657_()) {
					slotRight.m_5852_(cleaned); // visually reset the consumed tome
					anvil.m_38946_();           // refresh result
					return;
				}
			}
			boolean added = player.m_36356_(cleaned);
			if (!added) {
				ItemEntity drop = player.m_7197_(cleaned, false, false);
				if (drop != null) drop.m_32061_();
			}
		});
	}
}
