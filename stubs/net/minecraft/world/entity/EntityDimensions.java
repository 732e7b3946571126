// Stand-in for Minecraft 1.20.1, which no reachable registry serves: only what this mod calls.
package net.minecraft.world.entity;

public class EntityDimensions {
	public final float width, height, f_20378_; // height under its Mojang and SRG names, immutable
	public final boolean fixed;

	public EntityDimensions(float width, float height, boolean fixed) {
		this.width = width;
		this.height = this.f_20378_ = height;
		this.fixed = fixed;
	}

	public static EntityDimensions scalable(float width, float height) { return new EntityDimensions(width, height, false); }
	public EntityDimensions scale(float factor) { return fixed || factor == 1.0F ? this : scalable(width * factor, height * factor); }
	@Override public String toString() { return "EntityDimensions w=" + width + ", h=" + height + ", fixed=" + fixed; }
}
