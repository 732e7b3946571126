/*
 * Resets the Shield of Vindication's CustomModelData from 0 to 1 whenever a stack flagged with the
 * boolean "af:sov_off" tag leaves a player's hands: when tossed, dropped on death, put into an
 * empty item frame, or moved out of the main hand. Every path is gated by shouldNormalizeSOV and
 * writes through normalizeCMD. A stack already at 1 fails the gate, so repeated events change
 * nothing. Item entity stacks are written back after editing. For main-hand changes, the cursor is
 * tried first, then one matching slot of an open container, then that container scan once more on
 * the next server task.
 */
package net.mcreator.ancientforgemastery;

import net.mcreator.ancientforgemastery.init.AncientForgemasteryModItems;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.decoration.ItemFrame;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.event.entity.item.ItemTossEvent;
import net.minecraftforge.event.entity.living.LivingDropsEvent;
import net.minecraftforge.event.entity.living.LivingEquipmentChangeEvent;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "ancient_forgemastery", bus = Mod.EventBusSubscriber.Bus.FORGE)
public class SOVUnequip {

    /**
     * Boolean flag read by isSOVOff; a shield without it, or with it false, is never rewritten.
     */
    private static final String TAG_SOV_OFF = "af:sov_off";
    private static final String TAG_CMD = "CustomModelData";

    // Visual cases:
    // 0 = inactive mainhand
    // 1 = cooldown mainhand
    private static final int MAINHAND_VISUAL_CMD = 0;
    /**
     * Value normalizeCMD writes. Because only CMD 0 passes shouldNormalizeSOV, a stack set to 1 is
     * not touched again.
     */
    private static final int COOLDOWN_VISUAL_CMD = 1;

    @SubscribeEvent
    public static void onItemToss(ItemTossEvent e) {
        ItemEntity ent = e.getEntity();
        if (ent == null) return;

        ItemStack stack = ent.m_32055_();
        if (!shouldNormalizeSOV(stack)) return;

        normalizeCMD(stack);
        ent.m_32045_(stack);
    }

    @SubscribeEvent
    public static void onPlayerDeathDrops(LivingDropsEvent e) {
        if (!(e.getEntity() instanceof Player)) return;

        for (ItemEntity ent : e.getDrops()) {
            ItemStack stack = ent.m_32055_();
            if (!shouldNormalizeSOV(stack)) continue;

            normalizeCMD(stack);
            ent.m_32045_(stack);
        }
    }

    @SubscribeEvent(priority = EventPriority.HIGHEST)
    public static void onEntityInteractSpecific(PlayerInteractEvent.EntityInteractSpecific e) {
        if (e.getLevel().f_46443_) return;
        if (!(e.getTarget() instanceof ItemFrame frame)) return;
        // Acts only when the frame holds nothing, so the held shield is about to be placed rather
        // than swapping with a framed item.
        if (!frame.m_31822_().m_41619_()) return;

        ItemStack held = e.getItemStack();
        if (!shouldNormalizeSOV(held)) return;

        // Edited in place at highest priority, so later listeners and the placement see CMD 1.
        normalizeCMD(held);
        // DO NOT cancel; placement continues.
    }

    /**
     * Same handling as the specific-interact event, so whichever of the two fires, the held shield
     * is normalized.
     */
    @SubscribeEvent(priority = EventPriority.HIGHEST)
    public static void onEntityInteract(PlayerInteractEvent.EntityInteract e) {
        if (e.getLevel().f_46443_) return;
        if (!(e.getTarget() instanceof ItemFrame frame)) return;
        if (!frame.m_31822_().m_41619_()) return;

        ItemStack held = e.getItemStack();
        if (!shouldNormalizeSOV(held)) return;

        normalizeCMD(held);
    }

