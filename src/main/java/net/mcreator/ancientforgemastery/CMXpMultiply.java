/*
 * Runs on the server at highest priority when a player picks up an experience orb, and diverts
 * part of the orb into a Collector Medallion held in either hand. The medallion's af:lvl and
 * af:xpStored tags give its level and stored amount, and the level picks both a storage cap and an
 * orb multiplier. Only as much raw orb XP as is needed to fill the remaining capacity goes to
 * CMBonusProcedure. The orb keeps the rest for normal pickup.
 */
package net.mcreator.ancientforgemastery;

import net.mcreator.ancientforgemastery.init.AncientForgemasteryModItems;
import net.mcreator.ancientforgemastery.procedures.CMBonusProcedure;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.ExperienceOrb;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.event.entity.player.PlayerXpEvent;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.util.ObfuscationReflectionHelper;

@Mod.EventBusSubscriber(modid = "ancient_forgemastery", bus = Mod.EventBusSubscriber.Bus.FORGE)
public class CMXpMultiply {
    @SubscribeEvent(priority = EventPriority.HIGHEST)
    public static void onXpPickup(PlayerXpEvent.PickupXp event) {
        Player player = event.getEntity();
        if (player.m_9236_().m_5776_()) return;
        ItemStack collecting = findCollectingMedallion(player);
        if (collecting.m_41619_()) return;

        ExperienceOrb orb = event.getOrb();
        int orbValue = orb.m_20801_();
        if (orbValue <= 0) return;

        // Full stored state: let vanilla handle pickup.
        CompoundTag tag = collecting.m_41784_();
        // Numeric tags are read as doubles and truncated; a missing tag counts as level 0 or
        // nothing stored.
        int lvl = tag.m_128441_("af:lvl") ? (int) tag.m_128459_("af:lvl") : 0;
        int storageLimit = getStorageLimit(lvl);
        int stored = tag.m_128441_("af:xpStored") ? (int) tag.m_128459_("af:xpStored") : 0;
        int remainingCapacity = storageLimit - stored;
        if (remainingCapacity <= 0) return;

        // Calculate raw orb XP needed to reach exactly full storage (at this moment).
        int multiplier = getOrbMultiplier(lvl);
        // Ceiling division, so the last raw point may pass the cap slightly. Example: level 2 with
        // 4000 stored leaves 70 capacity; with multiplier 3 this gives (70+2)/3 = 24 raw points,
        // worth 72.
        int maxRawXpToCollect = (remainingCapacity + multiplier - 1) / multiplier;
        int rawXpToCollect = Math.min(orbValue, maxRawXpToCollect);
        if (rawXpToCollect <= 0) return;

        // Hand the collected XP to the medallion and leave the rest on the orb.
        CMBonusProcedure.execute(player.m_9236_(), player, collecting, rawXpToCollect);
        // A merged orb pays its value once for each unit, so its other units go on as an orb of
        // their own with the full value.
        int count = ObfuscationReflectionHelper.getPrivateValue(ExperienceOrb.class, orb, "f_147072_");
        // The spawned orb carries the original full value for the remaining units, and the
        // picked-up orb is cut to one unit so only that unit loses the collected part.
        if (count > 1) {
            ExperienceOrb rest = new ExperienceOrb(player.m_9236_(), orb.m_20185_(), orb.m_20186_(), orb.m_20189_(), orbValue);
            ObfuscationReflectionHelper.setPrivateValue(ExperienceOrb.class, rest, count - 1, "f_147072_");
            ObfuscationReflectionHelper.setPrivateValue(ExperienceOrb.class, orb, 1, "f_147072_");
            player.m_9236_().m_7967_(rest);
        }
        // Written after the split so that the spawned orb keeps the unreduced value.
        orb.f_20770_ = orbValue - rawXpToCollect;
    }

    /**
     * The main hand is checked before the off hand; the shared empty stack means neither hand can
     * take more.
     */
    private static ItemStack findCollectingMedallion(Player player) {
        ItemStack main = player.m_21205_();
        if (canCollect(main)) return main;
        ItemStack off = player.m_21206_();
        if (canCollect(off)) return off;
        return ItemStack.f_41583_;
    }

    private static boolean canCollect(ItemStack stack) {
        if (stack.m_41619_() || stack.m_41720_() != AncientForgemasteryModItems.COLLECTOR_MEDALLION.get()) return false;
        // Reads the tag without creating one, so a stack without tags counts as level 0 and empty.
        CompoundTag tag = stack.m_41783_();
        int lvl = tag != null && tag.m_128441_("af:lvl") ? (int) tag.m_128459_("af:lvl") : 0;
        int stored = tag != null && tag.m_128441_("af:xpStored") ? (int) tag.m_128459_("af:xpStored") : 0;
        return stored < getStorageLimit(lvl);
    }

    /**
     * Levels at or below 1 share the lowest tier and every level above 2 uses the highest, so any
     * int maps to a tier.
     */
    private static int getStorageLimit(int lvl) {
        if (lvl <= 1) return 1430;
        if (lvl == 2) return 4070;
        return 8690;
    }

    private static int getOrbMultiplier(int lvl) {
        if (lvl <= 1) return 2;
        if (lvl == 2) return 3;
        return 4;
    }
}
