// Stand-in for Forge 47, which no reachable registry serves: only what this mod calls.
package net.minecraftforge.event.entity.item;

import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;

// Canceling keeps the item from being dropped.
public class ItemTossEvent extends ItemEvent {
	private final Player player;

	public ItemTossEvent(ItemEntity entityItem, Player player) {
		super(entityItem);
		this.player = player;
	}

	@Override
	public boolean isCancelable() { return true; }

	public Player getPlayer() { return player; }
}
