// Stand-in for DataFixerUpper, which no reachable registry serves: only what this mod calls.
package com.mojang.datafixers.kinds;

public interface App<F extends K1, A> {
}
