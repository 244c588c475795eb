/*
 * Declares the home screen. The Model checks for a version update, runs the init call, reports a
 * click on a pop-up banner by its id, and fetches a news item by content id and model. The View
 * receives the update data, a token success signal and that news item.
 */
package com.zalbera.jjrb.mvp.contract.main;

import com.zalbera.jjrb.mvp.model.JEntity.base.JBaseResult;
import com.zalbera.jjrb.mvp.model.entity.config.CheckUpdateData;
import com.zalbera.jjrb.mvp.model.entity.config.param.InitParam;
import com.dravator.xinhuasdk.mvp.IModel;
import com.dravator.xinhuasdk.mvp.IView;
import com.ixbero.noah.entity.NoahNewsEntity;

import io.reactivex.Observable;

public interface HomeContract {
    interface View extends IView {

        void showUpdateData(CheckUpdateData data);

        void getTokenSuccess();

        void getJumpNewsDetailSuccess(NoahNewsEntity newsEntity);

    }

    interface Model extends IModel {

        Observable<JBaseResult<CheckUpdateData>> checkversion();
        Observable<JBaseResult<String>> inits(InitParam param);

        Observable<JBaseResult<Boolean>> clickPopWindowAdv(long mBannerId);

        Observable<JBaseResult<NoahNewsEntity>> getJumpNewsDetail(Long contentId, int contentModel);
    }
}
