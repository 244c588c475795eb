package com.zalbera.jjrb.app.util;

import com.dravator.xinhuasdk.mvp.IView;
import com.trello.rxlifecycle3.LifecycleProvider;
import com.trello.rxlifecycle3.android.ActivityEvent;
import com.trello.rxlifecycle3.android.FragmentEvent;

import io.reactivex.ObservableTransformer;

/**
 * Ties a request to the life of the view that shows its result, so a closed screen gets no more
 * callbacks. A view that is no RxLifecycle provider (a plain custom view) gets the stream unchanged.
 */
public final class RxUtils {

    private RxUtils() {
    }

    /**
     * Ends the stream at the lifecycle event that mirrors the current one (pause for resume,
     * destroy for create, ...).
     */
    @SuppressWarnings("unchecked")
    public static <T> ObservableTransformer<T, T> bindToLifecycle(IView view) {
        if (view instanceof LifecycleProvider) {
            return ((LifecycleProvider) view).bindToLifecycle();
        }
        return upstream -> upstream;
    }

    /**
     * Ends the stream when the activity or fragment is destroyed.
     */
    @SuppressWarnings("unchecked")
    public static <T> ObservableTransformer<T, T> bindToDestroy(IView view) {
        if (view instanceof LifecycleProvider) {
            LifecycleProvider provider = (LifecycleProvider) view;
            if (view instanceof android.app.Activity) {
                return provider.bindUntilEvent(ActivityEvent.DESTROY);
            }
            return provider.bindUntilEvent(FragmentEvent.DESTROY);
        }
        return upstream -> upstream;
    }
}
