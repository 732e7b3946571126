// Stand-in for Brigadier, which no reachable registry serves: only what this mod calls.
package com.mojang.brigadier.exceptions;

import com.mojang.brigadier.LiteralMessage;
import com.mojang.brigadier.Message;

// A parse or execution failure with its message and, for parse failures, where in the input.
public class CommandSyntaxException extends Exception {
	private final Message message;
	private final String input;
	private final int cursor;

	public CommandSyntaxException(Message message) {
		this(message, null, -1);
	}

	public CommandSyntaxException(String message) {
		this(new LiteralMessage(message));
	}

	public CommandSyntaxException(Message message, String input, int cursor) {
		super(message.getString(), null, false, false);
		this.message = message;
		this.input = input;
		this.cursor = cursor;
	}

	public String getInput() { return input; }

	public int getCursor() { return cursor; }

	@Override
	public String getMessage() {
		String m = message.getString();
		if (input == null || cursor < 0) return m;
		// Brigadier instead appends the position and up to ten characters before it, marked
		// <--[HERE].
		return m + " (at character " + cursor + " of \"" + input + "\")";
	}
}
