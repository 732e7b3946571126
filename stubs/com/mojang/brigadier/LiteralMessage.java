// Stand-in for Brigadier, which no reachable registry serves: only what this mod calls.
package com.mojang.brigadier;

public class LiteralMessage implements Message {
	private final String text;

	public LiteralMessage(String text) {
		this.text = text;
	}

	public String getString() { return text; }

	@Override
	public String toString() { return text; }
}
