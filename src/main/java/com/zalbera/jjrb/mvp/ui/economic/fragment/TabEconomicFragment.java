/*
 * Hosts a two-page tabbed screen with a bottom playback control panel and a themed tab header.
 * View setup attaches the playback panel, recolours the header frame and tab strip for whichever
 * of two themes is active, and fits the header to the status bar. Pager setup then installs a
 * fixed two-page adapter on the child fragment manager and ties the tab strip to the pager. A
 * timed statistics event under the key "consume_page" is started on pager setup, on resume and on
 * becoming invisible.
 */
package com.zalbera.jjrb.mvp.ui.economic.fragment;

import android.os.Bundle;
import android.widget.FrameLayout;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.FragmentPagerAdapter;

import butterknife.BindView;

import com.flyco.tablayout.SlidingTabLayout;
import com.prirovel.base.utils.StatusBarUtils;
import com.zalbera.jjrb.R;
import com.zalbera.jjrb.app.UserManager;
import com.zalbera.jjrb.mvp.model.entity.core.ChanelItem;
import com.zalbera.jjrb.mvp.ui.main.fragment.HomeNewsListFragment;
import com.zalbera.jjrb.mvp.ui.speek.fragment.PlaybackControlsFragment;
import com.dravator.statistics.StatisticsManager;
import com.dravator.xinhuasdk.base.fragment.HBaseLazyFragment;
import com.dravator.xinhuasdk.widget.viewpager.FixedViewPager;

public class TabEconomicFragment extends HBaseLazyFragment{
    @BindView(R.id.tab_layout)
    SlidingTabLayout tabLayout;
    @BindView(R.id.view_pager)
    FixedViewPager viewPager;
    @BindView(R.id.fl_tab)
    FrameLayout flTab;
    /**
     * Kept across calls so the panel is added to the child fragment manager only once; later calls
     * show or hide this same instance.
     */
    private PlaybackControlsFragment playbackFragment;

    /**
     * Opens one child transaction per call and commits it at most once: the first visible request
     * creates a panel and adds it into bottom_container, later visible requests show the stored
     * one, and a hide request does nothing while no panel exists yet.
     */
    private void setPlaybackVisible(boolean isVisible) {
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        if (isVisible) {
            if (playbackFragment == null) {
                playbackFragment = PlaybackControlsFragment.initialize();
                transaction.add(R.id.bottom_container, playbackFragment).commit();
            }else {
                transaction.show(playbackFragment).commit();
            }
        } else {
            if (playbackFragment != null) {
                transaction.hide(playbackFragment).commit();
            }
        }
    }

    @Override
    public void setData(Object data) {

    }

    public static TabEconomicFragment newInstance() {
        TabEconomicFragment fragment = new TabEconomicFragment();
        return fragment;
    }

    @Override
    public void setupFragmentComponent(com.dravator.xinhuasdk.di.component.AppComponent appComponent) {

    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        setPlaybackVisible(true);
        // The two-sessions check comes first, so it wins if both theme checks would pass; with
        // neither, the layout's own background and colours stay.
        if (UserManager.isTwoSessionsTheme(mContext)){
            flTab.setBackgroundResource(R.drawable.ic_tab_video_head_two_sessions);
            tabLayout.setTextSelectColor(ContextCompat.getColor(mContext, R.color.white));
            tabLayout.setTextUnselectColor(ContextCompat.getColor(mContext, R.color.percent80translucentWhite));
            tabLayout.setIndicatorColor(ContextCompat.getColor(mContext, R.color.white));
        }else if (UserManager.isNewYearTheme(mContext)) {
            flTab.setBackgroundResource(R.mipmap.background_newyear_tab_head);
            tabLayout.setTextSelectColor(ContextCompat.getColor(mContext, R.color.white));
            tabLayout.setTextUnselectColor(ContextCompat.getColor(mContext, R.color.new_year_unselected_head_tab));
            tabLayout.setIndicatorColor(ContextCompat.getColor(mContext, R.color.new_year_head_tab_select_bottom_line));
        }
        // Runs for every theme, after any background change, so the header frame is always
        // adjusted for the status bar.
        StatusBarUtils.fitStatusBar(flTab, getActivity());
    }

    @Override
    protected void initViewPager() {
        super.initViewPager();
        StatisticsManager.getInstance().startTimedEvent("consume_page");
        // Pages are built through the child fragment manager, so they belong to this fragment
        // rather than to the activity.
        viewPager.setAdapter(new FragmentPagerAdapter(getChildFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                // Position 0 gives a FamousFragment; any other position, which with a count of 2
                // can only be 1, gives a news list.
                if (position == 0) {
                    return new FamousFragment();
                } else {
                    // A fresh channel item with a fixed channel id and type is built each time the
                    // pager asks for this page.
                    ChanelItem chanelItem = new ChanelItem();
                    chanelItem.setChannelId(801L);
                    chanelItem.setChannelType(3);
                    return HomeNewsListFragment.newInstance(chanelItem);
                }
            }

            @Override
            public int getCount() {
                return 2;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                // Titles use the same position split as getItem, so the tab label for 0 matches
                // the FamousFragment page and the one for 1 matches the news list.
                if (position == 0) {
                    return getResources().getString(R.string.economic_famous);
                } else {
                    return getResources().getString(R.string.view);
                }
            }
        });
        // The tab strip reads its tabs from the pager's adapter, so this has to follow setAdapter.
        tabLayout.setViewPager(viewPager);
    }

    @Override
    protected void onInvisible() {
        super.onInvisible();
        // Uses the same event key as pager setup and onResume.
        StatisticsManager.getInstance().startTimedEvent("consume_page");
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_tab_economic;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
        StatisticsManager.getInstance().startTimedEvent("consume_page");
    }
}
