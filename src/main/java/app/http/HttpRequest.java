/*
 * A mutable request that adds a URI, which starts as "*" and rejects null with
 * IllegalArgumentException.
 */
package app.http;

public class HttpRequest extends HttpMessageImpl implements MutableHttpRequest {
	private String uri = "*";
	public String getUri() {
		return uri;
	}
	public void setUri(String uri) throws IllegalArgumentException {
		if (uri == null) throw new IllegalArgumentException("http resource descriptor must not be null");
		this.uri = uri;
	}
}
