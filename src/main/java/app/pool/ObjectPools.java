/*
 * Fixed-capacity object pools that return released instances last in, first out. SimplePool keeps
 * them in an array whose first size slots hold pooled objects, and SynchronizedPool runs acquire
 * and release under one private lock.
 */
package app.pool;

public final class ObjectPools {
	private ObjectPools() {
	}

	public interface Pool<T> {
		T acquire();

		boolean release(T instance);

		void destory();
	}

	public static class SimplePool<T> implements Pool<T> {
		private final Object[] items;
		private int size;

		public SimplePool(int maxPoolSize) {
			if (maxPoolSize <= 0) {
				throw new IllegalArgumentException("The max pool size must be > 0");
			} else {
				this.items = new Object[maxPoolSize];
			}
		}

		/**
		 * Compares by identity, not equals, and scans only the occupied slots.
		 */
		private boolean contains(T instance) {
			for (int i = 0; i < this.size; ++i) {
				if (this.items[i] == instance) {
					return true;
				}
			}

			return false;
		}

		@Override
		public T acquire() {
			// Takes the top slot and nulls it so the array keeps no extra reference; an empty pool
			// returns null and creates nothing.
			if (this.size > 0) {
				int lastIndex = this.size - 1;
				T instance = (T) this.items[lastIndex];
				this.items[lastIndex] = null;
				--this.size;
				return instance;
			} else {
				return null;
			}
		}

		@Override
		public void destory() {
			int i = 0;
			while (i < items.length) {
				items[i] = null;
				i++;
			}
		}

		@Override
		public boolean release(T instance) {
			// Releasing an instance that is already pooled throws. When all slots are full, for
			// example capacity 2 holding 2, the instance is not stored and false is returned.
			if (this.contains(instance)) {
				throw new IllegalStateException("Already in the pool!");
			} else if (this.size < this.items.length) {
				this.items[this.size] = instance;
				++this.size;
				return true;
			} else {
				return false;
			}
		}
	}

	public static class SynchronizedPool<T> extends SimplePool<T> {
		private final Object lock = new Object();

		public SynchronizedPool(int maxPoolSize) {
			super(maxPoolSize);
		}

		@Override
		public T acquire() {
			synchronized (this.lock) {
				return super.acquire();
			}
		}

		@Override
		public boolean release(T instance) {
			synchronized (this.lock) {
				return super.release(instance);
			}
		}
	}
}
