// Stand-in for DataFixerUpper, which no reachable registry serves: only what this mod calls.
package com.mojang.datafixers.kinds;

public interface K1 {
}
