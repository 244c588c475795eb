/*
 * Hosts the search tabs in a ViewPager driven by a sliding tab layout. In normal mode it shows
 * four SearchResultFragment tabs; in solicit mode it shows three tabs backed by
 * SearchResultFragment, FamousSearchFragment and NewsSearchFragment. setKeyword stores the term
 * and pushes it only to the selected tab. Each later page change pushes it again to the newly
 * selected tab, which then decides whether to reload. resetSearch returns to the first tab and
 * clears every child. initViews must find the views before initData builds the children and the
 * adapter.
 */
package com.zalbera.jjrb.mvp.ui.search.fragment;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.flyco.tablayout.SlidingTabLayout;
import com.zalbera.jjrb.R;
import com.zalbera.jjrb.mvp.ui.main.fragment.BaseMvpFragment;
import com.dravator.statistics.StatisticsManager;
import com.dravator.xinhuasdk.di.component.AppComponent;
import com.dravator.xinhuasdk.widget.viewpager.FixedViewPager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.ui.adapter.TabFragmentAdapter;

/**
 * @description: 搜索模块各页面对应的Fragment
 */
public class SearchPagerFragment extends BaseMvpFragment {
    /**
     * Bundle key for the flag that picks the tab set.
     */
    private static final String KEY_SOLICIT_SEARCH = "KEY_SOLICIT_SEARCH";

    private SlidingTabLayout tabLayout;
    private FixedViewPager viewPager;
    /**
     * The array length decides how many SearchResultFragment tabs are built in normal mode.
     */
    private final String[] titles = {"全部", "图文", "视频", "电子报"};
    /**
     * In solicit mode the tab order must match the fragment types created for indexes 0, 1 and 2
     * in initData.
     */
    private final String[] solicitTitles = {"征文", "经济名家", "观点"};
    /**
     * Set in readArguments only when a saved state bundle is given; otherwise it keeps its default
     * of false.
     */
    private boolean solicitSearch;
    /**
     * 当前搜索关键字。用于切换页面时，补发到当前选中的页面。
     */
    private String keyword;
    /**
     * 当前页面下标
     */
    private int currentPosition = 0;

    /**
     * 将当前关键字分发到指定页面
     *
     * @param position 需要搜索的页面
     * @param post     是否投递到 ViewPager 的消息队列中延后执行
     */
    private void dispatchKeywordToPage(int position, boolean post) {
        // Does nothing for an empty keyword, before initData has built fragments, or for a
        // position outside the list.
        if (TextUtils.isEmpty(keyword) || fragments == null || position < 0 || position >= fragments.size()) {
            return;
        }
        Runnable searchTask = () -> applyKeywordToFragment(position);

        // Posting delays the search until the ViewPager's queued work has run, for example after a
        // page change has settled; without a viewPager the search runs at once.
        if (post && viewPager != null) {
            viewPager.post(searchTask);
        } else {
            searchTask.run();
        }
    }

    private void applyKeywordToFragment(int position) {
        // Fragment types other than the three listed receive nothing.
        Fragment fragment = fragments.get(position);
        if (fragment instanceof SearchResultFragment) {
            ((SearchResultFragment) fragment).search(keyword);
        } else if (fragment instanceof FamousSearchFragment) {
            ((FamousSearchFragment) fragment).updateKeyword(keyword);
        } else if (fragment instanceof NewsSearchFragment) {
            ((NewsSearchFragment) fragment).updateKeyword(keyword);
        }
    }

    public static SearchPagerFragment newInstance(boolean solicitSearch) {
        SearchPagerFragment fragment = new SearchPagerFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean(KEY_SOLICIT_SEARCH, solicitSearch);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * The keyword is cleared before setCurrentItem, so the page-change callback's dispatch exits
     * early; every child is then cleared, not only the visible one.
     */
    public void resetSearch() {
        keyword = "";
        currentPosition = 0;

        if (viewPager != null) {
            viewPager.setCurrentItem(0, false);
        }

        if (fragments == null) {
            return;
        }
        for (Fragment fragment : fragments) {
            if (fragment instanceof SearchResultFragment) {
                ((SearchResultFragment) fragment).resetSearch();
            } else if (fragment instanceof FamousSearchFragment) {
                ((FamousSearchFragment) fragment).clearSearch();
            } else if (fragment instanceof NewsSearchFragment) {
                ((NewsSearchFragment) fragment).clearSearch();
            }
        }
    }

    /**
     * 补发当前搜索关键字所用
     *
     * @param keyword
     */
    public void setKeyword(String keyword) {
        // Runs at once on the current tab; before initData the fragments list is null and nothing
        // is sent, and initData later posts the stored keyword.
        this.keyword = keyword;
        dispatchKeywordToPage(currentPosition, false);
    }

    /**
     * Null until initData runs; item i backs tab i.
     */
    private List<Fragment> fragments;

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        fragments = new ArrayList<>();
        // For example, solicit mode builds 3 fragments of three types, and normal mode builds 4
        // SearchResultFragment tabs, each given its index.
        String[] thisTitles = solicitSearch ? solicitTitles : titles;
        for (int i = 0; i < thisTitles.length; i++) {
            if (solicitSearch) {
                if (i == 0) {
                    fragments.add(SearchResultFragment.newInstance(i, solicitSearch));
                } else if (i == 1) {
                    fragments.add(FamousSearchFragment.newInstance());
                } else if (i == 2) {
                    fragments.add(NewsSearchFragment.newInstance());
                }
            } else {
                fragments.add(SearchResultFragment.newInstance(i, solicitSearch));
            }
        }
        TabFragmentAdapter adapter = new TabFragmentAdapter(getChildFragmentManager(), fragments, Arrays.asList(thisTitles));
        viewPager.setAdapter(adapter);
        tabLayout.setViewPager(viewPager);

        // Restores the stored tab when it is within the current tab count.
        if (currentPosition >= 0 && currentPosition < thisTitles.length) {
            viewPager.setCurrentItem(currentPosition);
        }

        // Posted so that it runs after the adapter and tab layout setup have been processed.
        if (!TextUtils.isEmpty(keyword)) {
            dispatchKeywordToPage(currentPosition, true);
        }
    }

    @Override
    public void setData(Object data) {

    }

    @Override
    public void onPause() {
        super.onPause();
        StatisticsManager.getInstance().recordTimedEvent("search");
    }

    @Override
    public void onResume() {
        super.onResume();
        StatisticsManager.getInstance().startTimedEvent("consume_page");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_new_search_list;
    }

    @Override
    protected void readArguments(Bundle savedInstanceState) {
        // Reads the flag before the base class handles the arguments.
        if (savedInstanceState != null) {
            solicitSearch = savedInstanceState.getBoolean(KEY_SOLICIT_SEARCH, false);
        }
        super.readArguments(savedInstanceState);
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        tabLayout = (SlidingTabLayout) findView(R.id.search_tab_layout);
        viewPager = (FixedViewPager) findView(R.id.view_pager);
        // A tab tap only changes the page; the page-change listener below sends the keyword, so
        // taps and swipes follow the same path.
        tabLayout.setOnTabSelectListener(new com.flyco.tablayout.listener.OnTabSelectListener() {
            @Override
            public void onTabReselect(int position) {

            }

            @Override
            public void onTabSelect(int position) {
                viewPager.setCurrentItem(position);
            }
        });
        // 预加载当前页前后各一个页面
        viewPager.setOffscreenPageLimit(1);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Updated before dispatch so that later setKeyword calls target this tab.
                currentPosition = position;
                dispatchKeywordToPage(position, true);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    @Override
    public void setupFragmentComponent(AppComponent appComponent) {

    }
}
