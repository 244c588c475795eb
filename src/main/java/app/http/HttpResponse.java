/*
 * A mutable response that adds a status code and a reason phrase, which read as 0 and null until
 * they are set.
 */
package app.http;

public class HttpResponse extends HttpMessageImpl implements MutableHttpStatusLine {
	private short statusCode;
	private String reasonPhrase;
	public short getStatusCode() {
		return this.statusCode;
	}

	public String getReasonPhrase() {
		return this.reasonPhrase;
	}

	public void setStatusCode(short statusCode) {
		this.statusCode = statusCode;
	}

	public void setReasonPhrase(String reason) {
		this.reasonPhrase = reason;
	}
}
