/*
 * Declares the BriveZa reading list. The Model fetches ReadDataListItemData for a date passed as a
 * String and emits an ArrayList. The View's showReadDataList accepts any List, so that result can
 * be handed over unchanged.
 */
package com.zalbera.jjrb.mvp.contract.main;

import com.zalbera.jjrb.mvp.model.JEntity.base.JBaseResult;
import com.zalbera.jjrb.mvp.model.entity.briveza.ReadDataListItemData;
import com.dravator.xinhuasdk.mvp.IModel;
import com.dravator.xinhuasdk.mvp.IView;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

public interface BriveZaContract {
    interface View extends IView {
        void showReadDataList(List<ReadDataListItemData> data);

    }

    interface Model extends IModel {
        Observable<JBaseResult<ArrayList<ReadDataListItemData>>> getReadDataList(String date);

    }
}
