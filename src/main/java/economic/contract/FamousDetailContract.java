/*
 * Defines the model calls that load a detail record and change its follow status, and the view
 * callbacks for each result.
 */
package economic.contract;

import com.zalbera.jjrb.mvp.model.entity.economic.FamousDetailData;
import com.zalbera.jjrb.mvp.model.entity.entity.base.BaseResult3;

import com.dravator.xinhuasdk.mvp.IModel;
import com.dravator.xinhuasdk.mvp.IView;

import io.reactivex.Observable;

public interface FamousDetailContract {
    interface Model extends IModel {
        Observable<FamousDetailData> getFamousDetail(String id);

        Observable<BaseResult3> follow(String id, int status);
    }

    interface View2 extends IView {
        void handleFamousInfo(FamousDetailData data);

        /**
         * Receives only an int status, not the BaseResult3 that follow returns.
         */
        void handleFollow(int status);
    }
}
