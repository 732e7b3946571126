// Stand-in for Minecraft 1.20.1, which no reachable registry serves: only what this mod calls.
package net.minecraft.world.entity.decoration;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.Tag;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class ItemFrame extends Entity {
	private ItemStack item = ItemStack.EMPTY;
	private Direction direction = Direction.SOUTH;

	public ItemFrame(EntityType<? extends ItemFrame> type, Level level) { super(type, level); }
	public ItemFrame(Level level, BlockPos pos, Direction facing) {
		this(EntityType.ITEM_FRAME, level);
		direction = facing;
		// hangs on the face of the block behind it, as the game places it
		setPos(pos.getX() + 0.5D - facing.getStepX() * 0.46875D, pos.getY() + 0.5D - facing.getStepY() * 0.46875D, pos.getZ() + 0.5D - facing.getStepZ() * 0.46875D);
		setOldPosAndRot();
	}

	public Direction getDirection() { return direction; }
	public ItemStack getItem() { return item; }
	public final ItemStack m_31822_() { return getItem(); }
	/**
	 * No add-item sound or neighbour update here, unlike the game's setItem.
	 */
	public void setItem(ItemStack stack) { item = stack.isEmpty() ? ItemStack.EMPTY : stack.copyWithCount(1); }

	@Override
	protected void addAdditionalSaveData(CompoundTag tag) {
		// Saves only Item and Facing; the game's also keeps ItemRotation, ItemDropChance,
		// Invisible and Fixed.
		if (!item.isEmpty()) tag.put("Item", item.save(new CompoundTag()));
		tag.putByte("Facing", (byte) direction.get3DDataValue());
	}
	@Override
	protected void readAdditionalSaveData(CompoundTag tag) {
		item = tag.contains("Item", Tag.TAG_COMPOUND) ? ItemStack.of(tag.getCompound("Item")) : ItemStack.EMPTY;
		direction = Direction.from3DDataValue(tag.getByte("Facing"));
	}
}
