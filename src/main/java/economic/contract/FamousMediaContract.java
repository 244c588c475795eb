/*
 * Defines the model calls that load media info and change follow status, and the view callbacks
 * that receive the loaded data and the new status.
 */
package economic.contract;

import com.zalbera.jjrb.mvp.model.entity.economic.FamousDetailData;
import com.zalbera.jjrb.mvp.model.entity.entity.base.BaseResult3;

import com.dravator.xinhuasdk.mvp.IModel;
import com.dravator.xinhuasdk.mvp.IView;

import io.reactivex.Observable;

public interface FamousMediaContract {
    interface Model extends IModel {
        Observable<FamousDetailData> getMediaInfo(String id);

        Observable<BaseResult3> follow(String id, int status);
    }

    interface View2 extends IView {
        void handleMediaInfo(FamousDetailData data);

        /**
         * Receives only the int status rather than the BaseResult3 that follow returns.
         */
        void handleFollow(int status);
    }
}
