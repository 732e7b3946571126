package net.mcreator.ancientforgemastery;

import net.mcreator.ancientforgemastery.init.AncientForgemasteryModItems;
import net.mcreator.ancientforgemastery.network.AncientForgemasteryModVariables;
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
 * Keeps the Spectral Boots visual state (CustomModelData and af:phantomState) and the SB_ON flag
 * consistent when the boots leave the feet, are tossed, or drop on death. Only server players are
 * handled.
 */
@Mod.EventBusSubscriber(modid = "ancient_forgemastery")
public class SBUnequip {

    // ------------------------------------------------------------
    // Death
    // ------------------------------------------------------------
    @SubscribeEvent
    public static void onDeath(LivingDeathEvent event) {
        if (!(event.getEntity() instanceof ServerPlayer player)) return;

        // Force SB_ON false
        setSBOnFalse(player);

        // On death, visual state is wiped from every boots copy the player holds, including the
        // feet slot and the cursor.
        clearBootsStateEverywhere(player);
    }

    // ------------------------------------------------------------
    // Death drops: clear CMD + tag when stack is “dropped”
    // ------------------------------------------------------------
    @SubscribeEvent
    public static void onPlayerDeathDrops(LivingDropsEvent event) {
        if (!(event.getEntity() instanceof ServerPlayer player)) return;

        // Drops can contain any item. Only Spectral Boots stacks that carry a visual state are
        // changed.
        for (ItemEntity ent : event.getDrops()) {
            ItemStack dropped = ent.m_32055_();
            if (!isOurBoots(dropped)) continue;

            if (hasAnyVisualState(dropped)) {
                clearBootsState(dropped);
                ent.m_32045_(dropped); // important: write back modified stack
            }
        }
    }

    // ------------------------------------------------------------
    // Armor slot change: if leaving “active glide boots” => SB_ON false
    // ------------------------------------------------------------
    @SubscribeEvent
    public static void onEquipChange(LivingEquipmentChangeEvent event) {
        if (!(event.getEntity() instanceof ServerPlayer player)) return;
        if (event.getSlot() != EquipmentSlot.FEET) return;

        ItemStack oldStack = event.getFrom();
        ItemStack newStack = event.getTo();

        // Only removing Spectral Boots from the feet matters. Putting them on over another item or
        // an empty slot returns here.
        if (!isOurBoots(oldStack)) return;

        // This must be read before clearBootsState below, because clearing removes the
        // CustomModelData this check depends on.
        boolean oldWasActiveGlideStack = hasActiveGlideCMD(oldStack);
        // Swapping one active-glide pair for another leaves SB_ON untouched.
        boolean newIsActiveGlideStack = isOurBoots(newStack) && hasActiveGlideCMD(newStack);

        // Clear old stack if it has ANY known visual state
        if (hasAnyVisualState(oldStack)) {
            clearBootsState(oldStack);
        }

        // If the old stack was actively gliding and the new item is NOT in "active glide variant",
        // force SB_ON false.
        if (oldWasActiveGlideStack && !newIsActiveGlideStack) {
            setSBOnFalse(player);
        }

        // CLEANUP: remove the boots visual state from copies in the player's inventory,
        // deferred to the next server task.
        if (!isOurBoots(newStack)) {
            player.m_20194_().execute(() -> clearBootsStateEverywhere(player));
        } else {
            // We equipped our boots: skip FEET slot so we don't immediately wipe the new stack.
            player.m_20194_().execute(() -> clearBootsStateEverywhereExceptFeet(player));
        }
    }

    // ------------------------------------------------------------
    // Toss: if we are tossing the player's boots => SB_ON false
    // Toss: if we are tossing ANY boots => clear visuals on dropped copy
    // ------------------------------------------------------------
    @SubscribeEvent
    public static void onToss(ItemTossEvent event) {
        // Only tosses by server players are handled.
        if (!(event.getPlayer() instanceof ServerPlayer player)) return;

        ItemStack dropped = event.getEntity().m_32055_();
        if (!isOurBoots(dropped)) return;

        if (hasAnyVisualState(dropped)) {
            clearBootsState(dropped);
            event.getEntity().m_32045_(dropped); // write back modified stack
        }

        // This runs after the toss. If no Spectral Boots remain on the feet, SB_ON is forced off.
        // Tossing a spare pair while wearing another leaves it on.
        ItemStack feet = player.m_150109_().f_35975_.get(0);
        if (!isOurBoots(feet)) {
            setSBOnFalse(player);
        }
    }

    // ------------------------------------------------------------
    // Helpers
    // ------------------------------------------------------------

