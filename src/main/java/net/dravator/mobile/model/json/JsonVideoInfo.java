/*
 * Holds the url and poster strings, the int fields h and w and the float fields x and y; the
 * protected constructor limits direct creation to this package and its subclasses.
 */
package net.dravator.mobile.model.json;

public class JsonVideoInfo {
//	视频
	public String url;
	public String poster;
	public int h;
	public int w;
	public float x;
	public float y;

	protected JsonVideoInfo() {
	}
}
