// Stand-in for DataFixerUpper, which no reachable registry serves: only what this mod calls.
package com.mojang.serialization.codecs;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BiFunction;
import java.util.function.Function;
import com.google.gson.JsonObject;
import com.mojang.datafixers.Products;
import com.mojang.datafixers.kinds.App;
import com.mojang.datafixers.kinds.Applicative;
import com.mojang.datafixers.kinds.K1;
import com.mojang.serialization.Codec;
import com.mojang.serialization.DataResult;
import com.mojang.serialization.MapCodec;

// One field of a record O (read from JSON, written from the getter), or the whole record once
// the fields are joined through the constructor.
public final class RecordCodecBuilder<O, F> implements App<RecordCodecBuilder.Mu<O>, F> {
	/**
	 * Fields are read from and written to a Gson JsonObject only, unlike DataFixerUpper, where a
	 * record codec works through any DynamicOps format.
	 */
	private final Function<JsonObject, DataResult<F>> reader;
	private final BiFunction<O, JsonObject, DataResult<JsonObject>> writer;

	private RecordCodecBuilder(Function<JsonObject, DataResult<F>> reader, BiFunction<O, JsonObject, DataResult<JsonObject>> writer) {
		this.reader = reader;
		this.writer = writer;
	}

	public static <O, F> RecordCodecBuilder<O, F> of(Function<O, F> getter, MapCodec<F> codec) {
		return new RecordCodecBuilder<>(codec::readMap, (o, obj) -> codec.writeMap(getter.apply(o), obj));
	}

	public static <O, F> RecordCodecBuilder<O, F> of(Function<O, F> getter, String name, Codec<F> codec) { return of(getter, codec.fieldOf(name)); }

	public static <O, F> RecordCodecBuilder<O, F> point(F value) {
		return new RecordCodecBuilder<>(obj -> DataResult.success(value), (o, obj) -> DataResult.success(obj));
	}

	public static <O, F> RecordCodecBuilder<O, F> unbox(App<Mu<O>, F> box) { return (RecordCodecBuilder<O, F>) box; }

	public static <O> Instance<O> instance() { return new Instance<>(); }

	public static <O> Codec<O> create(Function<Instance<O>, ? extends App<Mu<O>, O>> builder) { return mapCodec(builder).codec(); }

	public static <O> MapCodec<O> mapCodec(Function<Instance<O>, ? extends App<Mu<O>, O>> builder) {
		RecordCodecBuilder<O, O> b = unbox(builder.apply(instance()));
		return new MapCodec<>() {
			public DataResult<O> readMap(JsonObject obj) { return b.reader.apply(obj); }

			public DataResult<JsonObject> writeMap(O value, JsonObject obj) { return b.writer.apply(value, obj); }
		};
	}

	// Used by Products.Pn.apply: read every part, then build with fn; write every part.
	@SuppressWarnings({"unchecked", "rawtypes"})
	public static <R> App<?, R> join(List<App<?, ?>> parts, Function<Object[], R> fn) {
		List<RecordCodecBuilder> bs = new ArrayList<>();
		for (App<?, ?> p : parts) bs.add((RecordCodecBuilder) p);
		return new RecordCodecBuilder<Object, R>(obj -> {
			Object[] values = new Object[bs.size()];
			for (int i = 0; i < values.length; i++) {
				DataResult<?> r = (DataResult<?>) bs.get(i).reader.apply(obj);
				if (!r.isSuccess()) return DataResult.error(() -> r.error().get().message());
				values[i] = r.result().orElse(null);
			}
			return DataResult.success(fn.apply(values));
		}, (o, obj) -> {
			DataResult<JsonObject> out = DataResult.success(obj);
			for (RecordCodecBuilder b : bs) {
				DataResult<JsonObject> r = (DataResult<JsonObject>) b.writer.apply(o, obj);
				if (!r.isSuccess()) return r;
			}
			return out;
		});
	}

	public static final class Mu<O> implements K1 {
	}

	public static final class Instance<O> implements Applicative<Mu<O>, Instance.Mu<O>> {
		public <A> App<RecordCodecBuilder.Mu<O>, A> point(A a) { return RecordCodecBuilder.point(a); }

		public <T1> Products.P1<RecordCodecBuilder.Mu<O>, T1> group(App<RecordCodecBuilder.Mu<O>, T1> t1) { return new Products.P1<>(t1); }

		public <T1, T2> Products.P2<RecordCodecBuilder.Mu<O>, T1, T2> group(App<RecordCodecBuilder.Mu<O>, T1> t1, App<RecordCodecBuilder.Mu<O>, T2> t2) {
			return new Products.P2<>(t1, t2);
		}

		public <T1, T2, T3> Products.P3<RecordCodecBuilder.Mu<O>, T1, T2, T3> group(App<RecordCodecBuilder.Mu<O>, T1> t1, App<RecordCodecBuilder.Mu<O>, T2> t2, App<RecordCodecBuilder.Mu<O>, T3> t3) {
			return new Products.P3<>(t1, t2, t3);
		}

		public <T1, T2, T3, T4> Products.P4<RecordCodecBuilder.Mu<O>, T1, T2, T3, T4> group(App<RecordCodecBuilder.Mu<O>, T1> t1, App<RecordCodecBuilder.Mu<O>, T2> t2, App<RecordCodecBuilder.Mu<O>, T3> t3,
			App<RecordCodecBuilder.Mu<O>, T4> t4) {
			return new Products.P4<>(t1, t2, t3, t4);
		}

		public static final class Mu<O> implements Applicative.Mu {
		}
	}
}
