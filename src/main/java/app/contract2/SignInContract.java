/*
 * Contract for sign-in and related pages. SignInView leaves getDuibaUrlSuccess,
 * getExternalLinkSuccess and videoPaySuccess abstract, so every implementer must supply them,
 * while the two sign-in callbacks default to no-ops. Model requests pair by type: getChannelItem
 * with getExternalLinkSuccess, getSignInDetail with showSignInDetail, and signIn with
 * handleSignInSuccess.
 */
package app.contract2;

import com.zalbera.jjrb.mvp.model.JEntity.base.JBaseResult;
import com.zalbera.jjrb.mvp.model.entity.core.ChanelItem;
import com.zalbera.jjrb.mvp.model.entity.json.JsonVideoInfo;
import com.zalbera.jjrb.mvp.model.entity.listener.INoahNewsEntity;
import com.zalbera.jjrb.mvp.model.entity.user.DuibaEntity;
import com.zalbera.jjrb.mvp.model.entity.user.SignInData;
import com.zalbera.jjrb.mvp.model.entity.user.SignInDetailData;

import com.dravator.xinhuasdk.mvp.IModel;
import com.dravator.xinhuasdk.mvp.IView;

import io.reactivex.Observable;

public interface SignInContract {

    interface SignInView extends IView {

        /**
         * Takes a URL String, whereas getDuibaUrl emits a DuibaEntity.
         */
        void getDuibaUrlSuccess(String url);

        void getExternalLinkSuccess(ChanelItem chanelItem);

        /**
         * No SignInModel request emits a JsonVideoInfo.
         */
        void videoPaySuccess(INoahNewsEntity item, JsonVideoInfo videoInfo);

        default void showSignInDetail(SignInDetailData data) {
        }

        default void handleSignInSuccess(SignInData data) {
        }

    }

    interface SignInModel extends IModel {

        Observable<JBaseResult<DuibaEntity>> getDuibaUrl(String keyword);

        Observable<JBaseResult<ChanelItem>> getChannelItem(long columnId);

        Observable<JBaseResult<Boolean>> checkChannelSubscribed(long userId, long columnId);

        Observable<JBaseResult<SignInDetailData>> getSignInDetail();

        Observable<JBaseResult<SignInData>> signIn();

    }

}
