package com.zalbera.jjrb.mvp.model.entity.json;

/**
 * A video the H5 page asks the app to play (playVideo / playVideoFull): its address, poster and,
 * for an inline player, the place in the page (offsets and size in web-view pixels).
 */
public class JsonVideoInfo {
    private String url;
    private String poster;
    private float offsetX;
    private float offsetY;
    private float width;
    private float height;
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

    /**
     * True when the page asked for the full-screen player (playVideoFull).
     */
    public boolean isFullVideo() {
        return fullVideo;
    }

    public void setFullVideo(boolean fullVideo) {
        this.fullVideo = fullVideo;
    }
}
