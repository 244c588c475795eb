/*
 * Joins the indexed queue contract with a Reactive Streams Subscription's request and cancel.
 */
package app.reactive;

import org.reactivestreams.Subscription;

public interface SubscribableQueue<T> extends IndexedQueue<T>, Subscription {
}
