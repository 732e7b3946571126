// Stand-in for Minecraft 1.20.1, which no reachable registry serves: only what this mod calls.
package net.minecraft.world.entity.ai.attributes;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.monster.piglin.Piglin;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.common.ForgeHooks;

public class DefaultAttributes {
	private static Map<EntityType<? extends LivingEntity>, AttributeSupplier> vanilla;

	private static synchronized Map<EntityType<? extends LivingEntity>, AttributeSupplier> vanilla() {
		if (vanilla == null) {
			vanilla = new HashMap<>();
			vanilla.put(EntityType.PLAYER, Player.createAttributes().build());
			// the piglins' claws and shield read a piglin's own health and damage; the other mobs take the plain sets
			vanilla.put(EntityType.PIGLIN, Piglin.createAttributes().build());
			AttributeSupplier mob = Mob.createMobAttributes().build(), monster = Monster.createMonsterAttributes().build();
			// Wolves, cows, piglin brutes and skeletons get the plain Mob or Monster sets here,
			// not the per-type health, speed and damage the game gives them.
			vanilla.put(EntityType.WOLF, mob);
			vanilla.put(EntityType.COW, mob);
			vanilla.put(EntityType.PIGLIN_BRUTE, monster);
			vanilla.put(EntityType.SKELETON, monster);
			vanilla.put(EntityType.PHANTOM, monster);
		}
		return vanilla;
	}

	// a living type without attributes cannot be created, as in the game
	public static AttributeSupplier getSupplier(EntityType<? extends LivingEntity> type) {
		// what mods gave through EntityAttributeCreationEvent comes first, as in Forge
		AttributeSupplier supplier = ForgeHooks.getAttributesView().get(type);
		if (supplier == null) supplier = vanilla().get(type);
		if (supplier == null) throw new IllegalStateException("No attributes registered for entity type " + type);
		return supplier;
	}
}
