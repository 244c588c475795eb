/*
 * Wraps an existing view given to the constructor and toggles that view itself; hiding uses
 * INVISIBLE, so the view keeps its layout space.
 */
package com.dravator.xinhuasdk.widget.emptyLoadEngine.callback;

import android.content.Context;
import android.view.View;

/**
 * 隐藏
 *
 */
public class VisibilityCallback extends EmptyCallback {

    @Override
    protected int getLayoutId() {
        return 0;
    }

    public VisibilityCallback(View view, Context context, OnViewClickListener listener) {
        super(view, context, listener);
    }

    public void hide() {
        getView().setVisibility(View.INVISIBLE);

    }

    public void show() {
        getView().setVisibility(View.VISIBLE);
    }

    public void setVisible(boolean visible) {
        getView().setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
    }
}
