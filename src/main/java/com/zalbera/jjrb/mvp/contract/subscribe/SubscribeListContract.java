/*
 * Declares a subscription list filtered by category: the Model pages results by index and typeId
 * and sends subscribe requests by id, and the View gets each page and a success callback keyed by
 * row position.
 */
package com.zalbera.jjrb.mvp.contract.subscribe;

import com.zalbera.jjrb.mvp.model.JEntity.base.JBaseResult;
import com.dravator.xinhuasdk.mvp.IModel;
import com.dravator.xinhuasdk.mvp.IView;
import com.zalbera.jjrb.mvp.model.entity.entity.SubscribeEntity;

import io.reactivex.Observable;

import java.util.List;

/**
 * describe: 订阅列表-订阅-contract
 */
public interface SubscribeListContract {
    interface Model extends IModel {
        Observable<JBaseResult<Boolean>> subscribe(long id);

        Observable<JBaseResult<List<SubscribeEntity>>> getSubscribeList(int pageIndex, int typeId);
    }

    interface View extends IView {

        void operateSubscribeSuccess(int position);

        void getSubScribeListSuccess(List<SubscribeEntity> dataList);


    }
}
