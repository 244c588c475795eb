/*
 * A read view that adds a numeric status code and its reason phrase.
 */
package app.http;

public interface HttpStatusLine extends HttpMessage {
	short getStatusCode();
	String getReasonPhrase();
}
