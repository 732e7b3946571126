// Stand-in for Brigadier, which no reachable registry serves: only what this mod calls.
package com.mojang.brigadier.context;

import java.util.Map;
import com.mojang.brigadier.Command;

// What one parsed command holds: its source, input, parsed arguments by name and the command.
public class CommandContext<S> {
	private final S source;
	private final String input;
	private final Map<String, Object> arguments;
	private final Command<S> command;

	public CommandContext(S source, String input, Map<String, Object> arguments, Command<S> command) {
		this.source = source;
		this.input = input;
		this.arguments = arguments;
		this.command = command;
	}

	public S getSource() { return source; }

	public String getInput() { return input; }

	public Command<S> getCommand() { return command; }

	public <V> V getArgument(String name, Class<V> clazz) {
		Object v = arguments.get(name);
		if (v == null) throw new IllegalArgumentException("No such argument '" + name + "' exists on this command");
		// Primitive, Double and Integer requests skip the type check here; Brigadier throws unless
		// the value fits the boxed class.
		if (clazz.isPrimitive() || clazz == Double.class || clazz == Integer.class || clazz.isInstance(v)) {
			@SuppressWarnings("unchecked")
			V out = (V) v;
			return out;
		}
		throw new IllegalArgumentException("Argument '" + name + "' is defined as " + v.getClass().getSimpleName() + ", not " + clazz);
	}
}
