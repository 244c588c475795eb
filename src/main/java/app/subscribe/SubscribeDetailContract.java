/*
 * Pairs a view showing one subscription's detail with a model that loads it by id and changes its
 * subscribed state.
 */
package app.subscribe;

import com.zalbera.jjrb.mvp.model.JEntity.base.JBaseResult;
import com.zalbera.jjrb.mvp.model.entity.entity.SubscribeDetailEntity;
import com.dravator.xinhuasdk.mvp.IModel;
import com.dravator.xinhuasdk.mvp.IView;

import io.reactivex.Observable;

public interface SubscribeDetailContract {
    interface SubscribeDetailView extends IView {
        void getSubscribeDetailSuccess(SubscribeDetailEntity entity);

        void subscribeSuccess();
    }

    interface SubscribeDetailModel extends IModel {
        Observable<JBaseResult<SubscribeDetailEntity>> loadSubscribeDetail(String id);

        /**
         * The boolean argument picks whether to subscribe or unsubscribe, and the result carries a
         * Boolean inside JBaseResult.
         */
        Observable<JBaseResult<Boolean>> operateSubscribe(String id, boolean subscribe);
    }
}
