// Stand-in for Minecraft 1.20.1, which no reachable registry serves: only what this mod calls.
package net.minecraft.world.item.enchantment;

public class EnchantmentInstance {
	public final Enchantment enchantment;
	public final Enchantment f_44947_;
	public final int level;
	public final int f_44948_;

	public EnchantmentInstance(Enchantment e, int level) { this.enchantment = e; this.f_44947_ = e; this.level = level; this.f_44948_ = level; }
}
