/*
 * Watches the ways a tome stack leaves the player's hand and sets its CustomModelData back to 0
 * whenever shouldResetCMD passes, meaning the stack is the tome, lacks the af:enchantedTome flag
 * and has a nonzero value. Toss and player-death handlers edit the stack inside each ItemEntity
 * and set it back on the entity. Item frame and chiseled bookshelf handlers run at highest
 * priority and edit the held stack in place, but only when the frame or the clicked shelf slot is
 * empty. Main-hand changes look for the departed stack on the menu cursor, then in an open
 * container's slots, then once more on a later server task. Interaction and equipment handlers
 * return early when the level's f_46443_ flag is set.
 */
package net.mcreator.ancientforgemastery;

import net.mcreator.ancientforgemastery.init.AncientForgemasteryModItems;
import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.decoration.ItemFrame;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.ChiseledBookShelfBlock;
import net.minecraft.world.level.block.HorizontalDirectionalBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.BooleanProperty;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.event.entity.item.ItemTossEvent;
import net.minecraftforge.event.entity.living.LivingDropsEvent;
import net.minecraftforge.event.entity.living.LivingEquipmentChangeEvent;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * 当以下发生时：
 * 1) 掉出物品（丢在地上）
 * 2) 死亡掉落（物品被丢到世界）
 * 3) 从主手换走（移入容器槽 / 被鼠标拿起）
 * 4) 放入展示框 / 放入雕纹书架（通过右键操作进入对应槽位）
 * 如果该物品是本模组的 tome（且不是附魔书形态），并且 NBT 中 CustomModelData 非 0，则将其重置为 0。
 */
@Mod.EventBusSubscriber(modid = "ancient_forgemastery", bus = Mod.EventBusSubscriber.Bus.FORGE)
public class ETUnequip {

	/**
	 * Must match the flag ETTooltip checks; stacks carrying it are never reset.
	 */
	private static final String TAG_TOME_FLAG = "af:enchantedTome";
	private static final String TAG_CMD = "CustomModelData";

	// ---------------------------------------------------------------------
	// Item toss (手动丢出)
	// ---------------------------------------------------------------------

	@SubscribeEvent
	public static void onItemToss(ItemTossEvent e) {
		ItemEntity ent = e.getEntity();
		if (ent == null) return;
		ItemStack stack = ent.m_32055_();
		if (shouldResetCMD(stack)) {
			resetCMD(stack);
			// The edited stack is set back on the entity, as the death handler also does.
			ent.m_32045_(stack);
		}
	}

	@SubscribeEvent
public static void onPlayerDeathDrops(LivingDropsEvent e) {
	// Only player deaths are handled; drops from other living entities keep their tag.
	if (!(e.getEntity() instanceof Player)) return;

	for (ItemEntity ent : e.getDrops()) {
		ItemStack stack = ent.m_32055_();
		if (shouldResetCMD(stack)) {
			resetCMD(stack);
			ent.m_32045_(stack); // 关键：确保掉落物在地上立即变回 CMD=0
		}
	}
}

	// ---------------------------------------------------------------------
	// Item frame interact (右键放入清空)
	// ---------------------------------------------------------------------

