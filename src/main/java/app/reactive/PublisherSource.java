package app.reactive;

import org.reactivestreams.u_2;

/**
 * Gives access to the upstream source behind this object.
 */
public interface PublisherSource<T> {
	u_2<T> source();
}
