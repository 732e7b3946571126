/*
 * Registers the operator-gated "/af elixirVitality" command tree, which sets, adds to, or queries
 * a per-player bonus kept as ADDITION attribute modifiers named VITALITY_NAME on
 * Attributes.f_22276_. Values are given in hearts or health points, and hearts are doubled into
 * points before use. A set removes every modifier with that name and adds one fresh modifier. An
 * add reads the current sum, applies the delta, floors the result at zero and then sets it. Nested
 * subscribers create two gamerules at common setup, copy config defaults when the common config
 * loads, and write those defaults into a world's gamerules once, on its first server start.
 */
package net.mcreator.ancientforgemastery;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.arguments.DoubleArgumentType;
import com.mojang.brigadier.builder.LiteralArgumentBuilder;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.UUID;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.commands.arguments.EntityArgument;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.ClickEvent;
import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.level.GameRules;
import net.minecraft.world.level.saveddata.SavedData;
import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.event.server.ServerStartingEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.config.ModConfigEvent;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;

/**
 * Sits on the Forge bus for command registration; the nested Registrar listens on the mod bus for
 * setup and config events.
 */
@Mod.EventBusSubscriber(modid = "ancient_forgemastery", bus = Mod.EventBusSubscriber.Bus.FORGE)
public class AFCommands {

    // ---- Gamerules / defaults ----
    private static final String VITALITY_NAME = "EOVHearts";
    /**
     * These literal defaults are the initial values passed when the gamerules are created during
     * common setup.
     */
    private static final int ELIXIR_HEARTS_CAP_DEFAULT = 20;
    private static final boolean DO_PIGLIN_EQUIPPED_DEFAULT = true;
    /**
     * Both keys stay null until the queued common-setup work runs, which is why server start
     * checks them before use.
     */
    public static GameRules.Key<GameRules.BooleanValue> DO_PIGLIN_EQUIPPED;
    public static GameRules.Key<GameRules.IntegerValue> ELIXIR_HEARTS_CAP;
    /**
     * Overwritten when the common config loads; used only when seeding a world's gamerules for the
     * first time.
     */
    private static int defaultHeartsCapFromConfig = 20;
    private static boolean defaultDoPiglinEquipped = true;

