/*
 * Pairs a login view, which receives three kinds of success callback, with a model whose four
 * calls each return an RxJava Observable of JBaseResult: verification code, code login, account
 * login and third-party login.
 */
package user.mvp;

import com.zalbera.jjrb.mvp.model.JEntity.base.JBaseResult;
import com.zalbera.jjrb.mvp.model.entity.user.PhoneLoginData;
import com.zalbera.jjrb.mvp.model.entity.user.User;

import com.dravator.xinhuasdk.mvp.IModel;
import com.dravator.xinhuasdk.mvp.IView;

import io.reactivex.Observable;

public interface LoginContract {

    interface LoginView extends IView {
        /**
         * Overloaded: this form takes a boolean, a User and a long id, and the other takes a
         * PhoneLoginData and a long type.
         */
        void showLoginSuccess(boolean data, User user, long thirdId);

        void showLoginSuccess(PhoneLoginData data, long type);

        void showThirdLoginSuccess(boolean isBind, User user, long thirdId);
    }

    interface LoginModel extends IModel {
        Observable<JBaseResult<Boolean>> getVerifyCode(String phone);

        Observable<JBaseResult<PhoneLoginData>> loginOrRegister(String phone, String verifyCode);

        Observable<JBaseResult<PhoneLoginData>> loginWithAccount(String account, String pwd);

        /**
         * Third-party login: the platform's user id, name and picture, and the platform.
         */
        Observable<JBaseResult<PhoneLoginData>> loginOrRegisterForThird(String openId, String nickName, String portrait, int source);
    }
}
