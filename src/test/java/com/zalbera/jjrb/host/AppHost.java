package com.zalbera.jjrb.host;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.ActivityThread;
import android.app.Application;
import android.content.ContentProvider;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Looper;
import android.os.SystemClock;
import android.view.InputDevice;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManagerGlobal;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import androidx.test.runner.lifecycle.ActivityLifecycleMonitorRegistry;
import androidx.test.runner.lifecycle.Stage;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowAppTask;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowUiAutomation;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;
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
    /** The host of the app's running process: its screens are kept in step with the system's rules by idle(). */
    private static AppHost live;
    private final List<ActivityController<? extends Activity>> started = new ArrayList<>();
    /** The screens started for a result: the screen that asked, and its request (who in it asked, and the code). */
    private final Map<Activity, Object[]> resultFor = new IdentityHashMap<>();
    /** The screen on top of the app's task, as the system's task list last showed it. */
    private Activity taskTop;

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
        if (live != null && live != this && !live.started.isEmpty()
                && live.started.get(0).get().getApplication() == app()) {
            live.closeAll();
        }
        live = this;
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


    /**
     * Taps the text as a finger would: a touch on the view that shows it. A list may rebind its rows while the finger
     * moves (fresher data arriving): the finger goes to where the text shows at the moment it touches.
     */
    public static void clickText(View root, String text) {
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        for (int tries = 0; ; tries++) {
            View[] view = new View[1];
            try {
                // the reader waits a moment for the screen to show it
                waitUntil(text, 5000, () -> (view[0] = shownText(root, text::equals)) != null);
            } catch (AssertionError notOnScreen) {
                view[0] = viewWithText(root, text);
            }
            if (view[0] == null) {
                throw new AssertionError("no view shows " + text + " in " + visibleTexts(root));
            }
            Rect shown = scrollIntoSight(view[0]);
            if (tries < 5 && !(view[0] instanceof TextView && text.contentEquals(((TextView) view[0]).getText()))) {
                continue;
            }
            touchAt(shown.exactCenterX(), shown.exactCenterY());
            return;
        }
    }

    /**
     * A finger's tap on a view: where the view is scrolled out of sight, the finger first drags its list or page until
     * it shows; then a touch at the centre of its visible part (see {@link #tapAt}).
     */
    public static void tap(View view) {
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        Rect shown = scrollIntoSight(view);
        touchAt(shown.exactCenterX(), shown.exactCenterY());
    }

    /** Drags the view's scrolling parents, as a finger does, until the view's centre shows; its visible part on the screen. */
    public static Rect scrollIntoSight(View view) {
        try {
            // the reader waits a moment for the screen to show it
            waitUntil("the view shown", 5000, () -> view.isShown() && view.getWidth() > 0 && view.getHeight() > 0);
        } catch (AssertionError notShown) {
            throw new AssertionError("a finger can't tap " + view + ": not shown or of no size");
        }
        for (int tries = 0; ; tries++) {
            Rect shown = onScreen(view);
            int[] at = new int[2];
            view.getLocationOnScreen(at);
            float cx = at[0] + view.getWidth() / 2f;
            float cy = at[1] + view.getHeight() / 2f;
            if (shown != null && shown.contains((int) cx, (int) cy)) {
                return shown;
            }
            View scroller = scrollingParent(view, cx, cy);
            if (scroller == null || tries == 30) {
                throw new AssertionError("a finger can't reach " + view + ": out of sight at " + cx + "," + cy);
            }
            Rect area = onScreen(scroller);
            float dx = 0;
            float dy = 0;
            if (cy < area.top || cy > area.bottom) {
                dy = Math.max(-area.height() * 0.6f, Math.min(area.height() * 0.6f, area.exactCenterY() - cy));
            } else {
                dx = Math.max(-area.width() * 0.6f, Math.min(area.width() * 0.6f, area.exactCenterX() - cx));
            }
            drag(area.exactCenterX() - dx / 2, area.exactCenterY() - dy / 2,
                    area.exactCenterX() + dx / 2, area.exactCenterY() + dy / 2);
        }
    }

    /**
     * Looks for a text on the screen under root, as a reader does: where no view on the screen shows it, a finger drags
     * the first list that can go on one step further. The view that shows it, or null.
     */
    public static View lookFor(View root, java.util.function.Predicate<String> shows) {
        View found = shownText(root, shows);
        if (found != null) {
            return found;
        }
        View list = scrollableDown(root);
        if (list != null) {
            Rect area = onScreen(list);
            drag(area.exactCenterX(), area.exactCenterY() + area.height() * 0.25f,
                    area.exactCenterX(), area.exactCenterY() - area.height() * 0.25f);
        }
        return shownText(root, shows);
    }

    private static View shownText(View view, java.util.function.Predicate<String> shows) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view instanceof TextView && shows.test(((TextView) view).getText().toString()) && onScreen(view) != null) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = shownText(((ViewGroup) view).getChildAt(i), shows);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static View scrollableDown(View view) {
        if (!view.isShown() || onScreen(view) == null) {
            return null;
        }
        if (view.canScrollVertically(1) && onScreen(view).height() > 50) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = scrollableDown(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The part of a view that shows on the screen, or null. */
    private static Rect onScreen(View view) {
        Rect rect = new Rect();
        if (!view.getGlobalVisibleRect(rect)) {
            return null;
        }
        int[] inWindow = new int[2];
        int[] onScreen = new int[2];
        view.getLocationInWindow(inWindow);
        view.getLocationOnScreen(onScreen);
        rect.offset(onScreen[0] - inWindow[0], onScreen[1] - inWindow[1]);
        return rect;
    }

    private static View scrollingParent(View view, float x, float y) {
        for (android.view.ViewParent p = view.getParent(); p instanceof View; p = p.getParent()) {
            View parent = (View) p;
            Rect area = onScreen(parent);
            if (area == null) {
                continue;
            }
            boolean vertical = y < area.top ? parent.canScrollVertically(-1) : y > area.bottom && parent.canScrollVertically(1);
            boolean horizontal = x < area.left ? parent.canScrollHorizontally(-1) : x > area.right && parent.canScrollHorizontally(1);
            if (vertical || horizontal) {
                return parent;
            }
        }
        return null;
    }

    /** A finger's drag from one point of the screen to another, slowly enough that nothing flings on. */
    public static void drag(float x0, float y0, float x1, float y1) {
        stroke(x0, y0, x1, y1, true);
    }

    /** A finger's quick swipe from one point of the screen to another, lifted while it moves. */
    public static void swipe(float x0, float y0, float x1, float y1) {
        stroke(x0, y0, x1, y1, false);
    }

    private static void stroke(float x0, float y0, float x1, float y1, boolean stopFirst) {
        long down = SystemClock.uptimeMillis();
        touch(down, MotionEvent.ACTION_DOWN, x0, y0);
        for (int i = 1; i <= 10; i++) {
            ShadowLooper.idleMainLooper(16, TimeUnit.MILLISECONDS);
            touch(down, MotionEvent.ACTION_MOVE, x0 + (x1 - x0) * i / 10, y0 + (y1 - y0) * i / 10);
        }
        if (stopFirst) {
            ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);
            touch(down, MotionEvent.ACTION_MOVE, x1, y1);
        }
        touch(down, MotionEvent.ACTION_UP, x1, y1);
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
    }

    /** The row at an adapter position of a list, which a finger drags the list to until the row shows whole. */
    public static View rowAt(RecyclerView list, int position) {
        for (int tries = 0; tries < 80; tries++) {
            idle();
            RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
            Rect area = onScreen(list);
            if (area == null) {
                int[] at = new int[2];
                list.getLocationOnScreen(at);
                throw new AssertionError("the list " + list + " doesn't show: shown " + list.isShown() + " window "
                        + list.getWindowVisibility() + " at " + at[0] + "," + at[1] + " root " + list.getRootView());
            }
            if (holder != null) {
                Rect row = onScreen(holder.itemView);
                boolean whole = row != null && row.width() == holder.itemView.getWidth() && row.height() == holder.itemView.getHeight();
                if (whole || row != null && (row.height() == area.height() || row.width() == area.width())) {
                    return holder.itemView;
                }
            }
            int first = list.getChildCount() == 0 ? 0 : list.getChildAdapterPosition(list.getChildAt(0));
            boolean forward = holder != null ? isBeyond(holder.itemView, area, list) : position > first;
            float step = (list.getLayoutManager().canScrollVertically() ? area.height() : area.width()) * 0.4f;
            float d = forward ? -step : step;
            if (list.getLayoutManager().canScrollVertically()) {
                drag(area.exactCenterX(), area.exactCenterY() - d / 2, area.exactCenterX(), area.exactCenterY() + d / 2);
            } else {
                drag(area.exactCenterX() - d / 2, area.exactCenterY(), area.exactCenterX() + d / 2, area.exactCenterY());
            }
        }
        throw new AssertionError("a finger can't bring row " + position + " of " + list + " into sight");
    }

    private static boolean isBeyond(View row, Rect area, RecyclerView list) {
        int[] at = new int[2];
        row.getLocationOnScreen(at);
        return list.getLayoutManager().canScrollVertically() ? at[1] + row.getHeight() > area.bottom : at[0] + row.getWidth() > area.right;
    }

    private static void touch(long downTime, int action, float x, float y) {
        MotionEvent event = MotionEvent.obtain(downTime, SystemClock.uptimeMillis(), action, x, y, 0);
        event.setSource(InputDevice.SOURCE_TOUCHSCREEN);
        ShadowUiAutomation.injectInputEvent(event);
        noteFocus();
        idle();
    }

    /** The system knows which view of a screen holds the focus that a touch left there. */
    private static void noteFocus() {
        List<View> roots = ReflectionHelpers.getField(WindowManagerGlobal.getInstance(), "mViews");
        for (View root : new ArrayList<>(roots)) {
            View focused = root.findFocus();
            Context context = focused == null ? null : focused.getContext();
            while (context instanceof ContextWrapper && !(context instanceof Activity)) {
                context = ((ContextWrapper) context).getBaseContext();
            }
            if (context instanceof Activity) {
                shadowOf((Activity) context).setCurrentFocus(focused);
            }
        }
    }

    /**
     * A finger's tap at a point of the screen: some time passes since the last one (the app ignores taps closer than
     * half a second), then a touch down and up, which go to the window on top at that point and from there to whatever
     * view takes them, as the system hands a touch on.
     */
    public static void tapAt(float x, float y) {
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        touchAt(x, y);
    }

    private static void touchAt(float x, float y) {
        long down = SystemClock.uptimeMillis();
        touch(down, MotionEvent.ACTION_DOWN, x, y);
        touch(down, MotionEvent.ACTION_UP, x, y);
        // the reader looks at what the tap brought, as the screen moves to it
        for (int i = 0; i < 20; i++) {
            ShadowLooper.idleMainLooper(16, TimeUnit.MILLISECONDS);
            idle();
        }
    }

    /**
     * Brings up the activity an intent names, as the system would: the screen in front pauses, the new one comes up,
     * and the one below stops unless the new one lets it show through (a translucent or floating window).
     */
    public Activity start(Intent intent) {
        live = this;
        try {
            @SuppressWarnings("unchecked")
            Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            ActivityController<? extends Activity> below = top();
            if (below != null && stage(below) == Stage.RESUMED) {
                below.pause();
            }
            ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent).setup();
            started.add(controller);
            if (below != null && stage(below) == Stage.PAUSED && !letsShowThrough(controller.get())) {
                below.stop();
            }
            showTask();
            idle();
            return controller.get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Starts what the app asked to start since the last call; returns the last one, or null. A screen started for a
     * result hands it, when it finishes, to the screen that asked for it (the one in front when it was asked).
     */
    public Activity follow() {
        Activity last = null;
        Intent next;
        while ((next = shadowOf(app()).getNextStartedActivity()) != null) {
            if (next.getComponent() != null) {
                Activity opener = current();
                Object request = ReflectionHelpers.callInstanceMethod(Shadow.extract(
                        ((ActivityThread) RuntimeEnvironment.getActivityThread()).getInstrumentation()),
                        "getTargetAndRequestCodeForIntent", ReflectionHelpers.ClassParameter.from(Intent.class, next));
                int requestCode = ReflectionHelpers.getField(request, "requestCode");
                last = start(next);
                if (requestCode >= 0 && opener != null) {
                    resultFor.put(last, new Object[] {opener, ReflectionHelpers.getField(request, "target"), requestCode});
                }
            }
        }
        return last;
    }

    /** The system hands a finished screen's result to the screen that started it for one. */
    private void handBackResult(Activity finished) {
        Object[] request = resultFor.remove(finished);
        if (request != null && !((Activity) request[0]).isDestroyed()) {
            shadowOf((Activity) request[0]).internalCallDispatchActivityResult((String) request[1], (Integer) request[2],
                    shadowOf(finished).getResultCode(), shadowOf(finished).getResultIntent());
        }
    }

    /** The system's list of the app's tasks: one task, with the screen in front on top. */
    private void showTask() {
        Activity front = top() == null ? null : top().get();
        if (front == taskTop) {
            return;
        }
        taskTop = front;
        List<ActivityManager.AppTask> tasks = new ArrayList<>();
        if (front != null) {
            ActivityManager.RecentTaskInfo info = new ActivityManager.RecentTaskInfo();
            info.id = front.getTaskId();
            info.taskId = front.getTaskId();
            info.topActivity = front.getComponentName();
            ActivityManager.AppTask task = ShadowAppTask.newInstance();
            ((ShadowAppTask) Shadow.extract(task)).setTaskInfo(info);
            tasks.add(task);
        }
        shadowOf((ActivityManager) app().getSystemService(Context.ACTIVITY_SERVICE)).setAppTasks(tasks);
    }

    /** The activity in front: the last one brought up that has not finished (or the last one, when all have). */
    public Activity current() {
        ActivityController<? extends Activity> top = top();
        return top != null ? top.get() : started.isEmpty() ? null : started.get(started.size() - 1).get();
    }

    /** The phone's process ends: every screen that is still up is destroyed, the one in front first. */
    public void closeAll() {
        for (int i = started.size() - 1; i >= 0; i--) {
            ActivityController<? extends Activity> c = started.get(i);
            try {
                switch (stage(c)) {
                    case RESUMED:
                        c.pause();
                        // fall through
                    case PAUSED:
                        c.stop();
                        // fall through
                    case STOPPED:
                        c.destroy();
                        break;
                    default:
                        break;
                }
            } catch (RuntimeException e) {
                // a screen that fails while closing is no longer under test
            }
        }
        started.clear();
        resultFor.clear();
        showTask();
        if (live == this) {
            live = null;
        }
    }

    /** Back to a screen: each one in front of it closes, as the back key closes them, and it is in front again. */
    public static Activity backTo(Activity activity) {
        Activity front;
        while ((front = live.current()) != activity && front != null && !front.isFinishing()) {
            front.finish();
            idle();
        }
        return activity;
    }

    /** The reader leaves the app (the home key, the system's settings) and comes back to the screen in front. */
    public static Activity awayAndBack() {
        return awayAndBack(() -> { });
    }

    /** As awayAndBack, with a look at the phone while the reader is away. */
    public static Activity awayAndBack(Runnable whileAway) {
        ActivityController<? extends Activity> front = live.top();
        front.pause().stop();
        whileAway.run();
        front.restart().resume();
        idle();
        return front.get();
    }

    /** The reader turns the phone: the screen in front takes the other orientation, re-created as the system does. */
    public static Activity rotate() {
        ActivityController<? extends Activity> front = live.top();
        android.content.res.Configuration turned =
                new android.content.res.Configuration(front.get().getResources().getConfiguration());
        turned.orientation = turned.orientation == android.content.res.Configuration.ORIENTATION_LANDSCAPE
                ? android.content.res.Configuration.ORIENTATION_PORTRAIT
                : android.content.res.Configuration.ORIENTATION_LANDSCAPE;
        front.configurationChange(turned).visible();
        idle();
        return front.get();
    }

    private ActivityController<? extends Activity> top() {
        for (int i = started.size() - 1; i >= 0; i--) {
            Activity activity = started.get(i).get();
            if (!activity.isFinishing() && !activity.isDestroyed() && stage(started.get(i)) != Stage.DESTROYED) {
                return started.get(i);
            }
        }
        return null;
    }

    /**
     * What the system does with finished screens: one in front pauses, the screen below comes back to the front, and
     * the finished one stops and is destroyed.
     */
    private void settle() {
        for (int i = started.size() - 1; i >= 0; i--) {
            ActivityController<? extends Activity> c = started.get(i);
            if (!c.get().isFinishing() || stage(c) == Stage.DESTROYED) {
                continue;
            }
            if (stage(c) == Stage.RESUMED) {
                c.pause();
            }
            ActivityController<? extends Activity> below = top();
            if (below != null && started.indexOf(below) < i) {
                if (stage(below) == Stage.STOPPED) {
                    below.restart();
                }
                // a result reaches the screen that comes back before it resumes
                handBackResult(c.get());
                if (stage(below) != Stage.RESUMED) {
                    below.resume();
                }
            }
            handBackResult(c.get());
            if (stage(c) == Stage.PAUSED) {
                c.stop();
            }
            c.destroy();
        }
        showTask();
    }

    /** The screen's stage; one of a test before this one (its process gone) counts as destroyed. */
    private static Stage stage(ActivityController<? extends Activity> controller) {
        try {
            return ActivityLifecycleMonitorRegistry.getInstance().getLifecycleStageOf(controller.get());
        } catch (IllegalArgumentException unknown) {
            return Stage.DESTROYED;
        }
    }

    private static boolean letsShowThrough(Activity activity) {
        TypedArray a = activity.getTheme().obtainStyledAttributes(
                new int[] {android.R.attr.windowIsTranslucent, android.R.attr.windowIsFloating});
        try {
            return a.getBoolean(0, false) || a.getBoolean(1, false);
        } finally {
            a.recycle();
        }
    }

    /** Runs the main looper and gives background work time until the condition holds. */
    public static void waitUntil(String what, long millis, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + millis;
        while (true) {
            // the app's clock goes on as the real one does
            ShadowLooper.idleMainLooper(16, TimeUnit.MILLISECONDS);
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
        if (live != null) {
            live.settle();
            shadowOf(Looper.getMainLooper()).idle();
        }
        drawFrame();
    }

    /**
     * The display draws a frame: each window whose views changed is drawn, as the screen would, so that what moves on
     * as it is drawn (a pager settling on its page, a scroller) goes on.
     */
    private static void drawFrame() {
        List<View> roots = ReflectionHelpers.getField(WindowManagerGlobal.getInstance(), "mViews");
        for (View root : new ArrayList<>(roots)) {
            if (root.isDirty() && root.isAttachedToWindow() && root.getWidth() > 0 && root.getHeight() > 0) {
                if (frame == null || frame.getWidth() != root.getWidth() || frame.getHeight() != root.getHeight()) {
                    frame = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
                }
                root.draw(new Canvas(frame));
            }
        }
    }

    private static Bitmap frame;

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

    /** What the activity's window shows, drawn into a bitmap. */
    public static Bitmap picture(Activity activity) {
        View root = activity.getWindow().getDecorView();
        int width = root.getWidth() > 0 ? root.getWidth() : 1080;
        int height = root.getHeight() > 0 ? root.getHeight() : 1920;
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        return bitmap;
    }

    /** Draws the activity's window into a PNG file. */
    public static void screenshot(Activity activity, File file) throws IOException {
        Bitmap bitmap = picture(activity);
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
