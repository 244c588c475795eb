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
         * There are two overloads: one takes a flag, User and thirdId, the other PhoneLoginData
         * and a type.
         */
        void showLoginSuccess(boolean data, User user, long thirdId);

        void showLoginSuccess(PhoneLoginData data, long type);

        /**
         * This third-party path reports isBind apart from the plain login callbacks.
         */
        void showThirdLoginSuccess(boolean isBind, User user, long thirdId);
    }

    interface LoginModel extends IModel {
        /**
         * The verify-code login also sends a push token and an int simpleConfirm flag.
         */
        Observable<JBaseResult<PhoneLoginData>> loginByVerifyCode(String mobile, String verifyCode, String pushToken, int simpleConfirm);

        Observable<JBaseResult<PhoneLoginData>> loginByPassword(String mobile, String password);

        Observable<JBaseResult<PhoneLoginData>> loginByMobile(String mobile, String verifyCode);

        Observable<JBaseResult<Boolean>> checkVerifyCode(String code);
    }
}
