/*
 * Shows one news channel's feed; the ChanelItem read from arguments supplies the channel id and
 * type for every presenter request and decides the subscribe header and recommend mode. On first
 * visibility lazyLoad posts loadNewsList after 100 ms; refresh and load-more call
 * presenter.loadIndexList with the current pageIndex, and results come back through showIndexList.
 * In recommend mode refreshed items are prepended to the existing list with a count tip, while
 * other channels hand the page to applyNewsPage. After each page the shown news and ad ids go to
 * StatisticsManager and StatisticsHelper, and clicks are reported as news or ad by entry type.
 */
package com.zalbera.jjrb.mvp.ui.main.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.quick.qt.analytics.android.sdk.QtDataInstrumented;
import com.quick.qt.analytics.autotrack.ClickTracker;
import com.zalbera.jjrb.R;
import com.zalbera.jjrb.app.EDApp;
import com.zalbera.jjrb.app.AppPreferences;
import com.zalbera.jjrb.app.util.NewsSkipUtils;
import com.zalbera.jjrb.app.util.statistics.StatisticsHelper;
import com.zalbera.jjrb.event.SubscribeStatusEvent;
import com.zalbera.jjrb.mvp.model.JEntity.core.IndexListResult;
import com.zalbera.jjrb.mvp.model.entity.config.InitData;
import com.zalbera.jjrb.mvp.model.entity.core.ChanelItem;
import com.zalbera.jjrb.mvp.model.entity.entity.NoahNewsEntity;
import com.zalbera.jjrb.mvp.model.entity.entity.NoahNewsNode;
import com.zalbera.jjrb.mvp.model.entity.listener.AppFunctionItemType;
import com.zalbera.jjrb.mvp.model.entity.listener.INoahNewsEntity;
import com.zalbera.jjrb.mvp.ui.main.widget.MySmartRefreshLayout;
import com.zalbera.jjrb.mvp.ui.main.adapter.RecommendRefreshAdapter;
import com.zalbera.jjrb.mvp.ui.subscribe.activity.MoreSubscribeActivity;
import com.zalbera.jjrb.mvp.ui.subscribe.activity.MySubscribeActivity;
import com.zalbera.jjrb.mvp.ui.widget.refresh.HomeHeader;
import com.dravator.statistics.StatisticsManager;
import com.dravator.xinhuasdk.base.HBaseApplication;
import com.dravator.xinhuasdk.smartrefresh.itemdivider.FlexibleDividerDecoration;
import com.dravator.xinhuasdk.smartrefresh.itemdivider.HorizontalDividerItemDecoration;
import com.dravator.xinhuasdk.utils.HToast;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

public class ChannelNewsListFragment extends NoahNewsListFragment {

    /**
     * Bundle key written by newInstance and read back in readArguments.
     */
    private static final String TAB_ITEMS_KEY = "KEY_TAB_ITEMS";

    /**
     * Looked up in initViews; its fill mode is updated on each refresh.
     */
    private HomeHeader homeHeader;

    /**
     * Set in readArguments during onCreate; most methods dereference it without a null check, so
     * the fragment must be built through newInstance.
     */
    private ChanelItem channelItem;

    /**
     * Inflated in initViews only for subscribe channels and added as an adapter header in
     * initData, which onCreateView runs after initViews.
     */
    private View subscribeHeaderView;

    /**
     * Decided in initData from the channel type and read by loadNewsList and showIndexList.
     */
    private boolean recommendChannel;


    /**
     * Splits the entities into comma-joined news ids and ad ids by entry type. Example: ids 5
     * (news), 7 (ad), 9 (news) give showNews("5,9", channelId) and showAds("7", scroll).
     */
    private void reportEntryViews(List<NoahNewsEntity> entities, String scroll) {
        if (entities != null && !entities.isEmpty()) {
            StringBuilder newsIds = new StringBuilder();
            StringBuilder extraIds = new StringBuilder();
            for (NoahNewsEntity entity : entities) {
                // A separator is added only after the first id, so lists never start with a comma.
                if (entity.getEntryTypeW() == NewsSkipUtils.ENTER_TYPE_AD) {
                    if (extraIds.length() > 0) {
                        extraIds.append(',');
                    }
                    extraIds.append(entity.getIdW());
                } else {
                    if (newsIds.length() > 0) {
                        newsIds.append(',');
                    }
                    newsIds.append(entity.getIdW());
                }
            }
            if (newsIds.length() > 0) {
                StatisticsManager.getInstance().showNews(newsIds.toString(), String.valueOf(channelItem.getChannelId()));
            }
            if (extraIds.length() > 0) {
                StatisticsManager.getInstance().showAds(extraIds.toString(), scroll);
            }
        }
    }

