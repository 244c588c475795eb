/*
 * Pairs a view for a paged subscription list filtered by classify with a model that loads pages
 * and toggles subscriptions.
 */
package app.subscribe;

import com.zalbera.jjrb.mvp.model.JEntity.base.JBaseResult;
import com.zalbera.jjrb.mvp.model.entity.entity.SubscribeEntity;
import com.dravator.xinhuasdk.mvp.IModel;
import com.dravator.xinhuasdk.mvp.IView;

import io.reactivex.Observable;

import java.util.List;

public interface SubscribeListContract {
    interface SubscribeListView extends IView {
        void showSubscribeList(List<SubscribeEntity> list);

        void operateSubscribeSuccess(int position);
    }

    interface SubscribeListModel extends IModel {
        /**
         * Both the page number and the classify value are passed to each load, so a change of
         * classify needs a fresh page sequence.
         */
        Observable<JBaseResult<List<SubscribeEntity>>> loadSubscribeList(int pageNum, int classify);
        Observable<JBaseResult<Boolean>> operateSubscribe(String id, boolean subscribe);
    }
}
