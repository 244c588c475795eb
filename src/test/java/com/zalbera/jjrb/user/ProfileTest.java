/*
 * Covers the profile screen reached from the user centre's 个人设置 row: renaming through the nickname
 * dialog, tapping the nickname row after the profile load was refused, and logging out. The
 * profile helper seeds an account, logs in by password and follows to UserInfoActivity, so the
 * rename and logout tests start from a loaded profile. Results are checked in the server store's
 * maps and in the app's stored session.
 */
package com.zalbera.jjrb.user;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.zalbera.jjrb.R;
import com.zalbera.jjrb.app.AppPreferences;
import com.zalbera.jjrb.host.AppHost;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import newsserver.NewsServer;
import newsserver.UserEndpoints;

/** The profile screen (user centre → 个人设置): editing the nickname, logging out. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ProfileTest {

    @After
    public void closeTheApp() {
        UserSteps.closeTheApp();
    }

    /**
     * Starts the main screen itself, so callers pass only the host, a phone and the starting
     * nickname.
     */
    private Activity profile(AppHost host, String phone, String nick) {
        UserSteps.seedAccount(phone, nick, "secret888");
        Activity centre = UserSteps.openUserCentre(host, host.startToMain());
        UserSteps.passwordLogin(host, centre, phone, "secret888");
        UserSteps.menu(centre, "个人设置");
        return UserSteps.followTo(host, "UserInfoActivity");
    }

    @Test
    public void editTheNicknameStoresItOnTheServer() {
        AppHost host = UserSteps.host();
        String phone = "13800000201";
        Activity info = profile(host, phone, "旧名字");
        UserSteps.assertShows(info, "旧名字");
        UserSteps.tap(info.findViewById(R.id.rlNickname));
        // The nickname row opens a dialog that holds both the text field and the confirm button
        // tapped next.
        EditText input = UserSteps.dialog().findViewById(R.id.editText);
        input.setText("新名字");
        UserSteps.tap(UserSteps.dialog().findViewById(R.id.sureTV));
        // Looked up once, after the tap; the wait rereads nickName on this object until the server
        // has changed it.
        JsonObject account = newsserver.UserEndpoints.userByAccount(AppHost.server(), phone);
        AppHost.waitUntil("the new nickname on the server", 15000,
                () -> "新名字".equals(NewsServer.string(account, "nickName")));
        UserSteps.assertShows(info, "新名字");
    }

    @Test
    public void theNicknameRowWaitsForTheProfileThatFailedToLoad() {
        AppHost host = UserSteps.host();
        String phone = "13800000203";
        UserSteps.seedAccount(phone, "没资料", "secret888");
        Activity centre = UserSteps.openUserCentre(host, host.startToMain());
        UserSteps.passwordLogin(host, centre, phone, "secret888");
        // the server has lost the session, so user/info answers 请先登录
        AppHost.server().store().map(UserEndpoints.LOGINS).clear();
        UserSteps.menu(centre, "个人设置");
        Activity info = UserSteps.followTo(host, "UserInfoActivity");
        AppHost.waitUntil("the profile refused", 15000, () -> "请先登录".equals(ShadowToast.getTextOfLatestToast()));
        // With no profile loaded, the nickname row must not close the screen, and no dialog may
        // show, or the latest one must already be hidden.
        UserSteps.tap(info.findViewById(R.id.rlNickname));
        assertFalse(info.isFinishing());
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog == null || !dialog.isShowing());
    }

    @Test
    public void logOutEndsTheSession() {
        AppHost host = UserSteps.host();
        Activity info = profile(host, "13800000202", "要退出");
        assertTrue(AppPreferences.isLoggedIn(AppHost.app()));
        // The id is read before logging out, and the server check then looks for it among the
        // values of LOGINS.
        long id = AppPreferences.getCurrentUserId(AppHost.app());
        UserSteps.tap(info.findViewById(R.id.btnLogout));
        // Logging out asks for confirmation in a dialog, and 确定 confirms it.
        UserSteps.tapText(UserSteps.dialog(), "确定");
        AppHost.waitUntil("the session ended", 15000, () -> !AppPreferences.isLoggedIn(AppHost.app()));
        AppHost.waitUntil("the server's session ended", 15000,
                () -> !AppHost.server().store().map(UserEndpoints.LOGINS).containsValue(id));
    }
}
