/*
 * Declares the model and view roles for a live task list: the model fetches tasks filtered by an
 * isComplete int and advances a live id, both as RxJava Observables, and the view shows task items
 * or a message.
 */
package live.mvp;

import com.zalbera.jjrb.mvp.model.entity.live.AdvanceResponse;
import com.zalbera.jjrb.mvp.model.entity.user.LiveTaskResponse;

import com.dravator.xinhuasdk.mvp.IModel;
import com.dravator.xinhuasdk.mvp.IView;

import io.reactivex.Observable;

import java.util.List;

public interface LiveTaskContract {
    interface LiveTaskModel extends IModel {
        Observable<LiveTaskResponse> getLiveTask(int isComplete);

        Observable<AdvanceResponse> advanceLive(String lid);
    }

    interface LiveTaskView extends IView {
        void showTaskList(List<LiveTaskResponse.ItemBean> data);

        void showTaskMessage(String message);
    }
}
