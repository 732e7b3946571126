// Stand-in for Minecraft 1.20.1, which no reachable registry serves: only what this mod calls.
package net.minecraft.world.item;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.util.Mth;

// Cooldowns by item, counted in the owner's ticks.
public class ItemCooldowns {
	private final Map<Item, int[]> cooldowns = new HashMap<>();
	private int tickCount;

	public boolean isOnCooldown(Item i) { return getCooldownPercent(i, 0.0F) > 0.0F; }
	public boolean m_41519_(Item i) { return isOnCooldown(i); }
	public float getCooldownPercent(Item i, float partial) {
		int[] c = cooldowns.get(i);
		if (c == null) return 0.0F;
		float total = c[1] - c[0];
		float left = c[1] - (tickCount + partial);
		return Mth.clamp(left / total, 0.0F, 1.0F);
	}
	/**
	 * This only records the cooldown, while the game also calls onCooldownStarted here and
	 * onCooldownEnded from tick, which servers use to sync clients.
	 */
	public void addCooldown(Item i, int ticks) { cooldowns.put(i, new int[] { tickCount, tickCount + ticks }); }
	public void m_41524_(Item i, int ticks) { addCooldown(i, ticks); }
	public void tick() {
		tickCount++;
		cooldowns.values().removeIf(c -> c[1] <= tickCount);
	}
}
