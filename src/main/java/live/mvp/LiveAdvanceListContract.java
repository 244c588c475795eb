/*
 * Declares the model and view roles for a paged live list with an advance toggle. The model
 * returns RxJava Observables for one page of lives and for advancing or cancelling a live id,
 * chosen by isAdvance. The view receives the list and the toggle outcome for a row position.
 */
package live.mvp;

import com.zalbera.jjrb.mvp.model.entity.live.AdvanceResponse;
import com.zalbera.jjrb.mvp.model.entity.live.LiveListData;
import com.zalbera.jjrb.mvp.model.entity.live.LiveListResponse;

import com.dravator.xinhuasdk.mvp.IModel;
import com.dravator.xinhuasdk.mvp.IView;

import io.reactivex.Observable;

import java.util.List;

public interface LiveAdvanceListContract {

    interface LiveAdvanceListModel extends IModel {
        Observable<LiveListResponse> getLiveListPage(int page);

        Observable<AdvanceResponse> advanceLive(String lid, boolean isAdvance);
    }

    interface LiveAdvanceListView extends IView {
        void showLiveList(List<LiveListData> list);

        void advanceOrCancel(int position, boolean isAdvance);
    }

}
