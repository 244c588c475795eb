/*
 * Shows the news list of one channel tab, described by a ChanelItem that newInstance serializes
 * into the arguments and readArguments reads back. initViews, initData and most other methods read
 * mChannelItem, so readArguments must have run first. lazyLoad starts the first load 100 ms later
 * through loadChannelData. Pull-to-refresh, retry, login, logout, subscribe success and
 * subscribe-status events all go through onRefresh, which asks the presenter for the followed
 * accounts, the hot topics and a news page. The presenter answers through
 * getMySubscribeListSuccess and showHotTopic, which fill the header view, and through showNewsPage
 * and showMessage, which fill the list or the empty view.
 */
package com.zalbera.jjrb.mvp.ui.subscribe.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.ColorInt;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.quick.qt.analytics.android.sdk.QtDataInstrumented;
import com.quick.qt.analytics.autotrack.ClickTracker;
import com.zalbera.jjrb.R;
import com.zalbera.jjrb.app.AppPreferences;
import com.zalbera.jjrb.app.EDApp;
import com.zalbera.jjrb.app.util.NewsSkipUtils;
import com.zalbera.jjrb.event.LogOutEvent;
import com.zalbera.jjrb.event.LoginEvent;
import com.zalbera.jjrb.event.RefreshQuickNewsListEvent;
import com.zalbera.jjrb.event.SubscribeStatusEvent;
import com.zalbera.jjrb.mvp.model.entity.config.InitData;
import com.zalbera.jjrb.mvp.model.entity.core.ChanelItem;
import com.zalbera.jjrb.mvp.model.entity.entity.NoahNewsEntity;
import com.zalbera.jjrb.mvp.model.entity.entity.NoahNewsNode;
import com.zalbera.jjrb.mvp.model.entity.entity.SubscribeEntity;
import com.zalbera.jjrb.mvp.model.entity.listener.AppFunctionItemType;
import com.zalbera.jjrb.mvp.model.entity.listener.INoahNewsEntity;
import com.zalbera.jjrb.mvp.model.entity.topic.HotTopicData;
import com.zalbera.jjrb.mvp.ui.main.adapter.RecommendRefreshAdapter;
import com.zalbera.jjrb.mvp.ui.main.fragment.NoahNewsListFragment;
import com.zalbera.jjrb.mvp.ui.main.widget.MySmartRefreshLayout;
import com.zalbera.jjrb.mvp.ui.subscribe.widget.MySubscribeView;
import com.dravator.statistics.StatisticsManager;
import com.dravator.xinhuasdk.base.HBaseApplication;
import com.dravator.xinhuasdk.smartrefresh.itemdivider.FlexibleDividerDecoration;
import com.dravator.xinhuasdk.smartrefresh.itemdivider.HorizontalDividerItemDecoration;
import com.dravator.xinhuasdk.utils.HToast;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

public class ChannelNewsFragment extends NoahNewsListFragment {
    /**
     * Argument key under which newInstance stores the ChanelItem and readArguments reads it back.
     */
    public static final String TAB_ITEMS_KEY = "KEY_TAB_ITEMS";
    /**
     * Null until readArguments runs. Its id is the play tag and the statistics value, and its type
     * chooses the subscribe header and recommend mode.
     */
    private ChanelItem mChannelItem;
    /**
     * Created in initViews only for subscribe-type channels and null for all others, so the
     * presenter callbacks that fill it check for null first.
     */
    private MySubscribeView subscribeView;//关注列表
    /**
     * Stays 0 unless the skin config loaded in initData supplies a nonzero color.
     */
    @ColorInt
    private int mBackgroundColor = 0;//背景色

    /**
     * Set in initData: true only for recommend-type channels. loadChannelData passes it on to the
     * refresh layout.
     */
    protected boolean mRecommend;
    /**
     * For recommend channels, initData builds an entity with show type LISTITEM_RECOMMEND_REFRESH
     * and wraps it in mNoahNode. Both stay null for other channels.
     */
    private NoahNewsEntity mNoahEntity;
    private NoahNewsNode mNoahNode;

    /**
     * Retry on the empty view runs the same full refresh as a pull-down, then reports the click to
     * the click tracker.
     */
    @QtDataInstrumented
    private void onRetryClick(View view) {
        onRefresh(refreshLayout);
        ClickTracker.trackViewOnClick(view);
    }

    /**
     * Does nothing if the presenter has not been injected by the time the delayed call from
     * lazyLoad runs.
     */
    private void loadChannelData() {
        if (presenter == null) {
            return;
        }
        ((MySmartRefreshLayout) refreshLayout).setRecommend(mRecommend);
        // With no cached label, only this channel's news is requested, with an empty last
        // argument. Otherwise this follows the same steps as onRefresh: the subscribed accounts,
        // then the hot topics, then the page.
        if (TextUtils.isEmpty(AppPreferences.getCachedLabel())) {
            presenter.loadIndexList(mChannelItem.getChannelId(), mChannelItem.getChannelType(), pageIndex, "");
        } else {
            presenter.loadSubscribeEntities(1);
            presenter.loadHotTopics();
            presenter.loadSubscribedNews(pageIndex);
        }
    }

