// Stand-in for Minecraft 1.20.1, which no reachable registry serves: only what this mod calls.
package net.minecraft.commands;

import net.minecraft.network.chat.Component;

// Where command feedback goes (the console, a player, nowhere).
public interface CommandSource {
	CommandSource NULL = new CommandSource() {
		public void sendSystemMessage(Component message) {
		}

		public boolean acceptsSuccess() { return false; }

		public boolean acceptsFailure() { return false; }

		public boolean shouldInformAdmins() { return false; }
	};
	CommandSource f_80164_ = NULL;

	void sendSystemMessage(Component message);

	boolean acceptsSuccess();

	boolean acceptsFailure();

	boolean shouldInformAdmins();
}
