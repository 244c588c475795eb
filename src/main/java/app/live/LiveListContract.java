package app.live;

import com.dravator.live.entity.NoahLiveEntity;
import com.dravator.live.entity.base.NoahLiveBaseResponse;
import com.dravator.xinhuasdk.mvp.IModel;
import com.dravator.xinhuasdk.mvp.IView;

import java.util.ArrayList;

import io.reactivex.Observable;

/**
 * Paged list of the lives (现场) of the company the live service is set up for.
 */
public interface LiveListContract {

    interface LiveListView extends IView {
        void showLiveList(ArrayList<NoahLiveEntity> data);
    }

    interface LiveListPresenter extends IModel {
        /**
         * page starts at 1.
         */
        Observable<NoahLiveBaseResponse<ArrayList<NoahLiveEntity>>> requestLiveList(int page);
    }
}
