/*
 * Declares a phone-number change. The Model requests a verification code for a number, then
 * updates the mobile with that number and a code; the update emits an untyped JBaseResult. The
 * View receives a success message.
 */
package com.zalbera.jjrb.mvp.contract.login;

import com.zalbera.jjrb.mvp.model.JEntity.base.JBaseResult;
import com.dravator.xinhuasdk.mvp.IModel;
import com.dravator.xinhuasdk.mvp.IView;

import io.reactivex.Observable;

public interface UpdatePhoneContract {
    interface View extends IView {
        void showUpdateMobileSuccess(String msg);
    }

    interface Model extends IModel {
        Observable<JBaseResult<Boolean>> getVerifyCode(String phone);

        Observable<JBaseResult> updateMobile(String phone, String smsValidateCode);
    }
}
