package net.mcreator.ancientforgemastery;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.List;
import java.util.Locale;

import net.mcreator.ancientforgemastery.init.AncientForgemasteryModItems;
import net.minecraft.ChatFormatting;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.contents.TranslatableContents;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.event.entity.player.ItemTooltipEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * RCTooltip
 * Adds a translatable tooltip line to Ravaging Claws under the main-hand modifiers block.
 * The line reads " x.y Bonus Attack Damage" in dark green.
 */
@Mod.EventBusSubscriber(modid = "ancient_forgemastery", bus = Mod.EventBusSubscriber.Bus.FORGE, value = Dist.CLIENT)
public final class RCTooltip {

	@SubscribeEvent
	public static void onTooltip(ItemTooltipEvent e) {
		ItemStack stack = e.getItemStack();

		// 1) Only care about Ravaging Claws
		if (!stack.m_150930_(AncientForgemasteryModItems.RAVAGING_CLAWS.get())) return;

		// The player may be null, so the bonus then stays 0.0.
		Player player = e.getEntity(); // may be null
		CompoundTag t = stack.m_41783_();

		// 2) Swing state + level (level at least 1)
		boolean rcOn = t != null && t.m_128471_("af:rc_on");
		// TAG_ANY_NUMERIC matches any numeric tag type, so both int and double levels are read.
		double lvlTag = (t != null && t.m_128425_("af:lvl", CompoundTag.TAG_ANY_NUMERIC)) ? t.m_128459_("af:lvl") : 0.0D;
		// Missing or low levels clamp to 1, so the multiplier is never below 0.50.
		double level = lvlTag <= 1.0D ? 1.0D : lvlTag;

		// 3) If not swinging, hard down to 0.0
		double xRaw = 0.0D;

		// Example: 7 missing health at level 2 gives 7 × 0.75 = 5.25. Doubling gives 10.5, floored
		// to 10 and halved to 5.0, so the line shows " 5".
		if (rcOn && player != null) {
			// Missing health, floored to whole points
			double missingWhole = Math.floor((double) player.m_21233_() - (double) player.m_21223_());

			// levelMult = 0.25 + 0.25*level  => lvl1=0.50, lvl2=0.75, lvl3=1.00, lvl4=1.25 ...
			double mult = 0.25D + 0.25D * level;

			// Floor to the nearest half point
			xRaw = Math.floor((missingWhole * mult) * 2.0D) / 2.0D;
		}

		// 4) Format with 0–1 decimals, no trailing ".0", root locale so "." separator
		DecimalFormat fmt = new DecimalFormat(" ##.#", DecimalFormatSymbols.getInstance(Locale.ROOT));
		// The leading space is a literal prefix of the pattern. A value of 2.5 prints as " 2.5"
		// and 0.0 prints as " 0".
		String xStr = fmt.format(xRaw);

		List<Component> list = e.getToolTip();
		int insertAt = indexAfterMainHandSection(list);
		// With no main-hand header, the line is appended at the end of the tooltip.
		if (insertAt < 0) insertAt = list.size();

		// translatable line, text comes from the lang file
		list.add(insertAt,
			Component.m_237113_(xStr + " ")
				.m_7220_(Component.m_237115_("tooltip.ancient_forgemastery.ravaging_claws.bonus_attack_damage"))
				.m_130940_(ChatFormatting.DARK_GREEN)
		);
	}

	// Index right after the "When in Main Hand:" header, or -1 if there is none.
	private static int indexAfterMainHandSection(List<Component> list) {
		int mh = -1;

		// Find "When in Main Hand:" header by translatable key
		for (int i = 0; i < list.size(); i++) {
			if (isTransKey(list.get(i), "item.modifiers.mainhand")) { mh = i; break; }
		}
		if (mh == -1) return -1; // no mainhand block

		// Inserts directly under the header, ahead of the existing modifier lines.
		return mh + 1;
	}

	private static boolean isTransKey(Component c, String key) {
		var co = c.m_214077_();
		if (!(co instanceof TranslatableContents tc)) return false;
		return key.equals(tc.m_237508_());
	}

	private static boolean isAnyModifiersHeader(Component c) {
		var co = c.m_214077_();
		if (co instanceof TranslatableContents tc) {
			return tc.m_237508_().startsWith("item.modifiers.");
		}
		return false;
	}
}
