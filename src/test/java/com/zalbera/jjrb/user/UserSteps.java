package com.zalbera.jjrb.user;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.zalbera.jjrb.R;
import com.zalbera.jjrb.host.AppHost;
import com.zalbera.jjrb.mvp.ui.MainActivity;
import com.zalbera.jjrb.mvp.ui.login.PhoneLoginActivity;
import com.zalbera.jjrb.mvp.ui.user.activity.UserCenterActivity;

import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;
import java.util.concurrent.TimeUnit;

import newsserver.NewsServer;
import newsserver.UserEndpoints;

/** What a user does in the user centre, step by step (shared by this part's tests). */
final class UserSteps {

    private static AppHost current;

    private UserSteps() {
    }

    /** The app's host for a test (its launch starts the app as a new process). */
    static AppHost host() {
        current = new AppHost();
        return current;
    }

    /** An account the server already has (as if made earlier on another phone). */
    static JsonObject seedAccount(String phone, String nick, String password) {
        NewsServer server = AppHost.server();
        JsonObject u = new JsonObject();
        long id = server.store().nextId();
        u.addProperty("id", id);
        u.addProperty("account", phone);
        u.addProperty("mobile", phone);
        u.addProperty("nickName", nick);
        u.addProperty("portrait", "");
        u.addProperty("sex", 0);
        u.addProperty("score", 0);
        u.addProperty("realScore", 0);
        u.addProperty("isReporter", false);
        u.addProperty("password", NewsServer.md5(password));
        server.store().<Long, JsonObject>map(UserEndpoints.USERS).put(id, u);
        return u;
    }

    /** From the home tab's user button to the user centre. */
    static Activity openUserCentre(AppHost host, MainActivity main) {
        current = host;
        View root = main.getWindow().getDecorView();
        AppHost.waitUntil("the home tab's user button", 15000, () -> shown(root, R.id.iv_user_center) != null);
        tap(shown(root, R.id.iv_user_center));
        return followTo(host, UserCenterActivity.class);
    }

    /** The view with this id that a person sees (other tabs' copies are hidden). */
    static View shown(View view, int id) {
        if (view.getId() == id && view.isShown()) {
            return view;
        }
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = shown(group.getChildAt(i), id);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The user centre's 登录, to the login screen. */
    static PhoneLoginActivity openLogin(AppHost host, Activity centre) {
        tapText(centre, "登录");
        return followTo(host, PhoneLoginActivity.class);
    }

    /** Logs in with the password of an account the server has; back on the user centre. */
    static void passwordLogin(AppHost host, Activity centre, String phone, String password) {
        PhoneLoginActivity login = openLogin(host, centre);
        tapText(login, "账号密码登录");
        type(login, R.id.etPhoneNum, phone);
        type(login, R.id.etVerficationCode, password);
        tap(login.findViewById(R.id.cb_agree));
        tapText(login, "登录");
        waitClosed(login);
        AppHost.backTo(centre);
    }

    /** Taps a row of the user centre's menu (its title). */
    static void menu(Activity centre, String title) {
        androidx.recyclerview.widget.RecyclerView list = centre.findViewById(R.id.rv_center_user_info);
        View[] found = new View[1];
        // the menu's rows change with the login state, which the centre learns after the login screen closes
        AppHost.waitUntil("the menu row " + title, 5000, () -> {
            layout(list);
            for (int i = 0; i < list.getChildCount(); i++) {
                if (AppHost.visibleTexts(list.getChildAt(i)).contains(title)) {
                    found[0] = list.getChildAt(i);
                    return true;
                }
            }
            return false;
        });
        tap(found[0]);
    }

    /** The screen lays a list out, so its rows exist. */
    static void layout(View view) {
        AppHost.idle();
    }

    /** The dialog in front, its window's views. */
    static View dialog() {
        android.app.Dialog d = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        if (d == null || !d.isShowing()) {
            throw new AssertionError("no dialog shows");
        }
        return d.getWindow().getDecorView();
    }

    /** Waits for the screen of this class name (for screens whose class may be left out of a build). */
    static Activity followTo(AppHost host, String simpleName) {
        AppHost.waitUntil(simpleName + " (toast: " + ShadowToast.getTextOfLatestToast() + ")", 15000, () -> {
            host.follow();
            return host.current() != null && host.current().getClass().getSimpleName().equals(simpleName);
        });
        return host.current();
    }

    @SuppressWarnings("unchecked")
    static <T extends Activity> T followTo(AppHost host, Class<T> type) {
        AppHost.waitUntil(type.getSimpleName() + " (toast: " + ShadowToast.getTextOfLatestToast() + ")", 15000, () -> {
            host.follow();
            return type.isInstance(host.current());
        });
        return (T) host.current();
    }

    /** The delivery address screen, in front: a name, phone, province, city, district and street, then 保存. */
    static void saveAddress(AppHost host, String name, String phone, String street) {
        Activity address = followTo(host, "AddressInfoActivity");
        type(address, R.id.etName, name);
        type(address, R.id.etPhoneNum, phone);
        tap(address.findViewById(R.id.tvProvince));
        for (String place : new String[] {"广东省", "广州市", "天河区"}) {
            View picker = dialog();
            layout(picker);
            tapText(picker, place);
        }
        type(address, R.id.etAddress, street);
        type(address, R.id.etPostCode, "510000");
        tapText(address, "保存");
    }

    /** A finger's tap: some time passes since the last one (the app ignores taps closer than half a second). */
    static void tap(View view) {
        AppHost.tap(view);
    }

    static void tapText(Activity activity, String text) {
        tapText(activity.getWindow().getDecorView(), text);
    }

    static void tapText(View root, String text) {
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        AppHost.clickText(root, text);
    }

    static void type(Activity activity, int id, String text) {
        EditText field = activity.findViewById(id);
        field.requestFocus();
        field.setText(text);
        AppHost.idle();
    }

    /**
     * Waits until the screen has closed. It closes by sliding out (the swipe-back layout): the clock moves on a frame
     * at a time and the screen is drawn, as the display would.
     */
    static void waitClosed(Activity activity) {
        long end = System.currentTimeMillis() + 15000;
        View root = activity.getWindow().getDecorView();
        while (!activity.isFinishing()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError(activity.getClass().getSimpleName() + " did not close (toast: "
                        + ShadowToast.getTextOfLatestToast() + ")");
            }
            ShadowLooper.idleMainLooper(16, TimeUnit.MILLISECONDS);
            if (root.getWidth() > 0 && root.getHeight() > 0) {
                android.graphics.Bitmap frame = android.graphics.Bitmap.createBitmap(root.getWidth(), root.getHeight(),
                        android.graphics.Bitmap.Config.ARGB_8888);
                root.draw(new android.graphics.Canvas(frame));
                frame.recycle();
            }
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return;
            }
        }
    }

    static List<String> texts(Activity activity) {
        return AppHost.visibleTexts(activity.getWindow().getDecorView());
    }

    static void assertShows(Activity activity, String text) {
        try {
            AppHost.waitUntil(text, 10000, () -> texts(activity).contains(text));
        } catch (AssertionError e) {
            assertTrue(text + " not in " + texts(activity) + " (toast: " + ShadowToast.getTextOfLatestToast() + ")", false);
        }
    }

    /** The phone's process ends: the screens of this test are destroyed, so none acts into the next test. */
    static void closeTheApp() {
        if (current != null) {
            current.closeAll();
            current = null;
        }
    }
}
