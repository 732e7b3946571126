// Stand-in for Forge 47, which no reachable registry serves: only what this mod calls.
package net.minecraftforge.items;

import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

public class ItemHandlerHelper {
	/**
	 * No capability check; Forge also needs matching capabilities.
	 */
	public static boolean canItemStacksStack(ItemStack a, ItemStack b) {
		if (a.isEmpty() || b.isEmpty()) return false;
		return ItemStack.isSameItemSameTags(a, b);
	}

	public static ItemStack copyStackWithSize(ItemStack stack, int size) {
		if (size == 0) return ItemStack.EMPTY;
		ItemStack copy = stack.copy();
		copy.setCount(size);
		return copy;
	}

	// Into the player's main inventory (joining like stacks first); what doesn't fit drops at
	// the player's feet.
	public static void giveItemToPlayer(Player player, ItemStack stack) {
		if (stack.isEmpty()) return;
		IItemHandler inv = new net.minecraftforge.items.wrapper.InvWrapper(player.getInventory());
		ItemStack rest = stack;
		for (int pass = 0; pass < 2 && !rest.isEmpty(); pass++)
			for (int i = 0; i < 36 && !rest.isEmpty(); i++)
				if (pass == 1 || !inv.getStackInSlot(i).isEmpty()) rest = inv.insertItem(i, rest, false);
		Level level = player.level();
		if (rest.getCount() != stack.getCount())
			level.playSound(null, player.getX(), player.getY() + 0.5, player.getZ(), SoundEvents.ITEM_PICKUP, SoundSource.PLAYERS, 0.2F, ((level.getRandom().nextFloat() - level.getRandom().nextFloat()) * 0.7F + 1.0F) * 2.0F);
		if (!rest.isEmpty() && !level.isClientSide()) {
			ItemEntity drop = new ItemEntity(level, player.getX(), player.getY() + 0.5, player.getZ(), rest);
			drop.setPickUpDelay(40);
			// Forge zeroes only the sideways motion and keeps the drop's upward toss.
			drop.setDeltaMovement(Vec3.ZERO);
			level.addFreshEntity(drop);
		}
	}
}
