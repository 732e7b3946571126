// Stand-in for Minecraft 1.20.1, which no reachable registry serves: only what this mod calls.
package net.minecraft.world.item;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

/**
 * There is no repair override, so planks do not repair this shield as they do in the game.
 */
public class ShieldItem extends Item implements Equipable {
	public ShieldItem(Properties p) { super(p); }

	@Override
	public UseAnim m_6164_(ItemStack s) { return UseAnim.BLOCK; }
	@Override
	public int m_8105_(ItemStack s) { return 72000; }
	@Override
	public InteractionResultHolder<ItemStack> m_7203_(Level l, Player p, InteractionHand h) {
		ItemStack s = p.getItemInHand(h);
		p.startUsingItem(h);
		return InteractionResultHolder.consume(s);
	}
	@Override
	public EquipmentSlot getEquipmentSlot() { return EquipmentSlot.OFFHAND; }
}
