/*
 * Shows a tabbed media screen whose pages and titles come from MediaPagerAdapter, with a bottom
 * playback control panel and a header row recoloured for the active theme. View setup attaches the
 * panel, applies theme colours to the header row and tab strip, and fits the row to the status
 * bar. Pager setup starts a timed statistics event under "consume_page", installs the adapter on
 * the child fragment manager and ties the tab strip to the pager.
 */
package com.zalbera.jjrb.mvp.ui.economic.fragment;

import android.os.Bundle;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;

import com.flyco.tablayout.SlidingTabLayout;
import com.prirovel.base.utils.StatusBarUtils;
import com.zalbera.jjrb.R;
import com.zalbera.jjrb.app.UserManager;
import com.zalbera.jjrb.mvp.ui.economic.adapter.MediaPagerAdapter;
import com.zalbera.jjrb.mvp.ui.speek.fragment.PlaybackControlsFragment;
import com.dravator.statistics.StatisticsManager;
import com.dravator.xinhuasdk.base.fragment.HBaseLazyFragment;
import com.dravator.xinhuasdk.widget.viewpager.FixedViewPager;

public class TabEconomicMediaFragment extends HBaseLazyFragment {
    @BindView(R.id.tab_layout)
    SlidingTabLayout tabLayout;
    @BindView(R.id.view_pager)
    FixedViewPager viewPager;
    @BindView(R.id.ll_tab)
    LinearLayout llTab;
    /**
     * Kept so the panel is added once and afterwards only shown or hidden.
     */
    private PlaybackControlsFragment playbackFragment;

    /**
     * The first visible request creates the panel and adds it to bottom_container, later visible
     * requests show the stored instance, and hiding is skipped while no panel exists; each path
     * commits its own transaction.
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

    @Override
    public void setupFragmentComponent(com.dravator.xinhuasdk.di.component.AppComponent appComponent) {

    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        setPlaybackVisible(true);
        // The two-sessions check runs before the new-year check, so at most one theme is applied;
        // with neither, the layout defaults stay.
        if (UserManager.isTwoSessionsTheme(mContext)){
            llTab.setBackgroundResource(R.drawable.ic_tab_video_head_two_sessions);
            tabLayout.setTextSelectColor(ContextCompat.getColor(mContext, R.color.white));
            tabLayout.setTextUnselectColor(ContextCompat.getColor(mContext, R.color.percent80translucentWhite));
            tabLayout.setIndicatorColor(ContextCompat.getColor(mContext, R.color.white));
        }else if (UserManager.isNewYearTheme(mContext)) {
            llTab.setBackgroundResource(R.mipmap.background_newyear_tab_head);
            tabLayout.setTextSelectColor(ContextCompat.getColor(mContext, R.color.white));
            tabLayout.setTextUnselectColor(ContextCompat.getColor(mContext, R.color.new_year_unselected_head_tab));
            tabLayout.setIndicatorColor(ContextCompat.getColor(mContext, R.color.new_year_head_tab_select_bottom_line));
        }
        // Runs for every theme, after any background change, on the header row.
        StatusBarUtils.fitStatusBar(llTab, getActivity());
    }

    public static TabEconomicMediaFragment newInstance() {
        TabEconomicMediaFragment fragment = new TabEconomicMediaFragment();
        return fragment;
    }

    @Override
    protected void initViewPager() {
        super.initViewPager();
        StatisticsManager.getInstance().startTimedEvent("consume_page");
        // The adapter gets the child fragment manager, so its pages live within this fragment.
        viewPager.setAdapter(new MediaPagerAdapter(getChildFragmentManager(), mContext));
        // The tab strip builds its tabs from the pager's adapter, so this must come after
        // setAdapter.
        tabLayout.setViewPager(viewPager);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_tab_economic_media;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
    }
}
