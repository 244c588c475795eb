/*
 * Sets the contract for the phone login screen. The presenter side has three requests:
 * verification code, login and third-party login. The view side has one result callback for each
 * of them.
 */
package net.dravator.mobile.presenter.usercenter;

import net.dravator.mobile.model.user.PhoneLoginResult;
import net.dravator.mobile.model.user.RegThirdResult;
import net.dravator.mobile.model.user.VerificationCodeResult;
import net.dravator.mobile.presenter.base.IBasePresenter;
import net.dravator.mobile.presenter.base.IBaseView;

public interface PhoneLoginWrapper {

    interface Presenter extends IBasePresenter {
        void getVerificationCode(String phoneNum);

        void login(String phoneNum, String verificationCode);

        void thirdPartyLogin(String publickey, String nickname, String headimage, int userstatus);
    }

    interface ViewModel extends IBaseView<Presenter> {
        void handleVerificationCodeResult(VerificationCodeResult ret);

        void handleLoginResult(PhoneLoginResult ret);

        void handleThirdPartyLoginResult(RegThirdResult ret);
    }
}
