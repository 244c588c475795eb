/*
 * Declares subscription search with an inline subscribe action: the Model pages results by keyword
 * and index and sends subscribe requests by id, and the View shows each page.
 */
package com.zalbera.jjrb.mvp.contract.search;

import com.zalbera.jjrb.mvp.model.JEntity.base.JBaseResult;
import com.dravator.xinhuasdk.mvp.IModel;
import com.dravator.xinhuasdk.mvp.IView;
import com.zalbera.jjrb.mvp.model.entity.entity.SubscribeEntity;

import io.reactivex.Observable;

import java.util.List;

/**
 * describe: 搜素-订阅-contract
 */
public interface SearchSubscribeContract {
    interface Model extends IModel {
        Observable<JBaseResult<Boolean>> subscribe(long id);

        Observable<JBaseResult<List<SubscribeEntity>>> getSearchSubscribeList(String keyword, int pageIndex);
    }

    interface View extends IView {

        /**
         * Takes the row position, not the subscription id, so the caller must keep the position
         * that matches the id it sent.
         */
        void operateSubscribeSuccess(int position);

        void showSearchSubscribeList(List<SubscribeEntity> dataList);

    }
}
