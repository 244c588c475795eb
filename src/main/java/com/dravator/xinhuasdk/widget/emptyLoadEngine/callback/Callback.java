package com.dravator.xinhuasdk.widget.emptyLoadEngine.callback;

import android.content.Context;
import android.view.View;

/**
 * 缺省页基类（onCreateView/onViewCreate写法）。
 * Same page as {@link LoadCallback}, for pages written against the layout-id-returning
 * onCreateView and the onViewCreate hook.
 */
public abstract class Callback extends EmptyCallback {

    /**
     * @return the page's layout resource
     */
    protected abstract int onCreateView();

    @Override
    protected final int getLayoutId() {
        return onCreateView();
    }

    @Override
    protected final void setupView(Context context, View view) {
        onViewCreate(context, view);
    }

    /**
     * Called with the inflated page before it is first shown.
     */
    protected void onViewCreate(Context context, View view) {
    }

    /**
     * Retry listener: told which view of the page was clicked.
     */
    public interface OnReloadListener extends OnViewClickListener {
    }
}
