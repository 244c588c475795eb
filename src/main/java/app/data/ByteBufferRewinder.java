/*
 * Lets Glide read a ByteBuffer again by moving its position back to zero before returning it; the
 * nested Factory builds one rewinder per buffer and declares ByteBuffer as its data class.
 */
package app.data;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.data.DataRewinder;

import java.nio.Buffer;
import java.nio.ByteBuffer;

public class ByteBufferRewinder implements DataRewinder<ByteBuffer> {
	private final ByteBuffer buffer;

	public ByteBufferRewinder(ByteBuffer buffer) {
		this.buffer = buffer;
	}

	@Override
	public void cleanup() {
	}

	@Override
	@NonNull
	public ByteBuffer rewindAndGet() {
		((Buffer) this.buffer).position(0);
		return this.buffer;
	}

	public static class Factory implements DataRewinder.Factory<ByteBuffer> {
		public Factory() {
		}

		@Override
		@NonNull
		public Class<ByteBuffer> getDataClass() {
			return ByteBuffer.class;
		}

		@Override
		@NonNull
		public DataRewinder<ByteBuffer> build(ByteBuffer buffer) {
			return new ByteBufferRewinder(buffer);
		}
	}
}
