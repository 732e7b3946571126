// Stand-in for Minecraft 1.20.1, which no reachable registry serves: only what this mod calls.
package net.minecraft.network.protocol.game;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.protocol.Packet;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityType;

// A block entity's update tag, as sent to clients.
public class ClientboundBlockEntityDataPacket implements Packet<ClientGamePacketListener> {
	private final BlockPos pos;
	private final BlockEntityType<?> type;
	private final CompoundTag tag;

	private ClientboundBlockEntityDataPacket(BlockPos pos, BlockEntityType<?> type, CompoundTag tag) {
		this.pos = pos;
		this.type = type;
		// An empty tag is kept as is here; Minecraft stores an empty update tag as null, so its
		// getTag can return null.
		this.tag = tag;
	}

	public static ClientboundBlockEntityDataPacket create(BlockEntity be) { return new ClientboundBlockEntityDataPacket(be.getBlockPos(), be.getType(), be.getUpdateTag()); }

	public static ClientboundBlockEntityDataPacket m_195640_(BlockEntity be) { return create(be); }

	public BlockPos getPos() { return pos; }

	public BlockEntityType<?> getType() { return type; }

	public CompoundTag getTag() { return tag; }
}
