/*
 * Contract for the discovery screen with two request/callback pairs: getDiscovery's ArrayList
 * payload matches showDiscovery, and getPushNewsDetail's single NoahNewsEntity matches
 * getPushNewsDetailSuccess.
 */
package app.contract2;

import com.zalbera.jjrb.mvp.model.JEntity.base.JBaseResult;
import com.zalbera.jjrb.mvp.model.entity.core.DiscoveryData;
import com.zalbera.jjrb.mvp.model.entity.entity.NoahNewsEntity;

import com.dravator.xinhuasdk.mvp.IModel;
import com.dravator.xinhuasdk.mvp.IView;

import io.reactivex.Observable;

import java.util.ArrayList;

public interface DiscoveryContract {

    interface DiscoveryView extends IView {

        void showDiscovery(ArrayList<DiscoveryData> list);

        void getPushNewsDetailSuccess(NoahNewsEntity data);

    }

    interface DiscoveryModel extends IModel {

        Observable<JBaseResult<ArrayList<DiscoveryData>>> getDiscovery();

        /**
         * The id is a String and the source an int; the result wraps one entity, not a list.
         */
        Observable<JBaseResult<NoahNewsEntity>> getPushNewsDetail(String id, int articleSource);

    }

}
