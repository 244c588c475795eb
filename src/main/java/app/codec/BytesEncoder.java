/*
 * An Encoder specialised to byte arrays that fails with EncodeException.
 */
package app.codec;

public interface BytesEncoder extends Encoder {
	
	byte[] encode(byte[] input) throws EncodeException;

}
