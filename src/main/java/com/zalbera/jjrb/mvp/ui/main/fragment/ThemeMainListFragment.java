/*
 * Shows a theme channel as a two-column grid with a search header above the items, and reports
 * views and clicks to StatisticsManager and StatisticsHelper. The channel comes in through the
 * arguments bundle. The first load runs 100 ms later through scrollHandler: loadNews for guests
 * and loadThemeNews for signed-in users, while refresh and load-more always use loadThemeNews.
 * After each refresh, showNewsList posts KEY_HIDE_SEARCH with a delay of 1600 ms, or 2500 ms in
 * recommend mode, and scrollHandler then scrolls the grid by 40dp to push the search header out of
 * view. A user drag on the pull-down header cancels any pending scroll. configRefreshLayout must
 * run before initData, because initData adds the header view that configRefreshLayout inflates.
 */
package com.zalbera.jjrb.mvp.ui.main.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.ColorInt;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.zalbera.jjrb.R;
import com.zalbera.jjrb.app.EDApp;
import com.zalbera.jjrb.app.UserManager;
import com.zalbera.jjrb.app.util.NewsSkipUtils;
import com.zalbera.jjrb.app.util.statistics.StatisticsHelper;
import com.zalbera.jjrb.mvp.model.JEntity.core.IndexListResult;
import com.zalbera.jjrb.mvp.model.entity.config.InitData;
import com.zalbera.jjrb.mvp.model.entity.core.ChanelItem;
import com.zalbera.jjrb.mvp.model.entity.listener.AppFunctionItemType;
import com.zalbera.jjrb.mvp.presenter.main.NewsListPresenter;
import com.zalbera.jjrb.mvp.ui.main.adapter.NewsListAdapter;
import com.zalbera.jjrb.mvp.ui.main.widget.MySmartRefreshLayout;
import com.dravator.statistics.StatisticsManager;
import com.dravator.xinhuasdk.base.HBaseApplication;
import com.dravator.xinhuasdk.smartrefresh.itemdivider.GridDividerItemDecoration;
import com.dravator.xinhuasdk.utils.DensityUtils;
import com.dravator.xinhuasdk.utils.HToast;
import com.ixbero.noah.entity.NoahNewsEntity;
import com.ixbero.noah.entity.NoahNewsNode;
import com.ixbero.noah.listener.INoahNewsEntity;
import com.ixbero.noah.ui.adapter.NoahNewsListAdapter;

import java.util.ArrayList;
import java.util.List;

import refreshapi.RefreshFooter;
import refreshapi.RefreshHeader;
import refreshapi.RefreshLayout;
import refreshlistener.OnMultiListener;

/**
 * Uses the base class's news and subscribe listeners, which createAdapter registers on the
 * adapter.
 */
public class ThemeMainListFragment extends BaseSubFragment {

    public static final String KEY_TAB_ITEMS = "KEY_TAB_ITEMS";
    /**
     * The message code scrollHandler acts on: showNewsList posts it after a refresh, and a drag on
     * the header removes it.
     */
    public static final int KEY_HIDE_SEARCH = 0x01;
    private ChanelItem channelItem;
    /**
     * Inflated in configRefreshLayout and added to the adapter in initData; it stays null until
     * configRefreshLayout runs.
     */
    private View headerView;
    protected boolean recommend;

    @ColorInt
    private int backgroundColor = 0;

    /**
     * Groups entries into ads and other items, joins each group's ids with commas, and sends items
     * to showNews for this channel and ads to showAds with the scene. For example, [n1, a1, n2]
     * gives "n1,n2" and "a1"; a null or empty list sends nothing.
     */
    private void reportEntryViews(List<NoahNewsEntity> entries, String scene) {
        if (entries == null || entries.isEmpty()) {
            return;
        }
        StringBuilder articleIds = new StringBuilder();
        StringBuilder specialIds = new StringBuilder();
        for (NoahNewsEntity entry : entries) {
            if (entry.getEntryTypeW() == NewsSkipUtils.ENTER_TYPE_AD) {
                // A separator goes in only after the first id, so "x,y" never starts with a comma.
                if (specialIds.length() > 0) {
                    specialIds.append(',');
                }
                specialIds.append(entry.getIdW());
            } else {
                if (articleIds.length() > 0) {
                    articleIds.append(',');
                }
                articleIds.append(entry.getIdW());
            }
        }
        if (articleIds.length() > 0) {
            StatisticsManager.getInstance().showNews(articleIds.toString(),
                    String.valueOf(channelItem.getChannelId()));
        }
        if (specialIds.length() > 0) {
            StatisticsManager.getInstance().showAds(specialIds.toString(), scene);
        }
    }

