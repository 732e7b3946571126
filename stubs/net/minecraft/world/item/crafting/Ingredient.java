// Stand-in for Minecraft 1.20.1, which no reachable registry serves: only what this mod calls.
package net.minecraft.world.item.crafting;

import java.util.Arrays;
import java.util.List;
import java.util.function.Predicate;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.tags.TagKey;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.ItemLike;

// Matches stacks by item (count and tag do not matter), or by item tag.
public class Ingredient implements Predicate<ItemStack> {
	public static final Ingredient EMPTY = new Ingredient(List.of(), null);
	private final List<ItemStack> items;
	private final TagKey<Item> tag;

	private Ingredient(List<ItemStack> items, TagKey<Item> tag) { this.items = items; this.tag = tag; }

	public static Ingredient of(ItemStack... stacks) {
		List<ItemStack> l = Arrays.stream(stacks).filter(s -> !s.isEmpty()).toList();
		return l.isEmpty() ? EMPTY : new Ingredient(l, null);
	}
	public static Ingredient m_43927_(ItemStack... stacks) { return of(stacks); }
	public static Ingredient of(ItemLike... items) { return of(Arrays.stream(items).map(ItemStack::new).toArray(ItemStack[]::new)); }
	public static Ingredient of(TagKey<Item> tag) { return new Ingredient(List.of(), tag); }

	public ItemStack[] getItems() {
		if (tag == null) return items.toArray(new ItemStack[0]);
		return BuiltInRegistries.ITEM.stream().filter(i -> new ItemStack(i).is(tag)).map(ItemStack::new).toArray(ItemStack[]::new);
	}
	@Override
	public boolean test(ItemStack s) {
		if (s == null) return false;
		if (isEmpty()) return s.isEmpty();
		if (tag != null) return s.is(tag);
		for (ItemStack i : items) if (s.is(i.getItem())) return true;
		return false;
	}
	public boolean isEmpty() { return tag == null && items.isEmpty(); }
}
