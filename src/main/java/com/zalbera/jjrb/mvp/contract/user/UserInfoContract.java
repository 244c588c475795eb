/*
 * Declares profile editing and logout: the Model sends the uid plus six profile fields in one
 * update call and a logout call with no arguments, and the View gets the updated PhoneLoginData
 * with a message.
 */
package com.zalbera.jjrb.mvp.contract.user;

import com.zalbera.jjrb.mvp.model.JEntity.base.JBaseResult;
import com.zalbera.jjrb.mvp.model.entity.user.PhoneLoginData;
import com.dravator.xinhuasdk.mvp.IModel;
import com.dravator.xinhuasdk.mvp.IView;

import io.reactivex.Observable;

/**
 * describe: 修改个人信息-contract
 * -------------------------
 */
public interface UserInfoContract {

    interface Model extends IModel {

        Observable<JBaseResult> logout();

        /**
         * Returns wrapped PhoneLoginData, while logout returns a raw JBaseResult with no typed
         * payload.
         */
        Observable<JBaseResult<PhoneLoginData>> updateUserInfo(String uid,String nickName, int gender,String birthday,
                                                               String address,String email, String signature);
    }

    interface View extends IView {
        void operateUserInfoSuccess(PhoneLoginData info,String msg);
    }
}
