package com.dravator.xinhuasdk.widget.emptyLoadEngine.callback;

import android.content.Context;
import android.view.View;

/**
 * 布局型缺省页基类：子类给出布局，并在视图创建后初始化。
 * The layout from getLayoutId is inflated once per wrapped page; onViewCreated then sets up its
 * views. A click on the page calls the retry listener unless shouldInterceptClick says otherwise.
 */
public abstract class LoadCallback extends EmptyCallback {

    @Override
    protected abstract int getLayoutId();

    @Override
    protected final void setupView(Context context, View view) {
        onViewCreated(context, view);
    }

    /**
     * Called with the inflated page before it is first shown.
     */
    protected void onViewCreated(Context context, View rootView) {
    }
}
