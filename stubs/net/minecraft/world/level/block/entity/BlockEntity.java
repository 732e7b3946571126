// Stand-in for Minecraft 1.20.1, which no reachable registry serves: only what this mod calls.
package net.minecraft.world.level.block.entity;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.shapes.VoxelShape;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.util.LazyOptional;

public abstract class BlockEntity {
	public static final AABB INFINITE_EXTENT_AABB = new AABB(Double.NEGATIVE_INFINITY, Double.NEGATIVE_INFINITY, Double.NEGATIVE_INFINITY, Double.POSITIVE_INFINITY, Double.POSITIVE_INFINITY, Double.POSITIVE_INFINITY);
	private final BlockEntityType<?> type;
	protected Level f_58857_;
	protected final BlockPos f_58858_;
	protected boolean remove;
	private BlockState blockState;
	private CompoundTag customPersistentData;

	public BlockEntity(BlockEntityType<?> type, BlockPos pos, BlockState state) {
		this.type = type;
		this.f_58858_ = pos.immutable();
		this.blockState = state;
	}

	public BlockEntityType<?> getType() { return m_58903_(); }
	public BlockEntityType<?> m_58903_() { return type; }
	public Level getLevel() { return m_58904_(); }
	public Level m_58904_() { return f_58857_; }
	public void setLevel(Level l) { m_142339_(l); }
	public void m_142339_(Level l) { f_58857_ = l; }
	public BlockPos getBlockPos() { return m_58899_(); }
	public BlockPos m_58899_() { return f_58858_; }
	public BlockState getBlockState() { return m_58900_(); }
	public BlockState m_58900_() { return blockState; }
	public void setBlockState(BlockState s) { m_155250_(s); }
	public void m_155250_(BlockState s) { blockState = s; }
	public CompoundTag getPersistentData() {
		if (customPersistentData == null) customPersistentData = new CompoundTag();
		return customPersistentData;
	}

	public void load(CompoundTag tag) { m_142466_(tag); }
	public void m_142466_(CompoundTag tag) {
		if (tag.contains("ForgeData", 10)) customPersistentData = tag.getCompound("ForgeData");
	}
	protected void m_183515_(CompoundTag tag) {
		if (customPersistentData != null) tag.put("ForgeData", customPersistentData.copy());
	}
	public CompoundTag saveWithoutMetadata() {
		CompoundTag t = new CompoundTag();
		m_183515_(t);
		return t;
	}
	public CompoundTag m_187480_() { return saveWithoutMetadata(); }

	public Packet<ClientGamePacketListener> getUpdatePacket() { return m_58483_(); }
	public Packet<ClientGamePacketListener> m_58483_() { return null; }
	public CompoundTag getUpdateTag() { return m_5995_(); }
	public CompoundTag m_5995_() { return new CompoundTag(); }

	public void setChanged() { m_6596_(); }
	public void m_6596_() {
		if (f_58857_ != null) setChanged(f_58857_, f_58858_, blockState);
	}
	protected static void setChanged(Level l, BlockPos p, BlockState s) {
		l.blockEntityChanged(p);
		if (!s.isAir()) l.updateNeighbourForOutputSignal(p, s.getBlock());
	}
	public boolean isRemoved() { return m_58901_(); }
	public boolean m_58901_() { return remove; }
	public void setRemoved() { m_7651_(); }
	public void m_7651_() { remove = true; invalidateCaps(); }
	public void clearRemoved() { m_6339_(); }
	public void m_6339_() { remove = false; }
	public boolean triggerEvent(int id, int param) { return m_7531_(id, param); }
	public boolean m_7531_(int id, int param) { return false; }

	// Forge
	public void onLoad() {}
	public void invalidateCaps() {}
	/**
	 * Always empty here; Forge's BlockEntity also answers capabilities attached to it through its
	 * capability event.
	 */
	public <T> LazyOptional<T> getCapability(Capability<T> cap, Direction side) { return LazyOptional.empty(); }
	public <T> LazyOptional<T> getCapability(Capability<T> cap) { return getCapability(cap, null); }
	public AABB getRenderBoundingBox() {
		try {
			VoxelShape s = blockState.getCollisionShape(f_58857_, f_58858_);
			return s.isEmpty() ? INFINITE_EXTENT_AABB : s.bounds().move(f_58858_);
		} catch (RuntimeException e) {
			return new AABB(f_58858_.getX() - 1, f_58858_.getY(), f_58858_.getZ() - 1, f_58858_.getX() + 1, f_58858_.getY() + 1, f_58858_.getZ() + 1);
		}
	}
}
