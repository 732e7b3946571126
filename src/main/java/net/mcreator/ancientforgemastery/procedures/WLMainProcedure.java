/*
 * Decides what a use of the lantern does. A sneak toggles its mode tag. Anything else ray-casts
 * from the eyes and hands the placement to WLPlaceProcedure with the hit block's coordinates.
 */
package net.mcreator.ancientforgemastery.procedures;

import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.ClipContext;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.HitResult;

/**
 * The Warping Lantern's use, at the player's position.
 * - Sneaking: switches the mode, CustomModelData 0 to 1 and back (the tooltip's description_1 and
 * description_2). Mode 0 places the lantern as an anchor for an anchored pearl, mode 1 as a beacon
 * for a warped pearl; WLPlaceProcedure says what each does.
 * - Otherwise: targets the block the player looks at, up to 16 + 8·level blocks away (the
 * "targeting reach"), and places the lantern on it through WLPlaceProcedure. With no block in
 * reach it returns PASS.
 */
public class WLMainProcedure {
	public static InteractionResult execute(LevelAccessor world, double x, double y, double z, Entity entity, ItemStack itemstack) {
		if (entity == null)
			return InteractionResult.PASS;
		if (entity.m_6144_()) {
			// Only the server writes the tag, but both sides return SUCCESS, so the use counts as
			// handled.
			if (!world.m_5776_())
				itemstack.m_41784_().m_128347_("CustomModelData", itemstack.m_41784_().m_128459_("CustomModelData") == 0 ? 1 : 0);
			return InteractionResult.SUCCESS;
		}
		// Example: level 1 or a missing level gives 24 blocks, and level 4 gives 48. The ray
		// follows the look vector from the eyes, stops at block outlines and passes through
		// fluids.
		double reach = 16 + 8 * Math.max(1, itemstack.m_41784_().m_128459_("af:lvl"));
		BlockHitResult hit = world.clip(new ClipContext(entity.getEyePosition(), entity.getEyePosition().add(entity.m_20154_().scale(reach)), ClipContext.Block.OUTLINE, ClipContext.Fluid.NONE, entity));
		if (hit.getType() != HitResult.Type.BLOCK)
			return InteractionResult.PASS;
		// WLPlaceProcedure places the lantern one block above the hit and can still return PASS if
		// that cell is taken.
		return WLPlaceProcedure.execute(world, hit.getBlockPos().m_123341_(), hit.getBlockPos().m_123342_(), hit.getBlockPos().m_123343_(), entity, itemstack);
	}
}
