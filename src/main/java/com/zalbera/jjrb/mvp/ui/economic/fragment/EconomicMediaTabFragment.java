/*
 * Shows a header row with a sliding tab strip over a pager of child pages built by
 * FamousTabPagerAdapter. findViews looks up the header container, tab strip and pager, and the
 * later steps use those references. initViews themes the header and tab colours from the app's
 * season flags and pads the header for the status bar. lazyLoad starts the "consume_page" timed
 * event, attaches the adapter, and only then binds the tab strip to the pager, because the strip
 * reads its tab titles from the pager's adapter.
 */
package com.zalbera.jjrb.mvp.ui.economic.fragment;

import android.os.Bundle;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;

import com.flyco.tablayout.SlidingTabLayout;
import com.prirovel.base.utils.StatusBarUtils;
import com.zalbera.jjrb.R;
import com.zalbera.jjrb.app.AppPreferences;
import com.zalbera.jjrb.mvp.ui.economic.adapter.FamousTabPagerAdapter;
import com.zalbera.jjrb.mvp.ui.main.fragment.BaseMvpFragment;
import com.dravator.statistics.StatisticsManager;
import com.dravator.xinhuasdk.di.component.AppComponent;
import com.dravator.xinhuasdk.widget.viewpager.FixedViewPager;

public class EconomicMediaTabFragment extends BaseMvpFragment {


    /**
     * Header row that carries the seasonal background and receives the status-bar padding in
     * initViews.
     */
    private LinearLayout tabContainer;
    private SlidingTabLayout tabLayout;
    private FixedViewPager viewPager;

    public static EconomicMediaTabFragment newInstance() {
        return new EconomicMediaTabFragment();
    }

    @Override
    public void setData(Object data) {

    }


    @Override
    public void setupFragmentComponent(AppComponent appComponent) {
    }


    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
    }

    @Override
    protected void findViews() {
        tabContainer = (LinearLayout) findView(R.id.ll_tab);
        tabLayout = (SlidingTabLayout) findView(R.id.tab_layout);
        viewPager = (FixedViewPager) findView(R.id.view_pager);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_tab_economic_media;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);

        // The two-sessions check runs first, so it wins when both season flags are set. When
        // neither flag holds, the layout's own background and tab colours stay as they are.
        if(AppPreferences.isTwoSessions(context)){
            tabContainer.setBackgroundResource(R.drawable.ic_tab_video_head_two_sessions);
            tabLayout.setTextSelectColor(ContextCompat.getColor(context, R.color.white));
            tabLayout.setTextUnselectColor(ContextCompat.getColor(context, R.color.percent80translucentWhite));

            tabLayout.setIndicatorColor(ContextCompat.getColor(context, R.color.white));
        } else if(AppPreferences.isNewYear(context)){
            //新年
            tabContainer.setBackgroundResource(R.mipmap.background_newyear_tab_head);
            tabLayout.setTextSelectColor(ContextCompat.getColor(context, R.color.white));
            tabLayout.setTextUnselectColor(ContextCompat.getColor(context, R.color.new_year_unselected_head_tab));

            tabLayout.setIndicatorColor(ContextCompat.getColor(context, R.color.new_year_head_tab_select_bottom_line));
        }

        // This runs after either theme branch or neither, so the header always gets the status-bar
        // padding.
        StatusBarUtils.setStatusBarPadding(tabContainer, getActivity());

    }

    @Override
    protected void lazyLoad() {
        super.lazyLoad();
        // Starts the same page timing as the economic tab.
        StatisticsManager.getInstance().startTimedEvent("consume_page");
        // The adapter is created only here, so no child page fragment exists until the base class
        // triggers lazyLoad. The child fragment manager ties those pages to this fragment's
        // lifecycle.
        viewPager.setAdapter(new FamousTabPagerAdapter(getChildFragmentManager(), context));
        tabLayout.setViewPager(viewPager);
    }
}
