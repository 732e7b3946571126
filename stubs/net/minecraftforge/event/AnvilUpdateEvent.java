// Stand-in for Forge 47, which no reachable registry serves: only what this mod calls.
package net.minecraftforge.event;

import javax.annotation.Nullable;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.eventbus.api.Event;

// Posted when an anvil's inputs change; a listener that sets an output replaces the vanilla
// result, canceling leaves the output empty.
public class AnvilUpdateEvent extends Event {
	private final ItemStack left;
	private final ItemStack right;
	private final String name;
	private final Player player;
	private ItemStack output = ItemStack.EMPTY;
	private long cost;
	private int materialCost;

	public AnvilUpdateEvent(ItemStack left, ItemStack right, @Nullable String name, long cost, Player player) {
		this.left = left;
		this.right = right;
		this.name = name;
		this.cost = cost;
		this.player = player;
	}

	@Override
	public boolean isCancelable() { return true; }

	public ItemStack getLeft() { return left; }
	public ItemStack getRight() { return right; }
	@Nullable public String getName() { return name; }
	public ItemStack getOutput() { return output; }
	public void setOutput(ItemStack output) { this.output = output; }
	public long getCost() { return cost; }
	public void setCost(long cost) { this.cost = cost; }
	public int getMaterialCost() { return materialCost; }
	public void setMaterialCost(int materialCost) { this.materialCost = materialCost; }
	public Player getPlayer() { return player; }
}
