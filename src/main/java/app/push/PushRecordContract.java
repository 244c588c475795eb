/*
 * Pairs a view that shows a list of push records with a model that queries them as an Observable.
 */
package app.push;

import com.prirovel.push.mvp.model.entity.PushRecordListData;
import com.prirovel.push.mvp.model.entity.PushRecordsResponse;
import com.prirovel.push.mvp.model.entity.param.PushRecordParam;
import com.dravator.xinhuasdk.mvp.IModel;
import com.dravator.xinhuasdk.mvp.IView;

import io.reactivex.Observable;

import java.util.List;

public interface PushRecordContract {
    interface PushRecordView extends IView {
        /**
         * Receives the records as already unpacked list items, not the raw PushRecordsResponse.
         */
        void handleRecords(List<PushRecordListData> list);
    }

    interface PushRecordModel extends IModel {
        Observable<PushRecordsResponse> queryRecords(PushRecordParam param);
    }
}
