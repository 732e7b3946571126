// Stand-in for Forge 47, which no reachable registry serves: only what this mod calls.
package net.minecraftforge.items.wrapper;

import net.minecraft.world.entity.player.Inventory;

// A player's ITEM_HANDLER: main 0-35, armor 36-39, offhand 40, as the Inventory orders them.
public class PlayerInvWrapper extends InvWrapper {
	/**
	 * Forge limits armor slots to armor.
	 */
	public PlayerInvWrapper(Inventory inv) { super(inv); }
}
