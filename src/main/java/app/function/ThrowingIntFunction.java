/*
 * Maps an int to a non-null value and may throw any exception.
 */
package app.function;

import io.reactivex.annotations.NonNull;

public interface ThrowingIntFunction<T> {
	@NonNull T apply(int value) throws Exception;
}
