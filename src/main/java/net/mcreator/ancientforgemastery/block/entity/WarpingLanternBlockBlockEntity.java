/*
 * Holds the lantern item in a single slot and exposes it through Forge's item-handler capability.
 * Every slot change calls m_6596_. m_183515_ writes the slot into the block's tag and m_142466_
 * reads it back, so the stack lasts across saves.
 */
package net.mcreator.ancientforgemastery.block.entity;

import javax.annotation.Nullable;

import net.mcreator.ancientforgemastery.init.AncientForgemasteryModBlockEntities;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.capabilities.ForgeCapabilities;
import net.minecraftforge.common.util.LazyOptional;
import net.minecraftforge.items.IItemHandler;
import net.minecraftforge.items.ItemStackHandler;

/**
 * One slot, saved under "Inventory". The empty lantern's block entity uses the same format, so the
 * saved data of one loads into the other.
 */
public class WarpingLanternBlockBlockEntity extends BlockEntity {
	/**
	 * One slot. onContentsChanged calls m_6596_ on each change, so an insert or extract through
	 * the capability is flagged like any other edit.
	 */
	private final ItemStackHandler inventory = new ItemStackHandler(1) {
		@Override
		protected void onContentsChanged(int slot) {
			m_6596_();
		}
	};
	/**
	 * Built once and handed out on every capability request, so every caller gets the same
	 * inventory.
	 */
	private final LazyOptional<IItemHandler> handler = LazyOptional.of(() -> inventory);

	public WarpingLanternBlockBlockEntity(BlockPos position, BlockState state) {
		this(AncientForgemasteryModBlockEntities.WARPING_LANTERN_BLOCK.get(), position, state);
	}

	/**
	 * For subclasses that register their own type, as EmptyWarpingLanternBlockBlockEntity does.
	 */
	protected WarpingLanternBlockBlockEntity(BlockEntityType<?> type, BlockPos position, BlockState state) {
		super(type, position, state);
	}

	@Override
	public void m_142466_(CompoundTag compound) {
		super.m_142466_(compound);
		// Reads the key that m_183515_ writes below, so a tag saved by either lantern type loads
		// here.
		inventory.deserializeNBT(compound.m_128469_("Inventory"));
	}

	@Override
	protected void m_183515_(CompoundTag compound) {
		super.m_183515_(compound);
		compound.m_128365_("Inventory", inventory.serializeNBT());
	}

	@Override
	public <T> LazyOptional<T> getCapability(Capability<T> capability, @Nullable Direction facing) {
		// Only the unsided handler is offered, so hoppers can't take the lantern out.
		if (facing == null && capability == ForgeCapabilities.ITEM_HANDLER)
			return handler.cast();
		// Any other capability, and any request that names a face, falls through to the super
		// call.
		return super.getCapability(capability, facing);
	}
}
