/*
 * Wraps a byte array as a Glide Resource: the constructor rejects a null array, get returns that
 * same array, the size is its length and recycle releases nothing.
 */
package app.data;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.util.Preconditions;

public class ByteArrayResource implements Resource<byte[]> {
	private final byte[] bytes;

	public ByteArrayResource(byte[] bytes) {
		this.bytes = Preconditions.checkNotNull(bytes);
	}

	@Override
	@NonNull
	public Class<byte[]> getResourceClass() {
		return byte[].class;
	}

	@Override
	@NonNull
	public byte[] get() {
		return this.bytes;
	}

	@Override
	public int getSize() {
		return this.bytes.length;
	}

	@Override
	public void recycle() {
	}
}
