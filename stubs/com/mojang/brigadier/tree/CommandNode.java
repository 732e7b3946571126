// Stand-in for Brigadier, which no reachable registry serves: only what this mod calls.
package com.mojang.brigadier.tree;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Predicate;
import com.mojang.brigadier.Command;
import com.mojang.brigadier.StringReader;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

public abstract class CommandNode<S> {
	private final Map<String, CommandNode<S>> children = new LinkedHashMap<>();
	private final Predicate<S> requirement;
	private Command<S> command;

	protected CommandNode(Command<S> command, Predicate<S> requirement) {
		this.command = command;
		this.requirement = requirement;
	}

	public Command<S> getCommand() { return command; }

	public Predicate<S> getRequirement() { return requirement; }

	public boolean canUse(S source) { return requirement.test(source); }

	public Collection<CommandNode<S>> getChildren() { return children.values(); }

	public CommandNode<S> getChild(String name) { return children.get(name); }

	public abstract String getName();

	// Reads this node's word from the reader; an argument node stores its value under its name.
	public abstract void parse(StringReader reader, Map<String, Object> arguments) throws CommandSyntaxException;

	// A node of the same name merges into the existing one: its command and children join it.
	public void addChild(CommandNode<S> node) {
		// Brigadier throws when a root node is added as a child; this stub has no such check.
		CommandNode<S> existing = children.get(node.getName());
		if (existing == null) {
			children.put(node.getName(), node);
			return;
		}
		if (node.getCommand() != null) existing.command = node.getCommand();
		for (CommandNode<S> c : node.getChildren()) existing.addChild(c);
	}
}
