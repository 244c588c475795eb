/*
 * Its toSingle method returns an Observable, not an RxJava Single.
 */
package app.reactive;

import io.reactivex.Observable;

public interface SingleProvider<T> {
	Observable<T> toSingle();
}
