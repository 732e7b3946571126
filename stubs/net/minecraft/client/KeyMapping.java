// Stand-in for Minecraft 1.20.1, which no reachable registry serves: only what this mod calls.
package net.minecraft.client;

// A key binding by its GLFW key code; a caller presses and releases it with setDown.
public class KeyMapping {
	private final String name;
	private final int key;
	private final String category;
	private boolean isDown;

	public KeyMapping(String name, int key, String category) {
		this.name = name;
		this.key = key;
		this.category = category;
	}

	public boolean isDown() {
		return isDown;
	}

	public boolean m_90857_() {
		return isDown();
	}

	public void setDown(boolean down) {
		isDown = down;
	}

	public boolean matches(int key, int scanCode) {
		// The scan code is ignored here; Minecraft matches on the scan code when the key code is
		// unknown.
		return this.key == key;
	}

	@Override
	public String toString() {
		return name + " (" + category + ", key " + key + ")";
	}
}
