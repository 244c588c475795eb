/*
 * Pairs a search-subscription view with its model. The model fetches a page of SubscribeEntity
 * results for a keyword and changes a subscription by category id, each as an Observable of
 * JBaseResult.
 */
package app.search.contract;

import com.zalbera.jjrb.mvp.model.JEntity.base.JBaseResult;
import com.zalbera.jjrb.mvp.model.entity.entity.SubscribeEntity;
import com.dravator.xinhuasdk.mvp.IModel;
import com.dravator.xinhuasdk.mvp.IView;

import io.reactivex.Observable;

import java.util.List;

/**
 * <pre>
 *      搜索订阅
 * </pre>
 */
public interface SubscribeContract {
    interface View2 extends IView {
        void showSearchSubscribeList(List<SubscribeEntity> subscribeEntities);

        void operateSubscribeSuccess(int position);
    }

    interface Model extends IModel {
        Observable<JBaseResult<List<SubscribeEntity>>> getSubscribeList(String keyword, int page);

        /**
         * isDelete chooses removing the subscription over adding it.
         */
        Observable<JBaseResult<Boolean>> operateSubscribe(String cateId, boolean isDelete);
    }
}
