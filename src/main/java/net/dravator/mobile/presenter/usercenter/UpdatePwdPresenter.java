/*
 * Resets a password with a phone verification code, in two steps. getVerificationCode requests a
 * code for the phone number. updatePwd then sends the phone, that code and the new password, so it
 * depends on the code delivered after the first step. handleReply matches GETVERIFICATIONCODE or
 * UPDATEPWD and calls the view callback for that step with its result.
 */
package net.dravator.mobile.presenter.usercenter;

import android.content.Context;
import android.os.Bundle;

import mobile.xinhuamm.common.util.MD5Utils;

import net.dravator.mobile.model.user.UpdatePasswordResult;
import net.dravator.mobile.model.user.VerificationCodeResult;
import net.dravator.mobile.presenter.base.BasePresenter;

public class UpdatePwdPresenter extends BasePresenter implements UpdatePwdWrapper.Presenter {

    private UpdatePwdWrapper.ViewModel viewModel;

    public UpdatePwdPresenter(Context context, UpdatePwdWrapper.ViewModel viewModel) {
        super(context);
        this.viewModel = viewModel;
    }

    @Override
    public void getVerificationCode(String phoneNum) {
        Bundle data = new Bundle();
        data.putString("requestCode", "GETVERIFICATIONCODE");
        data.putString("phone", phoneNum);
        // Type 2 separates this code request from the one the phone login presenter sends with
        // type 1 under the same request code.
        data.putInt("type", 2);

        requestData(data);
    }

    @Override
    public void updatePwd(String phoneNum, String verificationCode, String pwd) {
        Bundle data = new Bundle();
        data.putString("requestCode", "UPDATEPWD");
        data.putString("phone", phoneNum);
        data.putString("code", verificationCode);
        // The new password is sent only as its MD5 digest, as in account login. isview is always 0
        // from this method.
        data.putString("pwd", MD5Utils.getMD5(pwd));
        data.putInt("isview", 0);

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
            if (requestCode.equals("GETVERIFICATIONCODE")) {
                VerificationCodeResult ret = data.getParcelable("ret");
                viewModel.handleVerificationCodeResult(ret);
            } else if (requestCode.equals("UPDATEPWD")) {
                UpdatePasswordResult ret = data.getParcelable("ret");
                viewModel.handleUpdatePwdResult(ret);
            }
        }
    }
}
