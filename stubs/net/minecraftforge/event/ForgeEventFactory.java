// Stand-in for Forge 47, which no reachable registry serves: only what this mod calls.
package net.minecraftforge.event;

import java.util.List;

import javax.annotation.Nullable;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.world.DifficultyInstance;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.SpawnGroupData;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.ServerLevelAccessor;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.player.ItemTooltipEvent;

public class ForgeEventFactory {
	// Nothing here listens to the finalize-spawn event, so the mob finalizes itself as it would.
	@Nullable
	public static SpawnGroupData onFinalizeSpawn(Mob mob, ServerLevelAccessor level, DifficultyInstance difficulty, MobSpawnType spawnType, @Nullable SpawnGroupData spawnData, @Nullable CompoundTag spawnTag) {
		// No MobSpawnEvent.FinalizeSpawn is posted in this stub, so nothing can cancel it; Forge
		// posts it first and returns null when it is canceled.
		return mob.finalizeSpawn(level, difficulty, spawnType, spawnData, spawnTag);
	}

	public static ItemTooltipEvent onItemTooltip(ItemStack itemStack, @Nullable Player entityPlayer, List<Component> list, TooltipFlag flags) {
		ItemTooltipEvent event = new ItemTooltipEvent(itemStack, entityPlayer, list, flags);
		MinecraftForge.EVENT_BUS.post(event);
		return event;
	}
}