    @SubscribeEvent
    public static void onEquipChange(LivingEquipmentChangeEvent e) {
        if (!(e.getEntity() instanceof Player player)) return;
        if (e.getSlot() != EquipmentSlot.MAINHAND) return;

        // Only care about server authoritative state
        if (player.m_9236_().f_46443_) return;

        ItemStack from = e.getFrom();

        // Only care if the item we unequipped was "SOV that needs fixing"
        if (!shouldNormalizeSOV(from)) return;

        AbstractContainerMenu menu = player.f_36096_;
        if (menu == null) return;

        // Case 1: cursor carries SOV copy of the same stack -> fix immediately
        ItemStack carried = menu.m_142621_();
        // Matches only a cursor stack of the same item whose tag equals the unequipped one apart
        // from CMD. For example, a tag of {af:sov_off:1b, CustomModelData:0} on both passes, and
        // the cursor copy is rewritten and set back on the menu.
        if (isOurShield(carried) && stacksEqualIgnoringCMD(carried, from) && shouldNormalizeSOV(carried)) {
            normalizeCMD(carried);
            menu.m_142503_(carried);
            menu.m_38946_();
            return;
        }

        // Case 2: no container open -> nothing else to do
        if (menu == player.f_36095_) return;

        // Container (chest, crafting, etc.): immediate scan
        if (tryNormalizeOneMatchingContainerSlot(menu, player, from)) {
            // A match was found and fixed in the open container, so no deferred retry is queued.
            return;
        }

        // Case 3: retry the container scan on the next server task
        MinecraftServer server = player.m_9236_().m_7654_();
        if (server == null) return;

        // The menu is read again inside the task because the open container may have closed or
        // changed by then; from is captured as it was at the event.
        server.execute(() -> {
            AbstractContainerMenu m = player.f_36096_;
            // Stops if no container is open any more when the task runs.
            if (m == null || m == player.f_36095_) return;
            // Only fix ONE copy
            tryNormalizeOneMatchingContainerSlot(m, player, from);
        });
    }

    // ===== helpers =====

    private static boolean isOurShield(ItemStack s) {
        return !s.m_41619_() && s.m_41720_() == AncientForgemasteryModItems.SHIELD_OF_VINDICATION.get();
    }

    /**
     * Only normalize our shield when it is marked off and its CMD is exactly 0.
     */
    private static boolean shouldNormalizeSOV(ItemStack s) {
        if (!isOurShield(s)) return false;
        if (!isSOVOff(s)) return false;

        int cmd = readCMD(s);
        return cmd == MAINHAND_VISUAL_CMD;
    }

    private static boolean isSOVOff(ItemStack s) {
        return s.m_41782_() && s.m_41783_().m_128471_(TAG_SOV_OFF);
    }

    private static int readCMD(ItemStack s) {
        if (s.m_41619_() || !s.m_41782_()) return 0;
        CompoundTag tag = s.m_41783_();
        if (tag == null) return 0;

        if (tag.m_128425_(TAG_CMD, CompoundTag.TAG_INT)) return tag.m_128451_(TAG_CMD);
        // A double CMD is rounded, so 0.4 reads as 0 and passes the gate, while 0.6 reads as 1.
        if (tag.m_128425_(TAG_CMD, CompoundTag.TAG_DOUBLE)) return (int) Math.round(tag.m_128459_(TAG_CMD));
        return 0;
    }

    private static void normalizeCMD(ItemStack s) {
        s.m_41784_().m_128405_(TAG_CMD, COOLDOWN_VISUAL_CMD);
    }

    private static boolean tryNormalizeOneMatchingContainerSlot(AbstractContainerMenu menu, Player player, ItemStack from) {
        for (Slot slot : menu.f_38839_) {
            // Skips slots backed by the player's own inventory, so only the open container's slots
            // are searched.
            if (slot.f_40218_ == player.m_150109_()) continue;

            ItemStack s = slot.m_7993_();
            if (s.m_41619_()) continue;
            if (!isOurShield(s)) continue;

            if (stacksEqualIgnoringCMD(s, from) && shouldNormalizeSOV(s)) {
                normalizeCMD(s);
                // The edited stack is set back through the slot, and the search stops at the first
                // match.
                slot.m_5852_(s);
                menu.m_38946_();
                return true;
            }
        }
        return false;
    }

    private static boolean stacksEqualIgnoringCMD(ItemStack a, ItemStack b) {
        if (a.m_41619_() || b.m_41619_()) return false;
        if (a.m_41720_() != b.m_41720_()) return false;

        CompoundTag ta = a.m_41783_();
        CompoundTag tb = b.m_41783_();

        // Two untagged stacks of the same item count as equal.
        if (ta == null && tb == null) return true;

        CompoundTag ca = copyWithoutCMD(ta);
        CompoundTag cb = copyWithoutCMD(tb);

        // After CMD is removed, a tag that held only CMD becomes null, so {CustomModelData:1}
        // equals a stack with no tag.
        if (ca == null && cb == null) return true;
        if (ca == null || cb == null) return false;

        return ca.equals(cb);
    }

    private static CompoundTag copyWithoutCMD(CompoundTag t) {
        if (t == null) return null;
        CompoundTag c = t.m_6426_();
        c.m_128473_(TAG_CMD);
        // An empty remainder is returned as null, so leftover empty tags and missing tags compare
        // alike.
        return c.m_128456_() ? null : c;
    }
}
