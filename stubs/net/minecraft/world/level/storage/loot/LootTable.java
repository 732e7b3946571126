// Stand-in for Minecraft 1.20.1, which no reachable registry serves: only what this mod calls.
package net.minecraft.world.level.storage.loot;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import it.unimi.dsi.fastutil.objects.ObjectArrayList;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.RandomSource;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraftforge.common.ForgeHooks;

// Pools of weighted item entries, each pool rolled a (uniform) number of times; entries may set a
// count. Tables referencing other tables ("minecraft:loot_table" entries) roll those too.
public class LootTable {
	public static final LootTable EMPTY = new LootTable(List.of());
	private final List<Pool> pools;
	private ResourceLocation lootTableId; // Forge: the id it was loaded under

	public LootTable(List<Pool> pools) { this.pools = List.copyOf(pools); }

	/**
	 * Keeps the first id and silently ignores later ones, unlike Forge, which throws when a table
	 * that already has an id is given another.
	 */
	public void setLootTableId(ResourceLocation id) { if (lootTableId == null) lootTableId = id; }

	public record Entry(Item item, ResourceLocation table, int weight, int minCount, int maxCount) {
		public static Entry item(Item item, int weight, int minCount, int maxCount) { return new Entry(item, null, weight, minCount, maxCount); }
	}
	public record Pool(int minRolls, int maxRolls, List<Entry> entries) {}

	// stand-in helper: one pool per stack, each giving that stack once
	public static LootTable of(ItemStack... stacks) {
		List<Pool> pools = new ArrayList<>();
		for (ItemStack s : stacks) pools.add(new Pool(1, 1, List.of(Entry.item(s.getItem(), 1, s.getCount(), s.getCount()))));
		return new LootTable(pools);
	}

	public static LootTable fromJson(JsonObject o) {
		List<Pool> pools = new ArrayList<>();
		if (o.has("pools")) for (JsonElement pe : o.getAsJsonArray("pools")) {
			JsonObject p = pe.getAsJsonObject();
			int[] rolls = range(p.get("rolls"), 1);
			List<Entry> entries = new ArrayList<>();
			if (p.has("entries")) for (JsonElement ee : p.getAsJsonArray("entries")) {
				JsonObject e = ee.getAsJsonObject();
				String type = e.has("type") ? e.get("type").getAsString() : "minecraft:item";
				int weight = e.has("weight") ? e.get("weight").getAsInt() : 1;
				int[] count = { 1, 1 };
				// Only set_count is applied, the last one winning; other functions and all
				// conditions are ignored, unlike Minecraft, which runs them all.
				if (e.has("functions")) for (JsonElement fe : e.getAsJsonArray("functions")) {
					JsonObject f = fe.getAsJsonObject();
					if (f.has("function") && f.get("function").getAsString().endsWith("set_count")) count = range(f.get("count"), 1);
				}
				if (type.endsWith("loot_table")) entries.add(new Entry(null, new ResourceLocation(e.get("name").getAsString()), weight, 1, 1));
				else if (type.endsWith("item")) entries.add(Entry.item(BuiltInRegistries.ITEM.get(new ResourceLocation(e.get("name").getAsString())), weight, count[0], count[1]));
				else entries.add(Entry.item(Items.AIR, weight, 0, 0));
			}
			pools.add(new Pool(rolls[0], rolls[1], entries));
		}
		return new LootTable(pools);
	}
	private static int[] range(JsonElement e, int def) {
		if (e == null) return new int[] { def, def };
		if (e.isJsonPrimitive()) {
			int v = (int) e.getAsFloat();
			return new int[] { v, v };
		}
		JsonObject o = e.getAsJsonObject();
		if (o.has("value")) {
			int v = (int) o.get("value").getAsFloat();
			return new int[] { v, v };
		}
		return new int[] { o.has("min") ? (int) o.get("min").getAsFloat() : def, o.has("max") ? (int) o.get("max").getAsFloat() : def };
	}

	public List<Pool> pools() { return pools; }

	// Rolls every pool and hands each stack to the consumer (no global loot modifiers applied).
	public void getRandomItemsRaw(LootContext ctx, Consumer<ItemStack> out) {
		RandomSource r = ctx.getRandom();
		for (Pool p : pools) {
			int rolls = p.minRolls() + (p.maxRolls() > p.minRolls() ? r.nextInt(p.maxRolls() - p.minRolls() + 1) : 0);
			int total = 0;
			for (Entry e : p.entries()) total += Math.max(0, e.weight());
			if (total <= 0) continue;
			for (int i = 0; i < rolls; i++) {
				int pick = r.nextInt(total);
				for (Entry e : p.entries()) {
					pick -= Math.max(0, e.weight());
					if (pick >= 0) continue;
					// A table that reaches itself again recurses without limit here; Minecraft
					// notices the repeat, logs a warning and skips it.
					if (e.table() != null) ctx.getResolver().getLootTable(e.table()).getRandomItemsRaw(ctx, out);
					else {
						int n = e.minCount() + (e.maxCount() > e.minCount() ? r.nextInt(e.maxCount() - e.minCount() + 1) : 0);
						if (e.item() != null && e.item() != Items.AIR && n > 0) out.accept(new ItemStack(e.item(), n));
					}
					break;
				}
			}
		}
	}
	public void m_79131_(LootContext ctx, Consumer<ItemStack> out) { getRandomItemsRaw(ctx, out); }
	// Forge: what the table rolls, then changed by every global loot modifier.
	public ObjectArrayList<ItemStack> getRandomItems(LootContext ctx) {
		ObjectArrayList<ItemStack> l = new ObjectArrayList<>();
		getRandomItemsRaw(ctx, l::add);
		return ForgeHooks.modifyLoot(lootTableId, l, ctx);
	}
}
