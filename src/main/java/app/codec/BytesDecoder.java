/*
 * A Decoder specialised to byte arrays that fails with DecodeException.
 */
package app.codec;

public interface BytesDecoder extends Decoder {

    byte[] decode(byte[] input) throws DecodeException;

}
