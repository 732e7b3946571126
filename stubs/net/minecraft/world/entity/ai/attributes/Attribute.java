// Stand-in for Minecraft 1.20.1, which no reachable registry serves: only what this mod calls.
package net.minecraft.world.entity.ai.attributes;

public class Attribute {
	private final double defaultValue;
	private final String descriptionId;

	protected Attribute(String descriptionId, double defaultValue) { this.descriptionId = descriptionId; this.defaultValue = defaultValue; }

	public double getDefaultValue() { return defaultValue; }
	public String getDescriptionId() { return descriptionId; }
	public double sanitizeValue(double value) { return value; }
}
