// Stand-in for Brigadier, which no reachable registry serves: only what this mod calls.
package com.mojang.brigadier;

import java.util.LinkedHashMap;
import java.util.Map;
import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.tree.CommandNode;
import com.mojang.brigadier.tree.LiteralCommandNode;
import com.mojang.brigadier.tree.RootCommandNode;

// Parses a command line word by word down the tree. At each node the children the source may use
// are tried in order; the first branch that reaches an executable end wins. When none does, the
// error from the branch that got furthest is thrown.
public class CommandDispatcher<S> {
	private final RootCommandNode<S> root = new RootCommandNode<>();

	public LiteralCommandNode<S> register(LiteralArgumentBuilder<S> command) {
		LiteralCommandNode<S> node = command.build();
		root.addChild(node);
		return node;
	}

	public RootCommandNode<S> getRoot() { return root; }

	/**
	 * Brigadier's execute also follows redirects and forks, while this one runs the matched
	 * command once.
	 */
	public int execute(String input, S source) throws CommandSyntaxException {
		CommandContext<S> ctx = parse(input, source);
		return ctx.getCommand().run(ctx);
	}

	/**
	 * Brigadier's parse returns ParseResults and never throws, while here the error surfaces at
	 * once.
	 */
	public CommandContext<S> parse(String input, S source) throws CommandSyntaxException {
		StringReader reader = new StringReader(input);
		CommandSyntaxException[] best = new CommandSyntaxException[1];
		CommandContext<S> ctx = walk(root, reader, new LinkedHashMap<>(), source, best);
		if (ctx != null) return ctx;
		if (best[0] != null) throw best[0];
		throw new CommandSyntaxException(new LiteralMessage("No command matches this"), input, 0);
	}

	private CommandContext<S> walk(CommandNode<S> node, StringReader reader, Map<String, Object> args, S source, CommandSyntaxException[] best) {
		int start = reader.getCursor();
		// Brigadier tries only the literal matching the next word when one exists, and otherwise
		// the arguments, while here every usable child is tried.
		for (CommandNode<S> child : node.getChildren()) {
			if (!child.canUse(source)) continue;
			reader.setCursor(start);
			Map<String, Object> childArgs = new LinkedHashMap<>(args);
			try {
				child.parse(reader, childArgs);
				if (reader.canRead() && reader.peek() != ' ')
					throw new CommandSyntaxException(new LiteralMessage("An argument runs on without a space after it"), reader.getString(), reader.getCursor());
			} catch (CommandSyntaxException e) {
				keep(best, e);
				continue;
			}
			if (!reader.canRead()) {
				if (child.getCommand() != null) return new CommandContext<>(source, reader.getString(), childArgs, child.getCommand());
				keep(best, new CommandSyntaxException(new LiteralMessage("No command matches this"), reader.getString(), reader.getCursor()));
				continue;
			}
			reader.skip();
			if (!reader.canRead()) {
				keep(best, new CommandSyntaxException(new LiteralMessage("No command matches this"), reader.getString(), reader.getCursor()));
				continue;
			}
			CommandContext<S> ctx = walk(child, reader, childArgs, source, best);
			if (ctx != null) return ctx;
			if (child.getChildren().isEmpty() || noneUsable(child, source))
				keep(best, new CommandSyntaxException(new LiteralMessage("This argument does not fit here"), reader.getString(), reader.getCursor()));
		}
		reader.setCursor(start);
		return null;
	}

	private boolean noneUsable(CommandNode<S> node, S source) {
		for (CommandNode<S> c : node.getChildren()) if (c.canUse(source)) return false;
		return true;
	}

	private static void keep(CommandSyntaxException[] best, CommandSyntaxException e) {
		if (best[0] == null || e.getCursor() > best[0].getCursor()) best[0] = e;
	}
}
