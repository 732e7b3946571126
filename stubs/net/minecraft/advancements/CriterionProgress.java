// Stand-in for Minecraft 1.20.1, which no reachable registry serves: only what this mod calls.
package net.minecraft.advancements;

import java.util.Date;

public class CriterionProgress {
	private Date obtained;

	public boolean isDone() { return obtained != null; }

	public void grant() { obtained = new Date(); }
}
