/*
 * Declares the push-message list: the Model pages PushListItemData by index and sends an init
 * request with an InitParam that yields a string, and the View gets each page as an ArrayList but
 * has no callback for the init result.
 */
package com.zalbera.jjrb.mvp.contract.user;

import com.zalbera.jjrb.mvp.model.JEntity.base.JBaseResult;
import com.zalbera.jjrb.mvp.model.entity.config.param.InitParam;
import com.zalbera.jjrb.mvp.model.entity.user.PushListItemData;
import com.dravator.xinhuasdk.mvp.IModel;
import com.dravator.xinhuasdk.mvp.IView;

import io.reactivex.Observable;

import java.util.ArrayList;

/**
 * describe: 推送-contract
 * -------------------------
 */
public interface PushContract {

    interface Model extends IModel {
        Observable<JBaseResult<ArrayList<PushListItemData>>> getPushList(int pageIndex);

        Observable<JBaseResult<String>> inits(InitParam param);
    }

    interface View extends IView {

        void showPushList(ArrayList<PushListItemData> dataList);

    }
}
