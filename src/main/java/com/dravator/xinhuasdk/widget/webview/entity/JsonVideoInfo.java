/*
 * Describes a video the page wants played: the url, a poster image, the player's rectangle given
 * as offsetX, offsetY, width and height, and the fullVideo flag. It is a plain bean; the floats
 * keep fractional coordinates, and nothing here converts them to screen pixels.
 */
package com.dravator.xinhuasdk.widget.webview.entity;

/**
 * Parameters of the page's playVideo call (XyJavaScriptInterface): the video and the place of the player in
 * the page.
 */
public class JsonVideoInfo {
    private String url;
    private String poster;
    /**
     * Unset floats stay 0, so a rectangle with a width or height of 0 is possible and is not
     * guarded against here.
     */
    private float offsetX;
    private float offsetY;
    private float width;
    private float height;
    /**
     * fullVideo is false whenever it is never set.
     */
    private boolean fullVideo;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getPoster() {
        return poster;
    }

    public void setPoster(String poster) {
        this.poster = poster;
    }

    public float getOffsetX() {
        return offsetX;
    }

    public void setOffsetX(float offsetX) {
        this.offsetX = offsetX;
    }

    public float getOffsetY() {
        return offsetY;
    }

    public void setOffsetY(float offsetY) {
        this.offsetY = offsetY;
    }

    public float getWidth() {
        return width;
    }

    public void setWidth(float width) {
        this.width = width;
    }

    public float getHeight() {
        return height;
    }

    public void setHeight(float height) {
        this.height = height;
    }

    public boolean isFullVideo() {
        return fullVideo;
    }

    public void setFullVideo(boolean fullVideo) {
        this.fullVideo = fullVideo;
    }
}
