/*
 * Pages the prize records. The model fetches one page by page number as a JBaseResult list, and
 * the view receives the list of record entities on success.
 */
package app.contract;

import com.zalbera.jjrb.mvp.model.JEntity.base.JBaseResult;
import com.zalbera.jjrb.mvp.model.entity.user.ReceivePrizeoRecordEntity;

import com.dravator.xinhuasdk.mvp.IModel;
import com.dravator.xinhuasdk.mvp.IView;

import io.reactivex.Observable;

import java.util.List;

/**
 * 领奖记录-contract
 */
public interface RecordListContract {

    interface RecordListView extends IView {

        void getRecordListSuccess(List<ReceivePrizeoRecordEntity> list);
    }

    interface RecordListModel extends IModel {

        Observable<JBaseResult<List<ReceivePrizeoRecordEntity>>> fetchRecordList(int page);
    }
}
