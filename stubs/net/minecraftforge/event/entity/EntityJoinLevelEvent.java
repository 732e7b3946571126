// Stand-in for Forge 47, which no reachable registry serves: only what this mod calls.
package net.minecraftforge.event.entity;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;

// Canceling keeps the entity out of the level.
public class EntityJoinLevelEvent extends EntityEvent {
	private final Level level;
	private final boolean loadedFromDisk;

	public EntityJoinLevelEvent(Entity entity, Level level) { this(entity, level, false); }

	public EntityJoinLevelEvent(Entity entity, Level level, boolean loadedFromDisk) {
		super(entity);
		this.level = level;
		this.loadedFromDisk = loadedFromDisk;
	}

	@Override
	public boolean isCancelable() { return true; }

	public Level getLevel() { return level; }
	public boolean loadedFromDisk() { return loadedFromDisk; }
}
