package com.zalbera.jjrb.live;

import android.app.Activity;
import android.media.AudioFormat;
import android.media.AudioTrack;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.zalbera.jjrb.R;
import com.zalbera.jjrb.app.AppPreferences;
import com.zalbera.jjrb.host.AppHost;
import com.zalbera.jjrb.mvp.ui.MainActivity;
import com.zalbera.jjrb.mvp.ui.login.PhoneLoginActivity;
import com.zalbera.jjrb.mvp.ui.user.activity.UserCenterActivity;

import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAudioTrack;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicLong;

import newsserver.NewsServer;
import newsserver.UserEndpoints;

/** What a viewer does around lives and videos, step by step (shared by this part's tests). */
final class LiveSteps {

    private LiveSteps() {
    }

    /**
     * The phone's speaker, which plays at its own pace: a write returns once its audio has been played. It counts the
     * bytes of voiced audio it was given.
     */
    static final class Speaker implements ShadowAudioTrack.OnAudioDataWrittenListener {
        final AtomicLong heard = new AtomicLong();

        @Override
        public void onAudioDataWritten(AudioTrack track, byte[] audio, AudioFormat format) {
            boolean voiced = false;
            for (byte b : audio) {
                voiced |= b != 0;
            }
            if (voiced) {
                heard.addAndGet(audio.length);
            }
            try {
                Thread.sleep(audio.length * 1000L / (format.getSampleRate() * 2L));
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
    }

    /** The phone is on Wi-Fi (a player asks first before it plays over mobile data). */
    static void onWifi() {
        android.net.ConnectivityManager cm = (android.net.ConnectivityManager) AppHost.app()
                .getSystemService(android.content.Context.CONNECTIVITY_SERVICE);
        android.net.NetworkInfo wifi = org.robolectric.shadows.ShadowNetworkInfo.newInstance(
                android.net.NetworkInfo.DetailedState.CONNECTED, android.net.ConnectivityManager.TYPE_WIFI, 0, true,
                android.net.NetworkInfo.State.CONNECTED);
        org.robolectric.Shadows.shadowOf(cm).setActiveNetworkInfo(wifi);
    }

    /** A finger's tap: some time passes since the last one (the app ignores taps closer than half a second). */
    static void tap(View view) {
        AppHost.tap(view);
    }

    static void tapText(View root, String text) {
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        AppHost.clickText(root, text);
    }

    /** Taps the row of a list that shows this text (the row itself, not a button inside it). */
    static void tapRow(View root, String text) {
        View view = AppHost.viewWithText(root, text);
        if (view == null) {
            throw new AssertionError("no row shows " + text + " in " + AppHost.visibleTexts(root));
        }
        while (!(view.getParent() instanceof RecyclerView)) {
            view = (View) view.getParent();
        }
        tap(view);
    }

    /** The first shown view with this id under root (a list's rows each have one). */
    static View shown(View view, int id) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view.getId() == id) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = shown(((ViewGroup) view).getChildAt(i), id);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    static View root(Activity activity) {
        return activity.getWindow().getDecorView();
    }

    /** The screen lays a view out, so a list's rows exist. */
    static void layout(View view) {
        AppHost.idle();
    }

    static void awaitText(View root, String text) {
        try {
            AppHost.waitUntil(text, 15000, () -> AppHost.lookFor(root, text::equals) != null);
        } catch (AssertionError e) {
            throw new AssertionError(text + " not in " + AppHost.visibleTexts(root) + " (toast: "
                    + ShadowToast.getTextOfLatestToast() + ")");
        }
    }

    /** Waits until some text on the screen contains this part. */
    static void awaitPart(View root, String part) {
        try {
            AppHost.waitUntil(part, 15000, () -> {
                ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
                return AppHost.lookFor(root, t -> t.contains(part)) != null;
            });
        } catch (AssertionError e) {
            throw new AssertionError(part + " not in " + AppHost.visibleTexts(root) + " (toast: "
                    + ShadowToast.getTextOfLatestToast() + ")");
        }
    }

    /** The players (the GSY stand-in) shown under a view. */
    static List<com.shuyu.gsyvideoplayer.video.base.GSYVideoView> players(View view) {
        List<com.shuyu.gsyvideoplayer.video.base.GSYVideoView> out = new java.util.ArrayList<>();
        collectPlayers(view, out);
        return out;
    }

