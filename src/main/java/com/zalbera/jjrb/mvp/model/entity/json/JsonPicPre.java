/*
 * Pairs a list of image entries with an int index in a plain bean; nothing here checks that the
 * index falls within the list's bounds.
 */
package com.zalbera.jjrb.mvp.model.entity.json;

import java.util.ArrayList;

public class JsonPicPre {
    private ArrayList<JsonPicInfo> imgList;
    private int index;

    public ArrayList<JsonPicInfo> getImgList() {
        return this.imgList;
    }

    public int getIndex() {
        return this.index;
    }

    public void setImgList(ArrayList<JsonPicInfo> imgList) {
        this.imgList = imgList;
    }

    public void setIndex(int index) {
        this.index = index;
    }
}
