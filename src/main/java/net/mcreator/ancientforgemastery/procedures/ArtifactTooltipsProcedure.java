/*
 * Adds level-dependent lines to the tooltips of the mod's artifact items and of two ender pearl
 * items. The client tooltip event passes its stack and line list to execute. For artifacts,
 * execute reads the stack's af:lvl value and forces it to at least 1. It then picks a branch by
 * item and inserts lines at fixed indices from 1 upward, so the first existing line stays on top.
 * With m_96638_ true an artifact shows computed figures; otherwise it shows its level and a hint
 * to hold Shift. Some branches add a spacer line when the legendarytooltips mod is loaded and its
 * config reads as compact. The pearls show a stored biome and anchor name instead.
 */
package net.mcreator.ancientforgemastery.procedures;

import java.nio.file.Files;
import java.nio.file.Path;
import java.text.DecimalFormat;
import java.util.Arrays;
import java.util.List;
import java.util.function.Supplier;

import javax.annotation.Nullable;

import net.mcreator.ancientforgemastery.init.AncientForgemasteryModItems;
import net.minecraft.Util;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.ItemTags;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;
import net.minecraftforge.event.entity.player.ItemTooltipEvent;
import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.ModList;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.loading.FMLPaths;

/**
 * The annotation subscribes the class to the event bus, so the static handler below is registered
 * without an explicit call. The class holds no state, and each call works only on the stack and
 * list it is given.
 */
@Mod.EventBusSubscriber
public class ArtifactTooltipsProcedure {
    /**
     * Limited to the client distribution. It hands the event's stack and tooltip list straight to
     * the private execute, which edits that list in place.
     */
    @OnlyIn(Dist.CLIENT)
    @SubscribeEvent
    public static void onItemTooltip(ItemTooltipEvent event) {
        execute(event, event.getItemStack(), event.getToolTip());
    }

    /**
     * Entry point for callers that have no event. It runs the same logic as the event path, with
     * the event argument set to null.
     */
    public static void execute(ItemStack itemstack, List<Component> tooltip) {
        execute(null, itemstack, tooltip);
    }