    /**
     * The item goes into the arguments Bundle, which Android restores when the fragment is
     * recreated, so readArguments finds it again.
     */
    public static ChannelNewsFragment newInstance(ChanelItem item) {
        ChannelNewsFragment contentFragment = new ChannelNewsFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable(TAB_ITEMS_KEY, item);
        contentFragment.setArguments(bundle);
        return contentFragment;
    }

    /**
     * Restarts the "consume_page" timed event each time the tab becomes visible again.
     */
    @Override
    protected void onVisibleAgain() {
        super.onVisibleAgain();
        StatisticsManager.getInstance().startTimedEvent("consume_page");
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.fragment_channel_news_list;
    }

    /**
     * Divider sizes and margins are asked of the adapter per row, so the adapter from
     * createAdapter must implement both provider interfaces or these casts throw.
     */
    @Override
    protected RecyclerView.ItemDecoration createItemDecoration() {
        return new HorizontalDividerItemDecoration.Builder(context)
                .sizeProvider((FlexibleDividerDecoration.SizeProvider) adapter)
                .sizeProvider((FlexibleDividerDecoration.SizeProvider) adapter)
                .marginProvider((HorizontalDividerItemDecoration.MarginProvider) adapter)
                .build();
    }

    /**
     * Rows whose ids are in the app's read-state list are highlighted. This fragment receives
     * button, video-player and item callbacks, and subscribe mode is switched on for every
     * channel.
     */
    @Override
    protected BaseQuickAdapter createAdapter() {
        RecommendRefreshAdapter recommendRefreshAdapter;
        recommendRefreshAdapter = new RecommendRefreshAdapter(context);
        recommendRefreshAdapter.setHighlightedIds(((EDApp) HBaseApplication.getInstance()).getReadStateList());
        recommendRefreshAdapter.setButtonClickListener(this);
        recommendRefreshAdapter.setVideoPlayerStatusListener(this);
        recommendRefreshAdapter.setClickListener(this);
        recommendRefreshAdapter.setSubscribeMode(true);
        return recommendRefreshAdapter;
    }

    /**
     * The channel id as text, for example channel 12 gives "12".
     */
    @Override
    public String getPlayTag() {
        return String.valueOf(mChannelItem.getChannelId());
    }

    @Override
    protected String getTrackPageName() {
        return "home_pg";
    }

    @Override
    public void getMySubscribeListSuccess(List<SubscribeEntity> subscribeEntities) {
        if (subscribeView != null) {
            subscribeView.setFocusData(subscribeEntities);
        }
    }


    @Override
    protected String getTrackTabName() {
        return "首页";
    }

    /**
     * The refresh header is 132 tall when the skin config has a drag-down image and 60 when it has
     * none. If the init data or the skin config is missing, the header keeps the layout's height.
     */
    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        InitData initData = AppPreferences.getInitData(context);
        if (null != initData && null != initData.getSkinConfigVo()) {
            if (initData.getSkinConfigVo().getBackgroundColor() != 0) {
                mBackgroundColor = initData.getSkinConfigVo().getBackgroundColor();
            }
            if (TextUtils.isEmpty(initData.getSkinConfigVo().getDragDownImg())) {
                refreshLayout.setHeaderHeight(60);
            } else {
                refreshLayout.setHeaderHeight(132);
            }
        }


        // Only subscribe channels get the header. For them initViews has already created
        // subscribeView.
        if (mChannelItem.getChannelType() == ChanelItem.CHANNEL_TYPE_SUBSCRIBE) {//关注
            adapter.addHeaderView(subscribeView);
        }

        // Inflated with no parent. setHeaderWithEmptyEnable lets the subscribe header stay visible
        // above this empty view when the list has no rows.
        View myView = LayoutInflater.from(context).inflate(R.layout.layout_my_subscribe_no_data, null, false);
        ImageView retry = myView.findViewById(R.id.img_error_layout);
        retry.setOnClickListener(this::onRetryClick);
        adapter.setEmptyView(myView);
        adapter.setHeaderWithEmptyEnable(true);

