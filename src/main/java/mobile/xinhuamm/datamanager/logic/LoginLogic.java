/*
 * Logs in with an account. The constructor reads the account, password, code and account type from
 * the Bundle. invokeLogic submits a task that calls LogicDataManager.phoneLogin and hands the
 * PhoneLoginResult to defaultCallBack.
 */
package mobile.xinhuamm.datamanager.logic;

import android.content.Context;
import android.os.Bundle;
import android.os.Messenger;

import mobile.xinhuamm.datamanager.BaseLogic;
import mobile.xinhuamm.datamanager.LogicDataManager;
import mobile.xinhuamm.datamanager.action.concqueue.RequestAction;

import net.dravator.mobile.model.user.PhoneLoginResult;

/**
 * 登陆
 */
public class LoginLogic extends BaseLogic {

    private String account;  //账号
    private String password; //密码
    private String code; //验证码
    private int type; //账号类型

    public LoginLogic(Context context, Messenger messenger, Bundle bundle) {
        super(context, messenger, bundle);
        this.account = bundle.getString("account");
        // The Bundle key is "pwd", not "password"; a caller that stores the value under "password"
        // leaves this field null.
        this.password = bundle.getString("pwd");
        this.code = bundle.getString("code");
        this.type = bundle.getInt("type");
    }

    @Override
    public void invokeLogic() {
        RequestAction<PhoneLoginResult> task = new RequestAction<PhoneLoginResult>(defaultCallBack) {
            @Override
            public PhoneLoginResult call() {
                // phoneLogin takes code before password, unlike the field order, so swapping these
                // two arguments would send the code as the password.
                PhoneLoginResult result = LogicDataManager.getInstance(context).phoneLogin(account, code, password, type);
                return result;
            }
        };
        fireConcurrenceTask(task);
    }
}
