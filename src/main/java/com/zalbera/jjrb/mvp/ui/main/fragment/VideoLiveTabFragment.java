/*
 * Hosts a two-page pager, video at index 0 and a live list at index 1, under a sliding tab bar
 * whose colours follow the selected page. The pager adapter is built only in lazyLoad, so the
 * child fragments are created the first time this tab is visible. After that, page changes call
 * applyTabTheme, which caches the position in AppPreferences and asks MainActivity to refresh its
 * system bars. Timed statistics start on resume and on becoming visible, and end on pause or
 * invisibility with an event name chosen by the current tab.
 */
package com.zalbera.jjrb.mvp.ui.main.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.launcher.ARouter;
import com.flyco.tablayout.SlidingTabLayout;
import com.scwang.smart.refresh.layout.util.SmartUtil;
import com.zalbera.jjrb.R;
import com.zalbera.jjrb.app.AppPreferences;
import com.zalbera.jjrb.mvp.ui.MainActivity;
import com.zalbera.jjrb.mvp.ui.live.fragment.LiveListFragment;
import com.zalbera.jjrb.mvp.ui.live.fragment.SenseVideoPlayFragment3;
import com.prirovel.base.utils.StatusBarUtils;
import com.dravator.live.LiveInfoCache;
import com.dravator.statistics.StatisticsManager;
import com.dravator.xinhuasdk.di.component.AppComponent;
import com.dravator.xinhuasdk.widget.viewpager.FixedViewPager;

import java.util.List;

public class VideoLiveTabFragment extends BaseMvpFragment {

    /**
     * These views are assigned in findViews, which the base initViews calls, so they are usable
     * from onCreateView onward.
     */
    private FixedViewPager viewPager;
    private SlidingTabLayout tabLayout;
    private ImageView searchIcon;
    private ConstraintLayout titleLayout;

    /**
     * 切换页面时记录当前页并更新标题栏配色
     *
     * @param position 当前页
     */
    private void applyTabTheme(int position) {
        // The cached position is reset to 0 in onDestroy.
        AppPreferences.setCachedCode(position);
        FragmentActivity activity = getActivity();
        // The type check guards the cast when the fragment is hosted by another activity.
        if (activity != null && activity instanceof MainActivity) {
            MainActivity mainActivity = (MainActivity) activity;
            mainActivity.handleSystemBarMode();
            mainActivity.handleNavigationBar();
        }
        // The video page gets a transparent bar with white text; the other page picks one of three
        // themes.
        if (position == 0) {
            titleLayout.setBackgroundColor(ContextCompat.getColor(context, R.color.trans));
            tabLayout.setTextSelectColor(ContextCompat.getColor(context, R.color.white));
            tabLayout.setTextUnselectColor(ContextCompat.getColor(context, R.color.percent60translucentWhite));
            tabLayout.setIndicatorColor(ContextCompat.getColor(context, R.color.white));
            searchIcon.setColorFilter(ContextCompat.getColor(context, R.color.white));
        } else {
            // Two-sessions is checked before new-year, so it wins when both are true.
            if (AppPreferences.isTwoSessions(context)) {
                titleLayout.setBackgroundResource(R.drawable.ic_tab_video_head_two_sessions);
                tabLayout.setTextSelectColor(ContextCompat.getColor(context, R.color.white));
                tabLayout.setTextUnselectColor(ContextCompat.getColor(context, R.color.percent80translucentWhite));
                tabLayout.setIndicatorColor(ContextCompat.getColor(context, R.color.white));
                searchIcon.setColorFilter(ContextCompat.getColor(context, R.color.white));
            } else if (AppPreferences.isNewYear(context)) {
                titleLayout.setBackgroundResource(R.mipmap.background_newyear_tab_head);
                tabLayout.setTextSelectColor(ContextCompat.getColor(context, R.color.white));
                tabLayout.setTextUnselectColor(ContextCompat.getColor(context, R.color.new_year_unselected_head_tab));
                tabLayout.setIndicatorColor(ContextCompat.getColor(context, R.color.new_year_head_tab_select_bottom_line));
                searchIcon.setColorFilter(ContextCompat.getColor(context, R.color.new_year_head_tab_select_bottom_line));
            } else {
                titleLayout.setBackgroundColor(ContextCompat.getColor(context, R.color.white));
                tabLayout.setTextSelectColor(ContextCompat.getColor(context, R.color.percent80translucentBlack));
                tabLayout.setTextUnselectColor(ContextCompat.getColor(context, R.color.percent60translucentBlack));
                tabLayout.setIndicatorColor(ContextCompat.getColor(context, R.color.tab_text_focus));
                searchIcon.setColorFilter(ContextCompat.getColor(context, R.color.black));
            }
        }
    }

