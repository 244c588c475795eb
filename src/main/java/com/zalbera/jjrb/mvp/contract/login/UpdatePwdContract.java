/*
 * Declares a password change. The Model requests a verification code, then updates the password
 * from phone, code and new password, returning an untyped JBaseResult. The View is only told of
 * success.
 */
package com.zalbera.jjrb.mvp.contract.login;

import com.zalbera.jjrb.mvp.model.JEntity.base.JBaseResult;
import com.dravator.xinhuasdk.mvp.IModel;
import com.dravator.xinhuasdk.mvp.IView;

import io.reactivex.Observable;

public interface UpdatePwdContract {
    interface View extends IView {
        void showUpdatePwdSuccess();
    }

    interface Model extends IModel {
        Observable<JBaseResult<Boolean>> getVerifyCode(String phone);

        Observable<JBaseResult> updatePwd(String phone, String smsValidateCode, String password);
    }
}
