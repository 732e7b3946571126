// Stand-in for Minecraft 1.20.1, which no reachable registry serves: only what this mod calls.
package net.minecraft.advancements;

import java.util.Date;

public class CriterionProgress {
	private Date obtained;

	public boolean isDone() { return obtained != null; }

	public boolean m_8630_() { return isDone(); }

	public void grant() { obtained = new Date(); }

	public void m_8635_() { grant(); }

	public void revoke() { obtained = null; }

	public void m_8638_() { revoke(); }

	public Date getObtained() { return obtained; }

	public Date m_8631_() { return getObtained(); }
}
