/*
 * A writable status line: the message setters plus setters for the status code and reason.
 */
package app.http;

public interface MutableHttpStatusLine extends MutableHttpMessage,HttpStatusLine {
	void setStatusCode(short code);
	void setReasonPhrase(String reason);
}
