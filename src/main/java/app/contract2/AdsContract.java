/*
 * Declares the advertising screen's contract: the model returns RxJava Observables whose
 * JBaseResult payloads match the view callbacks, getChannelData feeding showChannelData and
 * getAdvPopWindowInfo's entity list feeding handleAds.
 */
package app.contract2;

import com.zalbera.jjrb.mvp.model.JEntity.base.JBaseResult;
import com.zalbera.jjrb.mvp.model.entity.core.ChanelItemData;
import com.zalbera.jjrb.mvp.model.entity.entity.NoahNewsEntity;

import com.dravator.xinhuasdk.mvp.IModel;
import com.dravator.xinhuasdk.mvp.IView;

import io.reactivex.Observable;

import java.util.List;

public interface AdsContract {

    interface AdsView extends IView {
        void showChannelData(ChanelItemData data);

        void handleAds(List<NoahNewsEntity> data);
    }

    interface AdsModel extends IModel {

        Observable<JBaseResult<ChanelItemData>> getChannelData();

        Observable<JBaseResult<List<NoahNewsEntity>>> getAdvPopWindowInfo();

        /**
         * Takes a raw List and returns a raw JBaseResult, so neither element nor payload type is
         * declared.
         */
        Observable<JBaseResult> saveChannels(List channels);
    }

}
