/*
 * Binds the bottomBar field of LiveCommentListFragment to the required view with id bottomBar in
 * the given root, and clears it on unbind.
 */
package com.zalbera.jjrb.mvp.ui.live.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalbera.jjrb.R;
import com.zalbera.jjrb.mvp.ui.live.widget.LiveDetailBottomBar;

public class LiveCommentListFragment_ViewBinding implements Unbinder {
    private LiveCommentListFragment target;

    @UiThread
    public LiveCommentListFragment_ViewBinding(LiveCommentListFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the view is missing or has another type.
        target.bottomBar = Utils.findRequiredViewAsType(source, R.id.bottomBar, "field 'bottomBar'", LiveDetailBottomBar.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        LiveCommentListFragment target = this.target;
        // A second unbind fails fast, since the first one nulls target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.bottomBar = null;
    }
}
