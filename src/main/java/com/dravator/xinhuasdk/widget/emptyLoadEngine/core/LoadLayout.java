package com.dravator.xinhuasdk.widget.emptyLoadEngine.core;

import android.content.Context;
import android.os.Looper;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.dravator.xinhuasdk.widget.emptyLoadEngine.callback.EmptyCallback;
import com.dravator.xinhuasdk.widget.emptyLoadEngine.callback.VisibilityCallback;

import java.util.HashMap;
import java.util.Map;

/**
 * 缺省页容器：包住原内容视图，并在其上切换加载中、空数据、错误等页面。
 * Child 0 is the original content, held by a VisibilityCallback (the "success" page); at most one
 * other page is shown above it at a time, with the content kept but made invisible. Pages are
 * keyed by their callback class, so one class can only be registered once per layout. Each page's
 * view is built the first time it is needed and then kept.
 */
public class LoadLayout extends FrameLayout {

    private static final String TAG = "LoadLayout";

    private final Map<Class<? extends EmptyCallback>, EmptyCallback> callbacks = new HashMap<>();
    private final Map<Class<? extends EmptyCallback>, View> callbackViews = new HashMap<>();
    private final EmptyCallback.OnViewClickListener onViewClickListener;
    private VisibilityCallback successCallback;
    private Class<? extends EmptyCallback> curCallback;

    public LoadLayout(Context context) {
        this(context, (EmptyCallback.OnViewClickListener) null);
    }

    public LoadLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.onViewClickListener = null;
    }

    public LoadLayout(Context context, EmptyCallback.OnViewClickListener onViewClickListener) {
        super(context);
        this.onViewClickListener = onViewClickListener;
    }

    /**
     * Puts the wrapped content in as child 0 and makes it the current page.
     */
    public void setupSuccessLayout(VisibilityCallback callback) {
        successCallback = callback;
        callbacks.put(VisibilityCallback.class, callback);
        View content = callback.getView();
        callbackViews.put(VisibilityCallback.class, content);
        addView(content, 0, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        curCallback = VisibilityCallback.class;
    }

    /**
     * Registers a page. The prototype is copied so that every layout has its own view; a
     * prototype that cannot be copied is used itself.
     */
    public void setupCallback(EmptyCallback prototype) {
        EmptyCallback callback = prototype.copy();
        if (callback == null) {
            callback = prototype;
        }
        callback.setup(null, getContext(), onViewClickListener);
        callbacks.put(callback.getClass(), callback);
        callbackViews.remove(callback.getClass());
    }

    /**
     * Runs the binder on the page's view at once (building the view if needed).
     */
    public void setCallback(Class<? extends EmptyCallback> callback, ViewBinder binder) {
        if (binder == null) {
            return;
        }
        View view = obtainView(callback);
        if (view != null) {
            binder.bind(getContext(), view);
        }
    }

    /**
     * Shows the page of the given class; VisibilityCallback shows the content. A class never
     * registered on this layout is ignored (and logged). Off the main thread the switch is
     * posted.
     */
    public void showCallback(final Class<? extends EmptyCallback> callback) {
        if (callback == null || !callbacks.containsKey(callback)) {
            Log.w(TAG, "The EmptyCallback " + callback + " is not registered on this LoadLayout.");
            return;
        }
        if (Looper.myLooper() == Looper.getMainLooper()) {
            showCallbackView(callback);
        } else {
            post(() -> showCallbackView(callback));
        }
    }

    public boolean hasCallback(Class<? extends EmptyCallback> callback) {
        return callbacks.containsKey(callback);
    }

    public Class<? extends EmptyCallback> getCurrentCallback() {
        return curCallback;
    }

    private View obtainView(Class<? extends EmptyCallback> callback) {
        View view = callbackViews.get(callback);
        if (view == null) {
            EmptyCallback emptyCallback = callbacks.get(callback);
            if (emptyCallback == null) {
                return null;
            }
            view = emptyCallback.obtainView();
            callbackViews.put(callback, view);
        }
        return view;
    }

    private void showCallbackView(Class<? extends EmptyCallback> status) {
        if (status == curCallback) {
            return;
        }
        // Drop the page shown above the content, if any.
        while (getChildCount() > 1) {
            removeViewAt(1);
        }
        if (status == VisibilityCallback.class) {
            if (successCallback != null) {
                successCallback.show();
            }
        } else {
            if (successCallback != null) {
                successCallback.hide();
            }
            EmptyCallback emptyCallback = callbacks.get(status);
            View view = obtainView(status);
            if (view.getParent() instanceof ViewGroup) {
                ((ViewGroup) view.getParent()).removeView(view);
            }
            addView(view, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            emptyCallback.onAttach(getContext(), view);
            emptyCallback.onShown();
        }
        curCallback = status;
    }
}
