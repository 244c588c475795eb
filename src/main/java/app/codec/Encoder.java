/*
 * The base encoding contract: one Object in, one Object out, or an EncodeException.
 */
package app.codec;

public interface Encoder {

	Object encode(Object input) throws EncodeException;

}
