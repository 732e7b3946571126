// Stand-in for Minecraft 1.20.1, which no reachable registry serves: only what this mod calls.
package net.minecraft.world.food;

public class FoodProperties {
	private final int nutrition;
	private final float saturationModifier;
	private final boolean canAlwaysEat, fastFood;

	FoodProperties(Builder b) { nutrition = b.nutrition; saturationModifier = b.saturationModifier; canAlwaysEat = b.canAlwaysEat; fastFood = b.fastFood; }

	public int getNutrition() { return nutrition; }
	public float getSaturationModifier() { return saturationModifier; }
	public boolean canAlwaysEat() { return canAlwaysEat; }
	/**
	 * Always false here, since this Builder has no fast() as the game's does.
	 */
	public boolean isFastFood() { return fastFood; }

	public static class Builder {
		private int nutrition;
		private float saturationModifier;
		private boolean canAlwaysEat, fastFood;

		public Builder nutrition(int nutrition) { this.nutrition = nutrition; return this; }
		public Builder m_38760_(int nutrition) { return nutrition(nutrition); }
		public Builder saturationMod(float modifier) { this.saturationModifier = modifier; return this; }
		public Builder m_38758_(float modifier) { return saturationMod(modifier); }
		public Builder alwaysEat() { canAlwaysEat = true; return this; }
		public Builder m_38765_() { return alwaysEat(); }
		public FoodProperties build() { return new FoodProperties(this); }
		public FoodProperties m_38767_() { return build(); }
	}
}
