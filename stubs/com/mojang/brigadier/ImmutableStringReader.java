// Stand-in for Brigadier, which no reachable registry serves: only what this mod calls.
package com.mojang.brigadier;

/**
 * Brigadier's version also declares canRead, peek and remaining-text methods.
 */
public interface ImmutableStringReader {
	String getString();

	int getCursor();
}
