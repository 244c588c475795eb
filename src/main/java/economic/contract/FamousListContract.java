/*
 * Defines four paged list sources for the model (recommend, hot, history and by category) plus
 * follow and unfollow calls. The view gets callbacks for first or refreshed loads, appended pages,
 * the end of loading and one item's follow change.
 */
package economic.contract;

import com.zalbera.jjrb.mvp.model.entity.base.BaseListResult;
import com.zalbera.jjrb.mvp.model.entity.economic.FamousListData;
import com.zalbera.jjrb.mvp.model.entity.entity.base.BaseResult3;

import com.dravator.xinhuasdk.mvp.IModel;
import com.dravator.xinhuasdk.mvp.IView;

import io.reactivex.Observable;

import java.util.List;

public interface FamousListContract {
    interface Model extends IModel {
        Observable<BaseListResult<FamousListData>> getRecommendList(int page);

        Observable<BaseListResult<FamousListData>> getHotList(int page);

        Observable<BaseListResult<FamousListData>> getHistoryList(int page);

        Observable<BaseListResult<FamousListData>> getListByCategory(String categoryId, int page);

        /**
         * follow takes a status while unfollow takes only the id; both return BaseResult3.
         */
        Observable<BaseResult3> follow(String id, int status);

        Observable<BaseResult3> unfollow(String id);
    }

    interface View2 extends IView {
        /**
         * isRefresh marks whether the list comes from a refresh, while handleMoreList receives
         * appended pages.
         */
        void handleListData(List<FamousListData> data,boolean isRefresh);

        void finishLoading();

        void handleMoreList(List<FamousListData> data);

        /**
         * Receives both the item and its position, so the view can update that single row.
         */
        void handleItemFollow(FamousListData item, int position);
    }
}
