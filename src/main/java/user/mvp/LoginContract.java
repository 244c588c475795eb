package user.mvp;

import com.zalbera.jjrb.mvp.model.JEntity.base.JBaseResult;
import com.zalbera.jjrb.mvp.model.entity.user.PhoneLoginData;
import com.zalbera.jjrb.mvp.model.entity.user.User;

import com.dravator.xinhuasdk.mvp.IModel;
import com.dravator.xinhuasdk.mvp.IView;

import io.reactivex.b0_2;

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
        b0_2<JBaseResult<PhoneLoginData>> loginByVerifyCode(String mobile, String verifyCode, String pushToken, int simpleConfirm);

        b0_2<JBaseResult<PhoneLoginData>> loginByPassword(String mobile, String password);

        b0_2<JBaseResult<PhoneLoginData>> loginByMobile(String mobile, String verifyCode);

        b0_2<JBaseResult<Boolean>> checkVerifyCode(String code);
    }
}
