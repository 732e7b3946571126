// Stand-in for DataFixerUpper, which no reachable registry serves: only what this mod calls.
package com.mojang.serialization;

import java.util.function.Function;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.mojang.serialization.codecs.RecordCodecBuilder;

// Reads and writes some fields of a JSON object.
public abstract class MapCodec<A> {
	// Stand-in core: read from / write into the object.
	public abstract DataResult<A> readMap(JsonObject obj);

	public abstract DataResult<JsonObject> writeMap(A value, JsonObject obj);

	public final <O> RecordCodecBuilder<O, A> forGetter(Function<O, A> getter) { return RecordCodecBuilder.of(getter, this); }

	public <S> MapCodec<S> xmap(Function<? super A, ? extends S> to, Function<? super S, ? extends A> from) {
		MapCodec<A> self = this;
		return new MapCodec<>() {
			public DataResult<S> readMap(JsonObject obj) { return self.readMap(obj).map(to); }

			public DataResult<JsonObject> writeMap(S value, JsonObject obj) { return self.writeMap(from.apply(value), obj); }
		};
	}

	public Codec<A> codec() {
		MapCodec<A> self = this;
		return new Codec<>() {
			public DataResult<A> read(JsonElement json) {
				if (json == null || !json.isJsonObject()) return DataResult.error(() -> "Not a JSON object: " + json);
				return self.readMap(json.getAsJsonObject());
			}

			public DataResult<JsonElement> write(A value) { return self.writeMap(value, new JsonObject()).map(o -> o); }

			@Override
			public String toString() { return "MapCodec[" + self + "]"; }
		};
	}

	// A single field read with a codec.
	static <A> MapCodec<A> field(String name, Codec<A> codec) {
		return new MapCodec<>() {
			public DataResult<A> readMap(JsonObject obj) {
				JsonElement e = obj.get(name);
				if (e == null || e.isJsonNull()) return DataResult.error(() -> "No key " + name + " in " + obj);
				// Codec errors get the field name in front here; DataFixerUpper's field decoder
				// returns them unchanged.
				return codec.read(e).mapError(m -> name + ": " + m);
			}

			public DataResult<JsonObject> writeMap(A value, JsonObject obj) {
				return codec.write(value).map(j -> {
					obj.add(name, j);
					return obj;
				});
			}

			@Override
			public String toString() { return name + ": " + codec; }
		};
	}
}
