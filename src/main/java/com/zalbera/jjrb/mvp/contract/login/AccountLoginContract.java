/*
 * Declares account login. The Model offers a login with account and password and a third-party
 * login; both emit a JBaseResult wrapping PhoneLoginData. The View is told of a plain login with
 * that data, or of a third-party login with a new-user flag and a User.
 */
package com.zalbera.jjrb.mvp.contract.login;

import com.zalbera.jjrb.mvp.model.JEntity.base.JBaseResult;
import com.zalbera.jjrb.mvp.model.entity.user.PhoneLoginData;
import com.zalbera.jjrb.mvp.model.entity.user.User;
import com.dravator.xinhuasdk.mvp.IModel;
import com.dravator.xinhuasdk.mvp.IView;

import io.reactivex.Observable;

public interface AccountLoginContract {
    interface View extends IView {
        void showLoginSuccess(PhoneLoginData data);

        void showThirdLoginSuccess(boolean isNewUser, User user);

    }

    interface Model extends IModel {
        Observable<JBaseResult<PhoneLoginData>> loginWithAccount(String account, String pwd);

        /**
         * 第三方登录接口，需要传入sign和type,type是第几方登录
         */
        Observable<JBaseResult<PhoneLoginData>> loginOrRegisterForThird(String openid, String access_token, String sign, int type);
    }
}
