package com.zalbera.jjrb.host;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ContentProvider;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import com.zalbera.jjrb.mvp.ui.MainActivity;
import com.zalbera.jjrb.mvp.ui.welcome.WelcomeActivity;

import newsserver.NewsServer;

/**
 * The app's host under Robolectric, as a phone would be: the stand-in news server on this machine (the setting
 * {@code jjrb.server} points the app at it), the launcher intent from the manifest, and each activity that the app
 * starts brought up in turn.
 */
public final class AppHost {

    private static NewsServer server;
    private final List<ActivityController<? extends Activity>> started = new ArrayList<>();

    /** Starts the stand-in news server once for the JVM and points the app at it. */
    public static synchronized NewsServer server() {
        if (server == null) {
            server = new NewsServer().start(0);
            System.setProperty("jjrb.server", server.baseUrl());
        }
        return server;
    }

    public static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** Launches the activity that the manifest names as launcher. */
    public Activity launch() {
        server();
        startAsNewProcess();
        createProviders();
        Intent intent = app().getPackageManager().getLaunchIntentForPackage(app().getPackageName());
        if (intent == null) {
            throw new AssertionError("the manifest names no launcher activity");
        }
        return start(intent);
    }

    /**
     * A phone's process starts with empty memory; a Robolectric sandbox keeps static fields from the test before, and
     * its clock starts again from zero. What the app keeps in statics across screens is put back to its start: the
     * preferences' in-memory copies (the handshake's InitData and its cached label), the router's context (the first
     * test's Application otherwise), EventBus's subscribers (the last test's screens), and the last tap's time.
     */
    public static void startAsNewProcess() {
        try {
            Class<?> prefs = Class.forName("com.zalbera.jjrb.app.AppPreferences");
            setStatic(prefs, "initData", null);
            setStatic(prefs, "cachedLabel", "");
            setStatic(prefs, "cachedCode", 0);
            setStatic(prefs, "pointsBuryDates", new java.util.HashMap<>());
            setStatic(Class.forName("com.alibaba.android.arouter.launcher._ARouter"), "mContext", app());
            setStatic(org.greenrobot.eventbus.EventBus.class, "defaultInstance", null);
            setStatic(Class.forName("com.zalbera.jjrb.app.util.ClickUtils"), "lastClickTime", -500L);
            setStatic(Class.forName("com.dravator.luck.picture.lib.tools.DoubleUtils"), "lastClickTime", 0L);
            // 0 in a new process is long ago on a phone's clock; the host's clock starts near 0.
            setStatic(Class.forName("com.zalbera.jjrb.app.util.NewsSkipUtils"), "lastClick", -1000L);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * The system creates the content providers that the manifest declares when the app's process starts (utilcode's
     * provider, for one, follows the activities from there); Robolectric creates none.
     */
    private static void createProviders() {
        try {
            PackageInfo info = app().getPackageManager().getPackageInfo(app().getPackageName(),
                    PackageManager.GET_PROVIDERS | PackageManager.GET_META_DATA);
            if (info.providers == null) {
                return;
            }
            for (ProviderInfo provider : info.providers) {
                Robolectric.buildContentProvider(Class.forName(provider.name).asSubclass(ContentProvider.class))
                        .create(provider);
            }
        } catch (PackageManager.NameNotFoundException | ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    private static void setStatic(Class<?> type, String name, Object value) throws ReflectiveOperationException {
        java.lang.reflect.Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        field.set(null, value);
    }

    /** Launches the app, agrees to the privacy terms on the splash and waits for the main screen. */
    public MainActivity startToMain() {
        Activity splash = launch();
        if (!(splash instanceof WelcomeActivity)) {
            throw new AssertionError("the launcher opened " + splash);
        }
        waitUntil("the privacy agreement", 15000,
                () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "同意");
        waitUntil("the main screen", 15000, () -> {
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
            follow();
            return current() instanceof MainActivity;
        });
        return (MainActivity) current();
    }

    /** The first view under root that shows exactly this text, or null. */
    public static View viewWithText(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = viewWithText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
    /** The first view of this type in a view's tree, or null. */
    public static <T> T find(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }


    /** Taps the text as a finger would: the nearest clickable view that holds it. */
    public static void clickText(View root, String text) {
        View view = viewWithText(root, text);
        if (view == null) {
            throw new AssertionError("no view shows " + text + " in " + visibleTexts(root));
        }
        while (!view.isClickable() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        view.performClick();
        idle();
    }

    /** Brings up the activity an intent names, as the system would. */
    public Activity start(Intent intent) {
        try {
            @SuppressWarnings("unchecked")
            Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent).setup();
            started.add(controller);
            idle();
            return controller.get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Starts what the app asked to start since the last call; returns the last one, or null. */
    public Activity follow() {
        Activity last = null;
        Intent next;
        while ((next = shadowOf(app()).getNextStartedActivity()) != null) {
            if (next.getComponent() != null) {
                last = start(next);
            }
        }
        return last;
    }

    /** The activity brought up last. */
    public Activity current() {
        return started.isEmpty() ? null : started.get(started.size() - 1).get();
    }

    /** Runs the main looper and gives background work time until the condition holds. */
    public static void waitUntil(String what, long millis, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + millis;
        while (true) {
            idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting for " + what);
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return;
            }
        }
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The texts a person sees on the screen. */
    public static List<String> visibleTexts(View root) {
        List<String> texts = new ArrayList<>();
        collect(root, texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text != null && text.toString().trim().length() > 0) {
                texts.add(text.toString().trim());
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), texts);
            }
        }
    }

    /** Draws the activity's window into a PNG file. */
    public static void screenshot(Activity activity, File file) throws IOException {
        View root = activity.getWindow().getDecorView();
        int width = root.getWidth() > 0 ? root.getWidth() : 1080;
        int height = root.getHeight() > 0 ? root.getHeight() : 1920;
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