    @QtDataInstrumented
    private static void onMySubscribeClick(View v) {
        // Static, so the click handler keeps no reference to the fragment.
        MySubscribeActivity.newInstance();
        ClickTracker.trackViewOnClick(v);
    }

    @QtDataInstrumented
    private static void onMoreSubscribeClick(View v) {
        MoreSubscribeActivity.newInstance();
        ClickTracker.trackViewOnClick(v);
    }


    /**
     * 开始加载
     */
    private void loadNewsList() {
        // With no presenter injected, nothing is requested.
        if (presenter != null) {

            ((MySmartRefreshLayout) refreshLayout).setRecommend(recommendChannel);
            presenter.loadIndexList(
                    channelItem.getChannelId(),
                    channelItem.getChannelType(),
                    pageIndex,
                    ""
            );
        }
    }

    /**
     * Replaces the empty Bundle from the base constructor with one holding the channel.
     */
    public static ChannelNewsListFragment newInstance(ChanelItem channelItem) {

        ChannelNewsListFragment fragment = new ChannelNewsListFragment();
        Bundle args = new Bundle();
        args.putSerializable(TAB_ITEMS_KEY, channelItem);
        fragment.setArguments(args);
        return fragment;

    }

    @Override
    protected void onVisibleAgain() {
        super.onVisibleAgain();
        // Restarts the "consume_page" timer whenever this channel becomes visible again.
        StatisticsManager.getInstance().startTimedEvent("consume_page");
    }

    @Override
    protected RecyclerView.ItemDecoration createItemDecoration() {
        // Divider sizes are decided by the adapter, which must implement SizeProvider or
        // this cast fails. The transparent colour makes dividers act as spacing only.
        HorizontalDividerItemDecoration.Builder builder = new HorizontalDividerItemDecoration.Builder(context)
                .sizeProvider((FlexibleDividerDecoration.SizeProvider) adapter)
                .colorResId(
                        R.color.trans
                );
        // hasHeader comes from the parent class; when it is set a divider is also drawn after the
        // last item.
        if (hasHeader) {
            builder.showLastDivider();
        }
        return builder.build();
    }

    @Override
    protected BaseQuickAdapter createAdapter() {
        RecommendRefreshAdapter adapter = new RecommendRefreshAdapter(context);
        adapter.setTrackChannel(getTrackPageName(), getTrackTabName());
        // Seeds the adapter with the app's read-state list.
        adapter.setHighlightedIds(((EDApp) HBaseApplication.getInstance()).getReadStateList());
        // This fragment handles the adapter's button, video-player and click callbacks.
        adapter.setButtonClickListener(this);
        adapter.setVideoPlayerStatusListener(this);
        adapter.setClickListener(this);
        return adapter;
    }

    @Override
    protected long getLocalChannelId() {
        // Until readArguments has run, the parent's default id is used.
        if (channelItem != null) {
            return channelItem.getChannelId();
        }
        return super.getLocalChannelId();
    }

    @Override
    protected int getLocalChannelType() {
        if (channelItem != null) {
            return channelItem.getChannelType();
        }
        return super.getLocalChannelType();
    }

    @Override
    public String getPlayTag() {
        // Uses the channel id as the play tag.
        return String.valueOf(channelItem.getChannelId());
    }

    @Override
    protected String getTrackPageName() {
        return "home_pg";
    }

