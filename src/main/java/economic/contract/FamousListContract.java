package economic.contract;

import com.zalbera.jjrb.mvp.model.entity.base.BaseListResult;
import com.zalbera.jjrb.mvp.model.entity.economic.FamousListData;
import com.zalbera.jjrb.mvp.model.entity.entity.base.BaseResult3;

import com.dravator.xinhuasdk.mvp.IModel;
import com.dravator.xinhuasdk.mvp.IView;

import io.reactivex.b0_2;

import java.util.List;

/**
 * Four paged list sources share FamousListData. follow takes a status, but unfollow takes only the
 * id.
 */
public interface FamousListContract {
    interface Model extends IModel {
        b0_2<BaseListResult<FamousListData>> getRecommendList(int page);

        b0_2<BaseListResult<FamousListData>> getHotList(int page);

        b0_2<BaseListResult<FamousListData>> getHistoryList(int page);

        b0_2<BaseListResult<FamousListData>> getListByCategory(String categoryId, int page);

        b0_2<BaseResult3> follow(String id, int status);

        b0_2<BaseResult3> unfollow(String id);
    }

    interface View2 extends IView {
        void handleListData(List<FamousListData> data,boolean isRefresh);

        void finishLoading();

        void handleMoreList(List<FamousListData> data);

        /**
         * Receives both the item and its list position.
         */
        void handleItemFollow(FamousListData item, int position);
    }
}
