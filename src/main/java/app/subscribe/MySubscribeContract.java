/*
 * Pairs a view for the user's own subscriptions with a model that loads them page by page and
 * toggles a subscription.
 */
package app.subscribe;

import com.zalbera.jjrb.mvp.model.JEntity.base.JBaseResult;
import com.zalbera.jjrb.mvp.model.entity.entity.SubscribeEntity;
import com.dravator.xinhuasdk.mvp.IModel;
import com.dravator.xinhuasdk.mvp.IView;

import io.reactivex.Observable;

import java.util.List;

public interface MySubscribeContract {
    interface MySubscribeView2 extends IView {
        void getMySubscribeListSuccess(List<SubscribeEntity> entities);

        /**
         * Takes a list position, while the model call takes an item id, so the caller must keep
         * track of which position the id came from.
         */
        void operateSubscribeSuccess(int position);
    }

    interface MySubscribeModel extends IModel {
        Observable<JBaseResult<List<SubscribeEntity>>> loadMySubscribeList(int pageNum);

        Observable<JBaseResult<Boolean>> operateSubscribe(String id,boolean isSubscribe);
    }
}
