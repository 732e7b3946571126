/*
 * Returns the third-attribute label for the item in slot 4. Only the ravaging claws (cooldown) and
 * the echoing ward (duration) have one, and every other case yields an empty string.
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

public class AttrTooltip3Procedure {
	public static String execute(Entity entity) {
		if (entity == null)
			return "";
		// Picks the label from the item in slot 4 of the player's open menu
		if ((entity instanceof Player _player && _player.containerMenu instanceof Supplier _current
				&& _current.get() instanceof Map _slots ? ((Slot) _slots.get(4)).getItem() : ItemStack.EMPTY)
				.getItem() == AncientForgemasteryModItems.RAVAGING_CLAWS.get())
			return Component.translatable("gui.ancient_forgemastery.forging_altar_gui.tooltip_cooldown").getString();
		// The echoing ward shows duration third and its cooldown fourth, so it is the only item
		// with four labels.
		if ((entity instanceof Player _player && _player.containerMenu instanceof Supplier _current
				&& _current.get() instanceof Map _slots ? ((Slot) _slots.get(4)).getItem() : ItemStack.EMPTY)
				.getItem() == AncientForgemasteryModItems.ECHOING_WARD.get())
			return Component.translatable("gui.ancient_forgemastery.forging_altar_gui.tooltip_duration").getString();
		// Fallback for every item other than the two checked above, and for entities that are not
		// players.
		return "";
	}
}