    private static void setSBOnFalse(ServerPlayer player) {
        // If the capability is absent, nothing changes. Otherwise the new value is synced to the
        // player.
        player.getCapability(AncientForgemasteryModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(cap -> {
            cap.SB_ON = false;
            cap.syncPlayerVariables(player);
        });
    }

    /**
     * Empty stacks never count, so empty slots and an empty cursor are skipped.
     */
    private static boolean isOurBoots(ItemStack s) {
        return !s.m_41619_() && s.m_41720_() == AncientForgemasteryModItems.SPECTRAL_BOOTS.get();
    }

    // Custom model data values of the "active glide variants": 1, 2, 4, 5
    private static boolean hasActiveGlideCMD(ItemStack s) {
        // Values are compared after readCMD's rounding, so a double of 1.6 counts as 2. A missing
        // key reads 0, which is not active.
        int cmd = readCMD(s);
        return cmd == 1 || cmd == 2 || cmd == 4 || cmd == 5;
    }

    // True if stack has CMD or our phantom tag (used for cleanup)
    private static boolean hasAnyVisualState(ItemStack s) {
        if (!isOurBoots(s)) return false;
        if (!s.m_41782_()) return false;
        CompoundTag tag = s.m_41784_();
        return tag.m_128441_("CustomModelData") || tag.m_128441_("af:phantomState");
    }

    private static int readCMD(ItemStack s) {
        // Falls back to 0 when the key is absent or stored as a type other than int (3) or double
        // (6).
        if (s.m_41619_() || !s.m_41782_()) return 0;
        CompoundTag tag = s.m_41784_();

        if (tag.m_128425_("CustomModelData", CompoundTag.TAG_INT)) {
            return tag.m_128451_("CustomModelData");
        }
        if (tag.m_128425_("CustomModelData", CompoundTag.TAG_DOUBLE)) {
            // Math.round rounds halves up: 4.5 gives 5, and -0.5 gives 0.
            return (int) Math.round(tag.m_128459_("CustomModelData"));
        }
        return 0;
    }

    /**
     * Removes only the two visual keys. All other tag data stays on the stack.
     */
    private static void clearBootsState(ItemStack s) {
        if (!isOurBoots(s)) return;
        if (!s.m_41782_()) return;

        CompoundTag tag = s.m_41784_();
        if (tag.m_128441_("CustomModelData")) tag.m_128473_("CustomModelData");
        if (tag.m_128441_("af:phantomState")) tag.m_128473_("af:phantomState");
    }

    /**
     * Clears every Spectral Boots stack the player holds, including the feet slot. When newly
     * equipped boots must keep their state, use the ExceptFeet variant instead.
     */
    private static void clearBootsStateEverywhere(ServerPlayer player) {
        Inventory inv = player.m_150109_();

        // Main inventory
        for (int i = 0; i < inv.f_35974_.size(); i++) clearBootsStateIfBoots(inv.f_35974_.get(i));

        // Armor (feet is slot 0)
        for (int i = 0; i < inv.f_35975_.size(); i++) clearBootsStateIfBoots(inv.f_35975_.get(i));

        // Offhand
        for (int i = 0; i < inv.f_35976_.size(); i++) clearBootsStateIfBoots(inv.f_35976_.get(i));

        // Cursor
        ItemStack carried = player.f_36096_.m_142621_();
        if (isOurBoots(carried)) {
            clearBootsState(carried);
            // write modified cursor back
            player.f_36096_.m_142503_(carried);
        }

        inv.m_6596_();
        player.f_36096_.m_38946_();
    }

    /**
     * Same as clearBootsStateEverywhere except armor index 0, so a pair just put on the feet keeps
     * its visual state.
     */
    private static void clearBootsStateEverywhereExceptFeet(ServerPlayer player) {
        Inventory inv = player.m_150109_();

        // Main inventory
        for (int i = 0; i < inv.f_35974_.size(); i++) clearBootsStateIfBoots(inv.f_35974_.get(i));

        // Armor (feet is slot 0) -> skip index 0
        for (int i = 1; i < inv.f_35975_.size(); i++) clearBootsStateIfBoots(inv.f_35975_.get(i));

        // Offhand
        for (int i = 0; i < inv.f_35976_.size(); i++) clearBootsStateIfBoots(inv.f_35976_.get(i));

        // Cursor
        ItemStack carried = player.f_36096_.m_142621_();
        if (isOurBoots(carried)) {
            clearBootsState(carried);
            player.f_36096_.m_142503_(carried);
        }

        inv.m_6596_();
        player.f_36096_.m_38946_();
    }

    private static void clearBootsStateIfBoots(ItemStack s) {
        if (isOurBoots(s)) clearBootsState(s);
    }
}
