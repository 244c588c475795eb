/*
 * A mutable HTTP message that stores its headers in a map and keeps the body array by reference.
 */
package app.http;

import java.util.Collections;
import java.util.Iterator;
import java.util.TreeMap;

public class HttpMessageImpl implements MutableHttpMessage {
	public void setHeader(String name,String value) {
		this.headers.put(name, value);
	}
	public boolean hasHeader(String name) {
		return this.headers.containsKey(name);
	}
	public Iterator<String> getHeaderNames() {
		return Collections.unmodifiableSet(headers.keySet()).iterator();
	}
	public byte[] getBody() {
		return body;
	}
	public void setBody(byte[] body) {
		this.body = body;
	}
	
	private byte[] body;
	public String getHeader(String name) {
		final String value = this.headers.get(name);
		// An absent header reads as an empty string, never null. Use hasHeader to tell it apart
		// from a header set to "".
		if (value == null) return "";
		return value;
	}
	/**
	 * Case-insensitive ordering makes "Content-Type" and "content-type" one key, so a later
	 * setHeader overwrites the earlier value, and header names iterate in sorted order.
	 */
	private TreeMap<String, String> headers = new TreeMap<String, String>(String.CASE_INSENSITIVE_ORDER);
}
