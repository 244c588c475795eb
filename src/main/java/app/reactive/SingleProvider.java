package app.reactive;

import io.reactivex.b0_2;

/**
 * Exposes the implementer's content as a single-value source of T.
 */
public interface SingleProvider<T> {
	b0_2<T> toSingle();
}
