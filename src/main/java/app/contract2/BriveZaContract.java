/*
 * Pairs one request with one callback: getReadDataList(id) emits an ArrayList of
 * ReadDataListItemData inside JBaseResult, and showReadDataList accepts it as a List.
 */
package app.contract2;

import com.zalbera.jjrb.mvp.model.JEntity.base.JBaseResult;
import com.zalbera.jjrb.mvp.model.entity.briveza.ReadDataListItemData;

import com.dravator.xinhuasdk.mvp.IModel;
import com.dravator.xinhuasdk.mvp.IView;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

public interface BriveZaContract {

    interface BriveZaView extends IView {
        void showReadDataList(List<ReadDataListItemData> result);
    }

    interface BriveZaModel extends IModel {

        Observable<JBaseResult<ArrayList<ReadDataListItemData>>> getReadDataList(String id);

    }

}
