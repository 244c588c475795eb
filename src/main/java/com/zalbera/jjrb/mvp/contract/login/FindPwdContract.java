/*
 * Declares password recovery: the Model requests a verification code for a phone number and emits
 * a Boolean JBaseResult, and the View shows a success message string.
 */
package com.zalbera.jjrb.mvp.contract.login;

import com.zalbera.jjrb.mvp.model.JEntity.base.JBaseResult;
import com.dravator.xinhuasdk.mvp.IModel;
import com.dravator.xinhuasdk.mvp.IView;

import io.reactivex.Observable;

public interface FindPwdContract {
    interface View extends IView {
        void showOperateSuccess(String content);
    }

    interface Model extends IModel {
        Observable<JBaseResult<Boolean>> getVerifyCode(String phone);
    }
}
