/*
 * Declares the model and view roles for a home live list: the model fetches a LiveListResponse
 * Observable by top_pos and user_id, and the view shows the resulting LiveListData list.
 */
package live.mvp;

import com.zalbera.jjrb.mvp.model.entity.live.LiveListData;
import com.zalbera.jjrb.mvp.model.entity.live.LiveListResponse;

import com.dravator.xinhuasdk.mvp.IModel;
import com.dravator.xinhuasdk.mvp.IView;

import io.reactivex.Observable;

import java.util.List;

public interface LiveHomeListContract {

    interface LiveHomeListModel extends IModel {
        Observable<LiveListResponse> getLiveList(int top_pos, long user_id);
    }

    interface LiveHomeListView extends IView {
        void showLiveList(List<LiveListData> list);
    }

}
