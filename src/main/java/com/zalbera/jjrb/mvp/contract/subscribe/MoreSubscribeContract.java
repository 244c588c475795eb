/*
 * Declares loading of subscription categories: the Model fetches the full SubscribeTypeEntity list
 * in one call with no paging or filter arguments, and the View's success callback takes that list
 * unwrapped.
 */
package com.zalbera.jjrb.mvp.contract.subscribe;

import com.zalbera.jjrb.mvp.model.JEntity.base.JBaseResult;
import com.zalbera.jjrb.mvp.model.entity.subscribe.SubscribeTypeEntity;
import com.dravator.xinhuasdk.mvp.IModel;
import com.dravator.xinhuasdk.mvp.IView;

import io.reactivex.Observable;

import java.util.List;

/**
 * describe: 订阅-查看更多-contract
 */
public interface MoreSubscribeContract {

    interface Model extends IModel {
        Observable<JBaseResult<List<SubscribeTypeEntity>>> getSubscribeTypeList();
    }

    interface View extends IView {

        void getSubscribeTypeListSuccess(List<SubscribeTypeEntity> dataList);

    }
}
