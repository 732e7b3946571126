// Stand-in for DataFixerUpper, which no reachable registry serves: only what this mod calls.
package com.mojang.datafixers.kinds;

/**
 * Declares no methods here, unlike DataFixerUpper's Applicative, which has point and ap.
 */
public interface Applicative<F extends K1, Mu extends Applicative.Mu> {
	interface Mu {
	}
}
