package app.subscribe;

import com.zalbera.jjrb.mvp.model.JEntity.base.JBaseResult;
import com.zalbera.jjrb.mvp.model.entity.entity.SubscribeDetailEntity;
import com.dravator.xinhuasdk.mvp.IModel;
import com.dravator.xinhuasdk.mvp.IView;

import io.reactivex.b0_2;

public interface SubscribeDetailContract {
    interface SubscribeDetailView extends IView {
        void getSubscribeDetailSuccess(SubscribeDetailEntity entity);

        /**
         * Carries no position, because the detail screen shows a single subscription.
         */
        void subscribeSuccess();
    }

    interface SubscribeDetailModel extends IModel {
        b0_2<JBaseResult<SubscribeDetailEntity>> loadSubscribeDetail(String id);

        /**
         * Same call as the list contracts; the boolean chooses between subscribing and
         * unsubscribing.
         */
        b0_2<JBaseResult<Boolean>> operateSubscribe(String id, boolean subscribe);
    }
}
