/*
 * Decides whether the item in slot 4 of a player's open menu may be upgraded, returning the answer
 * as a boolean. The single static method first reads the stack's "af:lvl" value, then scans the
 * entity's item-handler inventory twice. One scan sums a common material (Items.f_42419_); the
 * other counts a material chosen by the slot-4 item through a long if/else chain. The two counts
 * are then compared against a requirement that grows with the level, and a per-item level cap
 * decides the result. No state is kept between calls, and each call re-reads the menu and the
 * inventory.
 */
package net.mcreator.ancientforgemastery.procedures;

import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.Supplier;

import net.mcreator.ancientforgemastery.init.AncientForgemasteryModItems;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.LevelAccessor;
import net.minecraftforge.common.capabilities.ForgeCapabilities;
import net.minecraftforge.items.IItemHandler;

/**
 * Every call rebuilds both counts from scratch, so the result always reflects the current
 * inventory and slot contents; nothing is cached between calls.
 */
public class UpgradeButtonDisplayProcedure {
	/**
	 * Returns false for a null entity, for a stack whose af:lvl is below 0, when either
	 * material count falls short, and when the level has already reached its cap. Slot 4 is read
	 * again in every condition. A non-player entity, or a menu that is not a Supplier of a Map,
	 * falls back to ItemStack.f_41583_.
	 */
	public static boolean execute(LevelAccessor world, Entity entity) {
		// Nothing guards the entity later, and every capability lookup below calls methods on it
		// directly, so this check must stay first.
		if (entity == null)
			return false;
		// Material_1: total of the common material in the inventory; Material_2: stack count of the item-specific material
		double Material_1 = 0;
		// Both counts stay 0 when the entity exposes no item handler, which makes the final check
		// fail because Material_2 must reach at least 1.
		double Material_2 = 0;
		// Slot 4 of the open menu holds the item to be upgraded
		if ((((entity instanceof Player _plr && _plr.f_36096_ instanceof Supplier _slot
				&& _slot.get() instanceof Map _slots) ? ((Slot) _slots.get((int) 4)).m_7993_() : ItemStack.f_41583_))
				.m_41784_().m_128459_("af:lvl") >= 0) {
			{
				// The handler goes into an AtomicReference because the method reference passed to
				// ifPresent can only write into a holder, not reassign a local; an absent
				// capability leaves the reference null and the scan is skipped.
				AtomicReference<IItemHandler> _iht = new AtomicReference<>();
				entity.getCapability(ForgeCapabilities.ITEM_HANDLER, null).ifPresent(_iht::set);
				if (_iht.get() != null) {
					// getSlots bounds the loop, so a handler with no slots leaves Material_1 at 0.
					for (int index = 0; index < _iht.get().getSlots(); index++) {
						ItemStack itemstackiterator = _iht.get().getStackInSlot(index).m_41777_();
						// The inequality only rejects additions that leave the total unchanged,
						// such as a stack with count 0, so every non-empty matching stack is
						// summed: stacks of 64 and 10 in any slots give Material_1 = 74.
						if (Items.f_42419_ == itemstackiterator.m_41720_()
								&& (Material_1 != (Material_1 + itemstackiterator.m_41613_()))) {
							Material_1 = Material_1 + itemstackiterator.m_41613_();
						}
					}
				}
			}
			// From here the chain picks one item-specific material to count, and at most one scan
			// runs. Every read of slot 4 casts the map's value for key 4 to Slot, so the menu's
			// map must hold a Slot under that key; a missing key yields null and the call on it
			// throws.
			if ((((entity instanceof Player _plr && _plr.f_36096_ instanceof Supplier _slot
					&& _slot.get() instanceof Map _slots) ? ((Slot) _slots.get((int) 4)).m_7993_() : ItemStack.f_41583_))
					.m_41720_() == AncientForgemasteryModItems.COLLECTOR_MEDALLION.get()) {
				{
					AtomicReference<IItemHandler> _iht = new AtomicReference<>();
					// Each branch fetches the capability again instead of reusing the handler from
					// the first scan, so the two scans are independent.
					entity.getCapability(ForgeCapabilities.ITEM_HANDLER, null).ifPresent(_iht::set);
					if (_iht.get() != null) {
						for (int index = 0; index < _iht.get().getSlots(); index++) {
							ItemStack itemstackiterator = _iht.get().getStackInSlot(index).m_41777_();
							// Unlike Material_1, this assigns instead of adding, so Material_2
							// ends as the count of the last matching stack in slot order. With 5
							// in slot 0 and 20 in slot 3 it holds 20; with 20 then 5 it holds 5.
							// The later test only needs it to be at least 1.
							if (Items.f_42612_ == itemstackiterator.m_41720_()
									&& (Material_2 != itemstackiterator.m_41613_())) {
								Material_2 = itemstackiterator.m_41613_();
							}
						}
					}
				}
			} else {
				// The elixir is handled like the medallion but counts Items.f_42729_.
				if ((((entity instanceof Player _plr && _plr.f_36096_ instanceof Supplier _slot
						&& _slot.get() instanceof Map _slots) ? ((Slot) _slots.get((int) 4)).m_7993_() : ItemStack.f_41583_))
						.m_41720_() == AncientForgemasteryModItems.ELIXIR_OF_VITALITY.get()) {
					{
						AtomicReference<IItemHandler> _iht = new AtomicReference<>();
						entity.getCapability(ForgeCapabilities.ITEM_HANDLER, null).ifPresent(_iht::set);
						if (_iht.get() != null) {
							for (int index = 0; index < _iht.get().getSlots(); index++) {
								ItemStack itemstackiterator = _iht.get().getStackInSlot(index).m_41777_();
								if (Items.f_42729_ == itemstackiterator.m_41720_()
										&& (Material_2 != itemstackiterator.m_41613_())) {
									Material_2 = itemstackiterator.m_41613_();
								}
							}
						}
					}
				} else {
					// Claws and the shield are both excluded here and fall to the final else
					// branch, which counts RAVAGER_HORN for either of them.
					if ((((entity instanceof Player _plr && _plr.f_36096_ instanceof Supplier _slot
							&& _slot.get() instanceof Map _slots) ? ((Slot) _slots.get((int) 4)).m_7993_() : ItemStack.f_41583_))
							.m_41720_() != AncientForgemasteryModItems.RAVAGING_CLAWS.get()
							&& (((entity instanceof Player _plr && _plr.f_36096_ instanceof Supplier _slot
									&& _slot.get() instanceof Map _slots) ? ((Slot) _slots.get((int) 4)).m_7993_() : ItemStack.f_41583_))
									.m_41720_() != AncientForgemasteryModItems.SHIELD_OF_VINDICATION.get()) {
						// The remaining items are tested one by one, each paired with its own
						// material: lantern with Items.f_42584_, helmet with WOLF_FUR, ward with
						// PRIMORDIAL_SOULSTONE, Items.f_42747_ with SOULSTONE, gauntlet with
						// IRON_ROOTS, tome with Items.f_151049_, and boots with Items.f_42714_.
						if ((((entity instanceof Player _plr && _plr.f_36096_ instanceof Supplier _slot
								&& _slot.get() instanceof Map _slots) ? ((Slot) _slots.get((int) 4)).m_7993_()
								: ItemStack.f_41583_))
								.m_41720_() == AncientForgemasteryModItems.WARPING_LANTERN.get()) {
							{
								AtomicReference<IItemHandler> _iht = new AtomicReference<>();
								entity.getCapability(ForgeCapabilities.ITEM_HANDLER, null).ifPresent(_iht::set);
								if (_iht.get() != null) {
									for (int index = 0; index < _iht.get().getSlots(); index++) {
										ItemStack itemstackiterator = _iht.get().getStackInSlot(index).m_41777_();
										if (Items.f_42584_ == itemstackiterator.m_41720_()
												&& (Material_2 != itemstackiterator.m_41613_())) {
											Material_2 = itemstackiterator.m_41613_();
										}
									}
								}
							}
						} else {
							if ((((entity instanceof Player _plr && _plr.f_36096_ instanceof Supplier _slot
									&& _slot.get() instanceof Map _slots) ? ((Slot) _slots.get((int) 4)).m_7993_()
									: ItemStack.f_41583_))
									.m_41720_() == AncientForgemasteryModItems.HOWLING_HELMET.get()) {
								{
									AtomicReference<IItemHandler> _iht = new AtomicReference<>();
									entity.getCapability(ForgeCapabilities.ITEM_HANDLER, null)
											.ifPresent(_iht::set);
									if (_iht.get() != null) {
										for (int index = 0; index < _iht.get().getSlots(); index++) {
											ItemStack itemstackiterator = _iht.get().getStackInSlot(index).m_41777_();
											if (AncientForgemasteryModItems.WOLF_FUR.get() == itemstackiterator
													.m_41720_() && (Material_2 != itemstackiterator.m_41613_())) {
												Material_2 = itemstackiterator.m_41613_();
											}
										}
									}
								}
							} else {
								if ((((entity instanceof Player _plr && _plr.f_36096_ instanceof Supplier _slot
										&& _slot.get() instanceof Map _slots)
												? ((Slot) _slots.get((int) 4)).m_7993_()
												: ItemStack.f_41583_))
										.m_41720_() == AncientForgemasteryModItems.ECHOING_WARD.get()) {
									{
										AtomicReference<IItemHandler> _iht = new AtomicReference<>();
										entity.getCapability(ForgeCapabilities.ITEM_HANDLER, null)
												.ifPresent(_iht::set);
										if (_iht.get() != null) {
											for (int index = 0; index < _iht.get().getSlots(); index++) {
												ItemStack itemstackiterator = _iht.get().getStackInSlot(index)
														.m_41777_();
												if (AncientForgemasteryModItems.PRIMORDIAL_SOULSTONE
														.get() == itemstackiterator.m_41720_()
														&& (Material_2 != itemstackiterator.m_41613_())) {
													Material_2 = itemstackiterator.m_41613_();
												}
											}
										}
									}
								} else {
									// Items.f_42747_ is the one slot item from the Items class
									// tested in this chain. Its cap later allows only level 0.
									if ((((entity instanceof Player _plr && _plr.f_36096_ instanceof Supplier _slot
											&& _slot.get() instanceof Map _slots)
													? ((Slot) _slots.get((int) 4)).m_7993_()
													: ItemStack.f_41583_))
											.m_41720_() == Items.f_42747_) {
										{
											AtomicReference<IItemHandler> _iht = new AtomicReference<>();
											entity.getCapability(ForgeCapabilities.ITEM_HANDLER, null)
													.ifPresent(_iht::set);
											if (_iht.get() != null) {
												for (int index = 0; index < _iht.get().getSlots(); index++) {
													ItemStack itemstackiterator = _iht.get().getStackInSlot(index)
															.m_41777_();
													if (AncientForgemasteryModItems.SOULSTONE
															.get() == itemstackiterator.m_41720_()
															&& (Material_2 != itemstackiterator.m_41613_())) {
														Material_2 = itemstackiterator.m_41613_();
													}
												}
											}
										}
									} else {
										if ((((entity instanceof Player _plr && _plr.f_36096_ instanceof Supplier _slot
												&& _slot.get() instanceof Map _slots)
														? ((Slot) _slots.get((int) 4)).m_7993_()
														: ItemStack.f_41583_))
												.m_41720_() == AncientForgemasteryModItems.IRONBOUND_GAUNTLET
														.get()) {
											{
												AtomicReference<IItemHandler> _iht = new AtomicReference<>();
												entity.getCapability(ForgeCapabilities.ITEM_HANDLER, null)
														.ifPresent(_iht::set);
												if (_iht.get() != null) {
													for (int index = 0; index < _iht.get().getSlots(); index++) {
														ItemStack itemstackiterator = _iht.get()
																.getStackInSlot(index).m_41777_();
														if (AncientForgemasteryModItems.IRON_ROOTS
																.get() == itemstackiterator.m_41720_()
																&& (Material_2 != itemstackiterator.m_41613_())) {
															Material_2 = itemstackiterator.m_41613_();
														}
													}
												}
											}
										} else {
											if ((((entity instanceof Player _plr
													&& _plr.f_36096_ instanceof Supplier _slot
													&& _slot.get() instanceof Map _slots)
															? ((Slot) _slots.get((int) 4)).m_7993_()
															: ItemStack.f_41583_))
													.m_41720_() == AncientForgemasteryModItems.ENCHANTING_TOME
															.get()) {
												{
													AtomicReference<IItemHandler> _iht = new AtomicReference<>();
													entity.getCapability(ForgeCapabilities.ITEM_HANDLER, null)
															.ifPresent(_iht::set);
													if (_iht.get() != null) {
														for (int index = 0; index < _iht.get()
																.getSlots(); index++) {
															ItemStack itemstackiterator = _iht.get()
																	.getStackInSlot(index).m_41777_();
															if (Items.f_151049_ == itemstackiterator.m_41720_()
																	&& (Material_2 != itemstackiterator.m_41613_())) {
																Material_2 = itemstackiterator.m_41613_();
															}
														}
													}
												}
											} else {
												// An item that matches none of the tests in this
												// chain gets no scan at all. Material_2 then stays
												// 0, and the method returns false however much of
												// the common material is held.
												if ((((entity instanceof Player _plr
														&& _plr.f_36096_ instanceof Supplier _slot
														&& _slot.get() instanceof Map _slots)
																? ((Slot) _slots.get((int) 4)).m_7993_()
																: ItemStack.f_41583_))
														.m_41720_() == AncientForgemasteryModItems.SPECTRAL_BOOTS
																.get()) {
													{
														AtomicReference<IItemHandler> _iht = new AtomicReference<>();
														entity.getCapability(ForgeCapabilities.ITEM_HANDLER, null)
																.ifPresent(_iht::set);
														if (_iht.get() != null) {
															for (int index = 0; index < _iht.get()
																	.getSlots(); index++) {
																ItemStack itemstackiterator = _iht.get()
																		.getStackInSlot(index).m_41777_();
																if (Items.f_42714_ == itemstackiterator.m_41720_()
																		&& (Material_2 != itemstackiterator.m_41613_())) {
																	Material_2 = itemstackiterator.m_41613_();
																}
															}
														}
													}
												}
											}
										}
									}
								}
							}
						}
					} else {
						{
							// Reached only for RAVAGING_CLAWS or SHIELD_OF_VINDICATION.
							AtomicReference<IItemHandler> _iht = new AtomicReference<>();
							entity.getCapability(ForgeCapabilities.ITEM_HANDLER, null).ifPresent(_iht::set);
							if (_iht.get() != null) {
								for (int index = 0; index < _iht.get().getSlots(); index++) {
									ItemStack itemstackiterator = _iht.get().getStackInSlot(index).m_41777_();
									if (AncientForgemasteryModItems.RAVAGER_HORN.get() == itemstackiterator.m_41720_()
											&& (Material_2 != itemstackiterator.m_41613_())) {
										Material_2 = itemstackiterator.m_41613_();
									}
								}
							}
						}
					}
				}
			}
			// The common-material requirement is the current level plus 2: level 0 needs 2, level
			// 1 needs 3, level 3 needs 5. The specific material only has to reach 1. Failing
			// either count skips every cap test and returns false.
			if (Material_1 >= ((((entity instanceof Player _plr && _plr.f_36096_ instanceof Supplier _slot
					&& _slot.get() instanceof Map _slots) ? ((Slot) _slots.get((int) 4)).m_7993_() : ItemStack.f_41583_))
					.m_41784_().m_128459_("af:lvl") + 2)
					&& Material_2 >= 1) {
				// Caps are strict upper bounds on the current level. Here "< 1" passes
				// Items.f_42747_ only at level 0. At level 1 or more that item appears in none of
				// the later lists, so it ends false.
				if ((((entity instanceof Player _plr && _plr.f_36096_ instanceof Supplier _slot
						&& _slot.get() instanceof Map _slots) ? ((Slot) _slots.get((int) 4)).m_7993_() : ItemStack.f_41583_))
						.m_41720_() == Items.f_42747_
						&& (((entity instanceof Player _plr && _plr.f_36096_ instanceof Supplier _slot
								&& _slot.get() instanceof Map _slots)
										? ((Slot) _slots.get((int) 4)).m_7993_()
										: ItemStack.f_41583_)).m_41784_().m_128459_("af:lvl") < 1) {
					return true;
				} else if (((((entity instanceof Player _plr && _plr.f_36096_ instanceof Supplier _slot
						&& _slot.get() instanceof Map _slots) ? ((Slot) _slots.get((int) 4)).m_7993_() : ItemStack.f_41583_))
						.m_41720_() == AncientForgemasteryModItems.COLLECTOR_MEDALLION.get()
						|| (((entity instanceof Player _plr && _plr.f_36096_ instanceof Supplier _slot
								&& _slot.get() instanceof Map _slots)
										? ((Slot) _slots.get((int) 4)).m_7993_()
										: ItemStack.f_41583_)).m_41720_() == AncientForgemasteryModItems.ELIXIR_OF_VITALITY
												.get()
						|| (((entity instanceof Player _plr && _plr.f_36096_ instanceof Supplier _slot
								&& _slot.get() instanceof Map _slots)
										? ((Slot) _slots.get((int) 4)).m_7993_()
										: ItemStack.f_41583_)).m_41720_() == AncientForgemasteryModItems.RAVAGING_CLAWS
												.get()
						|| (((entity instanceof Player _plr && _plr.f_36096_ instanceof Supplier _slot
								&& _slot.get() instanceof Map _slots)
										? ((Slot) _slots.get((int) 4)).m_7993_()
										: ItemStack.f_41583_)).m_41720_() == AncientForgemasteryModItems.IRONBOUND_GAUNTLET
												.get()
						|| (((entity instanceof Player _plr && _plr.f_36096_ instanceof Supplier _slot
								&& _slot.get() instanceof Map _slots)
										? ((Slot) _slots.get((int) 4)).m_7993_()
										: ItemStack.f_41583_)).m_41720_() == AncientForgemasteryModItems.SPECTRAL_BOOTS
												.get())
						&& (((entity instanceof Player _plr && _plr.f_36096_ instanceof Supplier _slot
								&& _slot.get() instanceof Map _slots)
										? ((Slot) _slots.get((int) 4)).m_7993_()
										: ItemStack.f_41583_)).m_41784_().m_128459_("af:lvl") < 3) {
					// Medallion, elixir, claws, gauntlet and boots pass while the level is below
					// 3. At level 2, for example, they need at least 4 of the common material and
					// one of their own material.
					return true;
				} else if (((((entity instanceof Player _plr && _plr.f_36096_ instanceof Supplier _slot
						&& _slot.get() instanceof Map _slots) ? ((Slot) _slots.get((int) 4)).m_7993_() : ItemStack.f_41583_))
						.m_41720_() == AncientForgemasteryModItems.WARPING_LANTERN.get()
						|| (((entity instanceof Player _plr && _plr.f_36096_ instanceof Supplier _slot
								&& _slot.get() instanceof Map _slots)
										? ((Slot) _slots.get((int) 4)).m_7993_()
										: ItemStack.f_41583_)).m_41720_() == AncientForgemasteryModItems.HOWLING_HELMET
												.get()
						|| (((entity instanceof Player _plr && _plr.f_36096_ instanceof Supplier _slot
								&& _slot.get() instanceof Map _slots)
										? ((Slot) _slots.get((int) 4)).m_7993_()
										: ItemStack.f_41583_)).m_41720_() == AncientForgemasteryModItems.ENCHANTING_TOME
												.get())
						&& (((entity instanceof Player _plr && _plr.f_36096_ instanceof Supplier _slot
								&& _slot.get() instanceof Map _slots)
										? ((Slot) _slots.get((int) 4)).m_7993_()
										: ItemStack.f_41583_)).m_41784_().m_128459_("af:lvl") < 4) {
					// Lantern, helmet and tome allow levels below 4. At level 3 they need 5 of the
					// common material.
					return true;
				} else if (((((entity instanceof Player _plr && _plr.f_36096_ instanceof Supplier _slot
						&& _slot.get() instanceof Map _slots) ? ((Slot) _slots.get((int) 4)).m_7993_() : ItemStack.f_41583_))
						.m_41720_() == AncientForgemasteryModItems.SHIELD_OF_VINDICATION.get()
						|| (((entity instanceof Player _plr && _plr.f_36096_ instanceof Supplier _slot
								&& _slot.get() instanceof Map _slots)
										? ((Slot) _slots.get((int) 4)).m_7993_()
										: ItemStack.f_41583_)).m_41720_() == AncientForgemasteryModItems.ECHOING_WARD
												.get())
						&& (((entity instanceof Player _plr && _plr.f_36096_ instanceof Supplier _slot
								&& _slot.get() instanceof Map _slots)
										? ((Slot) _slots.get((int) 4)).m_7993_()
										: ItemStack.f_41583_)).m_41784_().m_128459_("af:lvl") < 5) {
					// Shield and ward have the highest cap, below 5. At level 4 they need 6 of the
					// common material plus at least one RAVAGER_HORN or PRIMORDIAL_SOULSTONE
					// respectively.
					return true;
				}
			}
		}
		// Reached when the level is below 0, a material falls short, or the item's cap has
		// been reached.
		return false;
	}
}
