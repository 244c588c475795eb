package com.dravator.xinhuasdk.widget.emptyLoadEngine.core;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.dravator.xinhuasdk.widget.emptyLoadEngine.callback.EmptyCallback;
import com.dravator.xinhuasdk.widget.emptyLoadEngine.callback.VisibilityCallback;

import java.util.List;

/**
 * 缺省页服务：一个被包装的页面对应一个LoadService。
 * Made by LoadEngine.wrap*: it takes the target's content out of its parent, puts it into a
 * LoadLayout with every page of the engine's config and puts the layout where the content was.
 * The config's default page is shown first; without one the content stays visible.
 */
public class LoadService<T> {

    private final LoadLayout loadLayout;
    private final ViewConvertor<T> convertor;

    LoadService(ViewConvertor<T> convertor, WrapTarget target, EmptyCallback.OnViewClickListener listener,
                LoadEngine.EngineConfig config) {
        this.convertor = convertor;
        Context context = target.getContext();
        View oldContent = target.getOldContent();
        ViewGroup.LayoutParams oldLayoutParams = oldContent.getLayoutParams();

        loadLayout = new LoadLayout(context, listener);
        loadLayout.setupSuccessLayout(new VisibilityCallback(oldContent, context, listener));
        ViewGroup parent = target.getParentView();
        if (parent != null) {
            if (oldLayoutParams != null) {
                parent.addView(loadLayout, target.getChildIndex(), oldLayoutParams);
            } else {
                parent.addView(loadLayout, target.getChildIndex());
            }
        }
        initCallback(config);
    }

    private void initCallback(LoadEngine.EngineConfig config) {
        if (config == null) {
            return;
        }
        List<EmptyCallback> callbacks = config.getCallbacks();
        if (callbacks != null) {
            for (EmptyCallback callback : callbacks) {
                loadLayout.setupCallback(callback);
            }
        }
        Class<? extends EmptyCallback> defaultCallback = config.getDefaultCallback();
        if (defaultCallback != null && loadLayout.hasCallback(defaultCallback)) {
            loadLayout.showCallback(defaultCallback);
        }
    }

    /**
     * Shows the wrapped content again.
     */
    public void showSuccess() {
        loadLayout.showCallback(VisibilityCallback.class);
    }

    public void showCallback(Class<? extends EmptyCallback> callback) {
        loadLayout.showCallback(callback);
    }

    /**
     * Shows the page the convertor maps the value to.
     */
    public void showWithConvertor(T t) {
        if (convertor == null) {
            throw new IllegalArgumentException("You haven't set the ViewConvertor.");
        }
        loadLayout.showCallback(convertor.map(t));
    }

    /**
     * The layout that now holds the content; use it as the root when the target had no parent.
     */
    public LoadLayout getLoadLayout() {
        return loadLayout;
    }

    public Class<? extends EmptyCallback> getCurrentCallback() {
        return loadLayout.getCurrentCallback();
    }

    /**
     * Binds data to a page's view (texts, images, listeners) without showing it.
     */
    public LoadService<T> setCallback(Class<? extends EmptyCallback> callback, ViewBinder binder) {
        loadLayout.setCallback(callback, binder);
        return this;
    }
}
