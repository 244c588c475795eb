/*
 * Binds the fragment's tab strip, title row, view pager and search icon to views found under a
 * given root, and sends the search icon's clicks to the fragment's myClick. The constructor does
 * all the binding, and unbind must be called once afterwards to drop every view reference and the
 * click listener.
 */
package com.zalbera.jjrb.mvp.ui.main.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.zalbera.jjrb.R;
import com.dravator.xinhuasdk.widget.viewpager.FixedViewPager;

public class TabSenseFragment_ViewBinding implements Unbinder {
    private TabSenseFragment target;

    /**
     * Kept so unbind can still detach the click listener after the fragment's ivSearch field has
     * been cleared.
     */
    private View searchView;

    @UiThread
    public TabSenseFragment_ViewBinding(final TabSenseFragment target, View source) {
        this.target = target;

        View view;
        target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tab_sense, "field 'mTabLayout'", SlidingTabLayout.class);
        target.mTitleLl = Utils.findRequiredViewAsType(source, R.id.ll_sense_title, "field 'mTitleLl'", LinearLayout.class);
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.pager_sense, "field 'mViewPager'", FixedViewPager.class);
        // One lookup serves both the ivSearch field and the click binding, so the same view is
        // cast, stored and given the listener.
        view = Utils.findRequiredView(source, R.id.iv_search, "field 'ivSearch' and method 'myClick'");
        target.ivSearch = Utils.castView(view, R.id.iv_search, "field 'ivSearch'", ImageView.class);
        searchView = view;
        // The debouncing listener suppresses rapid repeat clicks, so bursts of taps do not call
        // myClick many times.
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.myClick(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        TabSenseFragment target = this.target;
        // A second unbind fails fast here instead of silently clearing fields that are already
        // null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTabLayout = null;
        target.mTitleLl = null;
        target.mViewPager = null;
        target.ivSearch = null;

        searchView.setOnClickListener(null);
        searchView = null;
    }
}
