/*
 * Shows the visual tab: a themed top bar, a tab strip and a pager with two child pages, the video
 * list at position 0 and live at position 1. initData sets up LiveManager from the stored site
 * config when there is one. Each show installs a new pager adapter and links the tab strip to it.
 * Hides and pauses record a timed statistics event named after the selected child tab, and the
 * search icon opens the search screen through ARouter.
 */
package com.zalbera.jjrb.mvp.ui.main.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.flyco.tablayout.SlidingTabLayout;
import com.prirovel.base.utils.ViewUtils;
import com.zalbera.jjrb.R;
import com.zalbera.jjrb.app.UserManager;
import com.zalbera.jjrb.mvp.ui.live.fragment.LiveFragment;
import com.zalbera.jjrb.mvp.ui.live.fragment.VideoListFragment;
import com.dravator.statistics.StatisticsManager;
import com.dravator.xinhuasdk.base.fragment.HBaseFragment;
import com.dravator.xinhuasdk.di.component.AppComponent;
import com.dravator.xinhuasdk.widget.viewpager.FixedViewPager;

/**
 * 首页-》视觉
 */
public class TabSenseFragment extends HBaseFragment {

    @BindView(R.id.ll_sense_title)
    LinearLayout mTitleLl;
    @BindView(R.id.tab_sense)
    SlidingTabLayout mTabLayout;
    @BindView(R.id.pager_sense)
    FixedViewPager mViewPager;
    @BindView(R.id.iv_search)
    ImageView ivSearch;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_sense;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        // The two-sessions theme is checked first, and the new-year theme only when that check
        // fails; both tint the search icon, and otherwise the layout's colours stay.
        if (UserManager.isTwoSessionsTheme(mContext)) {
            mTitleLl.setBackgroundResource(R.drawable.ic_tab_video_head_two_sessions);
            mTabLayout.setTextSelectColor(ContextCompat.getColor(mContext, R.color.white));
            mTabLayout.setTextUnselectColor(ContextCompat.getColor(mContext, R.color.percent80translucentWhite));
            mTabLayout.setIndicatorColor(ContextCompat.getColor(mContext, R.color.white));
            ivSearch.setColorFilter(ContextCompat.getColor(mContext, R.color.white));
        } else {
            if (UserManager.isNewYearTheme(mContext)) {
                mTitleLl.setBackgroundResource(R.mipmap.background_newyear_tab_head);
                mTabLayout.setTextSelectColor(ContextCompat.getColor(mContext, R.color.white));
                mTabLayout.setTextUnselectColor(ContextCompat.getColor(mContext, R.color.new_year_unselected_head_tab));
                mTabLayout.setIndicatorColor(ContextCompat.getColor(mContext, R.color.new_year_head_tab_select_bottom_line));
                ivSearch.setColorFilter(ContextCompat.getColor(mContext, R.color.new_year_head_tab_select_bottom_line));
            }
        }

        ViewUtils.adjustTopBar(mTitleLl, getActivity());
    }

    @Override
    protected void onFragmentShow() {
        super.onFragmentShow();
        // Starts the consume_page timer on each show, before the pages are set up.
        StatisticsManager.getInstance().startTimedEvent("consume_page");
        // A new adapter is set on every show. Child fragments already in the child manager under
        // this pager's id and position are found again, not created anew.
        mViewPager.setAdapter(new FragmentPagerAdapter(getChildFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                if (position == 0) {
                    return VideoListFragment.newInstance();
                }
                if (position == 1) {
                    return LiveFragment.newInstance();
                }
                return null;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                if (position == 0) {
                    return getResources().getString(R.string.video);
                }

                return getResources().getString(R.string.live);
            }

            @Override
            public int getCount() {
                return 2;
            }
        });

        // The tab strip is linked again so its titles come from the adapter just set.
        mTabLayout.setViewPager(mViewPager);
    }

    @Override
    protected void onFragmentHide() {
        super.onFragmentHide();

        // Tab 0 records visual_video and any other tab records visual_live.
        if (mTabLayout.getCurrentTab() == 0) {
            StatisticsManager.getInstance().recordTimedEvent("visual_video");
        } else {
            StatisticsManager.getInstance().recordTimedEvent("visual_live");
        }
    }

    @Override
    protected void onFragmentResume() {
        super.onFragmentResume();
        StatisticsManager.getInstance().startTimedEvent("consume_page");
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // LiveManager is set up only when a site config is stored. The live domain gets
        // "#url_ignore" appended, so domain D is passed as D#url_ignore.
        if (UserManager.getSiteConfig(mContext) != null) {
            com.dravator.live.LiveManager.init(UserManager.getSiteConfig(mContext).getLiveDomain() + "#url_ignore",
                    UserManager.getSiteConfig(mContext).getOrganizationId(),
                    R.mipmap.default_img_16_9,
                    R.mipmap.default_img_small_4_3);
        }
    }

    /**
     * ButterKnife routes taps on iv_search here; ids without a case are ignored.
     */
    @OnClick({R.id.iv_search})
    public void myClick(View view) {
        switch (view.getId()) {
            case R.id.iv_search:
                // The path must match a route registered with ARouter, and navigation is started
                // without a context.
                ARouter.getInstance().build("/search/SearchActivity").navigation();
                break;
            default:
                break;
        }

    }

    @Override
    public void setData(Object data) {

    }

    /**
     * Left empty, so nothing is injected into this fragment.
     */
    @Override
    public void setupFragmentComponent(AppComponent appComponent) {

    }

    @Override
    public void onPause() {
        super.onPause();
        // Records only when UserManager's current tab index is 1, using the same event names as
        // onFragmentHide.
        if (UserManager.getCurrentTabIndex(mContext) == 1) {
            if (mTabLayout.getCurrentTab() == 0) {
                StatisticsManager.getInstance().recordTimedEvent("visual_video");
            } else {
                StatisticsManager.getInstance().recordTimedEvent("visual_live");
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // startTimedEvent fires from onResume and from onFragmentResume, and onFragmentShow
        // sends it too.
        StatisticsManager.getInstance().startTimedEvent("consume_page");
    }

}
