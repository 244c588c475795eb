/*
 * Base activity that shows a voice player float view shortly after each resume and removes it on
 * pause and destroy. It also offers delayed posting that is skipped once the activity is going
 * away, lets the fragment back stack consume back presses first, and passes clicks through
 * ClickUtils before onViewClick. The order of calls is: initWidget creates the float manager,
 * setupContentView calls the onPostInit hook, onResume posts the show task on the decor view after
 * 100 ms, and onPause and onDestroy cancel it and remove the view.
 */
package com.zalbera.jjrb.mvp.ui.main.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.FragmentManager;

import com.quick.qt.analytics.android.sdk.QtDataInstrumented;
import com.quick.qt.analytics.autotrack.ClickTracker;
import com.zalbera.jjrb.app.util.ClickUtils;
import com.zalbera.jjrb.mvp.ui.speek.VoicePlayerFloatManager;
import com.dravator.xinhuasdk.base.activity.HBaseActivity;
import com.dravator.xinhuasdk.mvp.IPresenter;

import java.lang.ref.WeakReference;

public abstract class JBaseActivity<P extends IPresenter> extends HBaseActivity<P> implements View.OnClickListener {

    protected View decorView;
    /**
     * Holds the activity only weakly, so a post still pending on the decor view does not keep the
     * activity reachable; the same instance is posted and removed, which lets removeCallbacks
     * match it.
     */
    private final Runnable floatWindowTask = new WeakActivityTask(this);
    /**
     * Main-looper handler used only by postDelayedSafely; onDestroy clears everything queued on
     * it.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Set in onDestroy and checked both when posting and when a posted runnable fires.
     */
    private boolean destroyed;

    private VoicePlayerFloatManager floatWindow;

    @Override
    protected boolean isFeatureEnabled() {
        return true;
    }

    @Override
    protected void setupContentView() {
        super.setupContentView();
        // Runs the subclass hook right after the base content setup has finished.
        onPostInit();
    }

    public void closeFloatWindow() {
        // Does nothing when subclasses disable the float window; the null checks cover a call made
        // before onResume cached decorView or before initWidget created floatWindow.
        if (isFloatWindowEnabled()) {
            if (decorView != null) {
                decorView.removeCallbacks(floatWindowTask);
            }
            if (floatWindow != null) {
                floatWindow.removeFloatView();
            }
        }
    }

    protected void onPostInit() {
    }

    protected boolean isFloatWindowEnabled() {
        return true;
    }

    @Override
    protected void initWidget(Bundle savedInstanceState) {
        super.initWidget(savedInstanceState);
        // Until this runs, showFloatWindow and closeFloatWindow skip the manager.
        floatWindow = new VoicePlayerFloatManager();
    }

    /**
     * Static nested class, so it holds no implicit reference to the outer activity.
     */
    private static class WeakActivityTask implements Runnable {

        private final WeakReference<JBaseActivity<?>> activityRef;

        public WeakActivityTask(JBaseActivity<?> activity) {
            this.activityRef = new WeakReference<>(activity);
        }

        @Override
        public void run() {
            JBaseActivity<?> activity = activityRef.get();
            // The reference is null once the activity has been collected, and then run does
            // nothing.
            if (activity != null) {
                activity.showFloatWindow();
            }
        }
    }

    private void runIfAlive(Runnable runnable) {
        // Checked when the runnable runs, because the activity may have started finishing after it
        // was posted.
        if (!destroyed && !isFinishing() && !isDestroyed()) {
            runnable.run();
        }
    }

    protected final boolean postDelayedSafely(Runnable runnable, long delayMillis) {
        // Returns false for a null runnable or after onDestroy; otherwise returns the Handler
        // result. Example: posting r with 500 ms and then calling finish at 200 ms leaves
        // isFinishing true at 500 ms, so r never runs.
        if (runnable == null || destroyed) {
            return false;
        }
        return mainHandler.postDelayed(() -> runIfAlive(runnable), delayMillis);
    }

    protected void showFloatWindow() {
        if (floatWindow != null) {
            floatWindow.attachToActivity(this);
        }
    }

    @Override
    public void onBackPressed() {
        if (isFinishing() || isDestroyed()) {
            return;
        }
        FragmentManager fragmentManager;
        // A popped fragment entry consumes the back press; only an empty back stack falls through
        // to the default behaviour.
        if ((fragmentManager = getSupportFragmentManager()).popBackStackImmediate()) {
            return;
        }
        super.onBackPressed();
    }

    @QtDataInstrumented
    @Override
    public void onClick(View v) {
        // When isFastClick returns false the click is only tracked, and onViewClick is skipped;
        // both paths track the click.
        if (!ClickUtils.isFastClick()) {
            ClickTracker.trackViewOnClick(v);
            return;
        }
        onViewClick(v);
        ClickTracker.trackViewOnClick(v);
    }

    public void onViewClick(View v) {
    }

    @Override
    protected void onDestroy() {
        // The flag is set first, so any postDelayedSafely call during the rest of teardown returns
        // false; a null token removes all callbacks and messages.
        destroyed = true;
        mainHandler.removeCallbacksAndMessages(null);
        closeFloatWindow();

        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        closeFloatWindow();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Each resume posts the show task again, which balances the removal done in onPause.
        showFloatWindowDelay();
    }

    public void showFloatWindowDelay() {
        if (decorView == null) {
            // The decor view is fetched once and reused for both posting and removing the task.
            decorView = getWindow().getDecorView();
        }
        if (isFloatWindowEnabled()) {
            decorView.postDelayed(floatWindowTask, 100);
        }
    }
}
