/*
 * Gives access to an underlying Reactive Streams Publisher.
 */
package app.reactive;

import org.reactivestreams.Publisher;

public interface PublisherSource<T> {
	Publisher<T> source();
}
