// Stand-in for Brigadier, which no reachable registry serves: only what this mod calls.
package com.mojang.brigadier.builder;

import com.mojang.brigadier.tree.CommandNode;
import com.mojang.brigadier.tree.LiteralCommandNode;

public class LiteralArgumentBuilder<S> extends ArgumentBuilder<S, LiteralArgumentBuilder<S>> {
	private final String literal;

	protected LiteralArgumentBuilder(String literal) {
		this.literal = literal;
	}

	public static <S> LiteralArgumentBuilder<S> literal(String name) { return new LiteralArgumentBuilder<>(name); }

	protected LiteralArgumentBuilder<S> getThis() { return this; }

	public String getLiteral() { return literal; }

	public LiteralCommandNode<S> build() {
		// No redirect, modifier or fork reaches the node; Brigadier's build passes all three.
		LiteralCommandNode<S> node = new LiteralCommandNode<>(literal, getCommand(), getRequirement());
		for (CommandNode<S> c : arguments) node.addChild(c);
		return node;
	}
}
