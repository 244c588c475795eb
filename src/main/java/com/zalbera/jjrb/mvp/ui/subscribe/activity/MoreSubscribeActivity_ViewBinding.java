/*
 * Wires MoreSubscribeActivity to its layout. The constructor fills mLeftRv and mViewPager from the
 * view tree and routes clicks on the search header to onMyClick, and unbind undoes all of it. Each
 * binding is single use: after unbind, target is null and a second call throws
 * IllegalStateException.
 */
package com.zalbera.jjrb.mvp.ui.subscribe.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalbera.jjrb.R;
import com.zalbera.jjrb.mvp.ui.widget.NoScrollViewPager;

public class MoreSubscribeActivity_ViewBinding implements Unbinder {
    private MoreSubscribeActivity target;
    private View searchHeadView;

    @UiThread
    public MoreSubscribeActivity_ViewBinding(MoreSubscribeActivity target) {
        // Binds against the window's decor view, so the activity's content must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @Override
    @CallSuper
    public void unbind() {
        MoreSubscribeActivity target = this.target;
        if(target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;
            target.mLeftRv = null;
            target.mViewPager = null;
            // The listener is removed before the reference is dropped, so the header view no
            // longer calls back into the activity.
            this.searchHeadView.setOnClickListener(null);
            this.searchHeadView = null;
        }
    }

    @UiThread
    public MoreSubscribeActivity_ViewBinding(MoreSubscribeActivity target, View source) {
        this.target = target;
        target.mLeftRv = Utils.findRequiredViewAsType(source, R.id.rv_left, "field \'mLeftRv\'", RecyclerView.class);
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.noScrollViewPager, "field \'mViewPager\'", NoScrollViewPager.class);
        // findRequiredView throws when source has no view with this id; the description string
        // names the bound method in that error message.
        View view = Utils.findRequiredView(source, R.id.ll_search_head, "method \'onMyClick\'");
        this.searchHeadView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onMyClick(v);
            }
        });
    }
}
