/*
 * Declares paged loading of flash news: the Model fetches one page of NoahNewsEntity items by page
 * index, and the View's callback accepts the same list type without the JBaseResult wrapper.
 */
package com.zalbera.jjrb.mvp.contract.news;

import com.zalbera.jjrb.mvp.model.JEntity.base.JBaseResult;
import com.dravator.xinhuasdk.mvp.IModel;
import com.dravator.xinhuasdk.mvp.IView;
import com.ixbero.noah.entity.NoahNewsEntity;

import io.reactivex.Observable;

import java.util.List;

/**
 * describe: 快讯
 * -------------------------
 */
public interface QuickFlashContract {

    interface Model extends IModel {
        Observable<JBaseResult<List<NoahNewsEntity>>> getQuickMessageList(int pageIndex);
    }

    interface View extends IView {

        //快讯获取
        void getQuickListSuccess(List<NoahNewsEntity> quickList);

    }
}
