/*
 * Shows one channel's flash-news list and reports what the user sees and taps to StatisticsManager
 * and StatisticsHelper. The channel comes in through the arguments bundle, is read back in
 * readArguments, and is then used for every load request and every statistics call. initData sets
 * the date stamp, the header height and the recommend mode, and loadDataDelayed starts the first
 * request. Refresh, load-more and RefreshQuickNewsListEvent all call loadQuickFlashNews, and every
 * result returns through showNewsList. currentTime is shared state: it is set to the device date
 * on init and on refresh, then replaced by the server's value from each result so later page
 * requests carry it.
 */
package com.zalbera.jjrb.mvp.ui.main.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.ColorInt;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zalbera.jjrb.R;
import com.zalbera.jjrb.app.UserManager;
import com.zalbera.jjrb.app.util.NewsSkipUtils;
import com.zalbera.jjrb.app.util.statistics.StatisticsHelper;
import com.zalbera.jjrb.event.RefreshQuickNewsListEvent;
import com.zalbera.jjrb.mvp.model.JEntity.core.IndexListResult;
import com.zalbera.jjrb.mvp.model.entity.config.InitData;
import com.zalbera.jjrb.mvp.model.entity.core.ChanelItem;
import com.zalbera.jjrb.mvp.model.entity.listener.AppFunctionItemType;
import com.zalbera.jjrb.mvp.presenter.main.NewsListPresenter;
import com.zalbera.jjrb.mvp.ui.main.adapter.QuickFlashAdapter;
import com.zalbera.jjrb.mvp.ui.main.widget.MySmartRefreshLayout;
import com.dravator.statistics.StatisticsManager;
import com.dravator.xinhuasdk.smartrefresh.itemdivider.FlexibleDividerDecoration;
import com.dravator.xinhuasdk.smartrefresh.itemdivider.ItemDivider;
import com.dravator.xinhuasdk.utils.HToast;
import com.ixbero.noah.entity.NoahNewsEntity;
import com.ixbero.noah.entity.NoahNewsNode;
import com.ixbero.noah.listener.INoahNewsEntity;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

import refreshapi.RefreshLayout;

/**
 * Implements QuickFlashAdapter.QuickFlashListener so adapter callbacks such as onClickLike reach
 * this fragment; createAdapter registers it.
 */
public class QuickFlashFragment extends BaseSubFragment implements QuickFlashAdapter.QuickFlashListener {

    public static final String KEY_TAB_ITEMS = "KEY_TAB_ITEMS";
    /**
     * Set from the arguments in readArguments; every method except the event handler uses it
     * without a null check.
     */
    private ChanelItem channelItem;
    /**
     * A yyyy-MM-dd string from the device clock until the first result arrives, then whatever the
     * server returned as its current time.
     */
    private String currentTime;

    /**
     * True only for CHANNEL_TYPE_RECOMMEND channels; it selects the marker-row merge path in
     * showNewsList.
     */
    protected boolean recommend;

    @ColorInt
    private int backgroundColor = 0;