    @Override
    protected String getTrackTabName() {
        return "\u9996\u9875";
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // Header height is 60 without a drag-down image and 132 with one; without skin config the
        // layout keeps its default.
        InitData initData = AppPreferences.getInitData(context);
        if (initData != null && initData.getSkinConfigVo() != null) {
            if (TextUtils.isEmpty(initData.getSkinConfigVo().getDragDownImg())) {
                refreshLayout.setHeaderHeight(60);
            } else {
                refreshLayout.setHeaderHeight(132);
            }
        }
        // The header view was inflated in initViews, which runs before initData.
        if (channelItem.getChannelType() == ChanelItem.CHANNEL_TYPE_SUBSCRIBE) {
            adapter.addHeaderView(subscribeHeaderView);
        }
        // onCreateView runs initData before lazyLoad, so the first delayed loadNewsList already
        // sees the right mode.
        if (channelItem.getChannelType() == ChanelItem.CHANNEL_TYPE_RECOMMEND) {
            recommendChannel = true;
        } else {
            recommendChannel = false;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onChangeSubscribeStatus(SubscribeStatusEvent changeSubscribeEvent) {
        if (changeSubscribeEvent != null && !TextUtils.isEmpty(changeSubscribeEvent.getSubscribeId())) {
            // Refreshes only when the changed subscription id is a key in subscribeEnableMap;
            // other events are ignored.
            if (subscribeEnableMap != null && subscribeEnableMap.containsKey(changeSubscribeEvent.getSubscribeId())) {
                onRefresh(refreshLayout);
            }
        }
    }

    @Override
    public void onClickCarouselItemClick(INoahNewsEntity nodeEntity) {
        super.onClickCarouselItemClick(nodeEntity);
        // Carousel clicks are tagged "scroll", while list clicks below use "list".
        if (nodeEntity.getEntryTypeW() == NewsSkipUtils.ENTER_TYPE_AD) {
            StatisticsManager.getInstance().clickAds(nodeEntity.getIdW(), "scroll");
        } else {
            StatisticsManager.getInstance().clickBannerNews(nodeEntity.getIdW(), String.valueOf(channelItem.getChannelId()));
        }
    }

    @Override
    public void onInnerItemClick(INoahNewsEntity nodeEntity) {
        super.onInnerItemClick(nodeEntity);
        StatisticsManager.getInstance().clickNews(nodeEntity.getIdW(), String.valueOf(channelItem.getChannelId()));
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        NoahNewsNode newsNode = (NoahNewsNode) adapter.getItem(position);
        // The refresh item scrolls the list to the top and starts a pull refresh instead of
        // opening an article; no click statistics are sent.
        if (newsNode.getItemType() == AppFunctionItemType.LISTITEM_RECOMMEND_REFRESH) {
            LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
            if (layoutManager != null) {
                layoutManager.scrollToPositionWithOffset(0, 0);
            }
            refreshLayout.autoRefresh();
        } else {
            super.onItemClick(adapter, view, position);
            // The node's entity entry type decides whether the click counts as an ad or as news.
            if (newsNode.getNoahNewEntity().getEntryTypeW() == NewsSkipUtils.ENTER_TYPE_AD) {
                StatisticsManager.getInstance().clickAds(newsNode.getId(), "list");
            } else {
                StatisticsManager.getInstance().clickNews(newsNode.getId(), String.valueOf(channelItem.getChannelId()));
            }
        }
    }

    @Override
    public void onLoadmore(RefreshLayout refreshlayout) {
        // super runs first, so the request uses whatever pageIndex the parent's handler leaves.
        super.onLoadmore(refreshlayout);
        presenter.loadIndexList(
                channelItem.getChannelId(),
                channelItem.getChannelType(),
                pageIndex,
                ""
        );
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        super.onRefresh(refreshlayout);
        presenter.loadIndexList(
                channelItem.getChannelId(),
                channelItem.getChannelType(),
                pageIndex,
                ""
        );
    }


    @Override
    public void showIndexList(IndexListResult indexListResult) {
        List<NoahNewsEntity> newsEntities = indexListResult.getNewsList();
        List<NoahNewsEntity> carouselList = indexListResult.getCarouselList();
        List<NoahNewsEntity> topList = indexListResult.getTopList();

        // Fill mode is true when either the carousel or the top list has items, and it is set only
        // on refresh.
        if (isRefreshing && homeHeader != null) {
            boolean fillMode = (carouselList != null && !carouselList.isEmpty()) || (topList != null && !topList.isEmpty());
            homeHeader.setFillMode(fillMode);
        }

        // 推荐频道：刷新时新数据插入列表顶部
        if (recommendChannel) {
            // In recommend mode these buffers are reset per response, so the newsIds check below
            // only sees ids added while handling this response.
            shownIds.clear();
            newsIds.setLength(0);
            if (isRefreshing) {
                setListWithExtras(carouselList, topList);
            }
            if (newsEntities != null && !newsEntities.isEmpty()) {
                if (isRefreshing) {
                    List oldNodes = adapter.getData();
                    List<NoahNewsNode> newNodes = buildNodes(newsEntities);
                    // New nodes go in front of the old ones. Example: 5 old items and 3 new ones
                    // put the new at positions 0 to 2, then a tip for 3 items is shown.
                    oldNodes.addAll(0, newNodes);
                    adapter.notifyDataSetChanged();
                    if (newNodes != null && !newNodes.isEmpty()) {
                        setTips(context.getString(R.string.recommend_tips, newNodes.size()));
                    }
                } else {

                    List<NoahNewsNode> newNodes = buildNodes(newsEntities);
                    adapter.addData(newNodes);
                }
            } else {
                // An empty load-more page shows the no-more-data toast; an empty refresh stays
                // silent.
                if (!isRefreshing) {
                    HToast.showRes(R.string.no_more_data);
                }
            }
        } else {
            applyNewsPage(newsEntities, carouselList, topList);
        }

        // Counts are reported to StatisticsHelper with the newsIds buffer, and per-entry views go
        // to StatisticsManager tagged "list".
        if (newsIds.length() > 0) {
            StatisticsHelper.jjrbNewsView(context, newsIds, 0);
            reportEntryViews(newsEntities, "list");
        }
        if (carouselList != null && !carouselList.isEmpty()) {
            reportEntryViews(carouselList, "scroll");
        }

        // extraIds and adIds are reported separately, as "list" and "scroll" respectively.
        if (extraIds.length() > 0) {
            StatisticsHelper.jjrbAdsView(context, extraIds.toString(), "list");
        }

        if (adIds.length() > 0) {
            StatisticsHelper.jjrbAdsView(context, adIds.toString(), "scroll");
        }

    }


    @Override
    protected void readArguments(Bundle arguments) {
        if (arguments != null) {
            // A missing key leaves channelItem null.
            channelItem = (ChanelItem) arguments.getSerializable(TAB_ITEMS_KEY);
        }
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        // May be null if the layout lacks this view; showIndexList checks for that.
        homeHeader = findView(R.id.rl_header);
        if (channelItem.getChannelType() == ChanelItem.CHANNEL_TYPE_SUBSCRIBE) {
            // recyclerView is passed only for layout params; the header is attached later through
            // the adapter.
            subscribeHeaderView = LayoutInflater.from(context).inflate(R.layout.head_subscribe_channel, recyclerView, false);
            subscribeHeaderView.findViewById(R.id.ll_my_subscribe).setOnClickListener(view -> onMySubscribeClick(view));
            subscribeHeaderView.findViewById(R.id.ll_more_subscribe).setOnClickListener(view -> onMoreSubscribeClick(view));
        }
        refreshLayout.setDragRate(0.5f);
    }

    @Override
    protected void lazyLoad() {
        super.lazyLoad();
        // If the view is gone before the 100 ms pass, hasLoaded is reset and the next visible
        // moment retries.
        postDelayedIfReady(() -> loadNewsList(), 100L);
    }

    @Override
    protected void onInvisible() {
        super.onInvisible();
        // Sends the channel id as an "info" event each time the channel is hidden.
        StatisticsManager.getInstance()
                .recordEventWithValue("info", String.valueOf(channelItem.getChannelId()));
    }

    /**
     * Requires refreshLayout to be a MySmartRefreshLayout.
     */
    public void setTips(String tips) {
        ((MySmartRefreshLayout) refreshLayout).setTips(tips);
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.fragment_channel_news_list;
    }
}
