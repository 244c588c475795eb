/*
 * Declares the user's own subscription list: the Model pages it by index and sends subscribe
 * requests by id, and the View gets each page and learns of a successful operation by list
 * position.
 */
package com.zalbera.jjrb.mvp.contract.subscribe;

import com.zalbera.jjrb.mvp.model.JEntity.base.JBaseResult;
import com.dravator.xinhuasdk.mvp.IModel;
import com.dravator.xinhuasdk.mvp.IView;
import com.zalbera.jjrb.mvp.model.entity.entity.SubscribeEntity;

import io.reactivex.Observable;

import java.util.List;

/**
 * describe: 订阅-订阅管理-contract
 */
public interface MySubscribeContract {

    interface Model extends IModel {
        Observable<JBaseResult<List<SubscribeEntity>>> getMySubscribeList(int pageIndex);

        Observable<JBaseResult<Boolean>> subscribe(long id);
    }

    interface View extends IView {
        void getMySubscribeListSuccess(List<SubscribeEntity> dataList);

        void operateSubscribeSuccess(int position);


    }
}
