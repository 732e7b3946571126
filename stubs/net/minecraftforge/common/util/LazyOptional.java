// Stand-in for Forge 47, which no reachable registry serves: only what this mod calls.
package net.minecraftforge.common.util;

import java.util.Optional;
import java.util.function.Function;
import java.util.function.Supplier;

import javax.annotation.Nullable;

// A capability value made on first use; empty() and invalidated ones hold nothing.
public class LazyOptional<T> {
	private static final LazyOptional<Void> EMPTY = new LazyOptional<>(null);
	@Nullable private final NonNullSupplier<T> supplier;
	private T value;
	private boolean resolved;
	private boolean valid = true;

	private LazyOptional(@Nullable NonNullSupplier<T> supplier) { this.supplier = supplier; }

	public static <T> LazyOptional<T> of(@Nullable NonNullSupplier<T> supplier) { return supplier == null ? empty() : new LazyOptional<>(supplier); }

	@SuppressWarnings("unchecked")
	public static <T> LazyOptional<T> empty() { return (LazyOptional<T>) EMPTY; }

	@SuppressWarnings("unchecked")
	public <X> LazyOptional<X> cast() { return (LazyOptional<X>) this; }

	@Nullable
	private T getValue() {
		if (!valid || supplier == null) return null;
		if (!resolved) {
			// Resolved without a lock here, unlike Forge, which resolves under one.
			value = supplier.get();
			if (value == null) throw new IllegalStateException("Supplier should not return null value");
			resolved = true;
		}
		return value;
	}

	public boolean isPresent() { return supplier != null && valid; }

	public void ifPresent(NonNullConsumer<? super T> consumer) {
		T v = getValue();
		if (v != null) consumer.accept(v);
	}

	public T orElse(T other) {
		T v = getValue();
		return v != null ? v : other;
	}

	public <X extends Throwable> T orElseThrow(Supplier<? extends X> exceptionSupplier) throws X {
		T v = getValue();
		if (v == null) throw exceptionSupplier.get();
		return v;
	}

	public Optional<T> resolve() { return isPresent() ? Optional.of(getValue()) : Optional.empty(); }

	/**
	 * Only clears the flag in this stub; Forge's invalidate also runs listeners added to the
	 * optional.
	 */
	public void invalidate() { valid = false; }
}
