package app.reactive;

import io.reactivex.annotations.NonNull;
import io.reactivex.annotations.Nullable;

/**
 * Queue contract: offer non-null values, poll that may throw or return null, emptiness, clearing
 * and a pairwise comparison.
 */
public interface Queue<T> {
	boolean offer(@NonNull T value);

	@Nullable
	T poll() throws Exception;

	boolean isEmpty();

	void clear();

	boolean isEqual(@NonNull T first, @NonNull T second);
}
