// Stand-in for DataFixerUpper, which no reachable registry serves: only what this mod calls.
package com.mojang.serialization;

import com.google.gson.JsonElement;

// Stand-in: every format is reached through JSON; an ops object converts its values to and from it.
public interface DynamicOps<T> {
	T empty();

	JsonElement toJson(T value);

	T fromJson(JsonElement json);
}
