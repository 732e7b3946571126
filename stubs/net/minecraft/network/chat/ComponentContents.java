// Stand-in for Minecraft 1.20.1, which no reachable registry serves: only what this mod calls.
package net.minecraft.network.chat;

public interface ComponentContents {
	ComponentContents EMPTY = new ComponentContents() {
		public String resolve() { return ""; }

		@Override
		public String toString() { return "empty"; }
	};

	// Stand-in: the plain text this content stands for (translations looked up).
	String resolve();
}
