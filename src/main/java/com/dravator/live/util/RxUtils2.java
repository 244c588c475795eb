package com.dravator.live.util;

import android.app.Activity;

import androidx.fragment.app.Fragment;

import com.dravator.xinhuasdk.mvp.IView;
import com.trello.rxlifecycle3.LifecycleProvider;
import com.trello.rxlifecycle3.LifecycleTransformer;
import com.trello.rxlifecycle3.android.ActivityEvent;
import com.trello.rxlifecycle3.android.FragmentEvent;

/**
 * Ties a request to the life of the screen that shows its result, so a result that arrives after
 * the screen is gone is dropped. The view must be an rxlifecycle provider (the app's activities and
 * fragments are); anything else is refused with IllegalArgumentException.
 */
public class RxUtils2 {

    private RxUtils2() {
    }

    /** Ends with the screen's matching lifecycle event (a request made in onResume ends in onPause). */
    @SuppressWarnings("unchecked")
    public static <T> LifecycleTransformer<T> bindToLifecycle(IView view) {
        if (view instanceof LifecycleProvider) {
            return ((LifecycleProvider) view).bindToLifecycle();
        }
        throw new IllegalArgumentException("view isn't activity or fragment");
    }

    /** Ends when the screen is destroyed. */
    @SuppressWarnings("unchecked")
    public static <T> LifecycleTransformer<T> bindToDestroy(IView view) {
        if (view instanceof LifecycleProvider) {
            if (view instanceof Activity) {
                return ((LifecycleProvider) view).bindUntilEvent(ActivityEvent.DESTROY);
            }
            if (view instanceof Fragment) {
                return ((LifecycleProvider) view).bindUntilEvent(FragmentEvent.DESTROY);
            }
            return ((LifecycleProvider) view).bindToLifecycle();
        }
        throw new IllegalArgumentException("view isn't activity or fragment");
    }
}
