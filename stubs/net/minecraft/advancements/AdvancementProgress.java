// Stand-in for Minecraft 1.20.1, which no reachable registry serves: only what this mod calls.
package net.minecraft.advancements;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

// Which criteria of one advancement a player has; done when every requirement group has one.
public class AdvancementProgress {
	/**
	 * Insertion order fixes the order of remaining criteria here; the game keeps a hash map with
	 * no set order.
	 */
	private final Map<String, CriterionProgress> criteria = new LinkedHashMap<>();
	private String[][] requirements = new String[0][];

	public void update(Map<String, Criterion> newCriteria, String[][] requirements) {
		criteria.keySet().retainAll(newCriteria.keySet());
		for (String name : newCriteria.keySet()) criteria.computeIfAbsent(name, k -> new CriterionProgress());
		this.requirements = requirements;
	}

	public boolean isDone() {
		if (requirements.length == 0) return false;
		for (String[] group : requirements) {
			boolean any = false;
			for (String name : group) {
				CriterionProgress p = criteria.get(name);
				if (p != null && p.isDone()) {
					any = true;
					break;
				}
			}
			if (!any) return false;
		}
		return true;
	}

	public boolean m_8193_() { return isDone(); }

	public boolean grantProgress(String name) {
		CriterionProgress p = criteria.get(name);
		if (p == null || p.isDone()) return false;
		p.grant();
		return true;
	}

	public Iterable<String> getRemainingCriteria() {
		List<String> out = new ArrayList<>();
		for (Map.Entry<String, CriterionProgress> e : criteria.entrySet()) if (!e.getValue().isDone()) out.add(e.getKey());
		return out;
	}

	public Iterable<String> m_8219_() { return getRemainingCriteria(); }
}
