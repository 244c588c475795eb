/*
 * Defines the password update contract. The presenter requests a verification code, then updates
 * the password with phone, code and new password. The view gets one result callback for each step.
 */
package net.dravator.mobile.presenter.usercenter;

import net.dravator.mobile.model.user.UpdatePasswordResult;
import net.dravator.mobile.model.user.VerificationCodeResult;
import net.dravator.mobile.presenter.base.IBasePresenter;
import net.dravator.mobile.presenter.base.IBaseView;

public interface UpdatePwdWrapper {

    interface Presenter extends IBasePresenter {
        void getVerificationCode(String phoneNum);

        void updatePwd(String phoneNum, String verificationCode, String pwd);//更换密码
    }

    interface ViewModel extends IBaseView<Presenter> {
        void handleVerificationCodeResult(VerificationCodeResult ret);

        void handleUpdatePwdResult(UpdatePasswordResult ret);
    }
}