    private static void collectPlayers(View view, List<com.shuyu.gsyvideoplayer.video.base.GSYVideoView> out) {
        if (view instanceof com.shuyu.gsyvideoplayer.video.base.GSYVideoView) {
            out.add((com.shuyu.gsyvideoplayer.video.base.GSYVideoView) view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectPlayers(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    /** Waits until a player under the view plays (the stand-in reports its states as the real one would). */
    static void awaitPlaying(View root) {
        try {
            AppHost.waitUntil("a player plays", 15000, () -> {
                ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
                return players(root).stream().anyMatch(p -> p.getCurrentState()
                        == com.shuyu.gsyvideoplayer.video.base.GSYVideoView.CURRENT_STATE_PLAYING);
            });
        } catch (AssertionError e) {
            StringBuilder states = new StringBuilder();
            for (com.shuyu.gsyvideoplayer.video.base.GSYVideoView p : players(root)) {
                states.append(p.getClass().getSimpleName()).append('=').append(p.getCurrentState()).append(' ');
            }
            throw new AssertionError("no player plays: " + states + AppHost.visibleTexts(root));
        }
    }

    @SuppressWarnings("unchecked")
    static <T extends Activity> T followTo(AppHost host, Class<T> type) {
        AppHost.waitUntil(type.getSimpleName() + " (toast: " + ShadowToast.getTextOfLatestToast() + ")", 15000, () -> {
            host.follow();
            return type.isInstance(host.current());
        });
        return (T) host.current();
    }

    /** The first fragment of this type anywhere in the activity. */
    static <T extends Fragment> T fragment(FragmentActivity activity, Class<T> type) {
        return find(activity.getSupportFragmentManager(), type);
    }

    private static <T extends Fragment> T find(FragmentManager fm, Class<T> type) {
        for (Fragment f : fm.getFragments()) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
            if (f.isAdded()) {
                T inner = find(f.getChildFragmentManager(), type);
                if (inner != null) {
                    return inner;
                }
            }
        }
        return null;
    }

    /** The first RecyclerView under a view. */
    static RecyclerView recycler(View view) {
        if (view instanceof RecyclerView) {
            return (RecyclerView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                RecyclerView r = recycler(((ViewGroup) view).getChildAt(i));
                if (r != null) {
                    return r;
                }
            }
        }
        return null;
    }

    static void type(Activity activity, int id, String text) {
        EditText field = activity.findViewById(id);
        field.requestFocus();
        field.setText(text);
        AppHost.idle();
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
        u.addProperty("score", 100);
        u.addProperty("realScore", 100);
        u.addProperty("isReporter", false);
        u.addProperty("password", NewsServer.md5(password));
        server.store().<Long, JsonObject>map(UserEndpoints.USERS).put(id, u);
        return u;
    }

    /** Logs in from the home tab's user centre with an account and password, and comes back to the main screen. */
    static void login(AppHost host, MainActivity main, String phone, String password) {
        AppHost.waitUntil("the home tab", 15000, () -> main.findViewById(R.id.iv_user_center) != null);
        tap(main.findViewById(R.id.iv_user_center));
        Activity centre = followTo(host, UserCenterActivity.class);
        tap(centre.findViewById(R.id.btn_center_user_login));
        PhoneLoginActivity login = followTo(host, PhoneLoginActivity.class);
        tap(login.findViewById(R.id.tvAccountLogin));
        type(login, R.id.etPhoneNum, phone);
        type(login, R.id.etVerficationCode, password);
        tap(login.findViewById(R.id.cb_agree));
        tap(login.findViewById(R.id.btnLogin));
        try {
            AppHost.waitUntil("the session", 15000, () -> {
                ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
                return AppPreferences.isLoggedIn(AppHost.app());
            });
        } catch (AssertionError e) {
            throw new AssertionError("no session; the login screen shows " + AppHost.visibleTexts(root(login))
                    + " (toast: " + ShadowToast.getTextOfLatestToast() + ")");
        }
        // the screen slides away (an animation); it is gone once the session is kept
        if (!login.isFinishing()) {
            login.finish();
        }
        centre.finish();
        AppHost.idle();
    }

    /** From the home tab's user button to the user centre, and a row of its menu (its title). */
    static void userCentreMenu(AppHost host, MainActivity main, String title) {
        AppHost.backTo(main);
        tapText(root(main), "首页");
        tap(main.findViewById(R.id.iv_user_center));
        Activity centre = followTo(host, UserCenterActivity.class);
        RecyclerView list = centre.findViewById(R.id.rv_center_user_info);
        layout(list);
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if (AppHost.visibleTexts(row).contains(title)) {
                tap(row);
                return;
            }
        }
        throw new AssertionError("no menu row " + title + " in " + AppHost.visibleTexts(list));
    }

    /** The phone's process ends: the screens of this test are destroyed, so none stays registered into the next. */
    static void close(AppHost host) {
        if (host != null) {
            host.closeAll();
        }
    }

    /** A comment on one of live 1001's reports, as a reader sent it earlier on the live room. */
    static void seedReportComment(String reportId, String user, String text) {
        JsonObject c = new JsonObject();
        c.addProperty("id", String.valueOf(AppHost.server().store().nextId()));
        c.addProperty("reportId", reportId);
        c.addProperty("liveId", "1001");
        c.addProperty("content", text);
        c.addProperty("userName", user);
        c.addProperty("createtime", "2024-05-20 09:40:00");
        c.addProperty("timeStr", String.valueOf(System.currentTimeMillis()));
        c.addProperty("type", 0);
        c.addProperty("auditState", 1);
        AppHost.server().store().<JsonObject>list("live.reportComments").add(c);
    }

    /** The row of a list that shows this text. */
    static View row(RecyclerView list, String text) {
        layout(list);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (AppHost.viewWithText(list.getChildAt(i), text) != null) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError("no row shows " + text + " in " + AppHost.visibleTexts(list));
    }
}
