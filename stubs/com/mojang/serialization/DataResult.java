// Stand-in for DataFixerUpper, which no reachable registry serves: only what this mod calls.
package com.mojang.serialization;

import java.util.Optional;
import java.util.function.Consumer;
import java.util.function.Function;
import java.util.function.Supplier;
import com.mojang.datafixers.util.Either;

// A value or an error message.
public final class DataResult<R> {
	private final R result;
	private final Supplier<String> error;

	private DataResult(R result, Supplier<String> error) {
		this.result = result;
		this.error = error;
	}

	public static <R> DataResult<R> success(R result) { return new DataResult<>(result, null); }

	public static <R> DataResult<R> error(Supplier<String> message) { return new DataResult<>(null, message); }

	public static <R> DataResult<R> error(String message) { return error(() -> message); }

	public Optional<R> result() { return error == null ? Optional.ofNullable(result) : Optional.empty(); }

	public Optional<PartialResult<R>> error() { return error == null ? Optional.empty() : Optional.of(new PartialResult<>(error)); }

	public boolean isSuccess() { return error == null; }

	public Either<R, PartialResult<R>> get() { return error == null ? Either.left(result) : Either.right(new PartialResult<>(error)); }

	public <T> DataResult<T> map(Function<? super R, ? extends T> f) { return error == null ? success(f.apply(result)) : error(error); }

	@SuppressWarnings("unchecked")
	public <T> DataResult<T> flatMap(Function<? super R, ? extends DataResult<T>> f) { return error == null ? f.apply(result) : error(error); }

	public DataResult<R> mapError(Function<String, String> f) { return error == null ? this : error(() -> f.apply(error.get())); }

	/**
	 * allowPartial is ignored and every error throws after onError, since errors here carry no
	 * partial value; DataFixerUpper returns the partial value when it is allowed and present.
	 */
	public R getOrThrow(boolean allowPartial, Consumer<String> onError) {
		if (error == null) return result;
		String m = error.get();
		onError.accept(m);
		throw new RuntimeException(m);
	}

	@Override
	public String toString() { return error == null ? "DataResult.Success[" + result + "]" : "DataResult.Error['" + error.get() + "']"; }

	public static final class PartialResult<R> {
		private final Supplier<String> message;

		PartialResult(Supplier<String> message) {
			this.message = message;
		}

		public String message() { return message.get(); }

		@Override
		public String toString() { return "DynamicException[" + message() + "]"; }
	}
}