    @SubscribeEvent
    public static void onRegisterCommands(RegisterCommandsEvent event) {
        CommandDispatcher<CommandSourceStack> d = event.getDispatcher();
        // Every subcommand hangs under this root, so the m_6761_(2) requirement gates all of them.
        LiteralArgumentBuilder<CommandSourceStack> root = Commands.m_82127_("af").requires(src -> src.m_6761_(2));
        // Branch "set <targets> <value> hearts|health" accepts 0 to 1000; for example 1000 hearts
        // becomes 2000 points.
        LiteralArgumentBuilder<CommandSourceStack> vitality = Commands.m_82127_("elixirVitality").then(Commands.m_82127_("set").then(Commands.m_82129_("targets", EntityArgument.m_91470_()).then(Commands.m_82129_("value", DoubleArgumentType.doubleArg(0, 1000)).then(Commands.m_82127_("hearts").executes(ctx -> {
            double v = DoubleArgumentType.getDouble(ctx, "value");
            Collection<ServerPlayer> ts = EntityArgument.m_91477_(ctx, "targets");
            // Sums each player's setVitality result, the count of modifiers removed plus one if a
            // new one was added. For example, two players with one old modifier each, set to 5
            // hearts, give 2 + 2 = 4.
            int total = 0;
            for (ServerPlayer sp : ts) {
                total += setVitality(sp, convertToHp(v, true));
            }
            // A single target is named with a clickable name; several are reported only as a
            // count.
            if (ts.size() == 1) {
                ServerPlayer p = ts.iterator().next();
                String amt = formatNumber(v) + " Elixir of Vitality " + unitLabel(true);
                ctx.getSource().m_288197_(() -> Component.m_237113_("Set ").m_7220_(Component.m_237113_(amt)).m_130946_(" on ").m_7220_(clickableName(p)), false);
            } else {
                String amt = formatNumber(v) + " Elixir of Vitality " + unitLabel(true);
                ctx.getSource().m_288197_(() -> Component.m_237113_("Set " + amt + " on " + ts.size() + " players"), false);
            }
            return total;
        })).then(Commands.m_82127_("health").executes(ctx -> {
            double hp = DoubleArgumentType.getDouble(ctx, "value");
            Collection<ServerPlayer> ts = EntityArgument.m_91477_(ctx, "targets");
            int total = 0;
            for (ServerPlayer sp : ts) {
                total += setVitality(sp, convertToHp(hp, false));
            }
            if (ts.size() == 1) {
                ServerPlayer p = ts.iterator().next();
                String amt = formatNumber(hp) + " Elixir of Vitality " + unitLabel(false);
                ctx.getSource().m_288197_(() -> Component.m_237113_("Set ").m_7220_(Component.m_237113_(amt)).m_130946_(" on ").m_7220_(clickableName(p)), false);
            } else {
                String amt = formatNumber(hp) + " Elixir of Vitality " + unitLabel(false);
                ctx.getSource().m_288197_(() -> Component.m_237113_("Set " + amt + " on " + ts.size() + " players"), false);
            }
            return total;
        })))).then(Commands.m_82129_("value", DoubleArgumentType.doubleArg(0, 1000)).then(Commands.m_82127_("hearts").executes(ctx -> {
            // These branches omit targets and act on the player running the command.
            ServerPlayer self = ctx.getSource().m_81375_();
            double v = DoubleArgumentType.getDouble(ctx, "value");
            int changed = setVitality(self, convertToHp(v, true));
            String amt = formatNumber(v) + " Elixir of Vitality " + unitLabel(true);
            ctx.getSource().m_288197_(() -> Component.m_237113_("Set ").m_7220_(Component.m_237113_(amt)).m_130946_(" on ").m_7220_(clickableName(self)), false);
            return changed;
        })).then(Commands.m_82127_("health").executes(ctx -> {
            ServerPlayer self = ctx.getSource().m_81375_();
            double hp = DoubleArgumentType.getDouble(ctx, "value");
            int changed = setVitality(self, convertToHp(hp, false));
            String amt = formatNumber(hp) + " Elixir of Vitality " + unitLabel(false);
            ctx.getSource().m_288197_(() -> Component.m_237113_("Set ").m_7220_(Component.m_237113_(amt)).m_130946_(" on ").m_7220_(clickableName(self)), false);
            return changed;
        })))).then(Commands.m_82127_("add").then(Commands.m_82129_("targets", EntityArgument.m_91470_()).then(Commands.m_82129_("value", DoubleArgumentType.doubleArg(-1000, 1000)).then(Commands.m_82127_("hearts").executes(ctx -> {
            // Under "add" the value may be -1000 to 1000; negative values shrink the bonus, and
            // addVitality stops it at zero.
            double v = DoubleArgumentType.getDouble(ctx, "value");
            Collection<ServerPlayer> ts = EntityArgument.m_91477_(ctx, "targets");
            int total = 0;
            for (ServerPlayer sp : ts) {
                total += addVitality(sp, convertToHp(v, true));
            }
            if (ts.size() == 1) {
                ServerPlayer p = ts.iterator().next();
                String amt = formatNumber(v) + " Elixir of Vitality " + unitLabel(true);
                ctx.getSource().m_288197_(() -> Component.m_237113_("Added ").m_7220_(Component.m_237113_(amt)).m_130946_(" to ").m_7220_(clickableName(p)), false);
            } else {
                String amt = formatNumber(v) + " Elixir of Vitality " + unitLabel(true);
                ctx.getSource().m_288197_(() -> Component.m_237113_("Added " + amt + " to " + ts.size() + " players"), false);
            }
            return total;
        })).then(Commands.m_82127_("health").executes(ctx -> {
            double hp = DoubleArgumentType.getDouble(ctx, "value");
            Collection<ServerPlayer> ts = EntityArgument.m_91477_(ctx, "targets");
            int total = 0;
            for (ServerPlayer sp : ts) {
                total += addVitality(sp, convertToHp(hp, false));
            }
            if (ts.size() == 1) {
                ServerPlayer p = ts.iterator().next();
                String amt = formatNumber(hp) + " Elixir of Vitality " + unitLabel(false);
                ctx.getSource().m_288197_(() -> Component.m_237113_("Added ").m_7220_(Component.m_237113_(amt)).m_130946_(" to ").m_7220_(clickableName(p)), false);
            } else {
                String amt = formatNumber(hp) + " Elixir of Vitality " + unitLabel(false);
                ctx.getSource().m_288197_(() -> Component.m_237113_("Added " + amt + " to " + ts.size() + " players"), false);
            }
            return total;
        })))).then(Commands.m_82129_("value", DoubleArgumentType.doubleArg(-1000, 1000)).then(Commands.m_82127_("hearts").executes(ctx -> {
            ServerPlayer self = ctx.getSource().m_81375_();
            double v = DoubleArgumentType.getDouble(ctx, "value");
            int changed = addVitality(self, convertToHp(v, true));
            String amt = formatNumber(v) + " Elixir of Vitality " + unitLabel(true);
            ctx.getSource().m_288197_(() -> Component.m_237113_("Added ").m_7220_(Component.m_237113_(amt)).m_130946_(" to ").m_7220_(clickableName(self)), false);
            return changed;
        })).then(Commands.m_82127_("health").executes(ctx -> {
            ServerPlayer self = ctx.getSource().m_81375_();
            double hp = DoubleArgumentType.getDouble(ctx, "value");
            int changed = addVitality(self, convertToHp(hp, false));
            String amt = formatNumber(hp) + " Elixir of Vitality " + unitLabel(false);
            ctx.getSource().m_288197_(() -> Component.m_237113_("Added ").m_7220_(Component.m_237113_(amt)).m_130946_(" to ").m_7220_(clickableName(self)), false);
            return changed;
        })))).then(Commands.m_82127_("query").then(Commands.m_82129_("target", EntityArgument.m_91466_()).then(Commands.m_82127_("hearts").executes(ctx -> {
            // Query takes exactly one player and changes nothing.
            ServerPlayer p = EntityArgument.m_91474_(ctx, "target");
            double hp = currentVitalityHp(p);
            // The stored sum is always in points, so hearts are shown halved; for example 7 points
            // shows as 3.5 hearts.
            double hearts = hp / 2.0;
            ctx.getSource().m_288197_(() -> Component.m_237113_("").m_7220_(clickableName(p)).m_7220_(Component.m_237113_(" has " + formatNumber(hearts) + " Elixir of Vitality " + unitLabel(true))), false);
            // The command result is the rounded point total in either unit; for example 7.5 points
            // returns 8.
            return (int) Math.round(hp);
        })).then(Commands.m_82127_("health").executes(ctx -> {
            ServerPlayer p = EntityArgument.m_91474_(ctx, "target");
            double hp = currentVitalityHp(p);
            ctx.getSource().m_288197_(() -> Component.m_237113_("").m_7220_(clickableName(p)).m_7220_(Component.m_237113_(" has " + formatNumber(hp) + " Elixir of Vitality " + unitLabel(false))), false);
            return (int) Math.round(hp);
        }))));

        root.then(vitality);
        d.register(root);
    }