    /**
     * Returns the non-ad ids in input order; a null list throws NullPointerException in the loop.
     */
    private List<String> getNewsIds(List<NoahNewsEntity> newsNodeList, boolean recommend) {
        List<String> articleIds = new ArrayList<>();
        List<String> specialIds = new ArrayList<>();
        for (NoahNewsEntity node : newsNodeList) {
            if (node.getEntryTypeW() == NewsSkipUtils.ENTER_TYPE_AD) {
                specialIds.add(node.getIdW());
            } else {
                articleIds.add(node.getIdW());
            }
        }
        return articleIds;
    }

    /**
     * The channel travels in the arguments bundle so it is restored when the system recreates the
     * fragment.
     */
    public static ThemeMainListFragment newInstance(ChanelItem chanelItem) {
        ThemeMainListFragment fragment = new ThemeMainListFragment();
        Bundle args = new Bundle();
        args.putSerializable(KEY_TAB_ITEMS, chanelItem);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void readArguments(Bundle arguments) {
        channelItem = (ChanelItem) arguments.getSerializable(KEY_TAB_ITEMS);
    }

    @Override
    protected void configRefreshLayout(Bundle savedInstanceState) {
        super.configRefreshLayout(savedInstanceState);
        // Inflated against the grid so it gets the right layout params, but not attached; the
        // adapter adds it later as its header.
        headerView = LayoutInflater.from(context).inflate(R.layout.t_header_search, recyclerView, false);
        headerView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Tapping the header opens the search screen by route path through ARouter.
                ARouter.getInstance().build("/search/SearchActivity").navigation();
            }
        });
        // Makes the pull-down move at half the finger's distance.
        refreshLayout.setDragRate(0.5f);
    }

    @Override
    protected void loadDataDelayed() {
        super.loadDataDelayed();
        // This Runnable post has message code 0, so removeMessages(KEY_HIDE_SEARCH) does not
        // cancel the first load.
        scrollHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // The presenter is checked when the task runs, 100 ms after posting.
                if (presenter != null) {
                    ((MySmartRefreshLayout) refreshLayout).setRecommend(recommend);
                    // An empty token selects loadNews; otherwise loadThemeNews is used. Neither
                    // call takes a date here.
                    if (TextUtils.isEmpty(UserManager.getToken())) {
                        ((NewsListPresenter) presenter).loadNews(channelItem.getChannelId(),
                                channelItem.getChannelType(), page);
                    } else {
                        ((NewsListPresenter) presenter).loadThemeNews(channelItem.getChannelId(),
                                channelItem.getChannelType(), page);
                    }
                }
            }
        }, 100);
    }

    @Override
    protected void onPageStart() {
        super.onPageStart();
        // The page start carries the channel id; onPageStop ends it under a fixed page name.
        StatisticsManager.getInstance().reportPageStart("info", String.valueOf(channelItem.getChannelId()));
    }

    @Override
    protected void onPageStop() {
        super.onPageStop();
        StatisticsManager.getInstance().reportPageEnd("consume_page");
    }

    @Override
    protected RecyclerView.ItemDecoration createItemDecoration() {
        // Draws 9-size dividers inside and around the grid with a 14dp margin converted to pixels.
        return ((GridDividerItemDecoration.Builder) new GridDividerItemDecoration.Builder(context)
                .sizeResId(R.dimen.size_9)
                .colorResId(R.color.main_bg_color)
                .withOuterDivider()
                .margin((int) DensityUtils.dp2px(context, (float) 14))
                .withInnerDivider())
                .build();
    }

    @Override
    protected RecyclerView.LayoutManager createLayoutManager() {
        // Two columns. GridLayoutManager extends LinearLayoutManager, so the cast in onItemClick
        // still succeeds.
        return new GridLayoutManager(context, 2);
    }

    @Override
    public String getGsyPlayTag() {
        // Uses the channel id as the player tag, so each channel gets a distinct tag.
        return String.valueOf(channelItem.getChannelId());
    }

    @Override
    protected BaseQuickAdapter createAdapter() {
        NoahNewsListAdapter adapter = new NewsListAdapter(context);
        // Passes the app-wide read-state list so this adapter shares it with other lists.
        adapter.setReadStateList(((EDApp) HBaseApplication.getInstance()).getReadStateList());
        adapter.setNewsClickListener(this);
        adapter.setSubscribeListener(this);
        return adapter;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        InitData initData = UserManager.getInitData(context);
        if (initData != null && initData.getSkinConfigVo() != null) {
            // A configured color of 0 keeps the current value.
            if (initData.getSkinConfigVo().getBackgroundColor() != 0) {
                backgroundColor = initData.getSkinConfigVo().getBackgroundColor();
            }
            // The header is 60 tall without a drag-down image and 132 tall with one.
            if (TextUtils.isEmpty(initData.getSkinConfigVo().getDragDownImg())) {
                refreshLayout.setHeaderHeight(60.f);
            } else {
                refreshLayout.setHeaderHeight(132.f);
            }
        }
        // Relies on configRefreshLayout having already inflated headerView; the header sits above
        // all data items.
        adapter.addHeaderView(headerView);
        if (channelItem.getChannelType() == ChanelItem.CHANNEL_TYPE_RECOMMEND) {
            recommend = true;
            // The marker row uses the LISTITEM_RECOMMEND_REFRESH show type; showNewsList places it
            // and onItemClick treats a tap on it as a refresh.
            recommendEntity = new NoahNewsEntity();
            recommendEntity.setShowType(AppFunctionItemType.LISTITEM_RECOMMEND_REFRESH);
            recommendNode = new NoahNewsNode(recommendEntity);
        } else {
            recommend = false;
        }
        // Of all these callbacks, only onHeaderMoving does anything; the rest are empty.
        refreshLayout.setOnMultiListener(new OnMultiListener() {
            @Override
            public void onHeaderFinish(RefreshHeader refreshHeader, boolean isDragging) {
            }

            @Override
            public void onHeaderMoving(RefreshHeader header, boolean isDragging, float percent, int offset, int headerHeight, int maxDragHeight) {
                // a drag by the user cancels the pending scroll past the search header
                if (isDragging) {
                    scrollHandler.removeMessages(KEY_HIDE_SEARCH);
                }
            }

            @Override
            public void onFooterMoving(RefreshFooter footer, boolean isDragging, float percent, int offset, int footerHeight, int maxDragHeight) {
            }

            @Override
            public void onHeaderReleased(RefreshHeader header, int headerHeight, int extendHeight) {
            }

            @Override
            public void onHeaderStartAnimator(RefreshHeader header, int headerHeight, int extendHeight) {
            }

            @Override
            public void onFooterFinish(RefreshFooter footer, boolean success) {
            }

            @Override
            public void onFooterStartAnimator(RefreshFooter footer, int footerHeight, int extendHeight) {
            }

            @Override
            public void onFooterReleased(RefreshFooter footer, int headerHeight, int extendHeight) {
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
            }

            @Override
            @SuppressLint({"RestrictedApi"})
            public void onStateChanged(RefreshLayout refreshLayout, RefreshState oldState, RefreshState newState) {
            }
        });
    }

    @Override
    public void onClickCarouselItemClick(INoahNewsEntity entity) {
        super.onClickCarouselItemClick(entity);
        // Carousel ad taps are reported with scene "scroll"; other carousel taps are reported as
        // banner news for this channel.
        if (entity.getEntryTypeW() == NewsSkipUtils.ENTER_TYPE_AD) {
            StatisticsManager.getInstance().clickAds(entity.getIdW(), "scroll");
        } else {
            StatisticsManager.getInstance().clickBannerNews(entity.getIdW(), String.valueOf(channelItem.getChannelId()));
        }
    }

    @Override
    public void onInnerItemClick(INoahNewsEntity node) {
        super.onInnerItemClick(node);
        // Sends an extra news-click report after the base handling.
        StatisticsManager.getInstance().clickNews(node.getIdW(), String.valueOf(channelItem.getChannelId()));
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        NoahNewsNode node = (NoahNewsNode) adapter.getItem(position);
        // The marker row jumps to position 0, which brings the search header back into view, and
        // then starts a refresh.
        if (node.getItemType() == AppFunctionItemType.LISTITEM_RECOMMEND_REFRESH) {
            // 滚动到顶部，并刷新
            LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
            linearLayoutManager.scrollToPositionWithOffset(0, 0);
            refreshLayout.autoRefresh();
        } else {
            super.onItemClick(adapter, view, position);
            // Other rows open through the base class, then report an ad click with scene "list" or
            // a news click for this channel.
            if (node.getNoahNewEntity().getEntryTypeW() == NewsSkipUtils.ENTER_TYPE_AD) {
                StatisticsManager.getInstance().clickAds(node.getId(), "list");
            } else {
                StatisticsManager.getInstance().clickNews(node.getId(), String.valueOf(channelItem.getChannelId()));
            }
        }
    }

    @Override
    public void onLoadmore(RefreshLayout refreshLayout) {
        super.onLoadmore(refreshLayout);
        // Requests the next page using the page value as it stands after the base call.
        presenter.loadThemeNews(channelItem.getChannelId(),
                channelItem.getChannelType(), page);
    }

    private NoahNewsNode recommendNode;
    private NoahNewsEntity recommendEntity;
    // scrolls the list by 40dp so the search header moves out of view
    protected Handler scrollHandler = new Handler() {
        // Uses the no-argument Handler, so it runs on the looper of the thread that built the
        // fragment.
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Ignores the message once the context is gone; 40dp is converted to pixels at
            // delivery time.
            if (msg.what == KEY_HIDE_SEARCH && context != null) {
                recyclerView.smoothScrollBy(0, (int) DensityUtils.dp2px(context, (float) 40));
            }
        }
    };

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        super.onRefresh(refreshLayout);
        // Refresh uses loadThemeNews even without a token, unlike the first load.
        presenter.loadThemeNews(channelItem.getChannelId(),
                channelItem.getChannelType(), page);
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.fragment_channel_news_list;
    }

    @Override
    public void onSubscribeHeadClick(String channelId) {
    }

    @Override
    public void showNewsList(IndexListResult newsList) {
        // The hide-search delay is 1600 ms, or 2500 ms in recommend mode, where the tip bar is
        // shown.
        int delayTime = 1600;
        List<NoahNewsEntity> nodeList = newsList.getNewsList();
        List<NoahNewsEntity> headList = newsList.getCarouselList();
        if (recommend) {
            delayTime = 2500;
            loadHelper.restore();
            // Empties the id buffer so view reports cover only this load.
            newsIdsBuilder.setLength(0);
            if (isRefresh) {
                reloadHead(headList);
            }
            // No new items on refresh shows a tip bar; on load-more it shows a "no more data"
            // toast.
            if (nodeList == null || nodeList.size() == 0) {
                if (isRefresh) {
                    showRecommendBar(context.getString(R.string.recommend_nodata_tips));
                } else {
                    HToast.show(R.string.no_more_data);
                }
            } else {
                if (isRefresh) {
                    List<NoahNewsNode> datas = adapter.getData();
                    // Removes the marker, puts it back at the front only if older items remain,
                    // then prepends the new items. For example, old [A,B] and new [C] become
                    // [C,marker,A,B].
                    datas.remove(recommendNode);
                    if (datas.size() > 0) {
                        datas.add(0, recommendNode);
                    }
                    List<NoahNewsNode> recommdData = getReloadListData((ArrayList) nodeList);
                    datas.addAll(0, recommdData);
                    adapter.notifyDataSetChanged();
                    // The tip reports how many new items arrived.
                    showRecommendBar(context.getString(R.string.recommend_tips, recommdData.size()));
                } else {
                    adapter.addData(getReloadListData(nodeList));
                }
            }
        } else {
            // Outside recommend mode the base class merges the items and carousel.
            loadNewsList(nodeList, headList);
        }
        // Only refreshes schedule the scroll. A drag on the header removes every pending
        // KEY_HIDE_SEARCH message, including ones from earlier refreshes.
        if (isRefresh) {
            scrollHandler.sendEmptyMessageDelayed(KEY_HIDE_SEARCH, (long) delayTime);
        }
        // Reports the buffered ids, then the per-entry news and ad views with scene "list".
        if (newsIdsBuilder.length() > 0) {
            StatisticsHelper.jjrbNewsView(context, newsIdsBuilder, 0);
            reportEntryViews(nodeList, "list");
        }
        if (headList != null && headList.size() > 0) {
            // Carousel entries are reported with scene "scroll".
            reportEntryViews(headList, "scroll");
        }
        // Extra ids are reported as ads with scene "list" and carousel ad ids with scene "scroll".
        if (extraIdsBuilder.length() > 0) {
            StatisticsHelper.jjrbAdsView(context, extraIdsBuilder.toString(), "list");
        }
        if (adIdsBuilder.length() > 0) {
            StatisticsHelper.jjrbAdsView(context, adIdsBuilder.toString(),
                    "scroll");
        }
    }

    /**
     * The refresh layout must be a MySmartRefreshLayout, or this cast throws.
     */
    public void showRecommendBar(String tip) {
        ((MySmartRefreshLayout) refreshLayout).setTips(tip);
    }
}
