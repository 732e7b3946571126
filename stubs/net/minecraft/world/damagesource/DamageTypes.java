// Stand-in for Minecraft 1.20.1, which no reachable registry serves: only what this mod calls.
package net.minecraft.world.damagesource;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

public interface DamageTypes {
	ResourceKey<DamageType> GENERIC = key("generic");
	ResourceKey<DamageType> GENERIC_KILL = key("generic_kill");
	ResourceKey<DamageType> OUT_OF_WORLD = key("out_of_world");
	ResourceKey<DamageType> OUTSIDE_BORDER = key("outside_border");
	ResourceKey<DamageType> WITHER = key("wither");
	ResourceKey<DamageType> MOB_ATTACK = key("mob_attack");
	ResourceKey<DamageType> PLAYER_ATTACK = key("player_attack");
	// SRG names the mod uses
	ResourceKey<DamageType> f_286979_ = GENERIC_KILL, f_268724_ = OUT_OF_WORLD, f_286973_ = OUTSIDE_BORDER;

	private static ResourceKey<DamageType> key(String id) { return ResourceKey.create(Registries.DAMAGE_TYPE, new ResourceLocation(id)); }
}
