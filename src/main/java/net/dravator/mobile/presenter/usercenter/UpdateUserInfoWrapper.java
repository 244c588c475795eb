/*
 * Declares the user info contract: the presenter uploads an avatar from a file path, updates
 * profile fields or logs out. The view gets one typed result callback per action, and the avatar
 * callback also receives null when the upload itself fails.
 */
package net.dravator.mobile.presenter.usercenter;

import net.dravator.mobile.model.user.LogoutResult;
import net.dravator.mobile.model.user.UpdateUserInfoResult;
import net.dravator.mobile.model.user.UserHeadResult;
import net.dravator.mobile.presenter.base.IBasePresenter;
import net.dravator.mobile.presenter.base.IBaseView;

public interface UpdateUserInfoWrapper {

    interface Presenter extends IBasePresenter {
        void updateUserHead(String filePath);//上传头像

        void logout();

        void updateUserInfo(String uiName, String uiEmail, String uiSex, String uiSignature, String userBirthday);
    }

    interface ViewModel extends IBaseView<Presenter> {
        void handleUserHeadResult(UserHeadResult ret);

        void handleLogoutResult(LogoutResult ret);

        void handleUpdateUserInfoResult(UpdateUserInfoResult ret);
    }
}
