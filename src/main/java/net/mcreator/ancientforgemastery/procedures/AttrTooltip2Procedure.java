/*
 * Returns the label for the second attribute of the item in slot 4, using the same slot lookup and
 * first-match order as the first-attribute procedure. Only some items have a second label. The
 * elixir of vitality, enchanting tome and totem of undying have no check here, so for them the
 * result is an empty string.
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

public class AttrTooltip2Procedure {
	public static String execute(Entity entity) {
		if (entity == null)
			return "";
		// Picks the label from the item in slot 4 of the player's open menu
		if ((entity instanceof Player _player && _player.containerMenu instanceof Supplier _current
				&& _current.get() instanceof Map _slots ? ((Slot) _slots.get(4)).getItem() : ItemStack.EMPTY)
				.getItem() == AncientForgemasteryModItems.COLLECTOR_MEDALLION.get())
			return Component.translatable("gui.ancient_forgemastery.forging_altar_gui.tooltip_experience_orb").getString();
		// The cooldown key is shared by the howling helmet, the shield of vindication and the
		// spectral boots.
		if ((entity instanceof Player _player && _player.containerMenu instanceof Supplier _current
				&& _current.get() instanceof Map _slots ? ((Slot) _slots.get(4)).getItem() : ItemStack.EMPTY)
				.getItem() == AncientForgemasteryModItems.HOWLING_HELMET.get())
			return Component.translatable("gui.ancient_forgemastery.forging_altar_gui.tooltip_cooldown").getString();
		if ((entity instanceof Player _player && _player.containerMenu instanceof Supplier _current
				&& _current.get() instanceof Map _slots ? ((Slot) _slots.get(4)).getItem() : ItemStack.EMPTY)
				.getItem() == AncientForgemasteryModItems.WARPING_LANTERN.get())
			return Component.translatable("gui.ancient_forgemastery.forging_altar_gui.tooltip_teleport_range").getString();
		// For the ravaging claws the duration label is the second attribute, whereas the helmet
		// and boots show duration as their first attribute.
		if ((entity instanceof Player _player && _player.containerMenu instanceof Supplier _current
				&& _current.get() instanceof Map _slots ? ((Slot) _slots.get(4)).getItem() : ItemStack.EMPTY)
				.getItem() == AncientForgemasteryModItems.RAVAGING_CLAWS.get())
			return Component.translatable("gui.ancient_forgemastery.forging_altar_gui.tooltip_duration").getString();
		if ((entity instanceof Player _player && _player.containerMenu instanceof Supplier _current
				&& _current.get() instanceof Map _slots ? ((Slot) _slots.get(4)).getItem() : ItemStack.EMPTY)
				.getItem() == AncientForgemasteryModItems.SHIELD_OF_VINDICATION.get())
			return Component.translatable("gui.ancient_forgemastery.forging_altar_gui.tooltip_cooldown").getString();
		// The echoing ward uses the vanilla generic armor attribute key rather than a key under
		// the forging altar GUI, so its text comes from the game's own translations.
		if ((entity instanceof Player _player && _player.containerMenu instanceof Supplier _current
				&& _current.get() instanceof Map _slots ? ((Slot) _slots.get(4)).getItem() : ItemStack.EMPTY)
				.getItem() == AncientForgemasteryModItems.ECHOING_WARD.get())
			return Component.translatable("attribute.name.generic.armor").getString();
		if ((entity instanceof Player _player && _player.containerMenu instanceof Supplier _current
				&& _current.get() instanceof Map _slots ? ((Slot) _slots.get(4)).getItem() : ItemStack.EMPTY)
				.getItem() == AncientForgemasteryModItems.IRONBOUND_GAUNTLET.get())
			return Component.translatable("gui.ancient_forgemastery.forging_altar_gui.tooltip_charge_damage").getString();
		if ((entity instanceof Player _player && _player.containerMenu instanceof Supplier _current
				&& _current.get() instanceof Map _slots ? ((Slot) _slots.get(4)).getItem() : ItemStack.EMPTY)
				.getItem() == AncientForgemasteryModItems.SPECTRAL_BOOTS.get())
			return Component.translatable("gui.ancient_forgemastery.forging_altar_gui.tooltip_cooldown").getString();
		// Empty string for the null guard, a non-player, an unreadable slot, or any item without a
		// second attribute.
		return "";
	}
}
