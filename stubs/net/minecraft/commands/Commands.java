// Stand-in for Minecraft 1.20.1, which no reachable registry serves: only what this mod calls.
package net.minecraft.commands;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.builder.RequiredArgumentBuilder;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;

// The server's command dispatcher. Stand-in: it holds only what the mod registers; a command line
// whose first word it does not know (a vanilla command such as tp, team, particle, execute) is
// recorded in the server's executedCommands and not carried out.
public class Commands {
	private final CommandDispatcher<CommandSourceStack> dispatcher = new CommandDispatcher<>();
	private final CommandSelection selection;

	public Commands() {
		this(CommandSelection.DEDICATED);
	}

	public Commands(CommandSelection selection) {
		this.selection = selection;
	}

	public CommandDispatcher<CommandSourceStack> getDispatcher() { return dispatcher; }

	public static LiteralArgumentBuilder<CommandSourceStack> literal(String name) { return LiteralArgumentBuilder.literal(name); }

	public static LiteralArgumentBuilder<CommandSourceStack> m_82127_(String name) { return literal(name); }

	public static <T> RequiredArgumentBuilder<CommandSourceStack, T> argument(String name, ArgumentType<T> type) { return RequiredArgumentBuilder.argument(name, type); }

	public static <T> RequiredArgumentBuilder<CommandSourceStack, T> m_82129_(String name, ArgumentType<T> type) { return argument(name, type); }

	// Runs a command line ("/" optional). Failures go back to the source; the result is the
	// command's own, 0 on failure or when the command was only recorded.
	public int performPrefixedCommand(CommandSourceStack source, String command) {
		String line = command.startsWith("/") ? command.substring(1) : command;
		int space = line.indexOf(' ');
		String head = space < 0 ? line : line.substring(0, space);
		if (dispatcher.getRoot().getChild(head) == null) {
			MinecraftServer server = source.getServer();
			if (server != null) server.executedCommands.add(line);
			return 0;
		}
		try {
			return dispatcher.execute(line, source);
		} catch (CommandSyntaxException e) {
			source.sendFailure(Component.literal(e.getMessage()));
			return 0;
		} catch (RuntimeException e) {
			// Minecraft sends this as a translated message with the exception's text in a hover
			// tooltip; this stub puts the exception in the text itself.
			source.sendFailure(Component.literal("An unexpected error occurred trying to execute that command: " + e));
			return 0;
		}
	}

	public int m_230957_(CommandSourceStack source, String command) { return performPrefixedCommand(source, command); }

	public enum CommandSelection {
		ALL, DEDICATED, INTEGRATED
	}
}
