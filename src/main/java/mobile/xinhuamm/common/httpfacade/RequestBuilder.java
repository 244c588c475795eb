/*
 * Holds the fields every request shares: URL, content encoding (UTF-8 by default), headers and
 * read/write timeouts. The fluent setters return the base type, so subclass-specific setters must
 * be called before these in a chain. executeOn pairs the builder with a client in a
 * ResponseBuilder.
 */
package mobile.xinhuamm.common.httpfacade;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public abstract class RequestBuilder {
    private String mUrl;
    private String mContentEncoding = "UTF-8";
    private Map<String, String> mHeaders = new HashMap<>();
    /**
     * Both timeouts are 0 until set. Their unit is not fixed here and is up to the provider.
     */
    private long mReadTimeout;
    private long mWriteTimeout;

    public String url() {
        return mUrl;
    }

    public String contentEncoding() {
        return mContentEncoding;
    }
    public Map<String, String> getHeaders() {
        return Collections.unmodifiableMap(mHeaders);
    }
    public long readTimeout() {
        return mReadTimeout;
    }
    public long writeTimeout() {
        return mWriteTimeout;
    }

    /**
     * Protected so that only subclasses decide when the URL is set, either in a constructor or in
     * to(url).
     */
    protected RequestBuilder url(String url) {
        mUrl = url;
        return this;
    }

    public RequestBuilder contentEncoding(String encoding) {
        mContentEncoding = encoding;
        return this;
    }

    /**
     * A null or empty key, or a null value, is ignored. Values are stored as text.
     */
    public <T> RequestBuilder head(String key, T value) {
        if (key != null && !key.isEmpty() && value != null) {
            mHeaders.put(key, String.valueOf(value));
        }
        return this;
    }

    public RequestBuilder readTimeout(long timeout) {
        mReadTimeout = timeout;
        return this;
    }

    public RequestBuilder writeTimeout(long timeout) {
        mWriteTimeout = timeout;
        return this;
    }

    public RequestBuilder timeouts(long readTimeout, long writeTimeout) {
        readTimeout(readTimeout);
        writeTimeout(writeTimeout);
        return this;
    }

    /**
     * Copies every entry with no key filtering, and a null value becomes the text "null".
     */
    public RequestBuilder headers(Map<String, String> headers) {
        if (headers != null && !headers.isEmpty()) {
            for (Map.Entry<String, String> entry : headers.entrySet()) {
                mHeaders.put(entry.getKey(), String.valueOf(entry.getValue()));
            }
        }
        return this;
    }

    public final ResponseBuilder executeOn(HttpClient client) {
        return new ResponseBuilder(client, this);
    }
}
