/*
 * Returns a translated label for the first attribute of the item in slot 4 of the player's open
 * menu, chosen by comparing that item with a fixed list of mod items and the vanilla totem of
 * undying. The slot is read only when the entity is a Player whose containerMenu implements
 * Supplier and whose get() returns a Map keyed by slot index. In every other case the stack is
 * ItemStack.EMPTY, which matches none of the listed items, so the result is an empty string.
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
import net.minecraft.world.item.Items;

/**
 * Stateless holder for a single static lookup; nothing is cached between calls.
 */
public class AttrTooltip1Procedure {
	/**
	 * Runs the item checks in order and returns the first match, re-reading slot 4 for every
	 * check. Each label is resolved through Component.getString, so the text comes back in the
	 * client's current language rather than as the key.
	 */
	public static String execute(Entity entity) {
		// A null entity is rejected here, before any pattern cast or slot read.
		if (entity == null)
			return "";
		// Picks the label from the item in slot 4 of the player's open menu
		if ((entity instanceof Player _player && _player.containerMenu instanceof Supplier _current
				&& _current.get() instanceof Map _slots ? ((Slot) _slots.get(4)).getItem() : ItemStack.EMPTY)
				.getItem() == AncientForgemasteryModItems.COLLECTOR_MEDALLION.get())
			return Component.translatable("gui.ancient_forgemastery.forging_altar_gui.tooltip_level_storage").getString();
		if ((entity instanceof Player _player && _player.containerMenu instanceof Supplier _current
				&& _current.get() instanceof Map _slots ? ((Slot) _slots.get(4)).getItem() : ItemStack.EMPTY)
				.getItem() == AncientForgemasteryModItems.ELIXIR_OF_VITALITY.get())
			return Component.translatable("gui.ancient_forgemastery.forging_altar_gui.tooltip_max_hearts").getString();
		// The howling helmet shares the duration key with the spectral boots below, so both show
		// the same label text.
		if ((entity instanceof Player _player && _player.containerMenu instanceof Supplier _current
				&& _current.get() instanceof Map _slots ? ((Slot) _slots.get(4)).getItem() : ItemStack.EMPTY)
				.getItem() == AncientForgemasteryModItems.HOWLING_HELMET.get())
			return Component.translatable("gui.ancient_forgemastery.forging_altar_gui.tooltip_duration").getString();
		if ((entity instanceof Player _player && _player.containerMenu instanceof Supplier _current
				&& _current.get() instanceof Map _slots ? ((Slot) _slots.get(4)).getItem() : ItemStack.EMPTY)
				.getItem() == AncientForgemasteryModItems.WARPING_LANTERN.get())
			return Component.translatable("gui.ancient_forgemastery.forging_altar_gui.tooltip_targeting_reach").getString();
		if ((entity instanceof Player _player && _player.containerMenu instanceof Supplier _current
				&& _current.get() instanceof Map _slots ? ((Slot) _slots.get(4)).getItem() : ItemStack.EMPTY)
				.getItem() == AncientForgemasteryModItems.RAVAGING_CLAWS.get())
			return Component.translatable("gui.ancient_forgemastery.forging_altar_gui.tooltip_attack_damage_per_empty_heart").getString();
		if ((entity instanceof Player _player && _player.containerMenu instanceof Supplier _current
				&& _current.get() instanceof Map _slots ? ((Slot) _slots.get(4)).getItem() : ItemStack.EMPTY)
				.getItem() == AncientForgemasteryModItems.SHIELD_OF_VINDICATION.get())
			return Component.translatable("gui.ancient_forgemastery.forging_altar_gui.tooltip_damage_reflected").getString();
		if ((entity instanceof Player _player && _player.containerMenu instanceof Supplier _current
				&& _current.get() instanceof Map _slots ? ((Slot) _slots.get(4)).getItem() : ItemStack.EMPTY)
				.getItem() == AncientForgemasteryModItems.ECHOING_WARD.get())
			return Component.translatable("gui.ancient_forgemastery.forging_altar_gui.tooltip_summoning_capacity").getString();
		// The vanilla totem is compared with the Items constant itself, while the mod items are
		// registry suppliers resolved with get().
		if ((entity instanceof Player _player && _player.containerMenu instanceof Supplier _current
				&& _current.get() instanceof Map _slots ? ((Slot) _slots.get(4)).getItem() : ItemStack.EMPTY)
				.getItem() == Items.TOTEM_OF_UNDYING)
			return Component.translatable("gui.ancient_forgemastery.forging_altar_gui.tooltip_life_save").getString();
		if ((entity instanceof Player _player && _player.containerMenu instanceof Supplier _current
				&& _current.get() instanceof Map _slots ? ((Slot) _slots.get(4)).getItem() : ItemStack.EMPTY)
				.getItem() == AncientForgemasteryModItems.IRONBOUND_GAUNTLET.get())
			return Component.translatable("gui.ancient_forgemastery.forging_altar_gui.tooltip_charge_impulse").getString();
		if ((entity instanceof Player _player && _player.containerMenu instanceof Supplier _current
				&& _current.get() instanceof Map _slots ? ((Slot) _slots.get(4)).getItem() : ItemStack.EMPTY)
				.getItem() == AncientForgemasteryModItems.ENCHANTING_TOME.get())
			return Component.translatable("gui.ancient_forgemastery.forging_altar_gui.tooltip_enchantability").getString();
		if ((entity instanceof Player _player && _player.containerMenu instanceof Supplier _current
				&& _current.get() instanceof Map _slots ? ((Slot) _slots.get(4)).getItem() : ItemStack.EMPTY)
				.getItem() == AncientForgemasteryModItems.SPECTRAL_BOOTS.get())
			return Component.translatable("gui.ancient_forgemastery.forging_altar_gui.tooltip_duration").getString();
		// Reached for an empty slot, an unlisted item, or a menu that does not expose its slots as
		// a Map.
		return "";
	}
}
