// Stand-in for Minecraft 1.20.1, which no reachable registry serves: only what this mod calls.
package net.minecraft.world.entity.animal;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.TamableAnimal;
import net.minecraft.world.level.Level;

public class Wolf extends TamableAnimal {
	// the game's wet/shake cycle: wet in water or rain, shakes once dry on the ground, dry after the shake
	private boolean isWet, isShaking;
	private float shakeAnim;

	public Wolf(EntityType<? extends Wolf> type, Level level) { super(type, level); }

	public boolean isWet() { return isWet; }

	@Override
	public void tick() {
		super.tick();
		if (!isAlive()) return;
		// Shaking starts on either side, even mid-path; the game's starts it only server-side,
		// when not pathfinding.
		if (isInWaterRainOrBubble()) { isWet = true; isShaking = false; shakeAnim = 0.0F; }
		else if (isWet && !isShaking && onGround()) { isShaking = true; shakeAnim = 0.0F; }
		else if (isShaking && (shakeAnim += 0.05F) >= 2.0F) { isWet = false; isShaking = false; shakeAnim = 0.0F; }
	}
}
