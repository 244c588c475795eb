package com.zalbera.jjrb.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.app.Activity;

import com.google.gson.JsonObject;
import com.zalbera.jjrb.R;
import com.zalbera.jjrb.app.AppPreferences;
import com.zalbera.jjrb.host.AppHost;
import com.zalbera.jjrb.mvp.ui.login.FindPwdActivity;
import com.zalbera.jjrb.mvp.ui.login.PhoneLoginActivity;
import com.zalbera.jjrb.mvp.ui.login.UpdatePhoneActivity;
import com.zalbera.jjrb.mvp.ui.login.UpdatePwdActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import newsserver.NewsServer;
import newsserver.UserEndpoints;

/** The account's keys: forgotten password, binding another phone, cancelling the account. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AccountTest {

    @After
    public void closeTheApp() {
        UserSteps.closeTheApp();
    }

    @Test
    public void aForgottenPasswordIsResetBySmsCode() {
        String phone = "13800000401";
        JsonObject account = UserSteps.seedAccount(phone, "忘记了", "oldpass111");
        AppHost host = UserSteps.host();
        Activity centre = UserSteps.openUserCentre(host, host.startToMain());
        PhoneLoginActivity login = UserSteps.openLogin(host, centre);
        UserSteps.tap(login.findViewById(R.id.tvAccountLogin));
        UserSteps.tap(login.findViewById(R.id.tvFindPwd));
        FindPwdActivity find = UserSteps.followTo(host, FindPwdActivity.class);
        UserSteps.type(find, R.id.etPhoneNum, phone);
        UserSteps.tap(find.findViewById(R.id.btnNext));
        UpdatePwdActivity reset = UserSteps.followTo(host, UpdatePwdActivity.class);
        UserSteps.type(reset, R.id.etVerficationCode, UserEndpoints.lastCode(AppHost.server(), phone));
        UserSteps.type(reset, R.id.etPwd, "newpass123");
        UserSteps.tap(reset.findViewById(R.id.btnSubmit));
        AppHost.waitUntil("the new password on the server", 15000,
                () -> NewsServer.md5("newpass123").equals(NewsServer.string(account, "password")));
    }

    @Test
    public void anotherPhoneNumberIsBoundBySmsCode() {
        String phone = "13800000402";
        String newPhone = "13900000402";
        JsonObject account = UserSteps.seedAccount(phone, "换号码", "secret888");
        AppHost host = UserSteps.host();
        Activity centre = UserSteps.openUserCentre(host, host.startToMain());
        UserSteps.passwordLogin(host, centre, phone, "secret888");
        UserSteps.menu(centre, "个人设置");
        Activity info = UserSteps.followTo(host, "UserInfoActivity");
        UserSteps.tap(info.findViewById(R.id.rlPhone));
        UpdatePhoneActivity bind = UserSteps.followTo(host, UpdatePhoneActivity.class);
        UserSteps.type(bind, R.id.etPhoneNum, newPhone);
        UserSteps.tap(bind.findViewById(R.id.tvSendVerficationCode));
        AppHost.waitUntil("the SMS code", 15000, () -> UserEndpoints.lastCode(AppHost.server(), newPhone) != null);
        UserSteps.type(bind, R.id.etVerficationCode, UserEndpoints.lastCode(AppHost.server(), newPhone));
        UserSteps.tap(bind.findViewById(R.id.btnLogin));
        AppHost.waitUntil("the new phone on the server", 15000,
                () -> newPhone.equals(NewsServer.string(account, "mobile")));
        AppHost.waitUntil("the new phone in the session", 15000,
                () -> newPhone.equals(AppPreferences.getCurrentUser(AppHost.app()).getUserMobile()));
    }

    @Test
    public void cancellingTheAccountDeletesItAndLogsOut() {
        String phone = "13800000403";
        UserSteps.seedAccount(phone, "要注销", "secret888");
        AppHost host = UserSteps.host();
        Activity centre = UserSteps.openUserCentre(host, host.startToMain());
        UserSteps.passwordLogin(host, centre, phone, "secret888");
        UserSteps.menu(centre, "个人设置");
        Activity info = UserSteps.followTo(host, "UserInfoActivity");
        UserSteps.tap(info.findViewById(R.id.tv_cancel_account));
        Activity cancel = UserSteps.followTo(host, "CancelAccountActivity");
        UserSteps.tap(cancel.findViewById(R.id.tv_confirm));
        UserSteps.tapText(UserSteps.dialog(), "确定");
        AppHost.waitUntil("the account deleted", 15000,
                () -> UserEndpoints.userByAccount(AppHost.server(), phone) == null);
        AppHost.waitUntil("the session ended", 15000, () -> !AppPreferences.isLoggedIn(AppHost.app()));
    }

    @Test
    public void aReporterAccountIsBoundViewedAndUnboundFromTheSettings() {
        String phone = "13800000404";
        JsonObject account = UserSteps.seedAccount(phone, "想当记者", "secret888");
        AppHost host = UserSteps.host();
        Activity centre = UserSteps.openUserCentre(host, host.startToMain());
        UserSteps.passwordLogin(host, centre, phone, "secret888");
        UserSteps.menu(centre, "设置");
        Activity settings = UserSteps.followTo(host, "SettingActivity");
        UserSteps.tap(settings.findViewById(R.id.llBindReporterLayout));
        Activity bind = UserSteps.followTo(host, "BindReporterActivity");
        java.util.Map<String, String> codes = AppHost.server().store().map(UserEndpoints.BIND_CODES);
        String userId = account.get("id").getAsString();
        AppHost.waitUntil("the picture code", 15000, () -> codes.get(userId) != null);
        UserSteps.type(bind, R.id.etAccount, "reporter01");
        UserSteps.type(bind, R.id.etPwd, "123456");
        UserSteps.type(bind, R.id.etVerifyCode, codes.get(userId));
        UserSteps.tap(bind.findViewById(R.id.tvConfirm));
        AppHost.waitUntil("the reporter bound on the server", 15000,
                () -> "reporter01".equals(NewsServer.string(account, "reporterAccount")));
        AppHost.waitUntil("the session is a reporter's", 15000,
                () -> AppPreferences.getCurrentUser(AppHost.app()).isReporter());

        UserSteps.tap(settings.findViewById(R.id.llBindReporterLayout));
        Activity info = UserSteps.followTo(host, "ReporterInfoActivity");
        UserSteps.assertShows(info, "王记者");
        UserSteps.tap(info.findViewById(R.id.tvUnbindAccount));
        AppHost.waitUntil("the reporter unbound on the server", 15000, () -> !account.has("reporterAccount")
                || account.get("reporterAccount").isJsonNull() || NewsServer.string(account, "reporterAccount").isEmpty());
        AppHost.waitUntil("the session is a reader's again", 15000,
                () -> !AppPreferences.getCurrentUser(AppHost.app()).isReporter());
    }
}
