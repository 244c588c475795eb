/*
 * Contract for jumping to a news item: of the three model requests, only getJumpNewsDetail has a
 * JumpView callback of matching type, getJumpNewsDetailSuccess.
 */
package app.contract2;

import com.zalbera.jjrb.mvp.model.JEntity.base.JBaseResult;
import com.zalbera.jjrb.mvp.model.entity.config.param.InitParam;
import com.zalbera.jjrb.mvp.model.entity.entity.NoahNewsEntity;

import com.dravator.xinhuasdk.mvp.IModel;
import com.dravator.xinhuasdk.mvp.IView;

import io.reactivex.Observable;

public interface JumpContract {

    interface JumpView extends IView {
        void getJumpNewsDetailSuccess(NoahNewsEntity info);

    }

    interface JumpModel extends IModel {

        /**
         * Emits a String payload, and checkJumpAllowed a Boolean; JumpView has no callback taking
         * either.
         */
        Observable<JBaseResult<String>> getJumpConfig(InitParam params);

        Observable<JBaseResult<Boolean>> checkJumpAllowed(String regionCode);

        Observable<JBaseResult<NoahNewsEntity>> getJumpNewsDetail(String goType, int isSpecial);


    }

}
