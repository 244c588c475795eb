/*
 * Declares the discovery page. The Model loads the discovery list and fetches one news item by
 * content id and content model. The View receives either the list or that item.
 */
package com.zalbera.jjrb.mvp.contract.main;

import com.zalbera.jjrb.mvp.model.JEntity.base.JBaseResult;
import com.zalbera.jjrb.mvp.model.entity.core.DiscoveryData;
import com.dravator.xinhuasdk.mvp.IModel;
import com.dravator.xinhuasdk.mvp.IView;
import com.ixbero.noah.entity.NoahNewsEntity;

import io.reactivex.Observable;

import java.util.ArrayList;

public interface DiscoveryContract {
    interface View extends IView {
        void showDiscoveryList(ArrayList<DiscoveryData> data);

        void getPushNewsDetailSuccess(NoahNewsEntity newsEntity);

    }

    interface Model extends IModel {
        Observable<JBaseResult<ArrayList<DiscoveryData>>> getDiscovery();

        /**
         * contentId is a boxed Long, unlike the primitive ids in the other contracts, so null can
         * be passed here.
         */
        Observable<JBaseResult<NoahNewsEntity>> getPushNewsDetail(Long contentId, int contentModel);
    }
}
