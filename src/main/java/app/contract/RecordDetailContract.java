/*
 * Loads one exchange record by its order number. The model returns it in a JBaseResult Observable,
 * and the view gets the resulting RecordDetailEntity.
 */
package app.contract;

import com.zalbera.jjrb.mvp.model.JEntity.base.JBaseResult;
import com.zalbera.jjrb.mvp.model.entity.user.RecordDetailEntity;

import com.dravator.xinhuasdk.mvp.IModel;
import com.dravator.xinhuasdk.mvp.IView;

import io.reactivex.Observable;

/**
 * 兑换记录详情-contract
 */
public interface RecordDetailContract {

    interface RecordDetailView extends IView {

        void getRecordDetailSuccess(RecordDetailEntity entity);
    }

    interface RecordDetailModel extends IModel {

        Observable<JBaseResult<RecordDetailEntity>> fetchRecordDetail(String orderNumber);
    }
}
