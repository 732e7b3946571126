/*
 * Returns the fourth-attribute label for the item in slot 4, which exists only for the echoing
 * ward (cooldown). Every other case yields an empty string.
 */
package net.mcreator.ancientforgemastery.procedures;

import java.util.Map;
import java.util.function.Supplier;

import net.mcreator.ancientforgemastery.init.AncientForgemasteryModItems;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;

public class AttrTooltip4Procedure {
	public static String execute(Entity entity) {
		if (entity == null)
			return "";
		// Picks the label from the item in slot 4 of the player's open menu
		if ((entity instanceof Player _player && _player.containerMenu instanceof Supplier _current
				&& _current.get() instanceof Map _slots ? ((Slot) _slots.get(4)).getItem() : ItemStack.EMPTY)
				.getItem() == AncientForgemasteryModItems.ECHOING_WARD.get())
			return Component.translatable("gui.ancient_forgemastery.forging_altar_gui.tooltip_cooldown").getString();
		// Fallback for any other item, a non-player, or a menu whose slots cannot be read.
		return "";
	}
}
