/*
 * Turns a held lantern into a placed block plus a pearl. On the server it builds the block's
 * stored stack from the lantern's tags, sets the block and fills its inventory. It then builds a
 * pearl that records where the block went and hands it over before the held lantern shrinks. The
 * client only returns SUCCESS. The lantern's level is carried into both the stored stack and the
 * pearl.
 */
package net.mcreator.ancientforgemastery.procedures;

import net.mcreator.ancientforgemastery.init.AncientForgemasteryModBlocks;
import net.mcreator.ancientforgemastery.init.AncientForgemasteryModItems;
import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraftforge.common.capabilities.ForgeCapabilities;
import net.minecraftforge.items.IItemHandlerModifiable;
import net.minecraftforge.items.ItemHandlerHelper;
import net.minecraftforge.registries.ForgeRegistries;

/**
 * Places the Warping Lantern on top of the block at x, y, z: from WarpingLanternItem's use on a
 * block, and from WLMainProcedure's targeting. The cell above must be empty. The lantern leaves the
 * hand and is left dark there as the empty lantern block, holding an EMPTY_WARPING_LANTERN stack
 * with the lantern's level, mode and name, so that AEPVisualProcedure shows the pearl ready. The
 * placer gets one tracked pearl pointing at the placed block; the lantern's mode (CustomModelData)
 * picks which:
 * - mode 0, anchor: an ANCHORED_ENDER_PEARL. Warping with it lights the block again with the
 * lantern's stack (WLBonusProcedure), so the lantern waits there to be picked up.
 * - mode 1, beacon: a WARPED_ENDER_PEARL, which warps to the lantern and leaves it as it is.
 * A sneaking player gets PASS, so the use goes on to WLMainProcedure's mode switch.
 */
public class WLPlaceProcedure {
	public static InteractionResult execute(LevelAccessor world, double x, double y, double z, Entity entity, ItemStack itemstack) {
		if (entity == null)
			return InteractionResult.PASS;
		// A sneak or an occupied cell returns PASS on both sides before anything changes.
		BlockPos pos = BlockPos.m_274561_(x, y + 1, z);
		if (entity.m_6144_() || !world.isEmptyBlock(pos))
			return InteractionResult.PASS;
		if (!world.m_5776_()) {
			// Any mode other than 0 counts as beacon and gives the warped pearl.
			boolean anchor = itemstack.m_41784_().m_128459_("CustomModelData") == 0;
			// A one-item copy used for reading tags and the name. The held stack changes only
			// through the shrink at the end.
			ItemStack lantern = itemstack.m_41777_();
			lantern.m_41764_(1);
			ItemStack stored = new ItemStack(AncientForgemasteryModItems.EMPTY_WARPING_LANTERN.get());
			stored.m_41784_().m_128347_("af:lvl", lantern.m_41784_().m_128459_("af:lvl"));
			stored.m_41784_().m_128347_("CustomModelData", lantern.m_41784_().m_128459_("CustomModelData"));
			if (lantern.m_41788_())
				stored.m_41714_(lantern.m_41786_());
			// The block entity is read only after the block is set. The stored stack goes into
			// slot 0 only if the block's handler can be set directly; otherwise the block is left
			// without it.
			world.m_7731_(pos, AncientForgemasteryModBlocks.EMPTY_WARPING_LANTERN_BLOCK.get().m_49966_(), 3);
			BlockEntity _blockEntity = world.m_7702_(pos);
			if (_blockEntity != null) {
				final ItemStack _setstack = stored;
				_blockEntity.getCapability(ForgeCapabilities.ITEM_HANDLER, null).ifPresent(capability -> {
					if (capability instanceof IItemHandlerModifiable _modHandler)
						_modHandler.setStackInSlot(0, _setstack);
				});
			}
			// The pearl's level is the lantern's and sets its warp range; the anchor is the
			// lantern's custom name, else the lantern's translation key.
			ItemStack pearl = new ItemStack((anchor ? AncientForgemasteryModItems.ANCHORED_ENDER_PEARL : AncientForgemasteryModItems.WARPED_ENDER_PEARL).get());
			// The tracked flag and the block coordinates tie the pearl to this block position.
			pearl.m_41784_().m_128379_("af:warpingLanternTracked", true);
			pearl.m_41784_().m_128347_("af:xpos", pos.m_123341_());
			pearl.m_41784_().m_128347_("af:ypos", pos.m_123342_());
			pearl.m_41784_().m_128347_("af:zpos", pos.m_123343_());
			// Dimension and biome IDs are stored as strings. A world that is not a Level, or a
			// biome without a key, stores an empty string.
			pearl.m_41784_().m_128359_("af:dimensionID", world instanceof Level _lvl ? _lvl.m_46472_().m_135782_().toString() : "");
			pearl.m_41784_().m_128359_("af:biomeID", world.getBiome(pos).unwrapKey().map(_key -> _key.m_135782_().toString()).orElse(""));
			pearl.m_41784_().m_128359_("af:anchor", lantern.m_41788_() ? lantern.m_41786_().getString() : "item.ancient_forgemastery.warping_lantern");
			pearl.m_41784_().m_128347_("af:lvl", lantern.m_41784_().m_128459_("af:lvl"));
			// The pearl is given while the lantern still fills its slot, so that it lands in another
			// one: after a use in the air the game empties the hand that held the used-up lantern.
			if (entity instanceof Player _player)
				ItemHandlerHelper.giveItemToPlayer(_player, pearl);
			// A stack of several lanterns loses only one, and each placement gives its own pearl.
			itemstack.m_41774_(1);
			if (world instanceof Level _level)
				_level.m_5594_(null, pos, ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("block.lantern.place")), SoundSource.BLOCKS, 1, 1);
		}
		return InteractionResult.SUCCESS;
	}
}