    @Override
    protected void onVisibleAgain() {
        super.onVisibleAgain();
        StatisticsManager.getInstance().startTimedEvent("consume_page");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_tab_video;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        // titleLayout is only set after super.initViews has run findViews, so the super call must
        // come first.
        StatusBarUtils.setStatusBarPadding(titleLayout, getActivity());
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                applyTabTheme(i);
            }

            @Override
            public void onPageScrollStateChanged(int i) {
            }
        });
    }

    @Override
    public void onClickView(View view) {
        if (view.getId() == R.id.iv_search) {
            // Opens the search screen through its ARouter path.
            ARouter.getInstance().build("/search/SearchActivity").navigation();
        }
    }

    public void refreshLiveFragment() {
        // Resumes the first SenseVideoPlayFragment3 among the child fragments; before lazyLoad has
        // set the adapter there are none, and this returns early.
        List<Fragment> fragments = getChildFragmentManager().getFragments();
        if (fragments == null || fragments.isEmpty()) {
            return;
        }
        for (Fragment fragment : fragments) {
            if (fragment instanceof SenseVideoPlayFragment3) {
                ((SenseVideoPlayFragment3) fragment).tryResumePlayback();
                break;
            }
        }
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // Live settings are taken from the stored init data, with a suffix added to the domain and
        // two placeholder images; nothing is set when no init data is stored.
        if (AppPreferences.getInitData(context) != null) {
            LiveInfoCache.setFullInfo(AppPreferences.getInitData(context).getLiveDomain() + "#url_ignore",
                    AppPreferences.getInitData(context).getOrganizationId(), R.mipmap.default_img_16_9, R.mipmap.default_img_small_4_3);
        }
    }

    @Override
    protected void findViews() {
        tabLayout = (SlidingTabLayout) findView(R.id.tab_sense);
        titleLayout = (ConstraintLayout) findView(R.id.cl_sense_title);
        viewPager = (FixedViewPager) findView(R.id.pager_sense);
        searchIcon = (ImageView) findView(R.id.iv_search);
        searchIcon.setOnClickListener(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Puts the cached position back to 0 when this fragment is destroyed.
        AppPreferences.setCachedCode(0);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Timed events end only when the stored navigation position is 1.
        int position = AppPreferences.getNavigationPosition(context);
        if (position == 1) {
            // Tab 0 ends "visual_video" and any other tab ends "visual_live".
            if (tabLayout.getCurrentTab() == 0) {
                StatisticsManager.getInstance().recordTimedEvent("visual_video");
            } else {
                StatisticsManager.getInstance().recordTimedEvent("visual_live");
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        StatisticsManager.getInstance().startTimedEvent("consume_page");
    }

    @Override
    protected void lazyLoad() {
        super.lazyLoad();
        StatisticsManager.getInstance().startTimedEvent("consume_page");
        // Uses the child fragment manager, so the pages belong to this fragment.
        viewPager.setAdapter(new FragmentStatePagerAdapter(getChildFragmentManager()) {

            @Override
            public Fragment getItem(int position) {
                if (position == 0) {
                    return SenseVideoPlayFragment3.newInstance();
                } else {
                    // The live list gets a top offset of the status bar height plus 44dp in
                    // pixels, e.g. 72 px plus 132 px at density 3 gives 204.
                    return LiveListFragment.newInstance(StatusBarUtils.getStatusBarHeight(VideoLiveTabFragment.this.context)
                            + SmartUtil.dp2px(44f));
                }
            }

            @Override
            public int getCount() {
                // Exactly two pages; getItem and getPageTitle treat any non-zero position as the
                // live page.
                return 2;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                if (position == 0) {
                    return  getResources().getString(R.string.video);
                } else {
                    return getResources().getString(R.string.live);
                }
            }
        });
        // Bound after the adapter is set, so the tab bar can read the page titles.
        tabLayout.setViewPager(viewPager);

    }

    @Override
    protected void onInvisible() {
        super.onInvisible();
        // Same tab-based naming as onPause, but without the navigation-position check.
        if (tabLayout.getCurrentTab() == 0) {
            StatisticsManager.getInstance().recordTimedEvent("visual_video");
        } else {
            StatisticsManager.getInstance().recordTimedEvent("visual_live");
        }
    }

    @Override
    public void setData(Object data) {

    }

    @Override
    public void setupFragmentComponent(AppComponent appComponent) {

    }

}
