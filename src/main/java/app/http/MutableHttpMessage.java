/*
 * Adds setters for a single header value and for the body bytes.
 */
package app.http;

public interface MutableHttpMessage extends HttpMessage{
	void setHeader(String name, String value);
	
	void setBody(byte[] body);
}
