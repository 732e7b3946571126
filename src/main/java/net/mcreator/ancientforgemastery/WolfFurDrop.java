package net.mcreator.ancientforgemastery;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.animal.Wolf;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.event.entity.living.LivingEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.registries.ForgeRegistries;

/**
 * Wolves occasionally drop a "wolf_fur" item after coming out of rain/water (wet).
 *
 * Behavior:
 * - Wolf gets wet, then is out of water and NOT raining at its head.
 * - A delayed window opens; being on ground inside that window => proc.
 * - Can ONLY proc once per wet cycle.
 * - A per-wolf cooldown blocks procs after one happened.
 */
@Mod.EventBusSubscriber(modid = "ancient_forgemastery", bus = Mod.EventBusSubscriber.Bus.FORGE)
public final class WolfFurDrop {

    // Balance knobs
    private static final int THROTTLE_TICKS = 10;                   // Run at 0.5s cadence
    /**
     * At 1.00 every confirmed window drops fur. Lower values can skip the drop, but the cooldown
     * still starts and the wet cycle is still used up.
     */
    private static final float DROP_CHANCE = 1.00F;

    // Recently-wet duration (ticks)
    private static final int RECENTLY_WET_LEN = 100;

    // Our delayed shake window (game ticks, server sim)
    private static final int PENDING_DELAY_MIN = 20;                // 1s delay
    /**
     * At most two throttled checks fall inside a window of 11 ticks.
     */
    private static final int PENDING_WINDOW_SPAN = 10;              // 0.5s span, inclusive

    // Cooldown between allowed shakes (ticks)
    private static final int COOLDOWN_MIN = 6000;                   // 5 min
    /**
     * The cooldown lies between these bounds. Setting MAX equal to MIN gives a fixed cooldown.
     */
    private static final int COOLDOWN_MAX = 12000;                  // 10 min

    // Wet-cycle tracking keys
    private static final String TAG_RECENTLY_WET = "af_recentlyWetTicks";
    private static final String TAG_WET_CYCLE_USED = "af_wetCycleUsed";

    // Per-wolf cooldown key
    private static final String TAG_NEXT_ALLOWED_TIME = "af_nextShakeAllowedGameTime";

    // Pending window keys
    private static final String TAG_PENDING_START_TIME = "af_pendingWindowStartGameTime";
    /**
     * A start time of 0 means no pending window, and clearPending writes 0 to both keys.
     */
    private static final String TAG_PENDING_END_TIME = "af_pendingWindowEndGameTime";

    // Drop item id
    private static final ResourceLocation DROP_ITEM_ID =
            new ResourceLocation("ancient_forgemastery", "wolf_fur");

