// Stand-in for DataFixerUpper, which no reachable registry serves: only what this mod calls.
package com.mojang.serialization;

import com.google.gson.JsonElement;
import com.google.gson.JsonNull;

public class JsonOps implements DynamicOps<JsonElement> {
	public static final JsonOps INSTANCE = new JsonOps();

	protected JsonOps() {
	}

	public JsonElement empty() { return JsonNull.INSTANCE; }

	public JsonElement toJson(JsonElement value) { return value; }

	public JsonElement fromJson(JsonElement json) { return json; }

	@Override
	public String toString() { return "JSON"; }
}
