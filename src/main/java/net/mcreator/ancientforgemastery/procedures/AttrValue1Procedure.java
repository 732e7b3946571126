/*
 * Formats the numeric value that goes with the first-attribute label for the item in slot 4 of the
 * player's open menu. The value comes from the "af:lvl" double in the stack's tag. Most items
 * compute it as a base plus a per-level step, but the elixir and totem use the level directly and
 * the echoing ward adds one. Nothing is shown unless the level is above zero. Each item has its
 * own DecimalFormat pattern, whose literal prefix or suffix ("+", "s") or percent sign is part of
 * the returned text.
 */
package net.mcreator.ancientforgemastery.procedures;

import java.text.DecimalFormat;
import java.util.Map;
import java.util.function.Supplier;

import net.mcreator.ancientforgemastery.init.AncientForgemasteryModItems;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;

/**
 * Stateless; every call re-reads slot 4 and its tag from scratch.
 */
public class AttrValue1Procedure {
	/**
	 * Guarded by a level check, then the same first-match item chain as the first-attribute
	 * tooltip. getDouble returns 0 for a missing key, so a stack without "af:lvl" fails the guard
	 * and shows nothing. getOrCreateTag attaches an empty tag to a slot stack that has none. A
	 * "##" pattern prints no decimals and rounds half-even, so a fractional level such as 0.5 on
	 * the collector medallion gives 15 + 7.5 = 22.5, printed as "22".
	 */
	public static String execute(Entity entity) {
		// Null entity returns empty before any slot access.
		if (entity == null)
			return "";
		// Formats a value scaled by the "af:lvl" tag of the item in slot 4 of the player's open menu
		if ((entity instanceof Player _player && _player.containerMenu instanceof Supplier _current
				&& _current.get() instanceof Map _slots ? ((Slot) _slots.get(4)).getItem() : ItemStack.EMPTY).getOrCreateTag()
				.getDouble("af:lvl") > 0) {
			// Worked values at level 1: medallion 30, elixir "+1", helmet "8s", lantern 24, ward
			// 2, totem 1, gauntlet 15, tome 10, boots "4s". The claws use "+##.##", so level 1
			// gives 1.0 shown as "+1" and level 2 gives 1.5 shown as "+1.5". The shield's "%"
			// pattern multiplies by 100, so level 1 gives 0.75 + 0.25 = 1.0 shown as "100%", and
			// level 2 gives "125%".
			if ((entity instanceof Player _player && _player.containerMenu instanceof Supplier _current
					&& _current.get() instanceof Map _slots ? ((Slot) _slots.get(4)).getItem() : ItemStack.EMPTY)
					.getItem() == AncientForgemasteryModItems.COLLECTOR_MEDALLION.get())
				return new DecimalFormat("##").format(15 + 15 * (entity instanceof Player _player
						&& _player.containerMenu instanceof Supplier _current && _current.get() instanceof Map _slots
								? ((Slot) _slots.get(4)).getItem()
								: ItemStack.EMPTY).getOrCreateTag().getDouble("af:lvl"));
			else if ((entity instanceof Player _player && _player.containerMenu instanceof Supplier _current
					&& _current.get() instanceof Map _slots ? ((Slot) _slots.get(4)).getItem() : ItemStack.EMPTY)
					.getItem() == AncientForgemasteryModItems.ELIXIR_OF_VITALITY.get())
				return new DecimalFormat("+##").format((entity instanceof Player _player
						&& _player.containerMenu instanceof Supplier _current && _current.get() instanceof Map _slots
								? ((Slot) _slots.get(4)).getItem()
								: ItemStack.EMPTY).getOrCreateTag().getDouble("af:lvl"));
			else if ((entity instanceof Player _player && _player.containerMenu instanceof Supplier _current
					&& _current.get() instanceof Map _slots ? ((Slot) _slots.get(4)).getItem() : ItemStack.EMPTY)
					.getItem() == AncientForgemasteryModItems.HOWLING_HELMET.get())
				return new DecimalFormat("##s").format(4 + 4 * (entity instanceof Player _player
						&& _player.containerMenu instanceof Supplier _current && _current.get() instanceof Map _slots
								? ((Slot) _slots.get(4)).getItem()
								: ItemStack.EMPTY).getOrCreateTag().getDouble("af:lvl"));
			else if ((entity instanceof Player _player && _player.containerMenu instanceof Supplier _current
					&& _current.get() instanceof Map _slots ? ((Slot) _slots.get(4)).getItem() : ItemStack.EMPTY)
					.getItem() == AncientForgemasteryModItems.WARPING_LANTERN.get())
				return new DecimalFormat("##").format(16 + 8 * (entity instanceof Player _player
						&& _player.containerMenu instanceof Supplier _current && _current.get() instanceof Map _slots
								? ((Slot) _slots.get(4)).getItem()
								: ItemStack.EMPTY).getOrCreateTag().getDouble("af:lvl"));
			else if ((entity instanceof Player _player && _player.containerMenu instanceof Supplier _current
					&& _current.get() instanceof Map _slots ? ((Slot) _slots.get(4)).getItem() : ItemStack.EMPTY)
					.getItem() == AncientForgemasteryModItems.RAVAGING_CLAWS.get())
				return new DecimalFormat("+##.##").format(0.5 + 0.5
						* (entity instanceof Player _player && _player.containerMenu instanceof Supplier _current
								&& _current.get() instanceof Map _slots ? ((Slot) _slots.get(4)).getItem()
										: ItemStack.EMPTY).getOrCreateTag()
						.getDouble("af:lvl"));
			else if ((entity instanceof Player _player && _player.containerMenu instanceof Supplier _current
					&& _current.get() instanceof Map _slots ? ((Slot) _slots.get(4)).getItem() : ItemStack.EMPTY)
					.getItem() == AncientForgemasteryModItems.SHIELD_OF_VINDICATION.get())
				return new DecimalFormat("##%").format(0.75 + 0.25
						* (entity instanceof Player _player && _player.containerMenu instanceof Supplier _current
								&& _current.get() instanceof Map _slots ? ((Slot) _slots.get(4)).getItem()
										: ItemStack.EMPTY).getOrCreateTag()
						.getDouble("af:lvl"));
			else if ((entity instanceof Player _player && _player.containerMenu instanceof Supplier _current
					&& _current.get() instanceof Map _slots ? ((Slot) _slots.get(4)).getItem() : ItemStack.EMPTY)
					.getItem() == AncientForgemasteryModItems.ECHOING_WARD.get())
				return new DecimalFormat("##").format(1 + (entity instanceof Player _player
						&& _player.containerMenu instanceof Supplier _current && _current.get() instanceof Map _slots
								? ((Slot) _slots.get(4)).getItem()
								: ItemStack.EMPTY).getOrCreateTag().getDouble("af:lvl"));
			else if ((entity instanceof Player _player && _player.containerMenu instanceof Supplier _current
					&& _current.get() instanceof Map _slots ? ((Slot) _slots.get(4)).getItem() : ItemStack.EMPTY)
					.getItem() == Items.TOTEM_OF_UNDYING)
				return new DecimalFormat("##")
						.format((entity instanceof Player _player && _player.containerMenu instanceof Supplier _current
								&& _current.get() instanceof Map _slots ? ((Slot) _slots.get(4)).getItem()
										: ItemStack.EMPTY).getOrCreateTag().getDouble("af:lvl"));
			else if ((entity instanceof Player _player && _player.containerMenu instanceof Supplier _current
					&& _current.get() instanceof Map _slots ? ((Slot) _slots.get(4)).getItem() : ItemStack.EMPTY)
					.getItem() == AncientForgemasteryModItems.IRONBOUND_GAUNTLET.get())
				return new DecimalFormat("##").format(5 + 10 * (entity instanceof Player _player
						&& _player.containerMenu instanceof Supplier _current && _current.get() instanceof Map _slots
								? ((Slot) _slots.get(4)).getItem()
								: ItemStack.EMPTY).getOrCreateTag().getDouble("af:lvl"));
			else if ((entity instanceof Player _player && _player.containerMenu instanceof Supplier _current
					&& _current.get() instanceof Map _slots ? ((Slot) _slots.get(4)).getItem() : ItemStack.EMPTY)
					.getItem() == AncientForgemasteryModItems.ENCHANTING_TOME.get())
				return new DecimalFormat("##")
						.format(10 * (entity instanceof Player _player && _player.containerMenu instanceof Supplier _current
								&& _current.get() instanceof Map _slots ? ((Slot) _slots.get(4)).getItem()
										: ItemStack.EMPTY).getOrCreateTag().getDouble("af:lvl"));
			else if ((entity instanceof Player _player && _player.containerMenu instanceof Supplier _current
					&& _current.get() instanceof Map _slots ? ((Slot) _slots.get(4)).getItem() : ItemStack.EMPTY)
					.getItem() == AncientForgemasteryModItems.SPECTRAL_BOOTS.get())
				return new DecimalFormat("##s").format(2 + 2 * (entity instanceof Player _player
						&& _player.containerMenu instanceof Supplier _current && _current.get() instanceof Map _slots
								? ((Slot) _slots.get(4)).getItem()
								: ItemStack.EMPTY).getOrCreateTag().getDouble("af:lvl"));
		}
		// Reached when the level is zero or negative, or when a leveled item is not in the chain.
		return "";
	}
}
