package app.function;

import nullability.NonNull;

/**
 * Maps an int to a non-null result and may throw any checked exception.
 */
public interface ThrowingIntFunction<T> {
	@NonNull T apply(int value) throws Exception;
}
