// Stand-in for DataFixerUpper, which no reachable registry serves: only what this mod calls.
package com.mojang.serialization;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;
import java.util.function.Function;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.mojang.datafixers.util.Either;
import com.mojang.datafixers.util.Pair;

// Stand-in: a codec reads and writes JSON; other formats go through their DynamicOps.
public interface Codec<A> {
	DataResult<A> read(JsonElement json);

	DataResult<JsonElement> write(A value);

	default <T> DataResult<A> parse(DynamicOps<T> ops, T input) { return read(ops.toJson(input)); }

	default <T> DataResult<Pair<A, T>> decode(DynamicOps<T> ops, T input) { return read(ops.toJson(input)).map(a -> Pair.of(a, ops.empty())); }

	default <T> DataResult<T> encodeStart(DynamicOps<T> ops, A value) { return write(value).map(ops::fromJson); }

	/**
	 * The prefix is ignored and the value is encoded alone; DataFixerUpper merges the encoded
	 * value into the prefix.
	 */
	default <T> DataResult<T> encode(A value, DynamicOps<T> ops, T prefix) { return encodeStart(ops, value); }

	default MapCodec<A> fieldOf(String name) { return MapCodec.field(name, this); }

	default MapCodec<Optional<A>> optionalFieldOf(String name) {
		Codec<A> self = this;
		return new MapCodec<>() {
			public DataResult<Optional<A>> readMap(JsonObject obj) {
				JsonElement e = obj.get(name);
				if (e == null || e.isJsonNull()) return DataResult.success(Optional.empty());
				return self.read(e).map(Optional::of);
			}

			public DataResult<JsonObject> writeMap(Optional<A> value, JsonObject obj) {
				if (value.isEmpty()) return DataResult.success(obj);
				return self.write(value.get()).map(j -> {
					obj.add(name, j);
					return obj;
				});
			}
		};
	}

	default MapCodec<A> optionalFieldOf(String name, A defaultValue) {
		return optionalFieldOf(name).xmap(o -> o.orElse(defaultValue), a -> java.util.Objects.equals(a, defaultValue) ? Optional.empty() : Optional.of(a));
	}

	default Codec<List<A>> listOf() {
		Codec<A> self = this;
		return of(json -> {
			if (json == null || !json.isJsonArray()) return DataResult.error(() -> "Not a JSON array: " + json);
			List<A> out = new ArrayList<>();
			// The first element that fails makes the whole list fail with its message;
			// DataFixerUpper instead keeps the elements that parsed as a partial result next to
			// the error.
			for (JsonElement e : json.getAsJsonArray()) {
				DataResult<A> r = self.read(e);
				if (!r.isSuccess()) return DataResult.error(() -> r.error().get().message());
				out.add(r.result().orElse(null));
			}
			return DataResult.success(out);
		}, list -> {
			JsonArray arr = new JsonArray();
			for (A a : list) {
				DataResult<JsonElement> r = self.write(a);
				if (!r.isSuccess()) return DataResult.error(() -> r.error().get().message());
				arr.add(r.result().get());
			}
			return DataResult.success(arr);
		});
	}

	default <S> Codec<S> xmap(Function<? super A, ? extends S> to, Function<? super S, ? extends A> from) {
		return of(json -> read(json).map(to), s -> write(from.apply(s)));
	}

	default <S> Codec<S> comapFlatMap(Function<? super A, ? extends DataResult<? extends S>> to, Function<? super S, ? extends A> from) {
		return of(json -> read(json).flatMap(a -> to.apply(a).map(s -> (S) s)), s -> write(from.apply(s)));
	}

	default <S> Codec<S> flatXmap(Function<? super A, ? extends DataResult<? extends S>> to, Function<? super S, ? extends DataResult<? extends A>> from) {
		return of(json -> read(json).flatMap(a -> to.apply(a).map(s -> (S) s)), s -> from.apply(s).flatMap(a -> write((A) a)));
	}

