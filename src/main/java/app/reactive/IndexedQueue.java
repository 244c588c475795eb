/*
 * A Queue with int mode constants valued 0 to 4 and an int-to-int lookup method.
 */
package app.reactive;

public interface IndexedQueue<T> extends Queue<T> {
	int NONE = 0;
	int SYNC = 1;
	int ASYNC = 2;
	int BOUNDARY = 3;
	int MODE_QUADRUPLE = 4;

	int valueAt(int value);
}
