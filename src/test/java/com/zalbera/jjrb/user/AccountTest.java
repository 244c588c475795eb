/*
 * Drives account-maintenance flows through UserSteps, which seeds accounts on the news server,
 * opens the user centre and logs in. Each outcome is checked on the seeded account's JsonObject
 * and in the session AppPreferences keeps. SMS codes come from UserEndpoints.lastCode. The
 * reporter binding reads its picture code by rendering the image view and matching 3x5 cells
 * against UserEndpoints.DIGIT_GLYPHS. Each test seeds its own phone number, and
 * UserSteps.closeTheApp runs after each one.
 */
package com.zalbera.jjrb.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;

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
import org.robolectric.shadows.ShadowDialog;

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
        // The returned JsonObject is the seeded account, and later waits read its fields directly.
        JsonObject account = UserSteps.seedAccount(phone, "忘记了", "oldpass111");
        AppHost host = UserSteps.host();
        Activity centre = UserSteps.openUserCentre(host, host.startToMain());
        PhoneLoginActivity login = UserSteps.openLogin(host, centre);
        // Switches the login screen to account login first, since that view holds the
        // forgotten-password link.
        UserSteps.tap(login.findViewById(R.id.tvAccountLogin));
        UserSteps.tap(login.findViewById(R.id.tvFindPwd));
        FindPwdActivity find = UserSteps.followTo(host, FindPwdActivity.class);
        UserSteps.type(find, R.id.etPhoneNum, phone);
        UserSteps.tap(find.findViewById(R.id.btnNext));
        UpdatePwdActivity reset = UserSteps.followTo(host, UpdatePwdActivity.class);
        // The server keeps the last code sent to each phone, so the code can be typed without
        // reading any SMS.
        UserSteps.type(reset, R.id.etVerficationCode, UserEndpoints.lastCode(AppHost.server(), phone));
        UserSteps.type(reset, R.id.etPwd, "newpass123");
        UserSteps.tap(reset.findViewById(R.id.btnSubmit));
        // The server stores the MD5 of the password, so the expected value is hashed the same way
        // before comparing.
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
        // Screens named by string are matched by class name.
        Activity info = UserSteps.followTo(host, "UserInfoActivity");
        UserSteps.tap(info.findViewById(R.id.rlPhone));
        UpdatePhoneActivity bind = UserSteps.followTo(host, UpdatePhoneActivity.class);
        UserSteps.type(bind, R.id.etPhoneNum, newPhone);
        UserSteps.tap(bind.findViewById(R.id.tvSendVerficationCode));
        // lastCode stays null until the server has sent a code for newPhone, so typing waits for
        // it.
        AppHost.waitUntil("the SMS code", 15000, () -> UserEndpoints.lastCode(AppHost.server(), newPhone) != null);
        UserSteps.type(bind, R.id.etVerficationCode, UserEndpoints.lastCode(AppHost.server(), newPhone));
        UserSteps.tap(bind.findViewById(R.id.btnLogin));
        AppHost.waitUntil("the new phone on the server", 15000,
                () -> newPhone.equals(NewsServer.string(account, "mobile")));
        // The server and the session change separately, so each is waited on by itself.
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
        // the phone turns while the question shows: the re-created screen keeps no copy without its answer
        Activity turned = AppHost.rotate();
        // After the turn, no question dialog may still show, so the re-created screen has to be
        // asked again.
        assertTrue(ShadowDialog.getLatestDialog() == null || !ShadowDialog.getLatestDialog().isShowing());
        UserSteps.tap(turned.findViewById(R.id.tv_confirm));
        // The question dialog appears only after the second confirm, and "确定" accepts it.
        UserSteps.tapText(UserSteps.dialog(), "确定");
        // A deleted account is one that userByAccount no longer finds by its phone.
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
        // The settings screen starts out showing no reporter binding.
        UserSteps.assertShows(settings, "未绑定");
        UserSteps.tap(settings.findViewById(R.id.llBindReporterLayout));
        Activity bind = UserSteps.followTo(host, "BindReporterActivity");
        UserSteps.type(bind, R.id.etAccount, "reporter01");
        UserSteps.type(bind, R.id.etPwd, "123456");
        // the picture code is read off the screen
        UserSteps.type(bind, R.id.etVerifyCode, pictureCode(bind.findViewById(R.id.ivVerifyCode)));
        UserSteps.tap(bind.findViewById(R.id.tvConfirm));
        AppHost.waitUntil("the reporter bound on the server", 15000,
                () -> "reporter01".equals(NewsServer.string(account, "reporterAccount")));
        AppHost.waitUntil("the session is a reporter's", 15000,
                () -> AppPreferences.getCurrentUser(AppHost.app()).isReporter());
        // settings, in front again, has the binding screen's result
        UserSteps.assertShows(settings, "已绑定");

        UserSteps.tap(settings.findViewById(R.id.llBindReporterLayout));
        Activity info = UserSteps.followTo(host, "ReporterInfoActivity");
        UserSteps.assertShows(info, "王记者");
        UserSteps.tap(info.findViewById(R.id.tvUnbindAccount));
        // Unbinding counts as done whether the server removes the field, sets it to JSON null or
        // empties it.
        AppHost.waitUntil("the reporter unbound on the server", 15000, () -> !account.has("reporterAccount")
                || account.get("reporterAccount").isJsonNull() || NewsServer.string(account, "reporterAccount").isEmpty());
        AppHost.waitUntil("the session is a reader's again", 15000,
                () -> !AppPreferences.getCurrentUser(AppHost.app()).isReporter());
        UserSteps.assertShows(settings, "未绑定");
    }

    /**
     * Reads the digits that the picture shows, as the reader does: the screen's image of the view, its dark part cut
     * into the server's digit cells (3x5 each, a blank column between digits).
     */
    private static String pictureCode(View picture) {
        // One-element arrays let the polling lambda hand the drawn bitmap and the ink box out.
        Bitmap[] drawn = new Bitmap[1];
        int[] ink = new int[4];
        AppHost.waitUntil("the picture code", 15000, () -> {
            // A view not yet laid out has zero size, and createBitmap throws on a zero width or
            // height.
            if (picture.getWidth() == 0 || picture.getHeight() == 0) {
                return false;
            }
            // The view is drawn again on every poll, because its image may arrive after layout.
            Bitmap shown = drawn[0] = Bitmap.createBitmap(picture.getWidth(), picture.getHeight(), Bitmap.Config.ARGB_8888);
            picture.draw(new Canvas(shown));
            // The box starts inverted, with min at the far edge and max at -1, so the first dark
            // pixel sets all four sides.
            ink[0] = shown.getWidth();
            ink[1] = shown.getHeight();
            ink[2] = -1;
            ink[3] = -1;
            for (int x = 0; x < shown.getWidth(); x++) {
                for (int y = 0; y < shown.getHeight(); y++) {
                    if (dark(shown, x, y)) {
                        ink[0] = Math.min(ink[0], x);
                        ink[1] = Math.min(ink[1], y);
                        ink[2] = Math.max(ink[2], x);
                        ink[3] = Math.max(ink[3], y);
                    }
                }
            }
            // ink[2] stays -1 when nothing is dark, which keeps the wait going until the image has
            // loaded.
            return ink[2] >= 0;
        });
        Bitmap shown = drawn[0];
        // A digit is five cells tall, so one cell is the ink box's height over five; 50 px of ink
        // gives 10 px cells.
        float cell = (ink[3] - ink[1] + 1) / 5f;
        // n digits span 3n cells plus n-1 gaps, which is 4n-1 cells. Adding 1 and dividing by 4
        // gives n: a 150 px wide box with 10 px cells is 15 cells, and (15+1)/4 is 4 digits.
        int digits = Math.round(((ink[2] - ink[0] + 1) / cell + 1) / 4);
        StringBuilder code = new StringBuilder();
        for (int i = 0; i < digits; i++) {
            StringBuilder glyph = new StringBuilder();
            for (int k = 0; k < 15; k++) {
                // Samples the centre of cell k, in column k%3 and row k/3 of digit i. For i=1, k=5
                // with 10 px cells, that is 65 px right and 15 px down from the box's corner.
                glyph.append(dark(shown, (int) (ink[0] + (i * 4 + k % 3 + 0.5f) * cell),
                        (int) (ink[1] + (k / 3 + 0.5f) * cell)) ? '1' : '0');
            }
            // A digit's value is its glyph's position in DIGIT_GLYPHS.
            code.append(java.util.Arrays.asList(UserEndpoints.DIGIT_GLYPHS).indexOf(glyph.toString()));
        }
        return code.toString();
    }

    private static boolean dark(Bitmap bitmap, int x, int y) {
        int pixel = bitmap.getPixel(x, y);
        // A pixel counts as ink when it is more than half opaque and its channels average below
        // 100.
        return Color.alpha(pixel) > 128 && Color.red(pixel) + Color.green(pixel) + Color.blue(pixel) < 3 * 100;
    }
}
