/*
 * Declares the contract between the launch screen's model and its view. The model exposes four
 * network requests, and each returns an RxJava Observable wrapped in JBaseResult. The view gets
 * callbacks once navigation data and the init request have finished.
 */
package com.zalbera.jjrb.mvp.contract.welcome;

import com.zalbera.jjrb.mvp.model.JEntity.base.JBaseResult;
import com.zalbera.jjrb.mvp.model.entity.config.StartADData;
import com.zalbera.jjrb.mvp.model.entity.config.param.InitParam;
import com.zalbera.jjrb.mvp.model.entity.core.ChanelItemData;
import com.dravator.xinhuasdk.mvp.IModel;
import com.dravator.xinhuasdk.mvp.IView;
import com.zalbera.jjrb.mvp.model.entity.entity.NoahNewsEntity;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

public interface WelcomeContract {
    interface Model extends IModel {
        Observable<JBaseResult<List<NoahNewsEntity>>> getAdvPopWindowInfo();
        /**
         * Sends an InitParam, and the result carries only a String payload.
         */
        Observable<JBaseResult<String>> inits(InitParam initParam);
        Observable<JBaseResult<ArrayList<StartADData>>> getStartAD();
        Observable<JBaseResult<ChanelItemData>> getNav();
    }

    interface View extends IView {
        void showNav();

        /**
         * The init request has ended (either way): ask for the privacy agreement when it is still
         * missing, otherwise go on.
         */
        void initPrivateProtocol();
    }
}
