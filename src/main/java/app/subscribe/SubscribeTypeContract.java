/*
 * Pairs a view for subscription types with a model that loads every type in one call.
 */
package app.subscribe;

import com.zalbera.jjrb.mvp.model.JEntity.base.JBaseResult;
import com.zalbera.jjrb.mvp.model.entity.subscribe.SubscribeTypeEntity;
import com.dravator.xinhuasdk.mvp.IModel;
import com.dravator.xinhuasdk.mvp.IView;

import io.reactivex.Observable;

import java.util.List;

public interface SubscribeTypeContract {
    interface SubscribeTypeView extends IView {
        void getSubscribeTypeListSuccess(List<SubscribeTypeEntity> entities);
    }

    interface SubscribeTypeModel extends IModel {
        /**
         * Takes no paging arguments, unlike the other subscription list loaders.
         */
        Observable<JBaseResult<List<SubscribeTypeEntity>>> loadSubscribeTypes();
    }
}