    /**
     * Splits entries into ads and other items by entry type and joins each group's ids with
     * commas. For example, ad a1 plus items n1 and n2 give showNews("n1,n2", channelId) and
     * showAds("a1", scene). Only ads carry the scene, and a null or empty list makes no call.
     */
    private void reportEntryViews(List<NoahNewsEntity> entries, String scene) {
        if (entries == null || entries.isEmpty()) {
            return;
        }
        StringBuilder articleIds = new StringBuilder();
        StringBuilder specialIds = new StringBuilder();
        for (NoahNewsEntity entry : entries) {
            if (entry.getEntryTypeW() == NewsSkipUtils.ENTER_TYPE_AD) {
                // Adds a comma only when an id is already present, so the joined string has no
                // leading comma.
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
     * Uses the device's default time zone, so the date can differ from the server's around
     * midnight.
     */
    private void updateCurrentDate() {
        currentTime = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
    }

    /**
     * Returns the ids of the non-ad entries in input order; a null list throws
     * NullPointerException in the loop.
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
     * Stores the channel in the arguments bundle so it is restored when the system recreates the
     * fragment.
     */
    public static QuickFlashFragment newInstance(ChanelItem chanelItem) {
        QuickFlashFragment fragment = new QuickFlashFragment();
        Bundle args = new Bundle();
        args.putSerializable(KEY_TAB_ITEMS, chanelItem);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void readArguments(Bundle arguments) {
        channelItem = (ChanelItem) arguments.getSerializable(KEY_TAB_ITEMS);
    }

    /**
     * Loads the next page when the list reaches its end, and makes the pull-down move at half the
     * finger's distance.
     */
    @Override
    protected void configRefreshLayout(Bundle savedInstanceState) {
        super.configRefreshLayout(savedInstanceState);
        refreshLayout.setEnableAutoLoadMore(true);
        refreshLayout.setDragRate(0.5f);
    }

    @Override
    protected void loadDataDelayed() {
        super.loadDataDelayed();
        // Runs the first request 100 ms later on a Handler bound to the calling thread's looper.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // The presenter is checked again inside the delayed task because it is read only
                // when the task runs.
                if (presenter != null) {
                    ((MySmartRefreshLayout) refreshLayout).setRecommend(recommend);
                    // Without a token it calls loadNews with no date; with a token it calls
                    // loadQuickFlashNews with currentTime.
                    if (TextUtils.isEmpty(UserManager.getToken())) {
                        ((NewsListPresenter) presenter).loadNews(channelItem.getChannelId(),
                                channelItem.getChannelType(), page);
                    } else {
                        ((NewsListPresenter) presenter).loadQuickFlashNews(channelItem.getChannelId(),
                                channelItem.getChannelType(), page, currentTime);
                    }
                }
            }
        }, 100);
    }

    @Override
    protected void onPageStart() {
        super.onPageStart();
        // Marks the page start with the channel id; onPageStop closes it with a fixed page name.
        StatisticsManager.getInstance().reportPageStart("info", String.valueOf(channelItem.getChannelId()));
    }

    @Override
    protected void onPageStop() {
        super.onPageStop();
        StatisticsManager.getInstance().reportPageEnd("consume_page");
    }

    @Override
    protected RecyclerView.ItemDecoration createItemDecoration() {
        // The adapter must also implement FlexibleDividerDecoration.SizeProvider, or this cast
        // throws.
        return new ItemDivider.Builder(context)
                .sizeProvider((FlexibleDividerDecoration.SizeProvider) adapter)
                .colorResId(R.color.main_bg_color)
                .build();
    }

    @Override
    public String getGsyPlayTag() {
        // The channel id as text gives each channel's fragment a distinct tag.
        return String.valueOf(channelItem.getChannelId());
    }

    @Override
    protected BaseQuickAdapter createAdapter() {
        QuickFlashAdapter adapter = new QuickFlashAdapter(context);
        adapter.setListener(this);
        return adapter;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // Runs before any request is sent, so the first quick-flash load already has a date.
        updateCurrentDate();
        InitData initData = UserManager.getInitData(context);
        if (initData != null && initData.getSkinConfigVo() != null) {
            // A skin color of 0 leaves the default value unchanged.
            if (initData.getSkinConfigVo().getBackgroundColor() != 0) {
                backgroundColor = initData.getSkinConfigVo().getBackgroundColor();
            }
            // The header is 60 tall without a drag-down image and 132 tall when the skin supplies
            // one.
            if (TextUtils.isEmpty(initData.getSkinConfigVo().getDragDownImg())) {
                refreshLayout.setHeaderHeight(60.f);
            } else {
                refreshLayout.setHeaderHeight(132.f);
            }
        }

        if (channelItem.getChannelType() == ChanelItem.CHANNEL_TYPE_RECOMMEND) {
            recommend = true;
            // Builds a marker row with the LISTITEM_RECOMMEND_REFRESH show type, which
            // showNewsList places between new and old items.
            recommendEntity = new NoahNewsEntity();
            recommendEntity.setShowType(AppFunctionItemType.LISTITEM_RECOMMEND_REFRESH);
            recommendNode = new NoahNewsNode(recommendEntity);
        } else {
            recommend = false;
        }
    }

    @Override
    public void onClickCarouselItemClick(INoahNewsEntity entity) {
        super.onClickCarouselItemClick(entity);
        // Carousel taps on ads are reported with scene "scroll"; other taps are reported as banner
        // news for this channel.
        if (entity.getEntryTypeW() == NewsSkipUtils.ENTER_TYPE_AD) {
            StatisticsManager.getInstance().clickAds(entity.getIdW(), "scroll");
        } else {
            StatisticsManager.getInstance().clickBannerNews(entity.getIdW(), String.valueOf(channelItem.getChannelId()));
        }
    }

    @Override
    public void onClickLike(NoahNewsNode node) {
        // The node is stored before the request so code outside this method can match the like
        // result to it.
        pendingLikeNode = node;
        presenter.likeNews(node.getId(), node.getDocType(),
                node.getSupportType());
    }

    @Override
    public void onInnerItemClick(INoahNewsEntity node) {
        super.onInnerItemClick(node);
        StatisticsManager.getInstance().clickNews(node.getIdW(), String.valueOf(channelItem.getChannelId()));
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        NoahNewsNode node = (NoahNewsNode) adapter.getItem(position);
        // A tap on the marker row scrolls to the top and starts a refresh instead of opening an
        // item.
        if (node.getItemType() == AppFunctionItemType.LISTITEM_RECOMMEND_REFRESH) {
            // 滚动到顶部，并刷新
            LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
            linearLayoutManager.scrollToPositionWithOffset(0, 0);
            refreshLayout.autoRefresh();
        } else {
            super.onItemClick(adapter, view, position);
            // Opens the item through the base class, then reports an ad click with scene "list" or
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
        // Unlike loadDataDelayed, this always uses loadQuickFlashNews, whatever the token state,
        // with the page and the last server time.
        presenter.loadQuickFlashNews(channelItem.getChannelId(),
                channelItem.getChannelType(), page, currentTime);
    }

    private NoahNewsNode recommendNode;
    private NoahNewsEntity recommendEntity;

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        super.onRefresh(refreshLayout);
        // Resets the date first, so a refresh does not reuse the server time from the previous
        // result.
        updateCurrentDate();
        presenter.loadQuickFlashNews(channelItem.getChannelId(),
                channelItem.getChannelType(), page, currentTime);
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.fragment_channel_news_list;
    }

    @Override
    public void onSubscribeHeadClick(String channelId) {
    }

    @Subscribe
    public void onRefreshQuickNewsListEvent(RefreshQuickNewsListEvent event) {
        // Reloads only when this fragment's channel name equals the quick_flash string; the null
        // check covers events delivered before the arguments are read.
        if (channelItem != null && getString(R.string.quick_flash).equals(channelItem.getName())) {
            presenter.loadQuickFlashNews(channelItem.getChannelId(),
                    channelItem.getChannelType(), page, currentTime);
        }
    }

    @Override
    public void showNewsList(IndexListResult newsList) {
        List<NoahNewsEntity> nodeList = newsList.getNewsList();
        List<NoahNewsEntity> headList = newsList.getCarouselList();
        // Kept so later loadQuickFlashNews calls send the server's time back.
        currentTime = newsList.getCurrentTime();
        if (recommend) {
            loadHelper.restore();
            // Clears the id buffer so ids from the previous load are not reported again.
            newsIdsBuilder.setLength(0);
            if (isRefresh) {
                reloadHead(headList);
            }
            // An empty result shows a tip bar on refresh and a "no more data" toast on load-more.
            if (nodeList == null || nodeList.size() == 0) {
                if (isRefresh) {
                    showRecommendBar(context.getString(R.string.recommend_nodata_tips));
                } else {
                    HToast.show(R.string.no_more_data);
                }
            } else {
                if (isRefresh) {
                    List<NoahNewsNode> datas = adapter.getData();
                    // Removes the marker, re-adds it at the front only if old items remain, then
                    // puts the new items before it. For example, old [A,B] and new [C,D] become
                    // [C,D,marker,A,B], while an empty list becomes just [C,D].
                    datas.remove(recommendNode);
                    if (datas.size() > 0) {
                        datas.add(0, recommendNode);
                    }
                    List<NoahNewsNode> recommdData = getReloadListData((ArrayList) nodeList);
                    datas.addAll(0, recommdData);
                    adapter.notifyDataSetChanged();
                    // The tip shows how many new items were added.
                    showRecommendBar(context.getString(R.string.recommend_tips, recommdData.size()));
                } else {
                    adapter.addData(getReloadListData(nodeList));
                }
            }
        } else {
            // Outside recommend mode the base class merges the items and carousel.
            loadNewsList(nodeList, headList);
        }
        // Sends the collected ids to StatisticsHelper, then splits the same page into news and ad
        // view reports with scene "list".
        if (newsIdsBuilder.length() > 0) {
            StatisticsHelper.jjrbNewsView(context, newsIdsBuilder, 0);
            reportEntryViews(nodeList, "list");
        }

        if (headList != null && headList.size() > 0) {
            // Carousel entries are reported with scene "scroll" whenever any arrive.
            reportEntryViews(headList, "scroll");
        }

        // Extra ids go out with scene "list" and carousel ad ids with scene "scroll".
        if (extraIdsBuilder.length() > 0) {
            StatisticsHelper.jjrbAdsView(context, extraIdsBuilder.toString(), "list");
        }

        if (adIdsBuilder.length() > 0) {
            StatisticsHelper.jjrbAdsView(context, adIdsBuilder.toString(),
                    "scroll");
        }
    }

    /**
     * Requires the refresh layout to be a MySmartRefreshLayout, or the cast throws.
     */
    public void showRecommendBar(String tip) {
        ((MySmartRefreshLayout) refreshLayout).setTips(tip);
    }

}