    @SubscribeEvent
    public static void onLivingTick(LivingEvent.LivingTickEvent e) {
        if (!(e.getEntity() instanceof Wolf wolf)) return;

        if (!(wolf.m_9236_() instanceof ServerLevel level)) return;
        if (!wolf.m_6084_() || wolf.m_213877_()) return;
        if (wolf.m_6162_()) return;

        // Runs only when the wolf's own tick counter is a multiple of 10. recentlyWet decays by
        // THROTTLE_TICKS per run to match.
        if ((wolf.f_19797_ % THROTTLE_TICKS) != 0) return;

        CompoundTag data = wolf.getPersistentData();
        final long now = level.m_46467_();

        // ---- per-wolf cooldown ----
        long nextAllowed = data.m_128454_(TAG_NEXT_ALLOWED_TIME);
        // A missing key reads 0, so a wolf with no stored cooldown passes.
        if (now < nextAllowed) {
            // During the cooldown, clear the pending window and the wet timer.
            clearPending(data);

            if (data.m_128451_(TAG_RECENTLY_WET) != 0) data.m_128405_(TAG_RECENTLY_WET, 0);
            // Keep the wet cycle marked as used while on cooldown.
            if (!data.m_128471_(TAG_WET_CYCLE_USED)) {
                // After the cooldown ends, the cycle stays used until the wolf gets wet again.
                // Leaving the cooldown alone never arms a window.
                data.m_128379_(TAG_WET_CYCLE_USED, true);
            }

            return;
        }

        boolean inWaterRainBubble = wolf.m_20071_();

        // Rain is tested at the head position, not the feet.
        BlockPos headPos = BlockPos.m_274561_(wolf.m_20185_(), wolf.m_20188_(), wolf.m_20189_());
        boolean rainingAtHead = level.m_46758_(headPos);

        boolean onGround = wolf.m_20096_();

        // Avoid NBT writes unless changed
        int oldRecentlyWet = data.m_128451_(TAG_RECENTLY_WET);
        boolean oldWetCycleUsed = data.m_128471_(TAG_WET_CYCLE_USED);

        int recentlyWet = oldRecentlyWet;
        boolean wetCycleUsed = oldWetCycleUsed;

        // Maintain recently-wet bubble
        if (inWaterRainBubble) {
            // For example, 100 decays by 10 per run, so the wolf counts as recently wet for 10 dry
            // runs.
            recentlyWet = RECENTLY_WET_LEN;

            // Entering wet bubble RESETS the wet cycle
            wetCycleUsed = false;

            // Kill pending if we went wet
            clearPending(data);
        } else if (recentlyWet > 0) {
            recentlyWet = Math.max(0, recentlyWet - THROTTLE_TICKS);
        }

        // Pending window state
        long pendingStart = data.m_128454_(TAG_PENDING_START_TIME);
        long pendingEnd = data.m_128454_(TAG_PENDING_END_TIME);
        // Only the start time decides whether a window is pending.
        boolean hasPending = pendingStart > 0L;

        // Start a NEW pending only if:
        // - recently wet and not currently wet
        // - NOT raining at head
        // - wet cycle not used
        // - on ground
        // - no pending already
        boolean shouldArm = !inWaterRainBubble
                && recentlyWet > 0
                && !rainingAtHead
                && !wetCycleUsed
                && onGround
                && !hasPending;

        if (shouldArm) {
            pendingStart = now + PENDING_DELAY_MIN;
            // For example, armed at game time 1000, the window runs from 1020 to 1030, both ends
            // inclusive.
            pendingEnd = pendingStart + PENDING_WINDOW_SPAN;

            data.m_128356_(TAG_PENDING_START_TIME, pendingStart);
            data.m_128356_(TAG_PENDING_END_TIME, pendingEnd);

            hasPending = true;
        }

        // Process pending confirm/cancel
        if (hasPending) {
            // Cancel immediately if we became WET (inWaterRainBubble) or window ended
            if (inWaterRainBubble || now > pendingEnd) {
                // On expiry without a drop, the wet cycle stays unused, so a new window can arm
                // while the wolf is still recently wet.
                clearPending(data);
            } else if (now >= pendingStart) {
                // In window: confirm (dry conditions) => proc if chance passes, then set wetCycleUsed=true and 5-10m cooldown.
                boolean confirmOk = recentlyWet > 0 && !rainingAtHead && onGround;

                // If the conditions fail inside the window, the pending state is kept and retried
                // on later runs until the window ends.
                if (confirmOk) {
                    if (wolf.m_217043_().m_188501_() < DROP_CHANCE) {
                        // If the item id is not registered, nothing spawns, but the cooldown and
                        // the used cycle still apply.
                        Item item = ForgeRegistries.ITEMS.getValue(DROP_ITEM_ID);
                        if (item != null) {
                            ItemStack stack = new ItemStack(item, 1);
                            ItemEntity drop = new ItemEntity(
                                    level,
                                    wolf.m_20185_(),
                                    wolf.m_20186_() + 0.5,
                                    wolf.m_20189_(),
                                    stack
                            );
                            drop.m_32060_();
                            level.m_7967_(drop);
                        }
                    }

                    // Wet cycle can only proc once
                    wetCycleUsed = true;

                    // Set the shake cooldown (5-10 min)
                    int range = COOLDOWN_MAX - COOLDOWN_MIN;
                    int cd = COOLDOWN_MIN + (range > 0 ? wolf.m_217043_().m_188503_(range + 1) : 0);
                    // Measured in level game time, not in the wolf's own tick count.
                    data.m_128356_(TAG_NEXT_ALLOWED_TIME, now + cd);

                    // Always consume pending after a proc attempt
                    clearPending(data);
                }
            }
        }

        // Write only if changed
        if (recentlyWet != oldRecentlyWet) data.m_128405_(TAG_RECENTLY_WET, recentlyWet);
        if (wetCycleUsed != oldWetCycleUsed) data.m_128379_(TAG_WET_CYCLE_USED, wetCycleUsed);
    }

    private static void clearPending(CompoundTag data) {
        // Writes only non-zero values, so NBT is not touched when nothing is pending.
        if (data.m_128454_(TAG_PENDING_START_TIME) != 0L) data.m_128356_(TAG_PENDING_START_TIME, 0L);
        if (data.m_128454_(TAG_PENDING_END_TIME) != 0L) data.m_128356_(TAG_PENDING_END_TIME, 0L);
    }
}
