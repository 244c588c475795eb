/*
 * Declares phone login. The Model requests a verification code, logs in or registers with a phone
 * and a code, and also offers account-password and third-party logins. Every call except the code
 * request emits PhoneLoginData. The View has two showLoginSuccess overloads, one taking
 * PhoneLoginData and one taking a new-user flag with a User, plus a separate third-party success
 * callback.
 */
package com.zalbera.jjrb.mvp.contract.login;

import com.zalbera.jjrb.mvp.model.JEntity.base.JBaseResult;
import com.zalbera.jjrb.mvp.model.entity.user.PhoneLoginData;
import com.zalbera.jjrb.mvp.model.entity.user.User;
import com.dravator.xinhuasdk.mvp.IModel;
import com.dravator.xinhuasdk.mvp.IView;

import io.reactivex.Observable;

public interface PhoneLoginContract {
    interface View extends IView {
        void showLoginSuccess(boolean isNewUser, User data);

        void showLoginSuccess(PhoneLoginData data);

        void showThirdLoginSuccess(boolean isNewUser, User data);
    }

    interface Model extends IModel {
        Observable<JBaseResult<Boolean>> getVerifyCode(String phone);

        Observable<JBaseResult<PhoneLoginData>> loginOrRegister(String phone, String smsValidateCode);

        Observable<JBaseResult<PhoneLoginData>> loginWithAccount(String account, String pwd);

        /**
         * @param openid       第三方登录后获取的openid
         * @param access_token 第三方登录后获取的access_token
         * @param third_sign   第三方用户标识
         * @param type         第三方用户登录方式
         */
        Observable<JBaseResult<PhoneLoginData>> loginOrRegisterForThird(String openid, String access_token, String third_sign, int type);
    }
}
