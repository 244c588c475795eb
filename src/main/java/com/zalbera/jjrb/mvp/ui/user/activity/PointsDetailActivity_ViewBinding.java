/*
 * Looks up the two RecyclerViews of a PointsDetailActivity's layout by id, stores them in the
 * activity's fields, and clears those fields again when unbind runs.
 */
package com.zalbera.jjrb.mvp.ui.user.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalbera.jjrb.R;

public class PointsDetailActivity_ViewBinding implements Unbinder {
    private PointsDetailActivity target;

    @UiThread
    public PointsDetailActivity_ViewBinding(PointsDetailActivity target) {
        // The window's decor view is the search root, so both ids must already be in the layout
        // the activity has set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PointsDetailActivity_ViewBinding(PointsDetailActivity target, View source) {
        this.target = target;

        target.taskRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_task, "field 'taskRecyclerView'", RecyclerView.class);
        target.levelRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_level, "field 'levelRecyclerView'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PointsDetailActivity target = this.target;
        // A second unbind finds target already null and throws here, because the line below clears
        // it on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.taskRecyclerView = null;
        target.levelRecyclerView = null;
    }
}
