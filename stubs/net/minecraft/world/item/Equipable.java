// Stand-in for Minecraft 1.20.1, which no reachable registry serves: only what this mod calls.
package net.minecraft.world.item;

import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.enchantment.EnchantmentHelper;
import net.minecraft.world.level.Level;

public interface Equipable {
	EquipmentSlot getEquipmentSlot();
	default SoundEvent getEquipSound() { return null; }

	// Puts the held stack into its slot and hands back what was there.
	default InteractionResultHolder<ItemStack> swapWithEquipmentSlot(Item item, Level l, Player p, InteractionHand h) {
		ItemStack held = p.getItemInHand(h);
		EquipmentSlot slot = getEquipmentSlot();
		ItemStack current = p.getItemBySlot(slot);
		// No item-use statistic is awarded here; the game counts the use on the server before
		// swapping.
		if (!EnchantmentHelper.hasBindingCurse(current) && !ItemStack.matches(held, current)) {
			ItemStack back = current.isEmpty() ? held : current.copyAndClear();
			ItemStack worn = held.copyAndClear();
			p.setItemSlot(slot, worn);
			return InteractionResultHolder.sidedSuccess(back, l.isClientSide());
		}
		return InteractionResultHolder.fail(held);
	}

	static Equipable get(ItemStack s) {
		return s.getItem() instanceof Equipable e ? e : null;
	}
}
