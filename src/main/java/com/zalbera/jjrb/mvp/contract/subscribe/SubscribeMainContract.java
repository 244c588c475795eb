/*
 * Declares one subscription's detail: the Model fetches a SubscribeDetailEntity by id and sends a
 * subscribe request for an id, and the View gets the detail and a success callback with no
 * arguments.
 */
package com.zalbera.jjrb.mvp.contract.subscribe;

import com.zalbera.jjrb.mvp.model.JEntity.base.JBaseResult;
import com.dravator.xinhuasdk.mvp.IModel;
import com.dravator.xinhuasdk.mvp.IView;
import com.zalbera.jjrb.mvp.model.entity.entity.SubscribeDetailEntity;

import io.reactivex.Observable;

/**
 * describe: 订阅-主页-contract
 */
public interface SubscribeMainContract {

    interface Model extends IModel {
        Observable<JBaseResult<Boolean>>subscribe(long id);

        Observable<JBaseResult<SubscribeDetailEntity>> getSubscribeDetail(long id);
    }

    interface View extends IView {

        //订阅成功
        void subscribeSuccess();

        void getSubscribeDetailSuccess(SubscribeDetailEntity subscribeDetail);

    }
}
