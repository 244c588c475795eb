/*
 * RxJava Predicate whose test is redeclared without a throws clause, so implementations cannot
 * throw checked exceptions.
 */
package app.reactive;

import io.reactivex.functions.Predicate;

public interface ValueFilter<T> extends Predicate<T> {
	boolean test(T value);
}
