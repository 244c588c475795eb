package com.zalbera.jjrb.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.zalbera.jjrb.R;
import com.zalbera.jjrb.app.AppPreferences;
import com.zalbera.jjrb.host.AppHost;
import com.zalbera.jjrb.mvp.ui.MainActivity;
import com.zalbera.jjrb.mvp.ui.login.PhoneLoginActivity;
import com.zalbera.jjrb.mvp.ui.login.SetUserInfoActivity;
import com.zalbera.jjrb.mvp.ui.user.activity.UserCenterActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;


import newsserver.NewsServer;
import newsserver.UserEndpoints;

/** Logging in from the user centre: by SMS code (registering, then completing the profile) and by password. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LoginTest {

    @After
    public void closeTheApp() {
        UserSteps.closeTheApp();
    }

    @Test
    public void smsCodeRegistersCompletesTheProfileAndTheUserCentreShowsTheUser() {
        AppHost host = UserSteps.host();
        Activity centre = UserSteps.openUserCentre(host, host.startToMain());
        PhoneLoginActivity login = UserSteps.openLogin(host, centre);
        String phone = "13800000101";
        UserSteps.type(login, R.id.etPhoneNum, phone);
        UserSteps.tap(login.findViewById(R.id.tvSendVerficationCode));
        AppHost.waitUntil("the SMS code", 15000, () -> UserEndpoints.lastCode(AppHost.server(), phone) != null);
        UserSteps.type(login, R.id.etVerficationCode, UserEndpoints.lastCode(AppHost.server(), phone));
        UserSteps.tap(login.findViewById(R.id.cb_agree));
        UserSteps.tap(login.findViewById(R.id.btnLogin));
        AppHost.waitUntil("the session", 15000, () -> AppPreferences.isLoggedIn(AppHost.app()));

        Activity setInfo = UserSteps.followTo(host, SetUserInfoActivity.class);
        UserSteps.type(setInfo, R.id.etUserName, "小经");
        UserSteps.type(setInfo, R.id.etPwd, "abc12345");
        UserSteps.tap(setInfo.findViewById(R.id.btnComplete));
        JsonObject account = UserEndpoints.userByAccount(AppHost.server(), phone);
        AppHost.waitUntil("the profile stored", 15000, () -> "小经".equals(NewsServer.string(account, "nickName")));
        assertEquals(NewsServer.md5("abc12345"), NewsServer.string(account, "password"));

        UserSteps.waitClosed(setInfo);
        UserSteps.assertShows(AppHost.backTo(centre), "小经");
    }

    @Test
    public void accountAndPasswordLogIn() {
        String phone = "13800000102";
        JsonObject account = UserSteps.seedAccount(phone, "老读者", "secret888");
        AppHost host = UserSteps.host();
        Activity centre = UserSteps.openUserCentre(host, host.startToMain());
        PhoneLoginActivity login = UserSteps.openLogin(host, centre);
        UserSteps.tap(login.findViewById(R.id.tvAccountLogin));
        UserSteps.type(login, R.id.etPhoneNum, phone);
        UserSteps.type(login, R.id.etVerficationCode, "secret888");
        UserSteps.tap(login.findViewById(R.id.cb_agree));
        UserSteps.tap(login.findViewById(R.id.btnLogin));
        AppHost.waitUntil("the session", 15000, () -> AppPreferences.isLoggedIn(AppHost.app()));
        assertEquals(account.get("id").getAsLong(), AppPreferences.getCurrentUserId(AppHost.app()));
        UserSteps.waitClosed(login);
        UserSteps.assertShows(AppHost.backTo(centre), "老读者");
    }

    @Test
    public void weChatSignInWithoutTheAppFailsAndLeavesTheUserLoggedOut() {
        AppHost host = UserSteps.host();
        Activity centre = UserSteps.openUserCentre(host, host.startToMain());
        PhoneLoginActivity login = UserSteps.openLogin(host, centre);
        UserSteps.tap(login.findViewById(R.id.cb_agree));
        UserSteps.tap(login.findViewById(R.id.ibtnWXLogin));
        assertEquals(login.getString(R.string.get_info_failure), String.valueOf(ShadowToast.getTextOfLatestToast()));
        assertFalse(AppPreferences.isLoggedIn(AppHost.app()));
        assertFalse(login.isFinishing());
    }

    @Test
    public void aWrongSmsCodeIsRefusedWithTheServersReason() {
        AppHost host = UserSteps.host();
        Activity centre = UserSteps.openUserCentre(host, host.startToMain());
        PhoneLoginActivity login = UserSteps.openLogin(host, centre);
        String phone = "13800000103";
        UserSteps.type(login, R.id.etPhoneNum, phone);
        UserSteps.tap(login.findViewById(R.id.tvSendVerficationCode));
        AppHost.waitUntil("the SMS code", 15000, () -> UserEndpoints.lastCode(AppHost.server(), phone) != null);
        String code = UserEndpoints.lastCode(AppHost.server(), phone);
        UserSteps.type(login, R.id.etVerficationCode, code.equals("000000") ? "111111" : "000000");
        UserSteps.tap(login.findViewById(R.id.cb_agree));
        UserSteps.tap(login.findViewById(R.id.btnLogin));
        AppHost.waitUntil("the refusal", 15000, () -> "验证码错误".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        assertFalse(AppPreferences.isLoggedIn(AppHost.app()));
        assertTrue(UserEndpoints.userByAccount(AppHost.server(), phone) == null);
    }
}
