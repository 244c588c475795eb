/*
 * Pairs a user info view, told when info is saved or an avatar upload finishes, with a model that
 * completes a new account and yields PhoneLoginData in an Observable.
 */
package user.mvp;

import com.zalbera.jjrb.mvp.model.JEntity.base.JBaseResult;
import com.zalbera.jjrb.mvp.model.entity.user.PhoneLoginData;

import com.dravator.xinhuasdk.mvp.IModel;
import com.dravator.xinhuasdk.mvp.IView;

import io.reactivex.Observable;

public interface UserInfoContract {

    interface UserInfoView extends IView {
        void showUserInfoSuccess();

        /**
         * The upload result reaches the view as a String.
         */
        void showUploadHeadSuccess(String data);
    }

    interface UserInfoModel extends IModel {
        /**
         * Completes a new account: nickname, password (sent as its MD5) and avatar.
         */
        Observable<JBaseResult<PhoneLoginData>> completeUserInfo(String nickName, String pwd, String avatar);
    }
}
