/*
 * Runs the news screen: a ViewPager of per-channel NewsListFragment pages under a sliding tab
 * strip, inside a pull-to-refresh frame, plus a ChannelFragment panel that the channel button
 * shows and hides. The page count, titles and contents come straight from ChannelHelper's
 * subscribed list, and onChannelDataChanged rebuilds every page because getItemPosition answers
 * POSITION_NONE. The adapter records each page it creates or restores in the static pageFragments
 * map by position. The page-change, refresh and tab-background code look up the current, previous
 * or next page through that map. The panel calls back through ChannelListener to close itself and
 * move the pager, and the hosting activity, if it implements EPaperListener, drives the top bar.
 */
package com.zalbera.jjrb.ui.fragment.news;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;

import com.androidquery.AQuery;
import com.zalbera.jjrb.R;
import com.zalbera.jjrb.helper.ChannelHelper;
import com.zalbera.jjrb.ui.listener.EPaperListener;
import com.zalbera.jjrb.ui.widget.tabs.PagerSlidingTabStrip;
import com.zalbera.jjrb.utils.Logger;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.c;

import java.util.HashMap;

public class NewsFragment extends Fragment implements ChannelHelper.ChannelDataListener {
    protected static final String TAG = NewsFragment.class.getSimpleName();
    /**
     * Written by onPageScrollStateChanged and read by canPullRefresh, which refuses a pull while
     * the pager is being dragged.
     */
    public static int pageScrollState;
    /**
     * Maps pager position to page and is shared by every instance. Entries are overwritten as
     * pages are created or restored, and the whole map is cleared in onDetach.
     */
    static HashMap<Integer, NewsListFragment> pageFragments = new HashMap<Integer, NewsListFragment>();
    AQuery viewHolder;
    EPaperListener activityCallback;
    Handler handler = new Handler();
    private View tabsContainer;
    private PagerSlidingTabStrip tabStrip;
    private ViewPager pager;
    private MyPagerAdapter pagerAdapter;
    /**
     * Created with the fragment, then added and hidden in initChannels.
     */
    private ChannelFragment channelFragment = new ChannelFragment();
    private PtrFrameLayout refreshLayout;
    /**
     * The page whose scrolling was last enabled, so onPageSelected can disable it when another
     * page is selected.
     */
    private int lastPageIndex = 0;
    /**
     * True from the start of a background fade until the 200L runnable resets it; a fade that
     * starts while it is true first clears the view's animation.
     */
    boolean tabsAnimating = false;
    /**
     * Set by openChannels and closeChannels; the channel button decides by the panel's hidden
     * state instead.
     */
    boolean channelsOpen = false;
    Runnable refreshTabsTask = new Runnable() {
        @Override
        public void run() {
            activityCallback.resetTopBar();
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Logger.d(TAG, "main.NewsFragment.onCreateView");
        View content = inflater.inflate(R.layout.fragment_news, container, false);
        initViews(content);
        return content;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Logger.d(TAG, "main.NewsFragment.onActivityCreated");

        ChannelHelper.getInstance().setChannelDataListener(this);
    }

    private void initViews(View content) {
        viewHolder = new AQuery(content);
        tabsContainer = content.findViewById(R.id.layout_tabs_container);
        tabStrip = (PagerSlidingTabStrip) content.findViewById(R.id.tabs);
        pager = (ViewPager) content.findViewById(R.id.pager);
        // Keeps one page on each side alive, so the neighbour lookups in onPageChange usually find
        // an entry in pageFragments.
        pager.setOffscreenPageLimit(1);
        initChannels();
        pagerAdapter = new MyPagerAdapter(getChildFragmentManager());
        // The host is set before setAdapter so that pages created on the first layout already get
        // their parent fragment.
        pagerAdapter.setHost(this);
        pager.setAdapter(pagerAdapter);
        tabStrip.setViewPager(pager);
        initRefresh(content);
        viewHolder.a(R.id.btn_open_channels).a(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opening passes the current page index so the panel can mark it as selected.
                if (channelFragment.isHidden()) {
                    openChannels(pager.getCurrentItem());
                } else {
                    closeChannels();
                }
            }
        });
        tabStrip.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Only the selected page has scrolling enabled. lastPageIndex moves only when the
                // new page is found in the map, and the channel background becomes transparent
                // when the top bar is showing.
                final NewsListFragment curFragment = pageFragments.get(pager.getCurrentItem());
                if (curFragment != null) {
                    NewsListFragment lastFragment = pageFragments.get(lastPageIndex);
                    if (lastFragment != null) {
                        lastFragment.scrollEnabled = false;
                    }
                    curFragment.scrollEnabled = true;
                    if (activityCallback.isTopBarShown()) {
                        setChannelsBgAlpha(0);
                    }
                    lastPageIndex = pager.getCurrentItem();
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                pageScrollState = state;
            }
        });

        tabStrip.setOnPageChangeCallback(new PagerSlidingTabStrip.OnPageChangeCallback() {
            @Override
            public void onPageChange(int direction, int action, float moveFactor) {
                try {
                    NewsListFragment curFragment = pageFragments.get(pager.getCurrentItem());
                    NewsListFragment targetFragment;
                    // A direction of -1 targets the previous page and any other value targets the
                    // next one; nothing happens if either page is missing from the map.
                    if (direction == -1) {
                        targetFragment = pageFragments.get(pager.getCurrentItem() - 1);
                    } else {
                        targetFragment = pageFragments.get(pager.getCurrentItem() + 1);
                    }
                    if (curFragment == null || targetFragment == null) return;
                    switch (action) {
                        case 1:
                            // For action 1, if either page's header ratio is nonzero, the top bar
                            // is shown and the background is made opaque. For action 2, the
                            // background is cleared when the target page's title bar is visible
                            // and the top bar is showing.
                            if (curFragment.getHeaderRatio() != 0 || targetFragment.getHeaderRatio() != 0) {
                                activityCallback.showTopBar();
                                setChannelsBgAlpha(1);
                            }
                            break;
                        case 2:
                            if (targetFragment.titleBarVisible && activityCallback.isTopBarShown()) {
                                setChannelsBgAlpha(0);
                            }
                            break;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });
        // The channel background starts fully transparent.
        setChannelsBgAlpha(0);
    }

    @Override
    public void onResume() {
        super.onResume();
        Logger.d(TAG, "main.NewsFragment.onResume:" + activityCallback);
    }

    public boolean isChannelsOpen() {
        return channelsOpen;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // When the news screen leaves the user's view, the tabs' offset is reset to 0.
        // refreshLayout is null until onCreateView, hence the check.
        if (!isVisibleToUser) {
            if (refreshLayout != null)
                refreshLayout.c();
            setTabsTranslation(0);
        }
    }

    @Override
    public void onAttach(Activity activity) {
        // activityCallback stays null unless the activity implements EPaperListener; the methods
        // that call it without a check require that it does.
        if (activity instanceof EPaperListener)
            activityCallback = (EPaperListener) activity;
        super.onAttach(activity);
    }

    public void closeChannels() {
        channelsOpen = false;
        getFragmentManager().beginTransaction().setCustomAnimations(R.anim.abc_slide_in_top, R.anim.abc_slide_out_top).hide(channelFragment)
                .commit();
        // The panel reports a changed selection before the delayed runnable below resets the top
        // bar and fades the background to the current page's header ratio.
        channelFragment.syncChannelSelection();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                activityCallback.resetTopBar();
                NewsListFragment curFragment = pageFragments.get(pager.getCurrentItem());
                if (curFragment != null) {
                    float ratio = curFragment.getHeaderRatio();
                    animateChannelsBgAlpha(ratio);
                }
            }
        }, 200L);
    }

    public void openChannels(final int currentIndex) {
        // The top bar is reset first and the panel is shown 200 ms later, but selectChannel runs
        // at once, so the baseline hash is taken before the user can edit anything.
        activityCallback.resetTopBar();
        channelsOpen = true;
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                getFragmentManager().beginTransaction().setCustomAnimations(R.anim.abc_slide_in_top, R.anim.abc_slide_out_top)
                        .show(channelFragment).commit();
            }
        }, 200L);
        channelFragment.selectChannel(currentIndex);
    }

    private void initChannels() {
        channelFragment.setChannelListener(new ChannelListener() {
            @Override
            public void onClose() {
                closeChannels();
            }

            @Override
            public void onChannelSelected(final int index) {
                com.androidquery.util.AQUtility.a(new Runnable() {
                    @Override
                    public void run() {
                        // The helper is told the list changed before setCurrentItem, so the index
                        // is applied after that notification.
                        ChannelHelper.getInstance().notifyChannelsChanged();
                        pager.setCurrentItem(index);
                    }
                }, 400L);

            }

            @Override
            public void onChannelScrolled(final int index) {
                com.androidquery.util.AQUtility.a(new Runnable() {
                    @Override
                    public void run() {
                        // The page switch is not animated, and the tab strip is updated to the
                        // same index.
                        pager.setCurrentItem(index, false);
                        tabStrip.selectTab(index);
                    }
                }, 500L);
            }
        });
        // The panel is added and then hidden in two separate transactions, so it starts hidden.
        getFragmentManager().beginTransaction().add(R.id.channels_layout, channelFragment).commit();
        getFragmentManager().beginTransaction().hide(channelFragment).commit();
    }

    public void translateTabs(int targetHeight) {
        tabsContainer.animate().translationY(targetHeight).setInterpolator(new DecelerateInterpolator(2)).setDuration(800).start();
    }

    public void showTabs() {
        tabsContainer.animate().translationY(0).setInterpolator(new DecelerateInterpolator(2)).setDuration(800).start();
        NewsListFragment curFragment = pageFragments.get(pager.getCurrentItem());
        if (curFragment != null) {
            setChannelsBgAlpha(curFragment.getHeaderRatio());
        }
    }

    public void setTabsTranslation(int translation) {
        try {
            if (tabsContainer != null) {
                // Math.abs makes negative and positive input shift the tabs the same way: -30 and
                // 30 both give a translation of 30.
                tabsContainer.setTranslationY(Math.abs(translation));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public View getTabsContainer() {
        return tabsContainer;
    }

    public void refreshCurrentPage() {
        try {
            NewsListFragment curFragment = pageFragments.get(pager.getCurrentItem());
            if (curFragment != null) {
                curFragment.scrollToTop();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        Logger.d(TAG, "main.NewsFragment.onDestroyView");
    }

    @Override
    public void onDetach() {
        super.onDetach();
        pageFragments.clear();
        Logger.d(TAG, "main.NewsFragment.onDetach");
    }

    public void setChannelsBgAlpha(float ratio) {
        Logger.d(TAG, ">>>>>onChangeTabsColor:" + ratio);
        View view = tabsContainer.findViewById(R.id.view_channels_bg);
        view.clearAnimation();
        // ratio is used directly as alpha, so 0 is transparent and 1 is opaque; header ratios are
        // passed in as they are.
        view.setAlpha(ratio);
    }

    public void animateChannelsBgAlpha(float ratio) {
        View container = tabsContainer.findViewById(R.id.view_channels_bg);
        if (tabsAnimating) {
            container.clearAnimation();
        }
        // The fade takes 300 ms, while the tabsAnimating flag is reset by a separate runnable
        // passed with 200L.
        container.animate().alpha(ratio).setInterpolator(new DecelerateInterpolator()).setDuration(300).start();
        tabsAnimating = true;
        com.androidquery.util.AQUtility.a(new Runnable() {
            @Override
            public void run() {
                tabsAnimating = false;
            }
        }, 200L);
    }

    public void clearChannelsAnimation() {
        Logger.d(TAG, "clearAnimation!!!!!!");
        tabsContainer.findViewById(R.id.view_channels_bg).clearAnimation();
    }

    private void initRefresh(View container) {
        refreshLayout = (PtrClassicFrameLayout) container.findViewById(R.id.ptrFrame);
        refreshLayout.setPtrHandler(new c() {
            @Override
            public boolean a(PtrFrameLayout frame, View content, View header) {
                return canPullRefresh();
            }

            @Override
            public void a(PtrFrameLayout frame) {
                // When a refresh fires, the top bar is reset and the current page reloads.
                activityCallback.resetTopBar();
                refreshCurrentData();
            }
        });
        refreshLayout.a(true);
        refreshLayout.setResistance(2.7f);
        refreshLayout.setRatioOfHeaderHeightToRefresh(1.2f);
        refreshLayout.setDurationToClose(200);
        refreshLayout.setDurationToCloseHeader(500);
        refreshLayout.setPullToRefresh(false);
        refreshLayout.setKeepHeaderWhenRefresh(true);
        refreshLayout.setOnHeaderScrollListener(new PtrFrameLayout.a() {
            @Override
            public void a(int translation) {
                // Negative offsets are clamped to 0, and the tabs follow the header only while
                // this screen is visible and the tabs are not already shifted upward. A header
                // offset of 40 moves the tabs down by 40.
                if (translation < 0) translation = 0;
                if (getUserVisibleHint() && !(getTabsContainer().getTranslationY() < 0)) {
                    setTabsTranslation(translation);
                }
            }
        });
    }

    protected boolean canPullRefresh() {
        // A pull is refused while the pager is being dragged. Otherwise it depends on whether the
        // current page's header is at the top, and the answer is false if the page is missing or
        // the lookup throws.
        if (pageScrollState == ViewPager.SCROLL_STATE_DRAGGING) {
            return false;
        }
        try {
            NewsListFragment curFragment = pageFragments.get(pager.getCurrentItem());
            if (curFragment != null) {
                return curFragment.isHeaderAtTop();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    private void refreshCurrentData() {
        try {
            NewsListFragment curFragment = pageFragments.get(pager.getCurrentItem());
            if (curFragment != null) {
                // 10 * 60 * 1000 is 600,000, ten minutes in milliseconds, passed to loadNews
                // together with true.
                curFragment.loadNews(10 * 60 * 1000, true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void stopRefresh() {
        refreshLayout.c();
    }

    public float getTabsHeight() {
        return tabStrip.getHeight();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Logger.d(TAG, "main.NewsFragment.onDestroy");
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onChannelDataChanged() {
        // Because getItemPosition answers POSITION_NONE, this recreates every page and rereads the
        // titles from ChannelHelper; the tab strip is refreshed to match.
        pagerAdapter.notifyDataSetChanged();
        tabStrip.notifyDataSetChanged();
    }

    /**
     * Implemented in initChannels and called by ChannelFragment: onClose from a tap or the close
     * button, onChannelSelected from syncChannelSelection, and onChannelScrolled with a tapped
     * position.
     */
    public interface ChannelListener {
        void onClose();

        void onChannelSelected(int index);

        void onChannelScrolled(int index);
    }

    public static class MyPagerAdapter extends FragmentStatePagerAdapter {
        NewsFragment host;

        public MyPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // position must be within the helper's current subscribed list, which also sets
            // getCount.
            return ChannelHelper.getInstance().getMyChannels().get(position).getName();
        }

        public void setHost(NewsFragment host) {
            this.host = host;
        }

        @Override
        public int getCount() {
            return ChannelHelper.getInstance().getMyChannels().size();
        }

        @Override
        public Fragment getItem(int position) {
            // Each call builds a new page for the channel at that position and replaces any map
            // entry at the same index.
            NewsListFragment fragment = (NewsListFragment) NewsListFragment.newInstance(ChannelHelper.getInstance().getMyChannels().get(position));
            fragment.setParentFragment(host);
            pageFragments.put(position, fragment);
            return fragment;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            Object item = super.instantiateItem(container, position);
            // Restored pages come back without getItem, so they are given their host and recorded
            // here as well.
            if (item instanceof NewsListFragment) {
                ((NewsListFragment) item).setParentFragment(host);
                pageFragments.put(position, (NewsListFragment) item);
            }
            return item;
        }

        @Override
        public int getItemPosition(Object object) {
            // Answering POSITION_NONE for every page makes each notifyDataSetChanged drop and
            // rebuild all pages, so reorders, adds and removes show up in the pager.
            return POSITION_NONE;
        }
    }
}
