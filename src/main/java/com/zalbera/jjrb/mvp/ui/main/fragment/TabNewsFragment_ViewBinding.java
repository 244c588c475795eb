/*
 * Connects TabNewsFragment's fields to views in its layout: tab strip, tab picker, pager, logo,
 * title bar, gradient view and the search and user-centre controls. The arrow-down icon, the
 * search text and the user-centre icon each get a debouncing listener that forwards to the
 * fragment's onClick. Those three views are also kept here so unbind can detach their listeners.
 * unbind clears the fields once and throws IllegalStateException if it is called again.
 */
package com.zalbera.jjrb.mvp.ui.main.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.zalbera.jjrb.R;
import com.zalbera.jjrb.mvp.ui.main.widget.TabPickerView;
import com.dravator.xinhuasdk.widget.viewpager.FixedViewPager;

/**
 * 首页-》新闻
 */
public class TabNewsFragment_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind; null marks the bindings as cleared.
     */
    private TabNewsFragment target;

    /**
     * Kept only so unbind can detach the click listeners that capture the fragment.
     */
    private View viewArrowDown;
    private View viewUserCenter;
    private View viewSearch;

    @UiThread
    public TabNewsFragment_ViewBinding(final TabNewsFragment fragment, View source) {
        this.target = fragment;

        View view;
        // Each lookup is required and typed, so a missing id or a view of the wrong class makes
        // construction throw.
        fragment.mTagLayout = Utils.findRequiredViewAsType(source, R.id.tab_home_news_sliding, "field 'mTagLayout'", SlidingTabLayout.class);
        fragment.mViewTabPicker = Utils.findRequiredViewAsType(source, R.id.view_tab_picker, "field 'mViewTabPicker'", TabPickerView.class);
        fragment.mViewPager = Utils.findRequiredViewAsType(source, R.id.pager_home_news, "field 'mViewPager'", FixedViewPager.class);
        // The description names both the field and the handler, because this one view feeds a
        // field and a click route.
        view = Utils.findRequiredView(source, R.id.iv_arrow_down, "field 'mViewArrowDown' and method 'onClick'");
        fragment.mViewArrowDown = Utils.castView(view, R.id.iv_arrow_down, "field 'mViewArrowDown'", ImageView.class);

        viewArrowDown = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // All three listeners share one handler, and onClick decides by the clicked view's
                // id.
                fragment.onClick(v);
            }
        });

        fragment.mJJRBLogo = Utils.findRequiredViewAsType(source, R.id.iv_jjrb_logo, "field 'mJJRBLogo'", ImageView.class);
        fragment.mTitleBar = Utils.findRequiredViewAsType(source, R.id.view_news_head, "field 'mTitleBar'", ConstraintLayout.class);
        // Bound as a plain View with no cast.
        fragment.mViewShapeGradient = Utils.findRequiredView(source, R.id.viewShapeGradient, "field 'mViewShapeGradient'");

        // The search icon gets a field only; search taps reach onClick through tv_search alone.
        fragment.ivSearch = Utils.findRequiredViewAsType(source, R.id.iv_search, "field 'ivSearch'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.tv_search, "field 'tvSearch' and method 'onClick'");
        fragment.tvSearch = Utils.castView(view, R.id.tv_search, "field 'tvSearch'", TextView.class);
        viewSearch = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                fragment.onClick(v);
            }
        });

        view = Utils.findRequiredView(source, R.id.iv_user_center, "field 'ivUserCenter' and method 'onClick'");
        fragment.ivUserCenter = Utils.castView(view, R.id.iv_user_center, "field 'ivUserCenter'", ImageView.class);
        viewUserCenter = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                fragment.onClick(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        TabNewsFragment fragment = this.target;
        if (fragment == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Set to null before clearing fields, so any later call fails the check above.
        this.target = null;

        fragment.mTagLayout = null;
        fragment.mViewTabPicker = null;
        fragment.mViewPager = null;
        fragment.mViewArrowDown = null;
        fragment.mJJRBLogo = null;
        fragment.mTitleBar = null;
        fragment.mViewShapeGradient = null;
        fragment.ivSearch = null;
        fragment.tvSearch = null;
        fragment.ivUserCenter = null;

        // Removing each listener drops its captured fragment reference along with the view.
        viewArrowDown.setOnClickListener(null);
        viewArrowDown = null;
        viewSearch.setOnClickListener(null);
        viewSearch = null;
        viewUserCenter.setOnClickListener(null);
        viewUserCenter = null;
    }
}
