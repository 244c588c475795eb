/*
 * Bundles two ChanelItem lists, one for the user's own channels and one for further channels, with
 * an int index. Every field stays at its default, null lists and index 0, until its setter runs,
 * and the getters return the stored list references.
 */
package com.zalbera.jjrb.mvp.model.entity.core;

import java.util.ArrayList;

public class ChanelItemData {
    private int index;
    private ArrayList<ChanelItem> moreChannelList;
    private ArrayList<ChanelItem> myChannelList;

    public int getIndex() {
        return index;
    }

    public ArrayList<ChanelItem> getMoreChannelList() {
        return moreChannelList;
    }

    public ArrayList<ChanelItem> getMyChannelList() {
        return myChannelList;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public void setMoreChannelList(ArrayList<ChanelItem> moreChannelList) {
        this.moreChannelList = moreChannelList;
    }

    public void setMyChannelList(ArrayList<ChanelItem> myChannelList) {
        this.myChannelList = myChannelList;
    }
}
