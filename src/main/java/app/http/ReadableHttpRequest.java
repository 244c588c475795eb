/*
 * An HttpMessage whose request URI can be read as a string.
 */
package app.http;

public interface ReadableHttpRequest extends HttpMessage {
	String getUri();
}
