/*
 * Updates the user's avatar and profile fields and logs out, reporting each outcome to the view.
 * An avatar change runs in two stages: the file is first uploaded through OssFileUpload. Only on
 * success is a USERHEAD request sent, carrying the uploaded file path. Profile updates and logout
 * go straight to requestData, and handleReply sorts the three reply codes into their view
 * callbacks.
 */
package net.dravator.mobile.presenter.usercenter;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import net.dravator.mobile.model.user.LogoutResult;
import net.dravator.mobile.model.user.UpdateUserInfoResult;
import net.dravator.mobile.model.user.UserHeadResult;
import net.dravator.mobile.presenter.base.BasePresenter;
import net.dravator.mobile.presenter.util.OssFileUpload;

public class UpdateUserInfoPresenter extends BasePresenter implements UpdateUserInfoWrapper.Presenter {

    private UpdateUserInfoWrapper.ViewModel viewModel;
    private Context mContext;
    /**
     * Null until the first avatar update; each updateUserHead call assigns it again from
     * getInstance.
     */
    private OssFileUpload oss;

    public UpdateUserInfoPresenter(Context context, UpdateUserInfoWrapper.ViewModel viewModel) {
        super(context);
        this.viewModel = viewModel;
        this.mContext = context;
    }

    @Override
    public void updateUserHead(String filePath) {
        oss = OssFileUpload.getInstance(mContext);
        // The upload goes under the avatar/ prefix. onPre and onProgress are empty, so the view
        // hears nothing until the upload succeeds or fails.
        oss.sendPictureFile(new OssFileUpload.SendCallback() {
            @Override
            public void onPre() {

            }

            @Override
            public void onSuccess(String result, String ossFilePath) {
                Bundle data = new Bundle();
                data.putString("requestCode", "USERHEAD");
                // The server gets the uploaded path, not the local filePath, which is why this
                // request can only start after the upload succeeds.
                data.putString("headimage", ossFilePath);

                requestData(data);
            }

            @Override
            public void onFailure(String err) {
                // A failed upload reaches the view as handleUserHeadResult(null), the same
                // callback a server reply uses, so the view must accept null.
                viewModel.handleUserHeadResult(null);
            }

            @Override
            public void onProgress(long currentSize, long totalSize) {

            }
        },"avatar/",filePath);
    }


    @Override
    public void updateUserInfo(String uiName, String uiEmail, String uiSex, String uiSignature, String userBirthday) {
        Bundle data = new Bundle();
        data.putString("requestCode", "UPDATEUSERINFO");
        data.putString("nickName", uiName);
        data.putString("birthday", userBirthday);
        // An empty or null sex becomes "-1"; any other value, such as "1", passes through
        // unchanged. The other fields are sent as given.
        data.putString("sex", TextUtils.isEmpty(uiSex) ? "-1" : uiSex);
        data.putString("introduce", uiSignature);
        data.putString("email", uiEmail);
        requestData(data);
    }


    @Override
    public void logout() {
        Bundle data = new Bundle();
        data.putString("requestCode", "LOGOUT");

        requestData(data);
    }

    @Override
    public void start() {
        this.onStart(context);
    }

    @Override
    public void stop() {
        this.onStop(context);
    }

    @Override
    protected void handleReply(Bundle data) {
        if (data != null) {
            data.setClassLoader(context.getClassLoader());
            String requestCode = data.getString("requestCode");
            if (requestCode.equals("USERHEAD")) {
                UserHeadResult ret = data.getParcelable("ret");
                viewModel.handleUserHeadResult(ret);
            } else if (requestCode.equals("LOGOUT")) {
                LogoutResult ret = data.getParcelable("ret");
                viewModel.handleLogoutResult(ret);
            } else if (requestCode.equals("UPDATEUSERINFO")) {
                UpdateUserInfoResult ret = data.getParcelable("ret");
                viewModel.handleUpdateUserInfoResult(ret);
            }
        }
    }
}
