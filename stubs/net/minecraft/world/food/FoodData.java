// Stand-in for Minecraft 1.20.1, which no reachable registry serves: only what this mod calls.
package net.minecraft.world.food;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.item.ItemStack;

// the player's hunger and saturation (the stand-in keeps them; it has no hunger drain)
public class FoodData {
	private int foodLevel = 20;
	private float saturationLevel = 5.0F;

	public void eat(int nutrition, float saturationModifier) {
		foodLevel = Math.min(nutrition + foodLevel, 20);
		saturationLevel = Math.min(saturationLevel + nutrition * saturationModifier * 2.0F, foodLevel);
	}
	public void eat(ItemStack stack) { FoodProperties food = stack.getItem().getFoodProperties(); if (food != null) eat(food.getNutrition(), food.getSaturationModifier()); }

	public boolean needsFood() { return foodLevel < 20; }

	/**
	 * Writes only foodLevel and foodSaturationLevel; the game also saves foodTickTimer and
	 * foodExhaustionLevel.
	 */
	public void addAdditionalSaveData(CompoundTag tag) { tag.putInt("foodLevel", foodLevel); tag.putFloat("foodSaturationLevel", saturationLevel); }
	public void readAdditionalSaveData(CompoundTag tag) { if (tag.contains("foodLevel", 99)) { foodLevel = tag.getInt("foodLevel"); saturationLevel = tag.getFloat("foodSaturationLevel"); } }
}
