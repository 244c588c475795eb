/*
 * Logs in with an account and password or with a third-party identity, then hands each reply to
 * the matching view callback. Both login methods build a bundle tagged with a request code and
 * pass it to requestData. handleReply reads the code back and unpacks the ret parcelable as
 * PhoneLoginResult or RegThirdResult. A null reply bundle is ignored.
 */
package net.dravator.mobile.presenter.usercenter;

import android.content.Context;
import android.os.Bundle;

import mobile.xinhuamm.common.util.MD5Utils;

import net.dravator.mobile.model.user.PhoneLoginResult;
import net.dravator.mobile.model.user.RegThirdResult;
import net.dravator.mobile.presenter.base.BasePresenter;

public class AccountLoginPresenter extends BasePresenter implements AccountLoginWrapper.Presenter {

    private AccountLoginWrapper.ViewModel viewModel;

    public AccountLoginPresenter(Context context, AccountLoginWrapper.ViewModel viewModel) {
        super(context);
        this.viewModel = viewModel;
    }

    @Override
    public void login(String account, String pwd) {
        Bundle data = new Bundle();
        data.putString("requestCode", "LOGIN");
        data.putString("account", account);
        // The LOGIN request always carries both code and pwd keys. Password login leaves code
        // empty and sends type 1, while the phone login presenter sends an empty pwd with type 2.
        data.putString("code", "");
        // Only the MD5 digest of the password is put in the bundle; the plain text never is.
        String md5 = MD5Utils.getMD5(pwd);
        data.putString("pwd", md5);
        data.putInt("type", 1);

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
            if (requestCode.equals("LOGIN")) {
                PhoneLoginResult ret = data.getParcelable("ret");
                viewModel.handleLoginResult(ret);
            } else if (requestCode.equals("THIRDPARTYLOGIN")) {
                RegThirdResult ret = data.getParcelable("ret");
                viewModel.handleThirdPartyLoginResult(ret);
            }
        }
    }
}
