package com.zalbera.jjrb.paper;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.zalbera.jjrb.host.AppHost;

import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.Predicate;

/** A person's moves on the screens of this part: taps, typing, finding what is shown. */
final class Screens {

    private Screens() {
    }

    /** A finger's tap: some time passes since the last one (the app ignores taps closer than half a second). */
    static void tap(View view) {
        AppHost.tap(view);
    }

    /** Taps the nearest clickable view holding the text, after the same pause as {@link #tap}. */
    static void tapText(View root, String text) {
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        AppHost.clickText(root, text);
    }

    /**
     * Waits as AppHost.waitUntil does, the app's clock going on as the real one (what the app posts for later
     * runs); on a timeout, says what the screen showed.
     */
    static void await(View root, String what, java.util.function.BooleanSupplier condition) {
        try {
            AppHost.waitUntil(what, 15000, () -> {
                ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
                return condition.getAsBoolean();
            });
        } catch (AssertionError e) {
            throw new AssertionError(e.getMessage() + "; the screen shows " + AppHost.visibleTexts(root), e);
        }
    }

    static View root(Activity activity) {
        return activity.getWindow().getDecorView();
    }

    static boolean shows(View root, String text) {
        return AppHost.visibleTexts(root).contains(text);
    }

    static boolean showsPart(View root, String part) {
        for (String t : AppHost.visibleTexts(root)) {
            if (t.contains(part)) {
                return true;
            }
        }
        return false;
    }

    static void type(EditText field, String text) {
        field.requestFocus();
        field.setText(text);
        AppHost.idle();
    }

    /**
     * Logs in as a reader would, from the home tab's user centre with an account and password, and comes back to
     * the main screen; the account is one the test puts on the server. Returns the user's id.
     */
    static long logIn(AppHost host, com.zalbera.jjrb.mvp.ui.MainActivity main, String phone) {
        com.google.gson.JsonObject u = new com.google.gson.JsonObject();
        long id = AppHost.server().store().nextId();
        u.addProperty("id", id);
        u.addProperty("account", phone);
        u.addProperty("mobile", phone);
        u.addProperty("nickName", "读者" + phone.substring(phone.length() - 4));
        u.addProperty("portrait", "");
        u.addProperty("sex", 0);
        u.addProperty("score", 0);
        u.addProperty("realScore", 0);
        u.addProperty("isReporter", false);
        u.addProperty("password", newsserver.NewsServer.md5("pass1234"));
        AppHost.server().store().<Long, com.google.gson.JsonObject>map(newsserver.UserEndpoints.USERS).put(id, u);

        Screens.waitFor("the home tab", () -> main.findViewById(com.zalbera.jjrb.R.id.iv_user_center) != null);
        tap(main.findViewById(com.zalbera.jjrb.R.id.iv_user_center));
        Activity centre = followTo(host, com.zalbera.jjrb.mvp.ui.user.activity.UserCenterActivity.class);
        tap(centre.findViewById(com.zalbera.jjrb.R.id.btn_center_user_login));
        Activity login = followTo(host, com.zalbera.jjrb.mvp.ui.login.PhoneLoginActivity.class);
        tap(login.findViewById(com.zalbera.jjrb.R.id.tvAccountLogin));
        type(login.findViewById(com.zalbera.jjrb.R.id.etPhoneNum), phone);
        type(login.findViewById(com.zalbera.jjrb.R.id.etVerficationCode), "pass1234");
        tap(login.findViewById(com.zalbera.jjrb.R.id.cb_agree));
        tap(login.findViewById(com.zalbera.jjrb.R.id.btnLogin));
        Screens.waitFor("the session", () -> com.zalbera.jjrb.app.AppPreferences.isLoggedIn(AppHost.app()));
        // Back to the main screen, as the back key would bring it.
        login.finish();
        centre.finish();
        AppHost.idle();
        return id;
    }

    /** Waits, the app's clock going on, for what the server comes to hold. */
    static void waitFor(String what, java.util.function.BooleanSupplier condition) {
        AppHost.waitUntil(what, 15000, () -> {
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
            return condition.getAsBoolean();
        });
    }

    /** Waits until the list's data has not been replaced for a moment: the loads its screen sent are answered. */
    static void awaitRest(RecyclerView list, String what) {
        long[] changed = {System.currentTimeMillis()};
        list.getAdapter().registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                changed[0] = System.currentTimeMillis();
            }
        });
        waitFor(what, () -> System.currentTimeMillis() - changed[0] > 1500);
    }

    @SuppressWarnings("unchecked")
    static <T extends Activity> T followTo(AppHost host, Class<T> type) {
        AppHost.waitUntil(type.getSimpleName(), 15000, () -> {
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
            host.follow();
            return type.isInstance(host.current());
        });
        return (T) host.current();
    }

    /** The shown views of a type under root, in drawing order. */
    static <T extends View> List<T> all(View root, Class<T> type, Predicate<T> filter) {
        List<T> found = new ArrayList<>();
        collect(root, type, filter, found);
        return found;
    }

    private static <T extends View> void collect(View view, Class<T> type, Predicate<T> filter, List<T> found) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (type.isInstance(view) && filter.test(type.cast(view))) {
            found.add(type.cast(view));
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), type, filter, found);
            }
        }
    }

    /** The innermost shown list whose rows show the text. */
    static RecyclerView listShowing(View root, String text) {
        RecyclerView found = null;
        for (RecyclerView r : all(root, RecyclerView.class, x -> true)) {
            if (AppHost.viewWithText(r, text) != null) {
                found = r;
            }
        }
        return found;
    }

    /** The view with the id in the nearest ancestor of the text's view that holds one. */
    static View besideText(View root, String text, int id) {
        View v = AppHost.viewWithText(root, text);
        if (v == null) {
            throw new AssertionError("no view shows " + text + " in " + AppHost.visibleTexts(root));
        }
        while (v.findViewById(id) == null) {
            v = (View) v.getParent();
        }
        return v.findViewById(id);
    }

    /**
     * The end of a test: the screens it brought up close (paused, stopped, destroyed, last first), as when the
     * reader leaves the app, so that nothing of them (their event subscriptions, windows, replies still on the way)
     * acts in the next test's app.
     */
    static void closeAll(AppHost host) {
        host.closeAll();
    }

    /**
     * Taps the row of the list that shows the text, as a finger on it, once the list rests: a list may load more
     * than once as its page opens and comes into view, and a reload's answer at the tap would leave the row without
     * a position, its click dropped.
     */
    static void tapRow(View root, String text) {
        RecyclerView list = listShowing(root, text);
        if (list == null) {
            throw new AssertionError("no list shows " + text + " in " + AppHost.visibleTexts(root));
        }
        awaitRest(list, "the list showing " + text + " at rest");
        View v = AppHost.viewWithText(list, text);
        while (v.getParent() != list) {
            v = (View) v.getParent();
        }
        tap(v);
    }
}
