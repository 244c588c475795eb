/*
 * Adds a String-to-String decode overload that fails with DecodeException.
 */
package app.codec;

public interface StringDecoder extends Decoder {

    String decode(String input) throws DecodeException;

}
