/*
 * A writable request view that combines the mutable message setters with a URI setter.
 */
package app.http;

public interface MutableHttpRequest extends MutableHttpMessage, ReadableHttpRequest {
	void setUri(String uri);
}
