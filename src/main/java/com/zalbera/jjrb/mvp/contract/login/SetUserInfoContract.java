/*
 * Declares profile completion. The Model sends nickname, photo and sex, all as strings, and emits
 * a PhoneLoginData result. The View is told when the profile is saved, or when a head image upload
 * yields its URL.
 */
package com.zalbera.jjrb.mvp.contract.login;

import com.zalbera.jjrb.mvp.model.JEntity.base.JBaseResult;
import com.zalbera.jjrb.mvp.model.entity.user.PhoneLoginData;
import com.dravator.xinhuasdk.mvp.IModel;
import com.dravator.xinhuasdk.mvp.IView;

import io.reactivex.Observable;

public interface SetUserInfoContract {
    interface View extends IView {
        void showUserInfoSuccess();

        void showUploadHeadSuccess(String headUrl);

    }

    interface Model extends IModel {
        Observable<JBaseResult<PhoneLoginData>> completeUserInfo(String nickName, String photo, String sex);
    }
}
