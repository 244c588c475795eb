/*
 * Declares loading one pushed news item: the Model fetches a NoahNewsEntity by a boxed Long push
 * id, and the View's success callback takes that entity unwrapped.
 */
package com.zalbera.jjrb.mvp.contract.user;

import com.zalbera.jjrb.mvp.model.JEntity.base.JBaseResult;
import com.dravator.xinhuasdk.mvp.IModel;
import com.dravator.xinhuasdk.mvp.IView;
import com.ixbero.noah.entity.NoahNewsEntity;

import io.reactivex.Observable;

/**
 * describe: 推送-contract
 * -------------------------
 */
public interface PushNewsContract {

    interface Model extends IModel {
        Observable<JBaseResult<NoahNewsEntity>> getPushNewsDetail(Long pushId);
    }

    interface View extends IView {

        void getPushNewsDetailSuccess(NoahNewsEntity pushNews);

    }
}