	@SubscribeEvent(priority = EventPriority.HIGHEST)
public static void onEntityInteractSpecific(PlayerInteractEvent.EntityInteractSpecific e) {
	if (e.getLevel().f_46443_) return;
	if (!(e.getTarget() instanceof ItemFrame frame)) return;

	// 只处理“展示框为空时把物品放进去”的场景
	if (!frame.m_31822_().m_41619_()) return;

	ItemStack held = e.getItemStack();
	if (shouldResetCMD(held)) {
		resetCMD(held);
		// 不需要 setItem，事件里的手持 ItemStack 就是原始引用
	}
}
/**
 * Runs the same check as onEntityInteractSpecific. If both fire for one click, the second finds
 * CMD already at 0 and does nothing.
 */
@SubscribeEvent(priority = EventPriority.HIGHEST)
public static void onEntityInteract(PlayerInteractEvent.EntityInteract e) {
	if (e.getLevel().f_46443_) return;
	if (!(e.getTarget() instanceof ItemFrame frame)) return;

	if (!frame.m_31822_().m_41619_()) return;

	ItemStack held = e.getItemStack();
	if (shouldResetCMD(held)) {
		resetCMD(held);
	}
}

@SubscribeEvent(priority = EventPriority.HIGHEST)
public static void onRightClickBlock(PlayerInteractEvent.RightClickBlock e) {
	if (e.getLevel().f_46443_) return;

	ItemStack held = e.getItemStack();
	// The stack check comes first, so block lookups happen only for a tome that needs resetting.
	if (!shouldResetCMD(held)) return;

	BlockState state = e.getLevel().m_8055_(e.getPos());
	if (!(state.m_60734_() instanceof ChiseledBookShelfBlock)) return;

	// 必须是点到“可放书的正面”才算放入
	BlockHitResult hit = e.getHitVec();
	Direction facing = state.m_61143_(HorizontalDirectionalBlock.f_54117_);
	// Clicks on the shelf's other faces are ignored.
	if (hit.m_82434_() != facing) return;

	// 计算点到第几格（0..5）
	int slot = getClickedBookshelfSlot(hit, facing);
	// Facings other than the four horizontal ones make getClickedBookshelfSlot return -1, which
	// this range check rejects along with any index past the property list.
	if (slot < 0 || slot >= ChiseledBookShelfBlock.f_260698_.size()) return;

	BooleanProperty occupiedProp = ChiseledBookShelfBlock.f_260698_.get(slot);
	boolean occupied = state.m_61143_(occupiedProp);

	// 只有“原来是空位”才算放入书（避免拿书时误触发）
	if (occupied) return;

	resetCMD(held);
	// 不 setItem：主/副手就是原始引用
}

/**
 * 根据点击位置计算雕纹书架的格子编号：3 列 x 2 行，上排 0..2，下排 3..5。
 */
private static int getClickedBookshelfSlot(BlockHitResult hit, Direction facing) {
	Vec3 loc = hit.m_82450_();
	// 转到方块内坐标 [0,1)
	double x = loc.f_82479_ - Math.floor(loc.f_82479_);
	double y = loc.f_82480_ - Math.floor(loc.f_82480_);
	double z = loc.f_82481_ - Math.floor(loc.f_82481_);

	// 把“面板平面内的横向坐标 u”算出来（0..1）
	double u; // 横向
	double v; // 纵向（0..1，下到上）
	switch (facing) {
		case NORTH -> { u = 1.0 - x; }
		case SOUTH -> { u = x; }
		case WEST  -> { u = z; }
		case EAST  -> { u = 1.0 - z; }
		default -> { return -1; } // 上下面不算
	}
	v = y;

	// 3 列 x 2 行：col 区分左中右(0..2)，row 区分上(0)下(1)
	// The game's own columns end at 0.375 and 0.6875, not at thirds.
	int col = u < 0.375 ? 0 : u < 0.6875 ? 1 : 2;
	// A hit at exactly half height counts as the top row.
	int row = (v >= 0.5) ? 0 : 1;

	return row * 3 + col;
}

	// ---------------------------------------------------------------------
	// Equip change (换装备)
	// ---------------------------------------------------------------------

	@SubscribeEvent
	public static void onEquipChange(LivingEquipmentChangeEvent e) {
		if (!(e.getEntity() instanceof Player player)) return;
		if (e.getSlot() != EquipmentSlot.MAINHAND) return; // 只管主手离开
		if (player.m_9236_().f_46443_) return;

		ItemStack from = e.getFrom();
		// from is the stack the event reports for the main hand slot; if shouldResetCMD fails for
		// it, the handler stops here.
		if (!shouldResetCMD(from)) return;

		AbstractContainerMenu menu = player.f_36096_;
		if (menu == null) return;

		// (1) cursor 瞬间
		ItemStack carried = menu.m_142621_();
		// The cursor stack must equal from apart from CustomModelData, so an unrelated tome on the
		// cursor is left alone.
		if (isOurTome(carried) && stacksEqualIgnoringCMD(carried, from) && shouldResetCMD(carried)) {
			resetCMD(carried);
			menu.m_142503_(carried); // 覆盖原始引用同步给客户端
			menu.m_38946_();
			return;
		}

		// (2) 玩家自身背包界面不扫描
		if (menu == player.f_36095_) return;

		// (2) 扫描容器槽（箱子/熔炉/工作台等）
		if (tryResetOneMatchingContainerSlot(menu, player, from)) return;

		// (3) 兜底：下一 tick 再扫一次
		MinecraftServer server = player.m_9236_().m_7654_();
		// If neither check found the stack, the search runs once more as a task on the server. The
		// lambda rereads the open menu and again skips the player's own inventory menu.
		if (server != null) {
			server.execute(() -> {
				AbstractContainerMenu m = player.f_36096_;
				if (m == null || m == player.f_36095_) return;
				tryResetOneMatchingContainerSlot(m, player, from);
			});
		}
	}

