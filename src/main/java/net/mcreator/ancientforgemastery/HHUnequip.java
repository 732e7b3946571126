package net.mcreator.ancientforgemastery;

import net.mcreator.ancientforgemastery.init.AncientForgemasteryModItems;
import net.mcreator.ancientforgemastery.network.AncientForgemasteryModVariables;
import net.mcreator.ancientforgemastery.procedures.HHMainProcedure;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.event.entity.item.ItemTossEvent;
import net.minecraftforge.event.entity.living.LivingDeathEvent;
import net.minecraftforge.event.entity.living.LivingDropsEvent;
import net.minecraftforge.event.entity.living.LivingEquipmentChangeEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * HHUnequip handles state cleanup when the Howling Helmet is removed/destroyed in any way.
 *
 * What this does:
 *  - Clears the helmet CMD when the helmet is removed or otherwise goes away.
 *  - Clears HH_ON and sets HH_DURATION to 0 on death.
 *  - Wipes helmet CMD from inventory, offhand, equipment slots, and cursor on death.
 *
 * Notes:
 *  - We only react to HEAD slot changes.
 */
@Mod.EventBusSubscriber(modid = "ancient_forgemastery")
public class HHUnequip {

	/* ========= Death/isolation ========= */
	/**
	 * On death, make sure HH is cleanly shut off and no rolled helmet CMD lingers anywhere.
	 */
	@SubscribeEvent
	public static void onDeath(LivingDeathEvent event) {
		// Only server-side players carry the capability state that is read and written here; other
		// entities and client copies are ignored.
		if (!(event.getEntity() instanceof ServerPlayer player))
			return;

		// If HH isn't on, nothing to do.
		if (isHHOn(player)) {
			clearHelmetCMDEverywhere(player);
			setHHOnFalse(player);
			setDurationToZero(player);
		}
	}

	/* ========= Drop cleanup ========= */
	/**
	 * When the player dies mid-HH, don't allow any rolled helmet CMD
	 * to escape into the world. We strip CMD from the dropped item entities.
	 */
	@SubscribeEvent
	public static void onPlayerDeathDrops(LivingDropsEvent event) {
		// Acts only while HH_ON is still set for this player; once onDeath has cleared it, this
		// handler returns without touching the drops.
		if (!(event.getEntity() instanceof ServerPlayer player))
			return;
		if (!isHHOn(player))
			return;

		// Ensure nothing dropped still carries a rolled helmet CMD.
		for (ItemEntity ent : event.getDrops()) {
			ItemStack s = ent.m_32055_();
			// Only rolled copies (CMD 1–4) are edited; plain helmets in the drops are left as they
			// are.
			if (isOurHelmet(s) && hasCmdActive(s)) {
				clearCMD(s);
				ent.m_32045_(s);
			}
		}
	}

	/* ========= Unequip / base reset ========= */
	/**
	 * User took the helmet off (or swapped to another): clear the rolled helmet CMD,
	 * zero HH duration, and run the main HH procedure with an empty stack.
	 */
	@SubscribeEvent
	public static void onEquipChange(LivingEquipmentChangeEvent event) {
		if (!(event.getEntity() instanceof ServerPlayer player))
			return;

		// Only care about the HEAD slot.
		if (event.getSlot() != EquipmentSlot.HEAD)
			return;

		// If HH isn't on, nothing to cleanse.
		if (!isHHOn(player))
			return;

		// "from" = the piece that's being removed.
		ItemStack from = event.getFrom();
		// If the piece we're unequipping wasn't our rolled helmet, ignore the event.
		if (!(isOurHelmet(from) && hasCmdActive(from)))
			return;
		// If the new piece is still our rolled helmet (equip-swap), do nothing.
		ItemStack to = event.getTo();
		// Moving one rolled helmet to another rolled helmet keeps HH running, so no state is
		// touched.
		if (isOurHelmet(to) && hasCmdActive(to))
			return;

		// We truly unequipped (or swapped to non-rolled). Shut it down now.
		setDurationToZero(player);

		// Defer the sweep and reset to the server's task queue.
player.m_20194_().execute(() -> {
    // The lambda holds the player object, so the sweep and the procedure run against the same
    // player when the queued task executes.
    clearHelmetCMDEverywhere(player);
    HHMainProcedure.execute(player.m_9236_(), player, ItemStack.f_41583_);
});
	}

	/* ========= Manual toss cleanup ========= */
	/**
	 * When the player throws a helmet item out as an entity. If the piece is actually our rolled helmet,
	 * we strip CMD right away so it doesn't keep an old roll.
	 */
	@SubscribeEvent
	public static void onToss(ItemTossEvent event) {
		// Tosses by non-server players never reach the capability checks below.
		if (!(event.getPlayer() instanceof ServerPlayer))
			return;
		ServerPlayer player = (ServerPlayer) event.getPlayer();
		if (!isHHOn(player))
			return;

		ItemStack dropped = event.getEntity().m_32055_();
		if (!isOurHelmet(dropped))
			return;

		// Ignore tosses while a rolled helmet is worn.
		ItemStack head = player.m_150109_().f_35975_.get(3); // HEAD
		boolean headIsActive = isOurHelmet(head) && hasCmdActive(head);
		if (headIsActive)
			return; // leave thrown piece + all inventory/cursor copies intact

		// Only the thrown stack is edited; copies still in the inventory or on the cursor keep
		// their CMD.
		if (hasCmdActive(dropped))
			clearCMD(dropped);
	}
	/* ========= Helpers (HH state getter/setters) ========= */

