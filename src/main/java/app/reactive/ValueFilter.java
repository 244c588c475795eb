package app.reactive;

import io.reactivex.q_2;

public interface ValueFilter<T> extends q_2<T> {
	/**
	 * Redeclared without a throws clause, so implementations cannot throw checked exceptions.
	 */
	boolean test(T value);
}
