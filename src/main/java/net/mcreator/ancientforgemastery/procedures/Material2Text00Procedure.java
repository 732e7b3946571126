/*
 * Gives the gold two-digit count of the artifact's own upgrade material. It reuses
 * Material2Text0Procedure's table and counter, so both labels always read the same item and the
 * same total. The two labels split the range at 10, so only one of them shows text at a time.
 */
package net.mcreator.ancientforgemastery.procedures;

import java.text.DecimalFormat;
import java.util.Map;
import java.util.function.Supplier;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.LevelAccessor;

/**
 * Material2Text0Procedure's count for counts of 10 and more (always gold, since one is needed);
 * the screen draws it 6 px further left.
 */
public class Material2Text00Procedure {
	public static String execute(LevelAccessor world, Entity entity) {
		if (entity == null)
			return "";
		Item material = Material2Text0Procedure.materialOf(entity instanceof Player _plr && _plr.f_36096_ instanceof Supplier _splr && _splr.get() instanceof Map _slots ? ((Slot) _slots.get(4)).m_7993_() : ItemStack.f_41583_);
		// An item outside materialOf's table gets no label at all.
		if (material == null)
			return "";
		double materialCount = Material2Text0Procedure.count(entity, material);
		if (materialCount >= 10)
			return ("" + new DecimalFormat("\u00a76##").format(materialCount));
		return "";
	}
}
