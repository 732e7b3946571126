/*
 * Builds the two-digit count label for the first upgrade material on the altar screen. It adds up
 * one fixed vanilla item across the entity's item handler, then compares that total with the level
 * of the stack in the open menu's slot 4. It yields text only for totals of 10 or more.
 */
package net.mcreator.ancientforgemastery.procedures;

import java.text.DecimalFormat;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.Supplier;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.LevelAccessor;
import net.minecraftforge.common.capabilities.ForgeCapabilities;
import net.minecraftforge.items.IItemHandler;

/**
 * Material1Text0Procedure's count for counts of 10 and more, which take two digits; the screen
 * draws this one 6 px further left. Below 10 it shows nothing.
 */
public class Material1Text00Procedure {
	public static String execute(LevelAccessor world, Entity entity) {
		if (entity == null)
			return "";
		// The sum of the matching stack sizes over every slot. An entity with no item handler
		// keeps 0 and so gets no label.
		double materialCount = 0;
		{
			AtomicReference<IItemHandler> _iitemhandlerref = new AtomicReference<>();
			entity.getCapability(ForgeCapabilities.ITEM_HANDLER, null).ifPresent(_iitemhandlerref::set);
			if (_iitemhandlerref.get() != null) {
				for (int _idx = 0; _idx < _iitemhandlerref.get().getSlots(); _idx++) {
					ItemStack itemstackiterator = _iitemhandlerref.get().getStackInSlot(_idx).m_41777_();
					if (Items.f_42419_ == itemstackiterator.m_41720_())
						materialCount = materialCount + itemstackiterator.m_41613_();
				}
			}
		}
		// Example: the slot-4 stack has af:lvl 9, so the requirement is 11. A total of 10 gives
		// plain "10", and 12 gives gold "12". Totals below 10 fall through to the empty string at
		// the end.
		if (materialCount >= 10) {
			// Gold once the count reaches the requirement of "af:lvl" + 2.
			if (materialCount < (entity instanceof Player _plr && _plr.f_36096_ instanceof Supplier _splr && _splr.get() instanceof Map _slots ? ((Slot) _slots.get(4)).m_7993_() : ItemStack.f_41583_).m_41784_().m_128459_("af:lvl") + 2)
				return ("" + new DecimalFormat("##").format(materialCount));
			return ("" + new DecimalFormat("\u00a76##").format(materialCount));
		}
		return "";
	}
}
