/*
 * Drives phone login: requesting a verification code, logging in with phone and code, and
 * third-party login. Each call builds a bundle whose requestCode names the operation and passes it
 * to requestData. handleReply uses that code to pick the result type and the view callback. login
 * sends whatever code it is given, and nothing here checks that getVerificationCode ran first.
 */
package net.dravator.mobile.presenter.usercenter;

import android.content.Context;
import android.os.Bundle;

import net.dravator.mobile.model.user.PhoneLoginResult;
import net.dravator.mobile.model.user.RegThirdResult;
import net.dravator.mobile.model.user.VerificationCodeResult;
import net.dravator.mobile.presenter.base.BasePresenter;

public class PhoneLoginPresenter extends BasePresenter implements PhoneLoginWrapper.Presenter {

    private PhoneLoginWrapper.ViewModel viewModel;

    public PhoneLoginPresenter(Context context, PhoneLoginWrapper.ViewModel viewModel) {
        super(context);
        this.viewModel = viewModel;
    }

    @Override
    public void getVerificationCode(String phoneNum) {
        Bundle data = new Bundle();
        data.putString("requestCode", "GETVERIFICATIONCODE");
        data.putString("phone", phoneNum);
        // The password-update presenter sends the same GETVERIFICATIONCODE request with type 2
        // instead of 1. The number is the only field that tells the two requests apart.
        data.putInt("type", 1);

        requestData(data);
    }

    @Override
    public void login(String phoneNum, String verificationCode) {
        Bundle data = new Bundle();
        data.putString("requestCode", "LOGIN");
        data.putString("account", phoneNum);
        data.putString("code", verificationCode);
        // LOGIN is shared with account login. Here pwd is empty and code holds the verification
        // code, with type 2 where account login sends 1.
        data.putString("pwd", "");
        data.putInt("type", 2);

        requestData(data);
    }

    @Override
    public void thirdPartyLogin(String publickey, String nickname, String headimage, int userstatus) {
        Bundle data = new Bundle();
        data.putString("requestCode", "THIRDPARTYLOGIN");
        data.putString("publickey", publickey);
        data.putString("nickname", nickname);
        data.putString("headimage", headimage);
        data.putInt("userstatus", userstatus);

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
            } else if (requestCode.equals("LOGIN")) {
                PhoneLoginResult ret = data.getParcelable("ret");
                viewModel.handleLoginResult(ret);
            } else if (requestCode.equals("THIRDPARTYLOGIN")) {
                RegThirdResult ret = data.getParcelable("ret");
                viewModel.handleThirdPartyLoginResult(ret);
            }
        }
    }
}
