/*
 * Holds a seven-slot item container for an altar block and reacts when the item in slot 4 changes.
 * On each m_6596_ call on the server, slot 4 is compared with a copy kept in lastSlot4Item. On a
 * real change it runs FAItemBlockstateProcedure at the block's coordinates and then pushes a block
 * update. Loading and onLoad refresh that copy, so a reload does not count as a change. Automation
 * is shut out: no side exposes slots, and sided item handler requests get an empty result.
 */
package net.mcreator.ancientforgemastery.block.entity;

import javax.annotation.Nullable;

import net.mcreator.ancientforgemastery.init.AncientForgemasteryModBlockEntities;
import net.mcreator.ancientforgemastery.procedures.FAItemBlockstateProcedure;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.NonNullList;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientboundBlockEntityDataPacket;
import net.minecraft.world.ContainerHelper;
import net.minecraft.world.WorldlyContainer;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.ChestMenu;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.RandomizableContainerBlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.capabilities.ForgeCapabilities;
import net.minecraftforge.common.util.LazyOptional;

public class ForgingAltarBlockEntity extends RandomizableContainerBlockEntity implements WorldlyContainer {
	/**
	 * Seven slots, indices 0 to 6. Slots 5 and 6 refuse placement through m_7013_, and slot 4 is
	 * the one watched for changes.
	 */
	private NonNullList<ItemStack> stacks = NonNullList.m_122780_(7, ItemStack.f_41583_);
	/**
	 * Copy of slot 4 as last seen, so m_6596_ can tell a real change from a repeated call. It
	 * starts empty.
	 */
	private ItemStack lastSlot4Item = ItemStack.f_41583_;

	public ForgingAltarBlockEntity(BlockPos position, BlockState state) {
		super(AncientForgemasteryModBlockEntities.FORGING_ALTAR.get(), position, state);
	}

	@Override
	public AABB getRenderBoundingBox() {
		return super.getRenderBoundingBox().m_82363_(0, 0.875, 0);
	}

	@Override
	public void m_142466_(CompoundTag compound) {
		super.m_142466_(compound);
		// When m_59631_ returns false, the list is rebuilt empty at the current size before the
		// slots are read from the tag.
		if (!this.m_59631_(compound))
			this.stacks = NonNullList.m_122780_(this.m_6643_(), ItemStack.f_41583_);
		ContainerHelper.m_18980_(compound, this.stacks);
		// Resets the baseline to the loaded slot 4, so the first m_6596_ after loading finds no
		// difference and does not rerun the procedure.
		this.lastSlot4Item = this.m_8020_(4).m_41777_();
	}

	@Override
	public void onLoad() {
		super.onLoad();
		this.lastSlot4Item = this.m_8020_(4).m_41777_();
	}

	@Override
	public void m_142339_(Level level) {
		super.m_142339_(level);
		if (!level.f_46443_) {
			level.m_186460_(this.f_58858_, this.m_58900_().m_60734_(), 1);
		}
	}

	@Override
	public void m_6596_() {
		super.m_6596_();
		// With no level there is nothing to notify, so only the baseline is refreshed.
		if (this.f_58857_ == null) {
			this.lastSlot4Item = this.m_8020_(4).m_41777_();
			return;
		}
		// The client never runs the procedure; it gets the result through the update packet.
		if (this.f_58857_.f_46443_) {
			return;
		}
		ItemStack currentSlot4Item = this.m_8020_(4);
		// Re-inserting a stack that m_150942_ reports as matching returns here, so the procedure
		// does not run twice for the same item.
		if (ItemStack.m_150942_(currentSlot4Item, this.lastSlot4Item))
			return;
		// The baseline is updated before the procedure runs, so a nested m_6596_ triggered by it
		// sees no change.
		this.lastSlot4Item = currentSlot4Item.m_41777_();
		// run only when the item was changed
		FAItemBlockstateProcedure.execute(this.f_58857_, this.f_58858_.m_123341_(), this.f_58858_.m_123342_(), this.f_58858_.m_123343_());
		BlockState currentState = this.f_58857_.m_8055_(this.f_58858_);
		// The state is read after the procedure, which may have replaced it. The same state is
		// passed as old and new so that listeners still get an update.
		this.f_58857_.m_7260_(this.f_58858_, currentState, currentState, 3);
	}

	@Override
	public void m_183515_(CompoundTag compound) {
		super.m_183515_(compound);
		if (!this.m_59634_(compound)) {
			ContainerHelper.m_18973_(compound, this.stacks);
		}
	}

	public ClientboundBlockEntityDataPacket getUpdatePacket() {
		return ClientboundBlockEntityDataPacket.m_195640_(this);
	}

	@Override
	public Packet m_58483_() {
		return getUpdatePacket();
	}

	@Override
	public CompoundTag m_5995_() {
		return this.m_187480_();
	}

	@Override
	public int m_6643_() {
		return stacks.size();
	}

	@Override
	public boolean m_7983_() {
		for (ItemStack itemstack : this.stacks)
			if (!itemstack.m_41619_())
				return false;
		return true;
	}

	@Override
	public Component m_6820_() {
		return Component.m_237113_("forging_altar");
	}

	@Override
	public int m_6893_() {
		return 64;
	}

	@Override
	public AbstractContainerMenu m_6555_(int id, Inventory player) {
		return ChestMenu.m_39255_(id, player);
	}

	@Override
	public Component m_5446_() {
		return Component.m_237113_("Forging Altar");
	}

	@Override
	protected NonNullList<ItemStack> m_7086_() {
		return this.stacks;
	}

	@Override
	protected void m_6520_(NonNullList<ItemStack> stacks) {
		this.stacks = stacks;
	}

	@Override
	public boolean m_7013_(int index, ItemStack stack) {
		// Slots 5 and 6 reject every stack; slots 0 to 4 accept any stack.
		if (index == 5)
			return false;
		if (index == 6)
			return false;
		return true;
	}

	@Override
	public int[] m_7071_(Direction side) {
		// No slots are exposed on any side, and the two checks below refuse every insert and
		// extract.
		return new int[]{};
	}

	@Override
	public boolean m_7155_(int index, ItemStack stack, @Nullable Direction direction) {
		return false;
	}

	@Override
	public boolean m_7157_(int index, ItemStack stack, Direction direction) {
		return false;
	}

	@Override
	public <T> LazyOptional<T> getCapability(Capability<T> capability, @Nullable Direction facing) {
		// Only item handler requests with a side are refused; a null facing falls through to the
		// superclass.
		if (facing != null && capability == ForgeCapabilities.ITEM_HANDLER)
			return LazyOptional.empty();
		return super.getCapability(capability, facing);
	}
}
