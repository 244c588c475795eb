/*
 * A read-only view of an HTTP message's headers and raw body bytes.
 */
package app.http;

import java.util.Iterator;

public interface HttpMessage {
    boolean hasHeader(String name);
    Iterator<String> getHeaderNames();
    byte[] getBody();
    String getHeader(String name);
}
