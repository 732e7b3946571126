// Stand-in for DataFixerUpper, which no reachable registry serves: only what this mod calls.
package com.mojang.datafixers.util;

import java.util.Objects;
import java.util.Optional;
import java.util.function.Consumer;
import java.util.function.Function;

public abstract class Either<L, R> {
	private Either() {
	}

	public static <L, R> Either<L, R> left(L value) { return new Left<>(value); }

	public static <L, R> Either<L, R> right(R value) { return new Right<>(value); }

	public abstract Optional<L> left();

	public abstract Optional<R> right();

	public abstract <T> T map(Function<? super L, ? extends T> l, Function<? super R, ? extends T> r);

	private static final class Left<L, R> extends Either<L, R> {
		private final L value;

		Left(L value) {
			this.value = value;
		}

		public Optional<L> left() { return Optional.of(value); }

		public Optional<R> right() { return Optional.empty(); }

		public <T> T map(Function<? super L, ? extends T> l, Function<? super R, ? extends T> r) { return l.apply(value); }

		@Override
		public boolean equals(Object o) { return o instanceof Left<?, ?> x && Objects.equals(x.value, value); }

		@Override
		public int hashCode() { return Objects.hashCode(value); }

		@Override
		public String toString() { return "Left[" + value + "]"; }
	}

	private static final class Right<L, R> extends Either<L, R> {
		private final R value;

		Right(R value) {
			this.value = value;
		}

		public Optional<L> left() { return Optional.empty(); }

		public Optional<R> right() { return Optional.of(value); }

		public <T> T map(Function<? super L, ? extends T> l, Function<? super R, ? extends T> r) { return r.apply(value); }

		@Override
		public boolean equals(Object o) { return o instanceof Right<?, ?> x && Objects.equals(x.value, value); }

		@Override
		public int hashCode() { return Objects.hashCode(value); }

		@Override
		public String toString() { return "Right[" + value + "]"; }
	}
}