    /**
     * Edits tooltip in place and returns nothing. Lines go in with List.add(index, ...), so each
     * insert pushes down anything already at or below that index. An insert at index 1 needs the
     * list to hold at least one line. Later inserts at 2, 3 and higher rely on the same branch
     * having filled the lower indices first. A null list ends the call at once; a null itemstack
     * is not checked here.
     */
    private static void execute(@Nullable Event event, ItemStack itemstack, List<Component> tooltip) {
        // Returning here also skips the af:lvl write below, so the stack is left untouched.
        if (tooltip == null)
            return;
        // Assigned only in the artifact branch, so it stays 0 for every other stack; the pearl
        // branch never reads it.
        double level = 0;
        // Filled only by the pearl branch when m_96638_ is true; in every other case it stays
        // empty.
        String biome = "";
        // Artifacts are picked out by the ancient_forgemastery:artifacts item tag, and a new tag
        // object is created on each call. Stacks outside the tag fall through to the pearl check.
        // A pearl that carried this tag would therefore be handled here and get no pearl lines.
        if (itemstack.m_204117_(ItemTags.create(new ResourceLocation("ancient_forgemastery:artifacts")))) {
            // A zero or negative af:lvl is replaced by 1 on the stack itself, so rendering the
            // tooltip can also change the stack's data. Every formula below therefore sees a level
            // of at least 1.
            if (itemstack.m_41784_().m_128459_("af:lvl") <= 0)
                itemstack.m_41784_().m_128347_("af:lvl", 1);
            // Read back after the possible write, so a stack that held 0 yields 1 here. The value
            // is a double, so a fractional level goes through the formulas as it is.
            level = itemstack.m_41784_().m_128459_("af:lvl");
            // Items are compared by identity with the registered objects. Each branch puts a
            // description at index 1, then either the detailed figures or the level line and the
            // Shift prompt.
            if (itemstack.m_41720_() == AncientForgemasteryModItems.COLLECTOR_MEDALLION.get()) {
                // The lang key is resolved to a plain string and wrapped in a literal component
                // behind a formatting prefix code. All styling therefore comes from the prefix
                // code, not from component styles.
                tooltip.add(1, Component.m_237113_("\u00A77" + Component.m_237115_("tooltip.ancient_forgemastery.collection_medallion.description").getString()));
                // m_96638_ selects the detailed view. The else branch's prompt tells the player to
                // hold Shift to reach it.
                if (Screen.m_96638_()) {
                    // Storage is 15 plus 15 per level: level 1 gives 30 and level 3 gives 60. The
                    // ' ## ' pattern prints whole numbers with a space on each side.
                    tooltip.add(2, Component
                            .m_237113_(new DecimalFormat("\u00A76 ## ").format((15 + (level * 15))) + Component.m_237115_("gui.ancient_forgemastery.forging_altar_gui.tooltip_level_storage").getString()));
                    // Multiplier is 1 + level, printed with an x prefix: level 1 shows x2, level 4
                    // shows x5.
                    tooltip.add(3, Component.m_237113_(new DecimalFormat("\u00A76 x## ").format((1 + level)) + Component.m_237115_("gui.ancient_forgemastery.forging_altar_gui.tooltip_experience_orb").getString()));
                } else {
                    // Collapsed view: the translated level label follows an opening bracket. The '
                    // ##]' pattern closes the bracket, so level 2 prints as ' 2]'.
                    tooltip.add(2, Component.m_237113_("\u00A76[" + Component.m_237115_("gui.ancient_forgemastery.forging_altar_gui.tooltip_level").getString() + new DecimalFormat(" ##]").format(level)));
                    // Built from the vanilla options.key.hold text, a fixed Shift label and the
                    // mod's more_info text. The same prompt sits at index 3 in every artifact's
                    // collapsed view.
                    tooltip.add(3, Component.m_237113_("\u00A78" + Component.m_237115_("options.key.hold").getString() + " [\u00A77Shift\u00A78] " + Component.m_237115_("tooltip.ancient_forgemastery.add.more_info").getString()));
                }
            } else if (itemstack.m_41720_() == AncientForgemasteryModItems.ELIXIR_OF_VITALITY.get()) {
                tooltip.add(1, Component.m_237113_("\u00A77" + Component.m_237115_("tooltip.ancient_forgemastery.elixir_vitality.description").getString()));
                if (Screen.m_96638_()) {
                    // The bonus is the level itself with a plus sign, so level 3 shows +3. The
                    // pattern has no fraction digits, so a fractional level is rounded to a whole
                    // number by DecimalFormat's default half-even rule.
                    tooltip.add(2, Component.m_237113_(new DecimalFormat("\u00A76+## ").format((level)) + Component.m_237115_("gui.ancient_forgemastery.forging_altar_gui.tooltip_max_hearts").getString()));
                } else {
                    tooltip.add(2, Component.m_237113_("\u00A76[" + Component.m_237115_("gui.ancient_forgemastery.forging_altar_gui.tooltip_level").getString() + new DecimalFormat(" ##]").format(level)));
                    tooltip.add(3, Component.m_237113_("\u00A78" + Component.m_237115_("options.key.hold").getString() + " [\u00A77Shift\u00A78] " + Component.m_237115_("tooltip.ancient_forgemastery.add.more_info").getString()));
                }
            } else if (itemstack.m_41720_() == AncientForgemasteryModItems.WARPING_LANTERN.get() || itemstack.m_41720_() == AncientForgemasteryModItems.EMPTY_WARPING_LANTERN.get()) {
                // Both lantern items share this branch. CustomModelData exactly 0 selects
                // description_1, and any other value selects description_2.
                if (itemstack.m_41784_().m_128459_("CustomModelData") == 0) {
                    tooltip.add(1, Component.m_237113_("\u00A77" + Component.m_237115_("tooltip.ancient_forgemastery.warping_lantern.description_1").getString()));
                } else {
                    tooltip.add(1, Component.m_237113_("\u00A77" + Component.m_237115_("tooltip.ancient_forgemastery.warping_lantern.description_2").getString()));
                }
                // The lantern's detailed view has three inserted lines after the description and
                // adds no compact spacer.
                if (Screen.m_96638_()) {
                    // Reach is 16 plus 8 per level: level 1 gives 24 and level 2 gives 32.
                    tooltip.add(2, Component
                            .m_237113_(new DecimalFormat("\u00A76 ## ").format((16 + (level * 8))) + Component.m_237115_("gui.ancient_forgemastery.forging_altar_gui.tooltip_targeting_reach").getString()));
                    // Range is 8000 per level. The pattern has no grouping separator, so level 2
                    // prints 16000, not 16,000.
                    tooltip.add(3, Component
                            .m_237113_(new DecimalFormat("\u00A76 ## ").format((level * 8000)) + Component.m_237115_("gui.ancient_forgemastery.forging_altar_gui.tooltip_teleport_range").getString()));
                    // Hint built from the vanilla sneak and right-click key names plus the mod's
                    // switch_mode text. It lands at index 4, after the two figure lines.
                    tooltip.add(4, Component.m_237113_("\u00A78[\u00A77" + Component.m_237115_("key.sneak").getString() + "\u00A78+\u00A77" + Component.m_237115_("key.mouse.right").getString()
                            + "\u00A78] " + Component.m_237115_("tooltip.ancient_forgemastery.add.switch_mode").getString()));
                } else {
                    tooltip.add(2, Component.m_237113_("\u00A76[" + Component.m_237115_("gui.ancient_forgemastery.forging_altar_gui.tooltip_level").getString() + new DecimalFormat(" ##]").format(level)));
                    tooltip.add(3, Component.m_237113_("\u00A78" + Component.m_237115_("options.key.hold").getString() + " [\u00A77Shift\u00A78] " + Component.m_237115_("tooltip.ancient_forgemastery.add.more_info").getString()));
                }
            } else if (itemstack.m_41720_() == AncientForgemasteryModItems.HOWLING_HELMET.get()) {
                // Both of the helmet's views end with the optional compact spacer described below.
                tooltip.add(1, Component.m_237113_("\u00A77" + Component.m_237115_("tooltip.ancient_forgemastery.howling_helmet.description").getString()));
                if (Screen.m_96638_()) {
                    // Duration is 4 plus 4 per level, and the pattern adds an s suffix: level 2
                    // prints 12s.
                    tooltip.add(2, Component.m_237113_(new DecimalFormat("\u00A76 ##s ").format((4 + (level * 4))) + Component.m_237115_("gui.ancient_forgemastery.forging_altar_gui.tooltip_duration").getString()));
                    // Cooldown is 90 minus 10 per level, so level 3 gives 60s. No lower bound is
                    // applied, so level 9 gives 0 and higher levels give negative numbers.
                    tooltip.add(3, Component.m_237113_(new DecimalFormat("\u00A76 ##s ").format((90 - (level * 10))) + Component.m_237115_("gui.ancient_forgemastery.forging_altar_gui.tooltip_cooldown").getString()));
                    // The config is read only when the legendarytooltips mod is present. Without
                    // it, no spacer is added in this view.
                    if (ModList.get().isLoaded("legendarytooltips")) {
                        // Anonymous object that exists only to host ltIsCompact and call it at
                        // once. The config files are read again on every tooltip render; nothing
                        // is cached between calls.
                        if (new Object() {
                            public boolean ltIsCompact() {
                                // Starts as true. It stays true when no file exists, no
                                // compact_tooltips line is found, the value is unrecognised, or
                                // any exception occurs.
                                boolean compact = true;
                                try {
                                    // Both candidate files are looked up in the FML config
                                    // directory.
                                    Path cfgDir = FMLPaths.CONFIGDIR.get();
                                    // The client file is checked before the common file. Only the
                                    // first one that exists is read, even if it has no
                                    // compact_tooltips line.
                                    Path[] candidates = new Path[]{
                                            cfgDir.resolve("legendarytooltips-client.toml"),
                                            cfgDir.resolve("legendarytooltips-common.toml")
                                    };
                                    for (Path path : candidates) {
                                        if (Files.exists(path)) {
                                            // Loads the whole file as lines. A read failure is
                                            // caught below and keeps the default of true.
                                            java.util.List<String> lines = Files.readAllLines(path);
                                            for (String raw : lines) {
                                                // Trimming lets an indented key still match.
                                                String line = raw.trim();
                                                // Prefix match, so any key that begins with
                                                // compact_tooltips counts. The first such line
                                                // decides the result.
                                                if (line.startsWith("compact_tooltips")) {
                                                    // A matching line without '=' leaves compact
                                                    // unchanged, and the break below still ends the
                                                    // scan.
                                                    int eq = line.indexOf('=');
                                                    if (eq >= 0) {
                                                        // The value is trimmed and compared by prefix.
                                                        // 'false' and 'false # note' both give false. A
                                                        // quoted value such as "false" matches neither
                                                        // prefix and leaves true.
                                                        String v = line.substring(eq + 1).trim();
                                                        if (v.startsWith("false")) {
                                                            compact = false;
                                                        } else if (v.startsWith("true")) {
                                                            compact = true;
                                                        }
                                                    }
                                                    // Stops at the first compact_tooltips line, whatever
                                                    // its value.
                                                    break;
                                                }
                                            }
                                            // Leaves the file loop after the first existing file,
                                            // so the common file is read only when the client file
                                            // is absent.
                                            break;
                                        }
                                    }
                                } catch (Exception e) {
                                    // ignore and use default
                                }
                                return compact;
                            }
                        }.ltIsCompact()) {
                            // A blank line at index 4, right after the cooldown line, added only
                            // when the config reads as compact.
                            tooltip.add(4, Component.m_237113_(""));
                        }
                    }
                } else {
                    // The helmet's collapsed view uses the same level line and Shift prompt as the
                    // other artifacts.
                    tooltip.add(2, Component.m_237113_("\u00A76[" + Component.m_237115_("gui.ancient_forgemastery.forging_altar_gui.tooltip_level").getString() + new DecimalFormat(" ##]").format(level)));
                    tooltip.add(3, Component.m_237113_("\u00A78" + Component.m_237115_("options.key.hold").getString() + " [\u00A77Shift\u00A78] " + Component.m_237115_("tooltip.ancient_forgemastery.add.more_info").getString()));
                    // The collapsed view repeats the compact check. Here the spacer goes to index
                    // 4, right after the Shift prompt.
                    if (ModList.get().isLoaded("legendarytooltips")) {
                        // Same lookup as in the detailed view: client file first, default true,
                        // and the first compact_tooltips line decides.
                        if (new Object() {
                            public boolean ltIsCompact() {
                                boolean compact = true;
                                try {
                                    Path cfgDir = FMLPaths.CONFIGDIR.get();
                                    Path[] candidates = new Path[]{
                                            cfgDir.resolve("legendarytooltips-client.toml"),
                                            cfgDir.resolve("legendarytooltips-common.toml")
                                    };
                                    for (Path path : candidates) {
                                        if (Files.exists(path)) {
                                            // Because the file is read on each render, a change to
                                            // it shows on the next tooltip drawn.
                                            java.util.List<String> lines = Files.readAllLines(path);
                                            for (String raw : lines) {
                                                String line = raw.trim();
                                                if (line.startsWith("compact_tooltips")) {
                                                    int eq = line.indexOf('=');
                                                    if (eq >= 0) {
                                                        String v = line.substring(eq + 1).trim();
                                                        if (v.startsWith("false")) {
                                                            compact = false;
                                                        } else if (v.startsWith("true")) {
                                                            compact = true;
                                                        }
                                                    }
                                                    break;
                                                }
                                            }
                                            break;
                                        }
                                    }
                                } catch (Exception e) {
                                    // ignore and use default
                                }
                                return compact;
                            }
                        }.ltIsCompact()) {
                            // Index 4 in this view follows the level line and the Shift prompt.
                            tooltip.add(4, Component.m_237113_(""));
                        }
                    }
                }
            } else if (itemstack.m_41720_() == AncientForgemasteryModItems.SHIELD_OF_VINDICATION.get()) {
                // The shield shows two groups of figures in its detailed view; the second sits
                // under the vanilla main-hand heading.
                tooltip.add(1, Component.m_237113_("\u00A77" + Component.m_237115_("tooltip.ancient_forgemastery.shield_vindication.description").getString()));
                if (Screen.m_96638_()) {
                    // The percent pattern multiplies by 100. Level 1 gives 0.75 + 0.25 = 1.0,
                    // printed as 100%, and level 2 gives 125%.
                    tooltip.add(2, Component.m_237113_(new DecimalFormat("\u00A76 ##% ").format((0.75 + (level * 0.25))) + Component.m_237115_("gui.ancient_forgemastery.forging_altar_gui.tooltip_damage_reflected").getString()));
                    // Cooldown is 24 minus 4 per level: level 1 gives 20s and level 6 gives 0s.
                    tooltip.add(3, Component.m_237113_(new DecimalFormat("\u00A76 ##s ").format((24 - (level * 4))) + Component.m_237115_("gui.ancient_forgemastery.forging_altar_gui.tooltip_cooldown").getString()));
                    // Blank line that separates the first group from the main-hand group below.
                    tooltip.add(4, Component.m_237113_(""));
                    tooltip.add(5, Component.m_237113_("\u00A77" + Component.m_237115_("item.modifiers.mainhand").getString()));
                    // The main-hand share is half the figure above. Level 1 gives 0.5, printed as
                    // 50%; level 3 gives 1.5 / 2 = 0.75, printed as 75%.
                    tooltip.add(6, Component.m_237113_(new DecimalFormat("\u00A76 ##% ").format(((0.75 + (level * 0.25)) / 2)) + Component.m_237115_("gui.ancient_forgemastery.forging_altar_gui.tooltip_damage_reflected").getString()));
                    // A constant zero cooldown, passed through the same pattern and printed as 0s.
                    tooltip.add(7, Component.m_237113_(new DecimalFormat("\u00A76 ##s ").format((0)) + Component.m_237115_("gui.ancient_forgemastery.forging_altar_gui.tooltip_cooldown").getString()));
                } else {
                    tooltip.add(2, Component.m_237113_("\u00A76[" + Component.m_237115_("gui.ancient_forgemastery.forging_altar_gui.tooltip_level").getString() + new DecimalFormat(" ##]").format(level)));
                    tooltip.add(3, Component.m_237113_("\u00A78" + Component.m_237115_("options.key.hold").getString() + " [\u00A77Shift\u00A78] " + Component.m_237115_("tooltip.ancient_forgemastery.add.more_info").getString()));
                }
            } else if (itemstack.m_41720_() == AncientForgemasteryModItems.ECHOING_WARD.get()) {
                // The ward's detailed view has two groups: its own figures, then an off-hand group
                // after a blank line.
                tooltip.add(1, Component.m_237113_("\u00A77" + Component.m_237115_("tooltip.ancient_forgemastery.echoing_ward.description").getString()));
                if (Screen.m_96638_()) {
                    // The first group's capacity is the fixed text 1, not computed from the level.
                    tooltip.add(2, Component.m_237113_("\u00A76 1 " + Component.m_237115_("gui.ancient_forgemastery.forging_altar_gui.tooltip_summoning_capacity").getString()));
                    // Duration is 15 plus 5 per level: level 2 gives 25s.
                    tooltip.add(3, Component.m_237113_(new DecimalFormat("\u00A76 ##s ").format((15 + (level * 5))) + Component.m_237115_("gui.ancient_forgemastery.forging_altar_gui.tooltip_duration").getString()));
                    // Cooldown is 85 minus 5 per level: level 2 gives 75s.
                    tooltip.add(4, Component.m_237113_(new DecimalFormat("\u00A76 ##s ").format((85 - (level * 5))) + Component.m_237115_("gui.ancient_forgemastery.forging_altar_gui.tooltip_cooldown").getString()));
                    // Use hint built from the sneak and right-click key names plus the mod's
                    // use_on_target text.
                    tooltip.add(5, Component.m_237113_("\u00A78[\u00A77" + Component.m_237115_("key.sneak").getString() + "\u00A78+\u00A77" + Component.m_237115_("key.mouse.right").getString()
                            + "\u00A78] " + Component.m_237115_("tooltip.ancient_forgemastery.add.use_on_target").getString()));
                    // Spacer placed before the vanilla off-hand modifiers heading.
                    tooltip.add(6, Component.m_237113_(""));
                    tooltip.add(7, Component.m_237113_("\u00A77" + Component.m_237115_("item.modifiers.offhand").getString()));
                    // Off-hand capacity is 1 + level: level 2 gives 3.
                    tooltip.add(8, Component.m_237113_(new DecimalFormat("\u00A76 ## ").format((1 + level)) + Component.m_237115_("gui.ancient_forgemastery.forging_altar_gui.tooltip_summoning_capacity").getString()));
                    // Reuses the vanilla attribute.modifier.plus.0 key so the line reads like a
                    // vanilla attribute line. Its arguments are the amount 1 + level, formatted by
                    // ItemStack.f_41584_, and the armor attribute name. Level 2 passes 3.
                    tooltip.add(9, Component
                            .m_237113_("\u00A79" + Component
                                    .m_237110_("attribute.modifier.plus.0",
                                            new Object[] { ItemStack.f_41584_.format((1 + level)), Component.m_237115_("attribute.name.generic.armor") })
                                    .getString()));
                } else {
                    tooltip.add(2, Component.m_237113_("\u00A76[" + Component.m_237115_("gui.ancient_forgemastery.forging_altar_gui.tooltip_level").getString() + new DecimalFormat(" ##]").format(level)));
                    tooltip.add(3, Component.m_237113_("\u00A78" + Component.m_237115_("options.key.hold").getString() + " [\u00A77Shift\u00A78] " + Component.m_237115_("tooltip.ancient_forgemastery.add.more_info").getString()));
                }
            } else if (itemstack.m_41720_() == AncientForgemasteryModItems.IRONBOUND_GAUNTLET.get()) {
                tooltip.add(1, Component.m_237113_("\u00A77" + Component.m_237115_("tooltip.ancient_forgemastery.ironbound_gauntlet.description").getString()));
                if (Screen.m_96638_()) {
                    // Impulse is 5 plus 10 per level: level 1 gives 15 and level 2 gives 25.
                    tooltip.add(2, Component.m_237113_(new DecimalFormat("\u00A76 ## ").format((5 + (level * 10))) + Component.m_237115_("gui.ancient_forgemastery.forging_altar_gui.tooltip_charge_impulse").getString()));
                    // Damage is 5 plus 5 per level: level 3 gives 20.
                    tooltip.add(3, Component.m_237113_(new DecimalFormat("\u00A76 ## ").format((5 + (level * 5))) + Component.m_237115_("gui.ancient_forgemastery.forging_altar_gui.tooltip_charge_damage").getString()));
                    // The reset hint takes index 4, which is why this view's compact spacer goes
                    // to index 5.
                    tooltip.add(4, Component.m_237113_("\u00A78[\u00A77" + Component.m_237115_("key.sneak").getString() + "\u00A78+\u00A77" + Component.m_237115_("key.mouse.right").getString()
                            + "\u00A78] " + Component.m_237115_("tooltip.ancient_forgemastery.add.reset_charge").getString()));
                    // The compact check below is the same config lookup as in the helmet branch.
                    if (ModList.get().isLoaded("legendarytooltips")) {
                        if (new Object() {
                            public boolean ltIsCompact() {
                                boolean compact = true;
                                try {
                                    Path cfgDir = FMLPaths.CONFIGDIR.get();
                                    Path[] candidates = new Path[]{
                                            cfgDir.resolve("legendarytooltips-client.toml"),
                                            cfgDir.resolve("legendarytooltips-common.toml")
                                    };
                                    for (Path path : candidates) {
                                        if (Files.exists(path)) {
                                            java.util.List<String> lines = Files.readAllLines(path);
                                            for (String raw : lines) {
                                                String line = raw.trim();
                                                if (line.startsWith("compact_tooltips")) {
                                                    int eq = line.indexOf('=');
                                                    if (eq >= 0) {
                                                        String v = line.substring(eq + 1).trim();
                                                        if (v.startsWith("false")) {
                                                            compact = false;
                                                        } else if (v.startsWith("true")) {
                                                            compact = true;
                                                        }
                                                    }
                                                    break;
                                                }
                                            }
                                            break;
                                        }
                                    }
                                } catch (Exception e) {
                                    // ignore and use default
                                }
                                return compact;
                            }
                        }.ltIsCompact()) {
                            // Index 5 because this view has already inserted four lines, at
                            // indices 1 to 4.
                            tooltip.add(5, Component.m_237113_(""));
                        }
                    }
                } else {
                    tooltip.add(2, Component.m_237113_("\u00A76[" + Component.m_237115_("gui.ancient_forgemastery.forging_altar_gui.tooltip_level").getString() + new DecimalFormat(" ##]").format(level)));
                    tooltip.add(3, Component.m_237113_("\u00A78" + Component.m_237115_("options.key.hold").getString() + " [\u00A77Shift\u00A78] " + Component.m_237115_("tooltip.ancient_forgemastery.add.more_info").getString()));
                    // The collapsed view has only the level line and the prompt after the
                    // description, so its spacer uses index 4.
                    if (ModList.get().isLoaded("legendarytooltips")) {
                        if (new Object() {
                            public boolean ltIsCompact() {
                                boolean compact = true;
                                try {
                                    Path cfgDir = FMLPaths.CONFIGDIR.get();
                                    Path[] candidates = new Path[]{
                                            cfgDir.resolve("legendarytooltips-client.toml"),
                                            cfgDir.resolve("legendarytooltips-common.toml")
                                    };
                                    for (Path path : candidates) {
                                        if (Files.exists(path)) {
                                            java.util.List<String> lines = Files.readAllLines(path);
                                            for (String raw : lines) {
                                                String line = raw.trim();
                                                if (line.startsWith("compact_tooltips")) {
                                                    int eq = line.indexOf('=');
                                                    if (eq >= 0) {
                                                        String v = line.substring(eq + 1).trim();
                                                        if (v.startsWith("false")) {
                                                            compact = false;
                                                        } else if (v.startsWith("true")) {
                                                            compact = true;
                                                        }
                                                    }
                                                    break;
                                                }
                                            }
                                            break;
                                        }
                                    }
                                } catch (Exception e) {
                                    // ignore and use default
                                }
                                return compact;
                            }
                        }.ltIsCompact()) {
                            // A blank line after the Shift prompt, added only when the config
                            // reads as compact.
                            tooltip.add(4, Component.m_237113_(""));
                        }
                    }
                }
            } else if (itemstack.m_41720_() == AncientForgemasteryModItems.ENCHANTING_TOME.get()) {
                // af:seal chooses the description by exact value 0, 1 or 2. Any other value adds
                // no description. The insert at index 2 then needs the list to already hold two
                // lines.
                if (itemstack.m_41784_().m_128459_("af:seal") == 0) {
                    tooltip.add(1, Component.m_237113_("\u00A77" + Component.m_237115_("tooltip.ancient_forgemastery.enchanting_tome.description_1").getString()));
                } else if (itemstack.m_41784_().m_128459_("af:seal") == 1) {
                    tooltip.add(1, Component.m_237113_("\u00A77" + Component.m_237115_("tooltip.ancient_forgemastery.enchanting_tome.description_2").getString()));
                } else if (itemstack.m_41784_().m_128459_("af:seal") == 2) {
                    tooltip.add(1, Component.m_237113_("\u00A77" + Component.m_237115_("tooltip.ancient_forgemastery.enchanting_tome.description_3").getString()));
                }
                if (Screen.m_96638_()) {
                    // Enchantability is 10 per level: level 3 gives 30.
                    tooltip.add(2, Component.m_237113_(new DecimalFormat("\u00A76 ## ").format((level * 10))
                            + Component.m_237115_("gui.ancient_forgemastery.forging_altar_gui.tooltip_enchantability").getString()));
                    // CustomModelData 0 shows the mode-switch hint. Any other value shows no hint,
                    // only a blank line at index 3 when m_41793_ is true.
                    if (itemstack.m_41784_().m_128459_("CustomModelData") == 0) {
                        tooltip.add(3, Component.m_237113_("\u00A78[\u00A77" + Component.m_237115_("key.sneak").getString() + "\u00A78+\u00A77" + Component.m_237115_("key.mouse.right").getString()
                                + "\u00A78] " + Component.m_237115_("tooltip.ancient_forgemastery.add.switch_mode").getString()));
                    } else {
                        if (itemstack.m_41793_())
                            tooltip.add(3, Component.m_237113_(""));
                    }
                } else {
                    tooltip.add(2, Component.m_237113_("\u00A76[" + Component.m_237115_("gui.ancient_forgemastery.forging_altar_gui.tooltip_level").getString() + new DecimalFormat(" ##]").format(level)));
                    tooltip.add(3, Component.m_237113_("\u00A78" + Component.m_237115_("options.key.hold").getString() + " [\u00A77Shift\u00A78] " + Component.m_237115_("tooltip.ancient_forgemastery.add.more_info").getString()));
                    // In the collapsed view, a blank line follows the prompt when m_41793_ is
                    // true.
                    if (itemstack.m_41793_())
                        tooltip.add(4, Component.m_237113_(""));
                }
            } else if (itemstack.m_41720_() == AncientForgemasteryModItems.RAVAGING_CLAWS.get()) {
                // The claws follow the same layout as the helmet, with one more figure line.
                tooltip.add(1, Component.m_237113_("\u00A77" + Component.m_237115_("tooltip.ancient_forgemastery.ravaging_claws.description").getString()));
                if (Screen.m_96638_()) {
                    // Bonus is 0.5 plus 0.5 per level, with up to two optional decimals. Level 1
                    // prints +1 and level 2 prints +1.5, because the optional # digits drop
                    // trailing zeros.
                    tooltip.add(2, Component.m_237113_(new DecimalFormat("\u00A76+##.## ").format((0.5 + (level * 0.5))) + Component.m_237115_("gui.ancient_forgemastery.forging_altar_gui.tooltip_attack_damage_per_empty_heart").getString()));
                    // Duration is 15 plus 5 per level: level 1 gives 20s.
                    tooltip.add(3, Component.m_237113_(new DecimalFormat("\u00A76 ##s ").format((15 + (level * 5))) + Component.m_237115_("gui.ancient_forgemastery.forging_altar_gui.tooltip_duration").getString()));
                    // Same cooldown formula as the helmet: level 1 gives 80s.
                    tooltip.add(4, Component.m_237113_(new DecimalFormat("\u00A76 ##s ").format((90 - (level * 10))) + Component.m_237115_("gui.ancient_forgemastery.forging_altar_gui.tooltip_cooldown").getString()));
                    // The config lookup matches the helmet branch; only the spacer index differs.
                    if (ModList.get().isLoaded("legendarytooltips")) {
                        if (new Object() {
                            public boolean ltIsCompact() {
                                boolean compact = true;
                                try {
                                    Path cfgDir = FMLPaths.CONFIGDIR.get();
                                    Path[] candidates = new Path[]{
                                            cfgDir.resolve("legendarytooltips-client.toml"),
                                            cfgDir.resolve("legendarytooltips-common.toml")
                                    };
                                    for (Path path : candidates) {
                                        if (Files.exists(path)) {
                                            java.util.List<String> lines = Files.readAllLines(path);
                                            for (String raw : lines) {
                                                String line = raw.trim();
                                                if (line.startsWith("compact_tooltips")) {
                                                    int eq = line.indexOf('=');
                                                    if (eq >= 0) {
                                                        String v = line.substring(eq + 1).trim();
                                                        if (v.startsWith("false")) {
                                                            compact = false;
                                                        } else if (v.startsWith("true")) {
                                                            compact = true;
                                                        }
                                                    }
                                                    break;
                                                }
                                            }
                                            break;
                                        }
                                    }
                                } catch (Exception e) {
                                    // ignore and use default
                                }
                                return compact;
                            }
                        }.ltIsCompact()) {
                            // Three figure lines come before the spacer, so it goes to index 5.
                            tooltip.add(5, Component.m_237113_(""));
                        }
                    }
                } else {
                    tooltip.add(2, Component.m_237113_("\u00A76[" + Component.m_237115_("gui.ancient_forgemastery.forging_altar_gui.tooltip_level").getString() + new DecimalFormat(" ##]").format(level)));
                    tooltip.add(3, Component.m_237113_("\u00A78" + Component.m_237115_("options.key.hold").getString() + " [\u00A77Shift\u00A78] " + Component.m_237115_("tooltip.ancient_forgemastery.add.more_info").getString()));
                    // The collapsed view reuses the same lookup and puts the spacer after the
                    // prompt, at index 4.
                    if (ModList.get().isLoaded("legendarytooltips")) {
                        if (new Object() {
                            public boolean ltIsCompact() {
                                boolean compact = true;
                                try {
                                    Path cfgDir = FMLPaths.CONFIGDIR.get();
                                    Path[] candidates = new Path[]{
                                            cfgDir.resolve("legendarytooltips-client.toml"),
                                            cfgDir.resolve("legendarytooltips-common.toml")
                                    };
                                    for (Path path : candidates) {
                                        if (Files.exists(path)) {
                                            java.util.List<String> lines = Files.readAllLines(path);
                                            for (String raw : lines) {
                                                String line = raw.trim();
                                                if (line.startsWith("compact_tooltips")) {
                                                    int eq = line.indexOf('=');
                                                    if (eq >= 0) {
                                                        String v = line.substring(eq + 1).trim();
                                                        if (v.startsWith("false")) {
                                                            compact = false;
                                                        } else if (v.startsWith("true")) {
                                                            compact = true;
                                                        }
                                                    }
                                                    break;
                                                }
                                            }
                                            break;
                                        }
                                    }
                                } catch (Exception e) {
                                    // ignore and use default
                                }
                                return compact;
                            }
                        }.ltIsCompact()) {
                            // The blank line here follows the Shift prompt.
                            tooltip.add(4, Component.m_237113_(""));
                        }
                    }
                }
            } else if (itemstack.m_41720_() == AncientForgemasteryModItems.SPECTRAL_BOOTS.get()) {
                // The boots have two figure lines in their detailed view, so both of their spacers
                // go to index 4.
                tooltip.add(1, Component.m_237113_("\u00A77" + Component.m_237115_("tooltip.ancient_forgemastery.spectral_boots.description").getString()));
                if (Screen.m_96638_()) {
                    // Duration is 2 plus 2 per level: level 2 gives 6s.
                    tooltip.add(2, Component.m_237113_(new DecimalFormat("\u00A76 ##s ").format((2 + (level * 2))) + Component.m_237115_("gui.ancient_forgemastery.forging_altar_gui.tooltip_duration").getString()));
                    // Cooldown is 3.5 minus the level, with up to two decimals. Level 1 gives
                    // 2.5s. Level 3 gives 0.5, printed as .5s because the pattern has no required
                    // integer digit. Levels above 3 give negative numbers.
                    tooltip.add(3, Component.m_237113_(new DecimalFormat("\u00A76 ##.##s ").format((3.5 - level)) + Component.m_237115_("gui.ancient_forgemastery.forging_altar_gui.tooltip_cooldown").getString()));
                    // The config lookup is the same as in the helmet branch.
                    if (ModList.get().isLoaded("legendarytooltips")) {
                        if (new Object() {
                            public boolean ltIsCompact() {
                                boolean compact = true;
                                try {
                                    Path cfgDir = FMLPaths.CONFIGDIR.get();
                                    Path[] candidates = new Path[]{
                                            cfgDir.resolve("legendarytooltips-client.toml"),
                                            cfgDir.resolve("legendarytooltips-common.toml")
                                    };
                                    for (Path path : candidates) {
                                        if (Files.exists(path)) {
                                            java.util.List<String> lines = Files.readAllLines(path);
                                            for (String raw : lines) {
                                                String line = raw.trim();
                                                if (line.startsWith("compact_tooltips")) {
                                                    int eq = line.indexOf('=');
                                                    if (eq >= 0) {
                                                        String v = line.substring(eq + 1).trim();
                                                        if (v.startsWith("false")) {
                                                            compact = false;
                                                        } else if (v.startsWith("true")) {
                                                            compact = true;
                                                        }
                                                    }
                                                    break;
                                                }
                                            }
                                            break;
                                        }
                                    }
                                } catch (Exception e) {
                                    // ignore and use default
                                }
                                return compact;
                            }
                        }.ltIsCompact()) {
                            // Index 4 follows the description and the two figure lines.
                            tooltip.add(4, Component.m_237113_(""));
                        }
                    }
                } else {
                    tooltip.add(2, Component.m_237113_("\u00A76[" + Component.m_237115_("gui.ancient_forgemastery.forging_altar_gui.tooltip_level").getString() + new DecimalFormat(" ##]").format(level)));
                    tooltip.add(3, Component.m_237113_("\u00A78" + Component.m_237115_("options.key.hold").getString() + " [\u00A77Shift\u00A78] " + Component.m_237115_("tooltip.ancient_forgemastery.add.more_info").getString()));
                    // The collapsed view runs the same check, and its spacer follows the Shift
                    // prompt.
                    if (ModList.get().isLoaded("legendarytooltips")) {
                        if (new Object() {
                            public boolean ltIsCompact() {
                                boolean compact = true;
                                try {
                                    Path cfgDir = FMLPaths.CONFIGDIR.get();
                                    Path[] candidates = new Path[]{
                                            cfgDir.resolve("legendarytooltips-client.toml"),
                                            cfgDir.resolve("legendarytooltips-common.toml")
                                    };
                                    for (Path path : candidates) {
                                        if (Files.exists(path)) {
                                            java.util.List<String> lines = Files.readAllLines(path);
                                            for (String raw : lines) {
                                                String line = raw.trim();
                                                if (line.startsWith("compact_tooltips")) {
                                                    int eq = line.indexOf('=');
                                                    if (eq >= 0) {
                                                        String v = line.substring(eq + 1).trim();
                                                        if (v.startsWith("false")) {
                                                            compact = false;
                                                        } else if (v.startsWith("true")) {
                                                            compact = true;
                                                        }
                                                    }
                                                    break;
                                                }
                                            }
                                            break;
                                        }
                                    }
                                } catch (Exception e) {
                                    // ignore and use default
                                }
                                return compact;
                            }
                        }.ltIsCompact()) {
                            // The blank line sits after the prompt, as in the other collapsed
                            // views.
                            tooltip.add(4, Component.m_237113_(""));
                        }
                    }
                }
            }
        } else if (itemstack.m_41720_() == AncientForgemasteryModItems.ANCHORED_ENDER_PEARL.get() || itemstack.m_41720_() == AncientForgemasteryModItems.WARPED_ENDER_PEARL.get()) {
            // If either string is empty, the method adds no lines at all, not even the Shift
            // prompt.
            if (itemstack.m_41784_().m_128461_("af:anchor").equals("") || itemstack.m_41784_().m_128461_("af:biomeID").equals(""))
                return;
            // The pearls use the same m_96638_ switch as the artifacts, but they have no level
            // line.
            if (Screen.m_96638_()) {
                // Anonymous Supplier called at once to turn the stored biome id into display text.
                biome = new Supplier<String>() {
                    public String get() {
                        // An empty or null id gives an empty name.
                        String biomeId = itemstack != null ? itemstack.m_41784_().m_128461_("af:biomeID") : "";
                        if (biomeId == null || biomeId.isEmpty()) {
                            return "";
                        }
                        // A null result from m_135820_ also gives an empty name.
                        ResourceLocation rl = ResourceLocation.m_135820_(biomeId);
                        if (rl == null) {
                            return "";
                        }
                        // The key is built from the biome prefix and the location by
                        // Util.m_137492_. If the lookup returns the key itself, the name is
                        // treated as untranslated and is derived from the path below.
                        String key = Util.m_137492_("biome", rl);
                        String translated = Component.m_237115_(key).getString();
                        if (!translated.equals(key)) {
                            return translated;
                        }
                        // Fallback name: underscores become spaces and each word is capitalised. A
                        // path some_biome_name becomes Some Biome Name.
                        String path = rl.m_135815_().replace('_', ' ');
                        return Arrays.stream(path.split(" "))
                                .map(word -> word.isEmpty() ? word : Character.toUpperCase(word.charAt(0)) + word.substring(1))
                                .reduce((a, b) -> a + " " + b)
                                .orElse(path);
                    }
                }.get();
                // With a non-empty name, the mod's biome text is added with the name as its
                // argument. With an empty name, the line at index 1 holds only the formatting
                // prefix.
                tooltip.add(1, Component.m_237113_("\u00A77"
                        + (biome != null && !biome.isEmpty() ? Component.m_237110_("tooltip.ancient_forgemastery.warping_lantern.biome", new Object[] { Component.m_237113_(biome) }).getString() : "")));
                // Only this exact anchor value is treated as a lang key and translated. Any other
                // anchor text is shown as stored.
                if (itemstack.m_41784_().m_128461_("af:anchor").equals("item.ancient_forgemastery.warping_lantern")) {
                    tooltip.add(2, Component.m_237113_("\u00A76 " + Component.m_237115_(itemstack.m_41784_().m_128461_("af:anchor")).getString()));
                } else {
                    tooltip.add(2, Component.m_237113_("\u00A76 " + itemstack.m_41784_().m_128461_("af:anchor")));
                }
                // Use hint at index 3, built like the artifacts' key hints with the use_on_target
                // text.
                tooltip.add(3, Component.m_237113_("\u00A78[\u00A77" + Component.m_237115_("key.sneak").getString() + "\u00A78+\u00A77" + Component.m_237115_("key.mouse.right").getString()
                        + "\u00A78] " + Component.m_237115_("tooltip.ancient_forgemastery.add.use_on_target").getString()));
            } else {
                // The collapsed pearl view holds only the Shift prompt, at index 1.
                tooltip.add(1, Component.m_237113_("\u00A78" + Component.m_237115_("options.key.hold").getString() + " [\u00A77Shift\u00A78] " + Component.m_237115_("tooltip.ancient_forgemastery.add.more_info").getString()));
            }
        }
    }
}
