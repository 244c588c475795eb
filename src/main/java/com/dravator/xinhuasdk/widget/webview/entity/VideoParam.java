package com.dravator.xinhuasdk.widget.webview.entity;

/**
 * Parameters of the page's playVideo call (JsInterface.playVideo): the video and the place of the player
 * in the page (pixels from the page's top left).
 */
public class VideoParam {
    private String videoUrl;
    private String coverUrl;
    private float left;
    private float top;
    private float width;
    private float height;

    public String getVideoUrl() {
        return videoUrl;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    public String getCoverUrl() {
        return coverUrl;
    }

    public void setCoverUrl(String coverUrl) {
        this.coverUrl = coverUrl;
    }

    public float getLeft() {
        return left;
    }

    public void setLeft(float left) {
        this.left = left;
    }

    public float getTop() {
        return top;
    }

    public void setTop(float top) {
        this.top = top;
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
}
