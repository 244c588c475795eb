/*
 * Adds encodeString for String input, which fails with EncodeException.
 */
package app.codec;

public interface StringEncoder extends Encoder {
	
	String encodeString(String input) throws EncodeException;

}
