/*
 * Declares the model and view roles for a paged live list with follow: the model fetches one page
 * and follows a live id as RxJava Observables, and the view receives the whole response and a page
 * count.
 */
package live.mvp;

import com.zalbera.jjrb.mvp.model.entity.base.BaseResult2;
import com.zalbera.jjrb.mvp.model.entity.live.LiveListResponse;

import com.dravator.xinhuasdk.mvp.IModel;
import com.dravator.xinhuasdk.mvp.IView;

import io.reactivex.Observable;

public interface LiveListContract {

    interface LiveListModel extends IModel {
        Observable<LiveListResponse> getLiveListPage(int page);

        Observable<BaseResult2<Object>> followLive(String lid);
    }

    interface LiveListView extends IView {
        void showLiveList(LiveListResponse b99LiveListResponse);

        void showLiveCount(int pageCount);
    }

}
