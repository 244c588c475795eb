/*
 * Exposes a source of values as an RxJava Flowable.
 */
package app.reactive;

public interface FlowableProvider<T> {
	io.reactivex.Flowable<T> toFlowable();
}
