/*
 * Mirrors the push-news contract but its Model fetch takes a page index besides the push id and it
 * can send an InitParam init request, while the View has only the detail success callback.
 */
package com.zalbera.jjrb.mvp.contract.user;

import com.zalbera.jjrb.mvp.model.JEntity.base.JBaseResult;
import com.zalbera.jjrb.mvp.model.entity.config.param.InitParam;
import com.dravator.xinhuasdk.mvp.IModel;
import com.dravator.xinhuasdk.mvp.IView;
import com.ixbero.noah.entity.NoahNewsEntity;

import io.reactivex.Observable;

/**
 * describe: 推送-contract
 * -------------------------
 */
public interface PushNewsDetailContract {

    interface Model extends IModel {
        Observable<JBaseResult<NoahNewsEntity>> getPushNewsDetail(Long pushId, int pageIndex);

        Observable<JBaseResult<String>> inits(InitParam param);
    }

    interface View extends IView {

        void getPushNewsDetailSuccess(NoahNewsEntity pushNews);

    }
}
