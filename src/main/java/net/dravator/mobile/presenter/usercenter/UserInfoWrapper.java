/*
 * Pairs the profile view and its presenter: the view receives the profile result and the uploaded
 * avatar name, and the presenter takes profile fields and an avatar file path.
 */
package net.dravator.mobile.presenter.usercenter;

import net.dravator.mobile.model.user.CompleteUserInfoResult;
import net.dravator.mobile.presenter.base.IBasePresenter;
import net.dravator.mobile.presenter.base.IBaseView;

public interface UserInfoWrapper {
    interface ViewModel extends IBaseView<Presenter> {
        public void handleUserInfoResult(CompleteUserInfoResult ret);

        public void handleUploadResult(String avatar);
    }

    interface Presenter extends IBasePresenter {
        public void setUserInfo(String userName, String nickName, String password);

        public void ossUploadAvatar(String filePath);
    }
}
