package app.reactive;

/**
 * Exposes the implementer's content as a stream of T.
 */
public interface FlowableProvider<T> {
	io.reactivex.l_2<T> toFlowable();
}
