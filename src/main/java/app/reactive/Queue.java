package app.reactive;

import nullability.NonNull;
import nullability.Nullable;

public interface Queue<T> {
	boolean offer(@NonNull T value);

	/**
	 * May return null and may throw any Exception.
	 */
	@Nullable
	T poll() throws Exception;

	boolean isEmpty();

	void clear();

	boolean isEqual(@NonNull T first, @NonNull T second);
}
