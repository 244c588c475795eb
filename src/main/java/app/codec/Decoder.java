/*
 * The base decoding contract: one Object in, one Object out, or a DecodeException.
 */
package app.codec;

public interface Decoder {
	
	Object decode(Object input) throws DecodeException;

}