	// ---------------------------------------------------------------------
	// Helpers
	// ---------------------------------------------------------------------

private static boolean isOurTome(ItemStack s) {
	return !s.m_41619_() && s.m_41720_() == AncientForgemasteryModItems.ENCHANTING_TOME.get();
}

/**
 * Gate used by every handler: the stack must be the tome, unflagged, with a nonzero readCMD. A
 * tome with no tag reads 0 and is left alone.
 */
private static boolean shouldResetCMD(ItemStack s) {
	if (!isOurTome(s)) return false;

	CompoundTag tag = s.m_41783_();
	// 附魔书形态不重置
	if (tag != null && tag.m_128471_(TAG_TOME_FLAG)) return false;

	return readCMD(s) != 0;
}

	/**
	 * Reads an int tag as it is and a double rounded, so 2.6 gives 3. Any other tag type, or a
	 * missing key, counts as 0, so such stacks are never reset.
	 */
	private static int readCMD(ItemStack s) {
		if (s.m_41619_() || !s.m_41782_()) return 0;
		CompoundTag tag = s.m_41783_();
		if (tag == null) return 0;
		if (tag.m_128425_(TAG_CMD, CompoundTag.TAG_INT)) return tag.m_128451_(TAG_CMD);
		if (tag.m_128425_(TAG_CMD, CompoundTag.TAG_DOUBLE)) return (int) Math.round(tag.m_128459_(TAG_CMD));
		return 0;
	}

	private static void resetCMD(ItemStack s) {
		// Writes an int 0, so afterwards readCMD returns 0 and shouldResetCMD is false for this
		// stack.
		s.m_41784_().m_128405_(TAG_CMD, 0);
	}

	/**
	 * Resets at most one matching slot, the first in menu order, and reports whether it did so.
	 * Slots whose f_40218_ is the object returned by player.m_150109_ are skipped.
	 */
	private static boolean tryResetOneMatchingContainerSlot(AbstractContainerMenu menu, Player player, ItemStack from) {
		for (Slot slot : menu.f_38839_) {
			if (slot.f_40218_ == player.m_150109_()) continue;

			ItemStack s = slot.m_7993_();
			if (s.m_41619_()) continue;

			if (isOurTome(s) && stacksEqualIgnoringCMD(s, from) && shouldResetCMD(s)) {
				resetCMD(s);
				slot.m_5852_(s);
				menu.m_38946_();
				return true;
			}
		}
		return false;
	}

	/**
	 * Compares the item and the tag with CustomModelData removed. copyWithoutCMD turns a tag
	 * holding only CMD into null, so a stack tagged {CustomModelData:3} equals an untagged stack
	 * of the same item.
	 */
	private static boolean stacksEqualIgnoringCMD(ItemStack a, ItemStack b) {
		if (a.m_41619_() || b.m_41619_()) return false;
		if (a.m_41720_() != b.m_41720_()) return false;

		CompoundTag ta = a.m_41783_();
		CompoundTag tb = b.m_41783_();
		if (ta == null && tb == null) return true;

		CompoundTag ca = copyWithoutCMD(ta);
		CompoundTag cb = copyWithoutCMD(tb);
		if (ca == null && cb == null) return true;
		if (ca == null || cb == null) return false;
		return ca.equals(cb);
	}

	private static CompoundTag copyWithoutCMD(CompoundTag t) {
		if (t == null) return null;
		CompoundTag c = t.m_6426_();
		c.m_128473_(TAG_CMD);
		return c.m_128456_() ? null : c;
	}
}