	// Objects whose typeKey field picks the codec that reads the rest of the object.
	default <E> Codec<E> dispatch(String typeKey, Function<? super E, ? extends A> type, Function<? super A, ? extends Codec<? extends E>> codec) {
		Codec<A> self = this;
		return of(json -> {
			if (json == null || !json.isJsonObject()) return DataResult.error(() -> "Not a JSON object: " + json);
			JsonElement t = json.getAsJsonObject().get(typeKey);
			if (t == null) return DataResult.error(() -> "Missing " + typeKey + " in " + json);
			// The whole object goes to the chosen codec; DataFixerUpper reads a non-map codec's
			// data from the value field, while the writer below fills that field only when the
			// encoded value is not an object.
			return self.read(t).flatMap(a -> codec.apply(a).read(json).map(e -> (E) e));
		}, e -> {
			A a = type.apply(e);
			@SuppressWarnings("unchecked")
			Codec<E> c = (Codec<E>) codec.apply(a);
			return c.write(e).flatMap(j -> self.write(a).map(tj -> {
				JsonObject o = j.isJsonObject() ? j.getAsJsonObject() : new JsonObject();
				if (!j.isJsonObject()) o.add("value", j);
				o.add(typeKey, tj);
				return (JsonElement) o;
			}));
		});
	}

	static <A> Codec<A> of(Function<JsonElement, DataResult<A>> reader, Function<A, DataResult<JsonElement>> writer) {
		return new Codec<>() {
			public DataResult<A> read(JsonElement json) { return reader.apply(json); }

			public DataResult<JsonElement> write(A value) { return writer.apply(value); }
		};
	}

	static <F, S> Codec<Either<F, S>> either(Codec<F> first, Codec<S> second) {
		return of(json -> {
			DataResult<F> f = first.read(json);
			if (f.isSuccess()) return f.map(Either::left);
			DataResult<S> s = second.read(json);
			if (s.isSuccess()) return s.map(Either::right);
			return DataResult.error(() -> "Failed to parse either. First: " + f.error().get().message() + "; Second: " + s.error().get().message());
		}, e -> e.map(first::write, second::write));
	}

	static <A> Codec<A> unit(A value) { return of(json -> DataResult.success(value), a -> DataResult.success(new JsonObject())); }

	private static DataResult<Number> number(JsonElement json) {
		if (json != null && json.isJsonPrimitive()) {
			JsonPrimitive p = json.getAsJsonPrimitive();
			if (p.isNumber()) return DataResult.success(p.getAsNumber());
			if (p.isBoolean()) return DataResult.success(p.getAsBoolean() ? 1 : 0);
		}
		return DataResult.error(() -> "Not a number: " + json);
	}

	Codec<String> STRING = of(json -> json != null && json.isJsonPrimitive() && json.getAsJsonPrimitive().isString() ? DataResult.success(json.getAsString()) : DataResult.error(() -> "Not a string: " + json),
		s -> DataResult.success(new JsonPrimitive(s)));
	Codec<Boolean> BOOL = of(json -> json != null && json.isJsonPrimitive() && json.getAsJsonPrimitive().isBoolean() ? DataResult.success(json.getAsBoolean()) : number(json).map(n -> n.intValue() != 0),
		b -> DataResult.success(new JsonPrimitive(b)));
	Codec<Integer> INT = of(json -> number(json).map(Number::intValue), i -> DataResult.success(new JsonPrimitive(i)));
	Codec<Long> LONG = of(json -> number(json).map(Number::longValue), i -> DataResult.success(new JsonPrimitive(i)));
	Codec<Float> FLOAT = of(json -> number(json).map(Number::floatValue), i -> DataResult.success(new JsonPrimitive(i)));
	Codec<Double> DOUBLE = of(json -> number(json).map(Number::doubleValue), i -> DataResult.success(new JsonPrimitive(i)));
}