    private static Component clickableName(ServerPlayer p) {
        // Copies the display name and makes clicking it suggest "/tell <profile name> " in the
        // chat box.
        return p.m_5446_().m_6881_().m_130938_(s -> s.m_131142_(new ClickEvent(ClickEvent.Action.SUGGEST_COMMAND, "/tell " + p.m_36316_().getName() + " ")));
    }

    // ============================================================
    // Formatting / units
    // ============================================================

    private static String formatNumber(double v) {
        // Whole values print without a decimal part; 4.0 gives "4" and 2.5 stays "2.5".
        return (v == (long) v) ? Long.toString((long) v) : Double.toString(v);
    }

    private static String unitLabel(boolean hearts) {
        return hearts ? "hearts" : "health points";
    }

    private static double convertToHp(double value, boolean hearts) {
        // Hearts are stored as two points each; health values pass through unchanged.
        return hearts ? value * 2.0 : value;
    }

    // ============================================================
    // Vitality core helpers
    // ============================================================
    private static double currentVitalityHp(ServerPlayer p) {
        AttributeInstance inst = p.m_21051_(Attributes.f_22276_);
        // A player without this attribute instance counts as having no bonus.
        if (inst == null) return 0;
        double sum = 0;
        for (AttributeModifier m : inst.m_22122_()) {
            // Only ADDITION modifiers with the exact name count toward the sum.
            if (m != null && VITALITY_NAME.equals(m.m_22214_()) && m.m_22217_() == AttributeModifier.Operation.ADDITION) sum += m.m_22218_();
        }
        return sum;
    }

    private static int clearVitality(ServerPlayer p) {
        AttributeInstance inst = p.m_21051_(Attributes.f_22276_);
        if (inst == null) return 0;
        // IDs are gathered first and removed afterwards, so the modifier collection is not changed
        // while it is being iterated. Any modifier with the name is removed, whatever its
        // operation.
        List<UUID> ids = new ArrayList<>();
        for (AttributeModifier m : inst.m_22122_()) {
            if (m != null && VITALITY_NAME.equals(m.m_22214_())) ids.add(m.m_22209_());
        }
        for (UUID id : ids) inst.m_22120_(id);
        return ids.size();
    }

    private static int setVitality(ServerPlayer p, double hp) {
        // Clearing first keeps at most one named modifier on the player after any set.
        int changed = clearVitality(p);
        // Zero or negative requests only clear, so setting 0 removes the bonus without adding a
        // modifier.
        if (hp > 0) {
            AttributeInstance inst = p.m_21051_(Attributes.f_22276_);
            if (inst != null) {
                // Each set uses a new random UUID, so modifier identity is never reused between
                // sets.
                inst.m_22125_(new AttributeModifier(UUID.randomUUID(), VITALITY_NAME, hp, AttributeModifier.Operation.ADDITION));
                changed++;
            }
        }
        // Runs even when nothing was added, so shrinking the bonus also brings the current value
        // down to the new maximum.
        clampToMax(p);
        return changed;
    }

