package com.dravator.xinhuasdk.widget.webview.entity;

import java.util.List;

/**
 * Parameters of the page's previewImage call: the pictures and the one shown first.
 */
public class JsonPicPre {
    private int index;
    private List<JsonPicInfo> imgList;

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public List<JsonPicInfo> getImgList() {
        return imgList;
    }

    public void setImgList(List<JsonPicInfo> imgList) {
        this.imgList = imgList;
    }
}