	private static boolean isHHOn(ServerPlayer p) {
		// One-element array so the lambda can write the result; if the capability is absent, this
		// stays false.
		final boolean[] on = {false};
		p.getCapability(AncientForgemasteryModVariables.PLAYER_VARIABLES_CAPABILITY, null)
		 .ifPresent(cap -> { on[0] = cap.HH_ON; });
		return on[0];
	}

	/**
	 * Each setter syncs on its own, so onDeath sends two syncs in a row.
	 */
	private static void setHHOnFalse(ServerPlayer p) {
		p.getCapability(AncientForgemasteryModVariables.PLAYER_VARIABLES_CAPABILITY, null)
		 .ifPresent(cap -> {
			 cap.HH_ON = false;
			 cap.syncPlayerVariables(p);
		 });
	}

	private static void setDurationToZero(ServerPlayer p) {
		p.getCapability(AncientForgemasteryModVariables.PLAYER_VARIABLES_CAPABILITY, null)
		 .ifPresent(cap -> {
			 cap.HH_DURATION = 0.0;
			 cap.syncPlayerVariables(p);
		 });
	}

	/* ========= Item classifiers / CMD utils ========= */
	private static boolean isOurHelmet(ItemStack s) {
		// An empty stack never counts as the helmet, whatever its item.
		return !s.m_41619_() && s.m_41720_() == AncientForgemasteryModItems.HOWLING_HELMET.get();
	}

	// Reads CustomModelData whether it's an int (tag type 3) or a double (tag type 6).
	private static int readCMD(ItemStack s) {
		// Stacks with no tag, or with CustomModelData of another type, read as 0, which counts as
		// inactive.
		if (s.m_41619_() || !s.m_41782_())
			return 0;
		CompoundTag tag = s.m_41784_();
		if (tag.m_128425_("CustomModelData", CompoundTag.TAG_INT))
			return tag.m_128451_("CustomModelData");
		if (tag.m_128425_("CustomModelData", CompoundTag.TAG_DOUBLE))
			return (int) Math.round(tag.m_128459_("CustomModelData"));
		return 0;
	}

	private static boolean hasCmdActive(ItemStack s) {
		int c = readCMD(s);
		// Only values 1–4 mark a rolled helmet; 0 and anything above 4 are treated as not rolled.
		return c >= 1 && c <= 4;
	}

	private static void clearCMD(ItemStack s) {
		// Avoids creating a tag on a stack that has none.
		if (!s.m_41782_())
			return;
		CompoundTag tag = s.m_41784_();
		if (tag.m_128441_("CustomModelData"))
			tag.m_128473_("CustomModelData");
	}

	/* ========= Inventory helmet sweeper ========= */
	/**
	 * Brute-force sweep that clears CMD from ANY helmet copy found anywhere on the player:
	 *  - main inventory slots
	 *  - armor slots
	 *  - offhand
	 *  - cursor (menu carried)
	 */
	private static void clearHelmetCMDEverywhere(ServerPlayer player) {
		// Every helmet copy is cleared regardless of its CMD value, not only values 1–4.
		Inventory inv = player.m_150109_();

		// Main inv
		for (int i = 0; i < inv.f_35974_.size(); i++)
			clearCMDIfHelmet(inv.f_35974_.get(i));
		// Armor
		for (int i = 0; i < inv.f_35975_.size(); i++)
			clearCMDIfHelmet(inv.f_35975_.get(i));
		// Offhand
		for (int i = 0; i < inv.f_35976_.size(); i++)
			clearCMDIfHelmet(inv.f_35976_.get(i));

		// Cursor item
		ItemStack carried = player.f_36096_.m_142621_();
		if (isOurHelmet(carried)) {
			clearCMD(carried);
			// The edited cursor stack is set back on the menu so its change is picked up.
			player.f_36096_.m_142503_(carried);
		}

		// Mark dirty to push to client
		inv.m_6596_();
		player.f_36096_.m_38946_();
	}

	// Like clearHelmetCMDEverywhere, but leaves the armor slots untouched.
	private static void clearHelmetCMDInInvOffhandAndCursor(ServerPlayer player) {
		Inventory inv = player.m_150109_();
		for (int i = 0; i < inv.f_35974_.size(); i++)
			clearCMDIfHelmet(inv.f_35974_.get(i));
		for (int i = 0; i < inv.f_35976_.size(); i++)
			clearCMDIfHelmet(inv.f_35976_.get(i));

		ItemStack carried = player.f_36096_.m_142621_();
		if (isOurHelmet(carried)) {
			clearCMD(carried);
			player.f_36096_.m_142503_(carried);
		}
	}

	private static void clearCMDIfHelmet(ItemStack s) {
		if (isOurHelmet(s))
			clearCMD(s);
	}
}