    private static int addVitality(ServerPlayer p, double deltaHp) {
        double current = currentVitalityHp(p);
        // For example, 10 points minus 3 hearts is 10 - 6 = 4; minus 10 hearts would be -10,
        // floored to 0, which clears the bonus.
        double target = Math.max(0.0, current + deltaHp);
        return setVitality(p, target);
    }

    private static void clampToMax(ServerPlayer p) {
        double maxNow = p.m_21233_();
        // Only lowers; a value at or below m_21233_ is left as is.
        if (p.m_21223_() > maxNow) p.m_21153_((float) maxNow);
    }

    // ============================================================
    // Registrar (init gamerules + load config defaults)
    // ============================================================
    @Mod.EventBusSubscriber(modid = "ancient_forgemastery", bus = Mod.EventBusSubscriber.Bus.MOD)
    public static final class Registrar {

        @SubscribeEvent
        public static void onCommonSetup(FMLCommonSetupEvent e) {
            // Gamerule creation is queued onto the main thread after parallel setup, so the keys
            // appear later than the setup event itself.
            e.enqueueWork(() -> {
                DO_PIGLIN_EQUIPPED = GameRules.m_46189_("doPiglinEquipped", GameRules.Category.MOBS, GameRules.BooleanValue.m_46250_(DO_PIGLIN_EQUIPPED_DEFAULT));
                ELIXIR_HEARTS_CAP = GameRules.m_46189_("elixirHeartsCap", GameRules.Category.PLAYER, GameRules.IntegerValue.m_46312_(ELIXIR_HEARTS_CAP_DEFAULT));
            });
        }

        @SubscribeEvent
        public static void onConfigLoading(ModConfigEvent.Loading e) {
            // Other config files of the mod are ignored; only the common spec feeds the seeding
            // defaults.
            if (e.getConfig().getSpec() == AFConfigFile.COMMON_SPEC) {
                defaultHeartsCapFromConfig = AFConfigFile.DEFAULT_ELIXIR_HEARTS_CAP.get();
                defaultDoPiglinEquipped = AFConfigFile.DEFAULT_DO_PIGLIN_EQUIPPED.get();
            }
        }

        // Forge bus handler for server starting
        @Mod.EventBusSubscriber(modid = "ancient_forgemastery", bus = Mod.EventBusSubscriber.Bus.FORGE)
        public static final class ForgeSide {

            @SubscribeEvent
            public static void onServerStarting(ServerStartingEvent e) {
                MinecraftServer server = e.getServer();
                ServerLevel overworld = server.m_129783_();
                // Seeding is skipped when the overworld is not available.
                if (overworld == null) return;

                // The flag lives in the overworld's data storage under DATA_NAME, loaded from disk
                // if present or created fresh.
                AFWorldSeedData seedData = overworld.m_8895_()
                        .m_164861_(AFWorldSeedData::load, AFWorldSeedData::new, AFWorldSeedData.DATA_NAME);

                // Once seeded, later restarts leave the world's gamerules alone, so changes made
                // in game survive.
                if (seedData.isSeeded()) return;

                GameRules rules = server.m_129900_();
                if (ELIXIR_HEARTS_CAP != null) {
                    // The value is set through the server, along with the config value.
                    rules.m_46170_(ELIXIR_HEARTS_CAP).m_151489_(defaultHeartsCapFromConfig, server);
                }
                if (DO_PIGLIN_EQUIPPED != null) {
                    rules.m_46170_(DO_PIGLIN_EQUIPPED).m_46246_(defaultDoPiglinEquipped, server);
                }

                // Set only after both rules are written, which makes seeding a one-time step per
                // world.
                seedData.setSeeded(true);
            }
        }
    }

    /**
     * Persistent one-flag record saying whether this world's gamerules were already seeded from
     * config.
     */
    private static final class AFWorldSeedData extends SavedData {
        private static final String DATA_NAME = "ancient_forgemastery_world_init";
        private static final String TAG_SEEDED = "GamerulesSeededFromConfig";

        private boolean seeded = false;

        AFWorldSeedData() {
        }

        public static AFWorldSeedData load(CompoundTag tag) {
            AFWorldSeedData data = new AFWorldSeedData();
            // Rebuilds the flag from the saved tag when the data is loaded from disk.
            data.seeded = tag.m_128471_(TAG_SEEDED);
            return data;
        }

        @Override
        public CompoundTag m_7176_(CompoundTag tag) {
            // Writes the flag under TAG_SEEDED, the same key load reads.
            tag.m_128379_(TAG_SEEDED, seeded);
            return tag;
        }

        public boolean isSeeded() {
            return seeded;
        }

        public void setSeeded(boolean seeded) {
            // Changes go through this setter, which also calls m_77762_ on the SavedData base
            // after storing the value.
            this.seeded = seeded;
            m_77762_();
        }
    }
}
