/*
 * Opens a pushed news item. The model fetches the init config and loads the news entity by push id
 * and push type, and the view gets that entity on success.
 */
package app.contract;

import com.zalbera.jjrb.mvp.model.JEntity.base.JBaseResult;
import com.zalbera.jjrb.mvp.model.entity.config.param.InitParam;
import com.zalbera.jjrb.mvp.model.entity.entity.NoahNewsEntity;

import com.dravator.xinhuasdk.mvp.IModel;
import com.dravator.xinhuasdk.mvp.IView;

import io.reactivex.Observable;

/**
 * 推送新闻-contract
 */
public interface PushNewsContract {

    interface PushNewsView extends IView {

        void getPushNewsDetailSuccess(NoahNewsEntity pushNews);
    }

    interface PushNewsModel extends IModel {

        Observable<JBaseResult<String>> fetchInitConfig(InitParam param);

        Observable<JBaseResult<NoahNewsEntity>> fetchPushNews(String pushNewsId, int pushNewsType);
    }
}
