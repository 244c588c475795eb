/*
 * Sends a request to complete the user's profile and uploads an avatar file, then reports each
 * outcome to UserInfoWrapper.ViewModel. setUserInfo packs the fields into a Bundle tagged by
 * "requestCode" and passes it to requestData. The reply comes back in handleReply, which matches
 * the same tag. The avatar upload goes through OssFileUpload callbacks instead of the Bundle path.
 */
package net.dravator.mobile.presenter.usercenter;

import android.content.Context;
import android.os.Bundle;

import mobile.xinhuamm.common.util.MD5Utils;

import net.dravator.mobile.model.user.CompleteUserInfoResult;
import net.dravator.mobile.presenter.base.BasePresenter;
import net.dravator.mobile.presenter.util.OssFileUpload;

public class UserInfoPresenter extends BasePresenter implements UserInfoWrapper.Presenter {

    private UserInfoWrapper.ViewModel viewModel;

    private OssFileUpload oss;

    public UserInfoPresenter(Context context, UserInfoWrapper.ViewModel viewModel) {
        super(context);
        this.viewModel = viewModel;
    }

    /**
     * 完善用户信息
     * @param nickName
     * @param password
     * @param headImg
     */
    @Override
    public void setUserInfo(String nickName, String password, String headImg) {
        Bundle b = new Bundle();
        b.putString("requestCode", "COMLETEUSERINFO");
        b.putString("uiName", nickName);
        // The typed password is never put in the Bundle; only its MD5Utils digest is sent.
        b.putString("password", MD5Utils.getMD5(password));
        b.putString("headImg", headImg);
        requestData(b);
    }

    /**
     * 上传头像
     * @param filePath
     */
    @Override
    public void ossUploadAvatar(String filePath) {
        // The uploader is fetched from the context each time an upload starts and kept in the
        // field.
        oss = OssFileUpload.getInstance(context);
        oss.sendPictureFile(new OssFileUpload.SendCallback() {
            @Override
            public void onPre() {

            }

            @Override
            public void onSuccess(String eTag, String fileName) {
                // Only the stored file name reaches the view; the eTag is dropped.
                viewModel.handleUploadResult(fileName);
            }

            @Override
            public void onFailure(String error) {
                // A failed upload is reported through handleUserInfoResult with null, so that
                // callback must expect a null result as well as a real one.
                viewModel.handleUserInfoResult(null);
            }

            @Override
            public void onProgress(long currentSize, long totalSize) {

            }
        }, "avatar/", filePath);
    }

    @Override
    public void start() {
        onStart(context);
    }

    @Override
    public void stop() {
        onStop(context);
    }

    @Override
    protected void handleReply(Bundle b) {
        if (b != null) {
            // Setting the app's class loader lets the Bundle rebuild the Parcelable result.
            b.setClassLoader(context.getClassLoader());
            String requestCode = b.getString("requestCode");
            if (requestCode.equals("COMLETEUSERINFO")) {
                CompleteUserInfoResult ret = b.getParcelable("ret");
                viewModel.handleUserInfoResult(ret);
            }
        }
    }
}
