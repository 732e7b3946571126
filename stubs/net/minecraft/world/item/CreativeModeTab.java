// Stand-in for Minecraft 1.20.1, which no reachable registry serves: only what this mod calls.
package net.minecraft.world.item;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.function.Supplier;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.ItemLike;
import net.minecraftforge.common.ForgeHooks;

public class CreativeModeTab {
	private final Component displayName;
	private final Supplier<ItemStack> iconGenerator;
	private final DisplayItemsGenerator displayItemsGenerator;
	private List<ItemStack> displayItems = List.of();
	private ItemStack iconItemStack;

	CreativeModeTab(Component displayName, Supplier<ItemStack> iconGenerator, DisplayItemsGenerator generator) {
		this.displayName = displayName;
		this.iconGenerator = iconGenerator;
		this.displayItemsGenerator = generator;
	}

	public static Builder builder() { return new Builder(); }

	public Component getDisplayName() { return displayName; }
	public ItemStack getIconItem() {
		if (iconItemStack == null) iconItemStack = iconGenerator.get();
		return iconItemStack;
	}
	public DisplayItemsGenerator displayItemsGenerator() { return displayItemsGenerator; }
	// Fills the tab: its own generator, then the Forge event for its key (ForgeHooks runs both).
	public void buildContents(ItemDisplayParameters params) {
		ResourceKey<CreativeModeTab> key = BuiltInRegistries.CREATIVE_MODE_TAB.getResourceKey(this)
				.orElseThrow(() -> new IllegalStateException("Unregistered creative tab: " + this));
		List<ItemStack> items = new ArrayList<>();
		// Visibility is ignored: every stack goes into one list, a SEARCH_TAB_ONLY stack shows in
		// the tab itself, and a repeat throws even where the game allows it for a search-only
		// stack.
		ForgeHooks.onCreativeModeTabBuildContents(this, key, displayItemsGenerator, params, (stack, vis) -> {
			if (stack.getCount() != 1) throw new IllegalArgumentException("Stack size must be exactly 1");
			for (ItemStack s : items)
				if (ItemStack.isSameItemSameTags(s, stack)) throw new IllegalStateException("Accidentally adding the same item stack twice " + stack + " to a Creative Mode Tab: " + displayName.getString());
			items.add(stack);
		});
		displayItems = Collections.unmodifiableList(items);
	}
	public Collection<ItemStack> getDisplayItems() { return displayItems; }
	public boolean contains(ItemStack s) {
		for (ItemStack d : displayItems) if (ItemStack.isSameItemSameTags(d, s)) return true;
		return false;
	}

	// The world's settings the generators may look at.
	public record ItemDisplayParameters(boolean hasPermissions) {}

	public enum TabVisibility { PARENT_AND_SEARCH_TABS, PARENT_TAB_ONLY, SEARCH_TAB_ONLY }

	@FunctionalInterface
	public interface DisplayItemsGenerator {
		void accept(ItemDisplayParameters params, Output output);
	}

	public interface Output {
		void accept(ItemStack s, TabVisibility v);
		default void accept(ItemStack s) { accept(s, TabVisibility.PARENT_AND_SEARCH_TABS); }
		default void accept(ItemLike i, TabVisibility v) { accept(new ItemStack(i), v); }
		default void accept(ItemLike i) { accept(new ItemStack(i), TabVisibility.PARENT_AND_SEARCH_TABS); }
		default void m_246326_(ItemLike i) { accept(i); }
	}

	public static class Builder {
		private Component displayName = Component.empty();
		private Supplier<ItemStack> iconGenerator = () -> ItemStack.EMPTY;
		private DisplayItemsGenerator displayItemsGenerator = (p, o) -> {};

		public Builder title(Component c) { displayName = c; return this; }
		public Builder m_257941_(Component c) { return title(c); }
		public Builder icon(Supplier<ItemStack> s) { iconGenerator = s; return this; }
		public Builder m_257737_(Supplier<ItemStack> s) { return icon(s); }
		public Builder displayItems(DisplayItemsGenerator g) { displayItemsGenerator = g; return this; }
		public Builder m_257501_(DisplayItemsGenerator g) { return displayItems(g); }
		public CreativeModeTab build() { return new CreativeModeTab(displayName, iconGenerator, displayItemsGenerator); }
		public CreativeModeTab m_257652_() { return build(); }
	}
}
