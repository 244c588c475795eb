package com.dravator.xinhuasdk.widget.webview.entity;

import java.util.List;

/**
 * Parameters of the page's chooseImage call (XyJavaScriptInterface).
 */
public class JsonChooseImageInfo {
    /** 最多选几张 */
    private int count;
    /** "album" 相册 and/or "camera" 拍照 */
    private List<String> sourceType;

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public List<String> getSourceType() {
        return sourceType;
    }

    public void setSourceType(List<String> sourceType) {
        this.sourceType = sourceType;
    }
}
