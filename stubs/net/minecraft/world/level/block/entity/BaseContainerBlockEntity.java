// Stand-in for Minecraft 1.20.1, which no reachable registry serves: only what this mod calls.
package net.minecraft.world.level.block.entity;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.world.Container;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.capabilities.ForgeCapabilities;
import net.minecraftforge.common.util.LazyOptional;
import net.minecraftforge.items.IItemHandler;
import net.minecraftforge.items.wrapper.InvWrapper;

public abstract class BaseContainerBlockEntity extends BlockEntity implements Container, MenuProvider {
	private Component name;
	private LazyOptional<IItemHandler> itemHandler = LazyOptional.of(() -> new InvWrapper(this));

	protected BaseContainerBlockEntity(BlockEntityType<?> type, BlockPos pos, BlockState state) { super(type, pos, state); }

	@Override
	public void m_142466_(CompoundTag tag) {
		super.m_142466_(tag);
		// Read as a plain literal here; Minecraft saves the custom name as component JSON and
		// parses it back.
		if (tag.contains("CustomName", 8)) name = Component.literal(tag.getString("CustomName"));
	}
	@Override
	protected void m_183515_(CompoundTag tag) {
		super.m_183515_(tag);
		if (name != null) tag.putString("CustomName", name.getString());
	}
	public void setCustomName(Component c) { m_58638_(c); }
	public void m_58638_(Component c) { name = c; }
	public Component getName() { return m_7755_(); }
	public Component m_7755_() { return name != null ? name : m_6820_(); }
	public Component getDisplayName() { return m_5446_(); }
	public Component m_5446_() { return m_7755_(); }
	protected abstract Component m_6820_();
	protected AbstractContainerMenu createMenu(int id, Inventory inv) { return m_6555_(id, inv); }
	protected abstract AbstractContainerMenu m_6555_(int id, Inventory inv);
	public AbstractContainerMenu createMenu(int id, Inventory inv, Player p) { return m_7208_(id, inv, p); }
	/**
	 * No lock check here; Minecraft's version returns null when the player cannot open the
	 * container's lock.
	 */
	public AbstractContainerMenu m_7208_(int id, Inventory inv, Player p) { return m_6555_(id, inv); }

	@Override
	public <T> LazyOptional<T> getCapability(Capability<T> cap, Direction side) {
		if (!remove && cap == ForgeCapabilities.ITEM_HANDLER) return itemHandler.cast();
		return super.getCapability(cap, side);
	}
	@Override
	public void invalidateCaps() {
		super.invalidateCaps();
		itemHandler.invalidate();
	}
	public void reviveCaps() { itemHandler = LazyOptional.of(() -> new InvWrapper(this)); }
}
