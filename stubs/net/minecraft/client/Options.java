// Stand-in for Minecraft 1.20.1, which no reachable registry serves: only what this mod calls.
package net.minecraft.client;

public class Options {
	public final KeyMapping keyJump = new KeyMapping("key.jump", 32, "key.categories.movement");
	public final KeyMapping f_92089_ = keyJump;
	public final KeyMapping keyShift = new KeyMapping("key.sneak", 340, "key.categories.movement");
	public final KeyMapping keyInventory = new KeyMapping("key.inventory", 69, "key.categories.inventory");
}