        if (mChannelItem.getChannelType() == ChanelItem.CHANNEL_TYPE_RECOMMEND) {
            mRecommend = true;
            mNoahEntity = new NoahNewsEntity();
            mNoahEntity.setShowType(AppFunctionItemType.LISTITEM_RECOMMEND_REFRESH);
            mNoahNode = new NoahNewsNode(mNoahEntity);
        } else {
            mRecommend = false;
        }
    }

    /**
     * On a refresh the list is replaced and shownIds cleared. On load-more the nodes are appended.
     * An empty result clears the list on refresh, but on load-more it only shows the "no more
     * data" toast and leaves the rows as they are.
     */
    @Override
    public void showNewsPage(List<NoahNewsEntity> entities) {
        emptyViewHelper.showContent();
        if (isRefreshing) {
            shownIds.clear();
        }
        if (entities == null || entities.isEmpty()) {
            if (isRefreshing) {
                adapter.setList(new ArrayList<>());
            } else {
                HToast.showRes(R.string.no_more_data);
            }
            return;
        }
        if (isRefreshing) {
            adapter.setList(buildNodes(entities));
        } else {
            adapter.addData(buildNodes(entities));
        }
    }

    /**
     * Runs on the posting thread, EventBus's default. Events with no subscribe id are ignored, and
     * any other event triggers a full refresh.
     */
    @Subscribe
    public void onChangeSubscribeStatus(SubscribeStatusEvent event) {
        if (event == null) {
            return;
        }
        if (TextUtils.isEmpty(event.getSubscribeId())) {
            return;
        }
        onRefresh(refreshLayout);
    }

    /**
     * Ad entries are counted as ad clicks with the source "scroll". All other carousel entries are
     * counted as banner-news clicks for this channel.
     */
    @Override
    public void onClickCarouselItemClick(INoahNewsEntity entity) {
        super.onClickCarouselItemClick(entity);
        if (entity.getEntryTypeW() == NewsSkipUtils.ENTER_TYPE_AD) {
            StatisticsManager.getInstance().clickAds(entity.getIdW(), "scroll");
        } else {
            StatisticsManager.getInstance().clickBannerNews(entity.getIdW(), String.valueOf(mChannelItem.getChannelId()));
        }
    }

    @Override
    public void onInnerItemClick(INoahNewsEntity entity) {
        super.onInnerItemClick(entity);
        StatisticsManager.getInstance().clickNews(entity.getIdW(), String.valueOf(mChannelItem.getChannelId()));
    }

    /**
     * Load-more fetches only the next news page. The header data is reloaded only by onRefresh.
     */
    @Override
    public void onLoadmore(RefreshLayout refreshLayout) {
        super.onLoadmore(refreshLayout);
        presenter.loadSubscribedNews(pageIndex);
    }

    /**
     * Delivered on the main thread. Logging in refreshes the header and the list, as logging out
     * does below.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(LoginEvent loginEvent) {
        onRefresh(refreshLayout);
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Every refresh reloads the header data (subscribed accounts, hot topics) before the news
        // page.
        super.onRefresh(refreshLayout);
        presenter.loadSubscribeEntities(1);
        presenter.loadHotTopics();
        presenter.loadSubscribedNews(pageIndex);
    }

    /**
     * Acts only for the tab whose name equals the quick_flash string. It requests news with the
     * current pageIndex without the base refresh step.
     */
    @Subscribe
    public void onRefreshQuickNewsListEvent(RefreshQuickNewsListEvent event) {
        if (mChannelItem != null && getString(R.string.quick_flash).equals(mChannelItem.getName())) {
            presenter.loadSubscribedNews(pageIndex);
        }
    }

    @Override
    public void showHotTopic(List<HotTopicData> hotTopicData) {
        if (subscribeView != null) {
            subscribeView.setTopicData(hotTopicData);
        }
    }

    /**
     * With no rows, the error view is shown, and a non-empty message replaces its text. With rows,
     * the content stays and the message is toasted, with net_error used when it is null.
     */
    @Override
    public void showMessage(@Nullable String message) {
        if (adapter.getItemCount() == 0) {
            emptyViewHelper.showError();
            if (!TextUtils.isEmpty(message)) {
                emptyViewHelper.setErrorText(message);
            }
        } else {
            emptyViewHelper.showContent();
            if (message == null) {
                message = context.getString(R.string.net_error);
            }
            HToast.showText(message);
        }
    }

    /**
     * Refreshes after a successful subscribe so the header and list show the new state.
     */
    @Override
    public void subscribeSuccess() {
        super.subscribeSuccess();
        onRefresh(refreshLayout);
    }

    @Override
    protected void readArguments(Bundle args) {
        mChannelItem = (ChanelItem) args.getSerializable(TAB_ITEMS_KEY);
    }

    /**
     * Shows loading before any data arrives and creates the subscribe view here, so initData can
     * add it as the header.
     */
    @Override
    protected void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        emptyViewHelper.showLoading();
        if (mChannelItem.getChannelType() == ChanelItem.CHANNEL_TYPE_SUBSCRIBE) {//关注
            subscribeView = new MySubscribeView(context);
        }
        refreshLayout.setDragRate(0.5f);
    }

    /**
     * postDelayedIfReady runs loadChannelData after 100 ms.
     */
    @Override
    protected void lazyLoad() {
        super.lazyLoad();
        postDelayedIfReady(this::loadChannelData, 100);
    }

    /**
     * Records an "info" event with the channel id each time the tab is hidden.
     */
    @Override
    protected void onInvisible() {
        super.onInvisible();
        StatisticsManager.getInstance().recordEventWithValue("info", String.valueOf(mChannelItem.getChannelId()));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(LogOutEvent logOutEvent) {
        onRefresh(refreshLayout);
    }
}
