/*
 * Finds the four views TabReadFragment declares with @BindView and assigns them to its fields,
 * casting each to the field's type. No listeners are attached, because the fragment sets its
 * calendar listener itself. unbind nulls the four fields and throws IllegalStateException when
 * called a second time.
 */
package com.zalbera.jjrb.mvp.ui.main.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.zalbera.jjrb.R;
import com.dravator.xinhuasdk.widget.viewpager.FixedViewPager;

public class TabReadFragment_ViewBinding implements Unbinder {
    /**
     * Null after unbind, which is how a repeated call is detected.
     */
    private TabReadFragment target;

    @UiThread
    public TabReadFragment_ViewBinding(TabReadFragment target, View source) {
        this.target = target;

        // Each lookup is required, so a missing id or wrong view class makes construction throw.
        target.ivEpaperPrevious = Utils.findRequiredViewAsType(source, R.id.iv_epaper_calendar, "field 'ivEpaperPrevious'", ImageView.class);
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.pager_read_paper, "field 'mViewPager'", FixedViewPager.class);
        target.mTopTitleRl = Utils.findRequiredViewAsType(source, R.id.rl_top_bar, "field 'mTopTitleRl'", RelativeLayout.class);
        target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tab_epaper, "field 'mTabLayout'", SlidingTabLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        TabReadFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Cleared first so that any later unbind fails the check above.
        this.target = null;

        target.ivEpaperPrevious = null;
        target.mViewPager = null;
        target.mTopTitleRl = null;
        target.mTabLayout = null;
    }
}
