/*
 * Economic tab page with a themed header and a two-page pager: page 0 is a FamousListFragment and
 * page 1 is a ChannelNewsListFragment for a fixed channel. findViews looks up the header frame,
 * tab strip and pager, which initViews then themes and pads for the status bar. lazyLoad builds an
 * inline FragmentStatePagerAdapter and then binds the tab strip to the pager. The "consume_page"
 * timed event is started from three lifecycle hooks, so it can be started more than once for a
 * single appearance.
 */
package com.zalbera.jjrb.mvp.ui.economic.fragment;

import android.os.Bundle;
import android.widget.FrameLayout;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.flyco.tablayout.SlidingTabLayout;
import com.prirovel.base.utils.StatusBarUtils;
import com.zalbera.jjrb.R;
import com.zalbera.jjrb.app.AppPreferences;
import com.zalbera.jjrb.mvp.model.entity.core.ChanelItem;
import com.zalbera.jjrb.mvp.ui.main.fragment.BaseMvpFragment;
import com.zalbera.jjrb.mvp.ui.main.fragment.ChannelNewsListFragment;
import com.dravator.statistics.StatisticsManager;
import com.dravator.xinhuasdk.di.component.AppComponent;
import com.dravator.xinhuasdk.widget.viewpager.FixedViewPager;

/**
 * @Desc: 经济
 */

public class EconomicTabFragment extends BaseMvpFragment {

    /**
     * Header frame that carries the seasonal background and the status-bar padding.
     */
    private FrameLayout tabContainer;
    private SlidingTabLayout tabLayout;
    private FixedViewPager viewPager;


    public static EconomicTabFragment newInstance() {
        return new EconomicTabFragment();
    }


    @Override
    public void setData(Object data) {

    }



    @Override
    public void setupFragmentComponent(AppComponent appComponent) {
    }

    @Override
    protected void onVisibleAgain() {
        super.onVisibleAgain();
        // The consume_page timing starts on resume, on becoming visible again and on lazy load,
        // whichever path brings the page forward.
        StatisticsManager.getInstance().startTimedEvent("consume_page");
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
    }

    @Override
    protected void findViews() {
        tabContainer = (FrameLayout) findView(R.id.fl_tab);
        tabLayout = (SlidingTabLayout) findView(R.id.tab_layout);
        viewPager = (FixedViewPager) findView(R.id.view_pager);
    }

    @Override
    public void onResume() {
        super.onResume();
        StatisticsManager.getInstance().startTimedEvent("consume_page");
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_tab_economic;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);

        // Two-sessions styling takes priority over new-year styling. With neither flag set, the
        // layout's defaults remain.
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

        // Padding is applied whichever theme branch ran.
        StatusBarUtils.setStatusBarPadding(tabContainer, getActivity());

    }

    @Override
    protected void lazyLoad() {
        super.lazyLoad();
        StatisticsManager.getInstance().startTimedEvent("consume_page");
        // A state pager adapter may destroy pages that are off screen and call getItem again
        // later, so getItem must build a new fragment on every call rather than cache one.
        viewPager.setAdapter(new FragmentStatePagerAdapter(getChildFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                // Only position 0 is the famous list. Every other position falls to the else
                // branch, which with getCount returning 2 means only position 1.
                if (position == 0) {
                    return new FamousListFragment();
                } else {
                    // Builds the channel descriptor in place rather than loading it: channel id
                    // 801 with channel type 3. The list fragment receives it through newInstance.
                    ChanelItem chanelItem = new ChanelItem();
                    chanelItem.setChannelId(801L);
                    chanelItem.setChannelType(3);
                    return ChannelNewsListFragment.newInstance(chanelItem);
                }
            }

            @Override
            public CharSequence getPageTitle(int position) {
                // Titles follow the same split as getItem: position 0 uses economic_famous, and
                // any other position uses the view string.
                if (position == 0) {
                    return getResources().getString(R.string.economic_famous);
                } else {
                    return getResources().getString(R.string.view);
                }
            }

            @Override
            public int getCount() {
                // This count must stay in step with the two branches of getItem and getPageTitle.
                // Raising it would make every extra page a duplicate of the channel list.
                return 2;
            }
        });
        // Bound after setAdapter, because the tab strip builds its tabs from the adapter's titles
        // and count.
        tabLayout.setViewPager(viewPager);
    }
}
