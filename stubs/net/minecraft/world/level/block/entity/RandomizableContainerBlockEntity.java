// Stand-in for Minecraft 1.20.1, which no reachable registry serves: only what this mod calls.
package net.minecraft.world.level.block.entity;

import net.minecraft.core.BlockPos;
import net.minecraft.core.NonNullList;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.ContainerHelper;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.storage.loot.LootContext;
import net.minecraft.world.level.storage.loot.LootTable;

public abstract class RandomizableContainerBlockEntity extends BaseContainerBlockEntity {
	protected ResourceLocation lootTable;
	protected long lootTableSeed;

	protected RandomizableContainerBlockEntity(BlockEntityType<?> type, BlockPos pos, BlockState state) { super(type, pos, state); }

	protected NonNullList<ItemStack> getItems() { return m_7086_(); }
	protected abstract NonNullList<ItemStack> m_7086_();
	protected abstract void m_6520_(NonNullList<ItemStack> items);

	protected boolean tryLoadLootTable(CompoundTag tag) {
		if (tag.contains("LootTable", 8)) {
			lootTable = new ResourceLocation(tag.getString("LootTable"));
			lootTableSeed = tag.getLong("LootTableSeed");
			return true;
		}
		return false;
	}
	protected boolean m_59631_(CompoundTag tag) { return tryLoadLootTable(tag); }
	protected boolean trySaveLootTable(CompoundTag tag) {
		if (lootTable == null) return false;
		tag.putString("LootTable", lootTable.toString());
		if (lootTableSeed != 0L) tag.putLong("LootTableSeed", lootTableSeed);
		return true;
	}
	protected boolean m_59634_(CompoundTag tag) { return trySaveLootTable(tag); }
	// Rolls the pending loot table into random empty slots, once.
	public void unpackLootTable(Player player) {
		if (lootTable != null && f_58857_ instanceof ServerLevel sl && sl.getServer() != null) {
			LootTable table = sl.getServer().getLootData().getLootTable(lootTable);
			lootTable = null;
			LootContext ctx = new LootContext(sl, lootTableSeed == 0L ? sl.getRandom() : net.minecraft.util.RandomSource.create(lootTableSeed), sl.getServer().getLootData());
			NonNullList<ItemStack> items = m_7086_();
			// Each stack goes into the first empty slot in order and is lost when none is left,
			// and the player is ignored; Minecraft's fill shuffles stacks into random empty slots,
			// splits some, and applies the player's luck.
			table.getRandomItems(ctx).forEach(stack -> {
				for (int i = 0; i < items.size(); i++)
					if (items.get(i).isEmpty()) { items.set(i, stack); return; }
			});
			m_6596_();
		}
	}
	public void m_59640_(Player player) { unpackLootTable(player); }

	@Override
	public boolean m_7983_() {
		m_59640_(null);
		return m_7086_().stream().allMatch(ItemStack::isEmpty);
	}
	@Override
	public ItemStack m_8020_(int slot) {
		m_59640_(null);
		return m_7086_().get(slot);
	}
	@Override
	public ItemStack m_7407_(int slot, int count) {
		m_59640_(null);
		ItemStack s = ContainerHelper.removeItem(m_7086_(), slot, count);
		if (!s.isEmpty()) m_6596_();
		return s;
	}
	@Override
	public ItemStack m_8016_(int slot) {
		m_59640_(null);
		return ContainerHelper.takeItem(m_7086_(), slot);
	}
	@Override
	public void m_6836_(int slot, ItemStack stack) {
		m_59640_(null);
		m_7086_().set(slot, stack);
		if (stack.getCount() > m_6893_()) stack.setCount(m_6893_());
		m_6596_();
	}
	@Override
	public boolean m_6542_(Player p) {
		return f_58857_ != null && f_58857_.getBlockEntity(f_58858_) == this
				&& p.distanceToSqr(f_58858_.getX() + 0.5, f_58858_.getY() + 0.5, f_58858_.getZ() + 0.5) <= 64.0;
	}
	@Override
	public void m_6211_() { m_7086_().clear(); }
}
