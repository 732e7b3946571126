// Stand-in for Minecraft 1.20.1, which no reachable registry serves: only what this mod calls.
package net.minecraft.world.item;

import java.util.function.Supplier;

import net.minecraft.world.item.crafting.Ingredient;

/**
 * Only uses and repair are kept, while the game's tiers also set level, speed, damage bonus and
 * enchantability.
 */
public enum Tiers implements Tier {
	IRON(250, () -> Ingredient.of(Items.IRON_INGOT)),
	DIAMOND(1561, () -> Ingredient.of(Items.DIAMOND));

	private final int uses;
	private final Supplier<Ingredient> repair;

	Tiers(int uses, Supplier<Ingredient> repair) {
		this.uses = uses; this.repair = repair;
	}

	public int getUses() { return uses; }
	public Ingredient getRepairIngredient() { return repair.get(); }
}
