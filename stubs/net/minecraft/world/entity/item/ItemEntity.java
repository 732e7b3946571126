// Stand-in for Minecraft 1.20.1, which no reachable registry serves: only what this mod calls.
package net.minecraft.world.entity.item;

import java.util.UUID;

import javax.annotation.Nullable;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.Tag;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class ItemEntity extends Entity {
	private ItemStack item = ItemStack.EMPTY;
	private int age, pickupDelay;
	public int lifespan = 6000;
	@Nullable private UUID thrower;

	public ItemEntity(EntityType<? extends ItemEntity> type, Level level) { super(type, level); }
	/**
	 * The game's adds random x and z motion within 0.1 either way.
	 */
	public ItemEntity(Level level, double x, double y, double z, ItemStack stack) { this(level, x, y, z, stack, 0.0D, 0.2D, 0.0D); }
	public ItemEntity(Level level, double x, double y, double z, ItemStack stack, double dx, double dy, double dz) {
		this(EntityType.ITEM, level);
		setPos(x, y, z);
		setOldPosAndRot();
		setDeltaMovement(dx, dy, dz);
		setItem(stack);
	}

	public ItemStack getItem() { return item; }
	public final ItemStack m_32055_() { return getItem(); }
	public void setItem(ItemStack stack) { item = stack; }
	public final void m_32045_(ItemStack stack) { setItem(stack); }
	public void setPickUpDelay(int ticks) { pickupDelay = ticks; }
	public void setDefaultPickUpDelay() { pickupDelay = 10; }
	public final void m_32060_() { setDefaultPickUpDelay(); }
	public void setNoPickUpDelay() { pickupDelay = 0; }
	public final void m_32061_() { setNoPickUpDelay(); }
	public void setThrower(@Nullable UUID uuid) { thrower = uuid; }

	@Override
	public void tick() {
		super.tick();
		// No falling or merging here, unlike the game's tick.
		if (item.isEmpty()) { discard(); return; }
		if (pickupDelay > 0 && pickupDelay != 32767) pickupDelay--;
		// Age always grows, with no ItemExpireEvent; the game's skips age -32768 and lets that
		// event extend lifespan.
		if (!level().isClientSide() && ++age >= lifespan) discard();
	}

	@Override
	protected void addAdditionalSaveData(CompoundTag tag) {
		tag.putShort("Age", (short) age);
		tag.putShort("PickupDelay", (short) pickupDelay);
		tag.putInt("Lifespan", lifespan);
		if (thrower != null) tag.putUUID("Thrower", thrower);
		if (!item.isEmpty()) tag.put("Item", item.save(new CompoundTag()));
	}
	@Override
	protected void readAdditionalSaveData(CompoundTag tag) {
		age = tag.getShort("Age");
		pickupDelay = tag.getShort("PickupDelay");
		if (tag.contains("Lifespan")) lifespan = tag.getInt("Lifespan");
		thrower = tag.hasUUID("Thrower") ? tag.getUUID("Thrower") : null;
		setItem(tag.contains("Item", Tag.TAG_COMPOUND) ? ItemStack.of(tag.getCompound("Item")) : ItemStack.EMPTY);
	}
}
