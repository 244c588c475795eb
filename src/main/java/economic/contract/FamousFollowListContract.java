/*
 * Pairs a paged Observable call for the followed list with a view callback that takes the list
 * items alone, not the BaseListResult wrapper.
 */
package economic.contract;

import com.zalbera.jjrb.mvp.model.entity.base.BaseListResult;
import com.zalbera.jjrb.mvp.model.entity.economic.FamousListData;

import com.dravator.xinhuasdk.mvp.IModel;
import com.dravator.xinhuasdk.mvp.IView;

import io.reactivex.Observable;

import java.util.List;

public interface FamousFollowListContract {
    interface Model extends IModel {
        Observable<BaseListResult<FamousListData>> getFollowList(int page);
    }

    interface View2 extends IView {
        void handleFollowList(List<FamousListData> data);

    }
}
