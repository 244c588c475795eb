/*
 * Event carrying a list of read-page items. The constructor and the setter store the list
 * reference as given, so changes made through getPaperList reach every holder of that list.
 */
package com.zalbera.jjrb.event;

import com.zalbera.jjrb.mvp.model.entity.briveza.ReadDataListItemData;

import java.util.List;

/**
 * <pre>
 *     desc   :已读版面列表
 * </pre>
 */
public class BriveZaEvent {
    private List<ReadDataListItemData> mPaperList;

    public BriveZaEvent(List<ReadDataListItemData> list) {
        this.mPaperList = list;
    }

    public List<ReadDataListItemData> getPaperList() {
        return mPaperList;
    }

    public void setPaperList(List<ReadDataListItemData> mPaperList) {
        this.mPaperList = mPaperList;
    }
}
