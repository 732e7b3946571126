package net.mcreator.ancientforgemastery;

import java.util.Map;

import net.mcreator.ancientforgemastery.init.AncientForgemasteryModItems;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.enchantment.EnchantmentHelper;
import net.minecraftforge.event.GrindstoneEvent;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * Enchanting Tome on Grindstone:
 * - Strip ALL enchants from the tome.
 * - Reset Custom Model Data to 0 (normal model).
 * - Remove custom NBT: af:enchantedTome, af:amethystCost, af:ench_list.
 */
@Mod.EventBusSubscriber(modid = "ancient_forgemastery", bus = Mod.EventBusSubscriber.Bus.FORGE)
public class ETGrindstone {

	/**
	 * Lowest priority, so this output replaces any set by earlier handlers.
	 */
	@SubscribeEvent(priority = EventPriority.LOWEST)
	public static void onGrindstonePlace(GrindstoneEvent.OnPlaceItem e) {
		ItemStack top = e.getTopItem();
		ItemStack bot = e.getBottomItem();

		// Pick the side that actually holds our tome
		ItemStack tome = ItemStack.f_41583_;
		// When both slots hold a tome, the top one is used.
		if (isOurTome(top)) tome = top;
		else if (isOurTome(bot)) tome = bot;
		else return;

		// An unenchanted tome leaves the event untouched.
		if (!tome.m_41793_()) return; // only enchanted tomes

		ItemStack out = tome.m_41777_();
		// The output is always a single tome, even if the input slot held more.
		out.m_41764_(1);
		EnchantmentHelper.m_44865_(Map.of(), out); // wipe engine enchants

		CompoundTag tag = out.m_41784_();
		tag.m_128473_("af:enchantedTome");
		tag.m_128473_("af:amethystCost");
		tag.m_128473_("af:ench_list");
		tag.m_128405_("CustomModelData", 0); // normal look

		e.setOutput(out);
	}

	private static boolean isOurTome(ItemStack s) {
		return !s.m_41619_() && s.m_41720_() == AncientForgemasteryModItems.ENCHANTING_TOME.get();
	}
}
