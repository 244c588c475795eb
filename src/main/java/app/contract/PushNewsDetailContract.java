/*
 * Declares a model that loads a pushed news entity by its id. The view interface declares no
 * methods of its own beyond IView.
 */
package app.contract;

import com.zalbera.jjrb.mvp.model.JEntity.base.JBaseResult;
import com.zalbera.jjrb.mvp.model.entity.entity.NoahNewsEntity;

import com.dravator.xinhuasdk.mvp.IModel;
import com.dravator.xinhuasdk.mvp.IView;

import io.reactivex.Observable;

/**
 * 推送新闻详情-contract
 */
public interface PushNewsDetailContract {

    interface PushNewsDetailView extends IView {
    }

    interface PushNewsDetailModel extends IModel {

        Observable<JBaseResult<NoahNewsEntity>> fetchPushNewsDetail(String pushNewsId);
    }
}
