/*
 * Shows a paged news list in a RecyclerView and turns adapter callbacks into navigation, likes,
 * favourites, subscriptions, sharing, voice playback and inline video, all reported to tracking
 * and statistics helpers. Pages pass through applyNewsPage and buildNodes, which remove repeated
 * ids and wrap entities in NoahNewsNode rows. Several click handlers record state first:
 * selectedNode, pendingArticleInfo, subscribeItemPos and pendingSubscribePos. They then call the
 * presenter, and the matching success callback reads that state back. The shared GSY player is
 * only paused, resumed or released when its play tag equals getPlayTag. initData must run before
 * any page is applied, because it creates the id builders and the subscription map.
 */
package com.zalbera.jjrb.mvp.ui.main.fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.shuyu.gsyvideoplayer.GSYVideoBaseManager;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.utils.CommonUtil;
import com.zalbera.jjrb.R;
import com.zalbera.jjrb.app.AppPreferences;
import com.zalbera.jjrb.app.EDApp;
import com.zalbera.jjrb.app.util.CollectionStatusUtil;
import com.zalbera.jjrb.app.util.NewsSkipUtils;
import com.zalbera.jjrb.app.util.PointBuryUtils;
import com.zalbera.jjrb.app.util.ReadNewsCacheManager;
import com.zalbera.jjrb.app.util.qttrack.TrackingHelper;
import com.zalbera.jjrb.app.util.qttrack.VideoPlaybackTracking;
import com.zalbera.jjrb.app.util.share.ShareUtil;
import com.zalbera.jjrb.di.component.main.DaggerMainFragmentComponent;
import com.zalbera.jjrb.di.module.main.MainFragmentModule;
import com.zalbera.jjrb.event.SubscribeStatusEvent;
import com.zalbera.jjrb.mvp.model.JEntity.base.JBaseJsonPageResult;
import com.zalbera.jjrb.mvp.model.JEntity.core.IndexListResult;
import com.zalbera.jjrb.mvp.model.JEntity.core.SpecialDetailEntity;
import com.zalbera.jjrb.mvp.model.entity.entity.NoahLayoutShowType;
import com.zalbera.jjrb.mvp.model.entity.entity.NoahNewsEntity;
import com.zalbera.jjrb.mvp.model.entity.entity.NoahNewsNode;
import com.zalbera.jjrb.mvp.model.entity.entity.SubscribeDetailEntity;
import com.zalbera.jjrb.mvp.model.entity.entity.SubscribeEntity;
import com.zalbera.jjrb.mvp.model.entity.entity.live.LiveRelativeNewsEntity;
import com.zalbera.jjrb.mvp.model.entity.listener.AppFunctionItemType;
import com.zalbera.jjrb.mvp.model.entity.listener.INoahNewsEntity;
import com.zalbera.jjrb.mvp.model.entity.listener.NoahUiBottomButtonClickListener;
import com.zalbera.jjrb.mvp.model.entity.listener.NoahVideoPlayerStatusListener;
import com.zalbera.jjrb.mvp.presenter.main.MainPresenter;
import com.zalbera.jjrb.mvp.ui.main.adapter.NewsCardStyles;
import com.zalbera.jjrb.mvp.ui.main.adapter.RecommendFocusAdapter;
import com.zalbera.jjrb.mvp.ui.main.adapter.RecommendRefreshAdapter;
import com.zalbera.jjrb.mvp.ui.news.activity.NewsDetailActivity;
import com.zalbera.jjrb.mvp.ui.news.activity.ThemeListActivity;
import com.zalbera.jjrb.mvp.ui.news.adapter.SubscribeAdapter;
import com.zalbera.jjrb.mvp.ui.noah.NoahNewsAdapter;
import com.zalbera.jjrb.mvp.ui.noah.widget.JJRBGSYVideoPlayer;
import com.zalbera.jjrb.mvp.ui.noah.widget.WifiDialog;
import com.zalbera.jjrb.mvp.ui.speek.NodeListCache;
import com.zalbera.jjrb.mvp.ui.speek.util.CosyVoiceUtils;
import com.zalbera.jjrb.mvp.ui.subscribe.activity.SubscribeMainActivity;
import com.dravator.edpaper.vrplay.PlayerFragmentAcivity;
import com.zalbera.jjrb.mvp.ui.widget.dialog.CommonDialog;
import com.zalbera.jjrb.mvp.ui.widget.empty.NewsLoadingCallback;
import com.zalbera.jjrb.mvp.ui.widget.empty.SubscribeListEmptyCallback;
import com.dravator.gsyplayer.PlayerSettings;
import com.dravator.statistics.StatisticsManager;
import com.dravator.xinhuasdk.base.HBaseApplication;
import com.dravator.xinhuasdk.di.component.AppComponent;
import com.dravator.xinhuasdk.smartrefresh.itemdivider.ItemDivider;
import com.dravator.xinhuasdk.utils.ActivityUtils;
import com.dravator.xinhuasdk.utils.DensityUtils;
import com.dravator.xinhuasdk.utils.HToast;
import com.dravator.xinhuasdk.utils.IntentUtils2;
import com.dravator.xinhuasdk.widget.emptyLoadEngine.callback.LoadingCallback;
import com.dravator.xinhuasdk.widget.emptyLoadEngine.emptyViewHelp.EmptyViewHelper;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

import app.contract2.NewsContract;
import app.news.NewsCache;

/**
 * 新闻列表的Fragment基类
 */
public abstract class NoahNewsListFragment extends BaseRecyclerFragment<MainPresenter> implements NewsContract.NewsView,
        NoahUiBottomButtonClickListener, NoahVideoPlayerStatusListener, SubscribeAdapter.SubscribeClickListener {

    /**
     * Maps subscription ids to the enable values found in loaded entities; buildNodes fills it,
     * and a later entity with the same id overwrites the earlier value.
     */
    protected Map<String, Integer> subscribeEnableMap;

    /**
     * Last value computed by updateItemDecoration; the divider is rebuilt only when a new
     * computation differs from it, and it starts false.
     */
    protected boolean hasHeader;
    /**
     * Comma-joined id lists filled by setListWithExtras from carousel entries: ids tagged 广告 go to
     * adIds, the rest to newsIds, e.g. a (广告), b, c give adIds "a" and newsIds "b,c";
     * applyNewsPage empties all three on every page.
     */
    protected StringBuilder newsIds, adIds, extraIds;

    /**
     * Article info from a like click whose click tracking succeeded; onAddSupportSuccess reports
     * it once and clears it, and trackLikeClick clears it at the start of each like.
     */
    private TrackingHelper.ArticleInfo pendingArticleInfo;
    /**
     * Set in onClickLikeButton just before presenter.addSupport and left set afterwards, so a
     * later callback works on the most recently liked node.
     */
    protected NoahNewsNode selectedNode;

    /**
     * Position in the recommended-subscription adapter, recorded by onSubscribeToggled and used by
     * subscribeSuccess to flip that entry.
     */
    private int pendingSubscribePos;
    /**
     * List position of the subscribe button last clicked inside a news card.
     */
    private int subscribeItemPos;

    /**
     * End-of-list footer inflated in initViews; applyNewsPage adds it when a load-more page is
     * empty and removes it on each refresh.
     */
    private View footerView;

    /**
     * 上次点击时间
     */
    protected long lastClickTime = 0;

    /**
     * 列表中已展示过的新闻ID
     */
    protected HashSet<String> shownIds = new HashSet<>();
    /**
     * 跳转新闻详情时传入的标记
     */
    protected boolean skipFlag = false;

    /**
     * 视图是否已创建
     */
    private boolean viewCreated = false;

    /**
     * Together with viewCreated, gates trackConsumePage, so the consume_page timer starts once the
     * fragment is both visible and has a view; whichever of setUserVisibleHint or onViewCreated
     * comes second starts it.
     */
    private boolean userVisible = false;

    @Override
    public int getContentLayoutId() {
        return R.layout.fragment_sub_news_list;
    }

    /**
     * Retry handler for the error placeholder; the view argument is ignored.
     */
    private void onEmptyRefresh(View view) {
        refreshData();
    }

    /**
     * 手动刷新数据
     */
    @Override
    protected void refreshData() {
        super.refreshData();
        emptyViewHelper.showLoading();
        onRefresh(refreshLayout);
    }

    private void trackConsumePage() {
        if (userVisible && viewCreated) {
            StatisticsManager.getInstance().startTimedEvent("consume_page");
        }
    }

    /**
     * 创建加载占位图
     *
     * @return 加载占位图
     */
    @Override
    protected EmptyViewHelper createEmptyViewHelper() {
        // The retry button of the error state leads to refreshData through onEmptyRefresh.
        return EmptyViewHelper.builder()
                .bindView(contentView)
                .setNewsLoadingCallback(new NewsLoadingCallback())
                .setLoadingCallback(new LoadingCallback())
                .setEmptyCallback(new SubscribeListEmptyCallback())
                .setRetryListener(view -> onEmptyRefresh(view))
                .build();
    }

    @Override
    protected RecyclerView.ItemDecoration createItemDecoration() {
        // updateItemDecoration calls this again to get a fresh divider whenever the header state
        // changes.
        return new ItemDivider.Builder(context)
                .setSize(R.dimen.size_5)
                .setColor(R.color.listitem_line)
                .setGradient()
                .build();
    }

    @Override
    protected BaseQuickAdapter createAdapter() {
        // Registers this fragment as the button, subscribe and item click listener, so the onClick
        // callbacks below receive this adapter's events.
        RecommendFocusAdapter recommendFocusAdapter = new RecommendFocusAdapter(context);
        recommendFocusAdapter.setTrackChannel(getTrackPageName(), getTrackTabName());
        recommendFocusAdapter.setButtonClickListener(this);
        recommendFocusAdapter.setClickListener(this);
        recommendFocusAdapter.setOnItemClickListener(this);
        return recommendFocusAdapter;
    }

    /**
     * Sends the request, then keeps the position so subscribeSuccess can flip that entry in the
     * subscription adapter.
     */
    @Override
    public void onSubscribeToggled(String id, int pos, boolean subscribe) {
        presenter.subscribeColumn(id, subscribe);
        pendingSubscribePos = pos;
    }

    /**
     * Runs only when no local channel is set (id or type not positive, as with this class's
     * defaults). It rebuilds the cached voice playlist from every loaded NoahNewsEntity node whose
     * voice broadcast flag is 1. An adapter with no data still replaces the cache with an empty
     * list.
     */
    protected void enqueueVoiceBroadcast() {
        if (getLocalChannelId() <= 0 || getLocalChannelType() <= 0) {
            List<NoahNewsNode> newsNodes = new ArrayList<>();
            if (adapter != null && adapter.getData() != null) {
                for (Object o : adapter.getData()) {
                    if (!(o instanceof NoahNewsNode)) {
                        continue;
                    }
                    NoahNewsNode node = (NoahNewsNode) o;

                    // withLocalChannel stamps channel values onto the same entity object, so the
                    // list row's entity changes as well as the cached copy.
                    if (node.getData() instanceof NoahNewsEntity && node.getVoiceBroadcast() == 1) {
                        newsNodes.add(new NoahNewsNode(withLocalChannel(node.getData())));
                    }
                }
            }
            NodeListCache.setCachedNodes(newsNodes);
        }
    }

    /**
     * Only vertical-video entities are cached. Each accepted call snapshots all loaded entities,
     * the page number, token and channel values into the NewsCache singleton.
     */
    protected void recordNewsRead(INoahNewsEntity entity, String pageToken) {
        if (!(entity instanceof NoahNewsEntity)) {
            return;
        }

        int showType = ((NoahNewsEntity) entity).getShowTypeW();
        if (showType != NoahLayoutShowType.NOAH_138_VERTICAL_VIDEO_NEWS) {
            return;
        }

        NewsCache newsCache = NewsCache.getInstance();
        // A call with an empty token leaves an existing token-bearing snapshot untouched; every
        // call in this class passes null, so once a token is stored these clicks stop refreshing
        // the snapshot.
        if (TextUtils.isEmpty(pageToken) && newsCache.hasPageToken()) {
            return;
        }

        newsCache.clear();
        newsCache.setHeadlines(getNewsEntities());
        newsCache.setPage(pageIndex);
        newsCache.setPageToken(pageToken);
        newsCache.setLastUpdateTime(getLocalChannelId());
        newsCache.setPageIndex(getLocalChannelType());
    }

    /**
     * Returns a new list of the nodes' NoahNewsEntity data, skipping other data types; null or
     * empty input gives an empty list.
     */
    public List<NoahNewsEntity> extractNewsEntities(List<NoahNewsNode> nodeList) {
        List<NoahNewsEntity> entityList = new ArrayList<>();
        if (nodeList != null && !nodeList.isEmpty()) {
            for (NoahNewsNode node : nodeList) {
                if (node.getData() instanceof NoahNewsEntity) {
                    entityList.add((NoahNewsEntity) node.getData());
                }
            }
        }
        return entityList;
    }

    @Override
    public void onAddSupportSuccess(String msg) {

        // Takes and clears the pending info before using it, so each tracked like click is
        // reported as a result at most once.
        TrackingHelper.ArticleInfo pending = pendingArticleInfo;
        pendingArticleInfo = null;
        if (pending != null) {
            TrackingHelper.trackArticleDetailResult(
                    context,
                    "点赞",
                    "点赞",
                    pending,
                    null,
                    getTrackPageName(),
                    getTrackTabName()
            );
        }

        // Updates the selected entity in place, e.g. a like count of 41 becomes 42 and the liked
        // flag becomes 1, then reports the like to both statistics paths.
        if (selectedNode != null) {
            NoahNewsEntity entity = (NoahNewsEntity) selectedNode.getData();
            entity.setLikeNum(entity.getLikeNumW() + 1);
            entity.setIsLike(1);
            selectedNode.setNoahNewEntity(entity);
            PointBuryUtils.likeNews(entity.getId(), entity.getSupportType());
            StatisticsManager.getInstance().likeNews(entity.getId());
        }

        HToast.showToast(msg);
        // Redraws only rows whose id equals the selected node's; every row is cast to
        // NoahNewsNode, so the adapter data must hold only nodes here.
        List data = adapter.getData();
        if (selectedNode != null) {
            for (int i = 0; i < data.size(); i++) {
                if (selectedNode.getId().equals(((NoahNewsNode) data.get(i)).getId())) {
                    adapter.notifyItemChanged(i);
                }
            }
        } else {
            // With no selected node the whole list is redrawn.
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void autoComplete() {
        StatisticsManager.getInstance().consumeVideo(playingVideoId, GSYVideoManager.instance().getDuration());
    }

    /**
     * Subclass hook; 0 means no local channel, which lets enqueueVoiceBroadcast rebuild the voice
     * cache, and withLocalChannel stamps it on entities.
     */
    protected long getLocalChannelId() {
        return 0;
    }

    /**
     * Video key for consume statistics, taken from the most recent playClick; null until the first
     * play click.
     */
    private String playingVideoId = null;

    @Override
    public void playClick(String url) {
        playingVideoId = url;
    }

    @Override
    public void playVideo(INoahNewsEntity noahNewsEntity, JJRBGSYVideoPlayer videoPlayer) {
        if (CommonUtil.isWifiConnected(context) || PlayerSettings.isMobilePlayAllowed()) {
            playOrOpenVideo(noahNewsEntity, videoPlayer);
        } else {
            WifiDialog dialog = new WifiDialog(getContext());
            dialog.setCallback(new WifiDialog.WifiDialogListener() {
                @Override
                public void cancel() {
                    dialog.dismiss();
                }

                @Override
                public void confirm() {
                    PlayerSettings.setMobilePlayAllowed(true);
                    dialog.dismiss();
                    playOrOpenVideo(noahNewsEntity, videoPlayer);
                }
            });
            dialog.show();
        }
    }

    /**
     * Subclass hook for the channel type; 0 means none and is used the same way as
     * getLocalChannelId.
     */
    protected int getLocalChannelType() {
        return 0;
    }

    @Override
    public void videoPause() {
        // Reports the current position, not the duration, as watched time.
        StatisticsManager.getInstance().consumeVideo(playingVideoId, GSYVideoManager.instance().getCurrentPosition());
    }

    @Override
    public void videoPauseFullScreen() {
        StatisticsManager.getInstance().consumeVideo(playingVideoId, GSYVideoManager.instance().getCurrentPosition());
    }

    @Override
    public void onCollectDeleted(String msg, String id) {

    }

    @Override
    public void hideLoading() {
        // isRefreshing from the base class decides which gesture is finished: pull-to-refresh or
        // load-more.
        if (isRefreshing) {
            refreshLayout.finishRefresh();
        } else {
            refreshLayout.finishLoadMore();
        }
    }

    @Override
    public void showChannelNews(List<NoahNewsEntity> list) {
    }

    @Override
    public void showSearchResult(List<NoahNewsEntity> list) {

    }

    @Override
    public void showRefreshedNews(List<NoahNewsEntity> list) {

    }

    @Override
    public void showNewsPage(List<NoahNewsEntity> list) {

    }

    @Override
    public void showFocusNews(List<NoahNewsEntity> list) {
    }

    @Override
    public void showIndexList(IndexListResult indexListResult) {
    }

    @Override
    public void showSpecialDetail(SpecialDetailEntity specialDetailEntity) {
    }

    @Override
    public void showLiveRelativeNews(JBaseJsonPageResult<LiveRelativeNewsEntity> result) {
    }


    @Override
    public void cancelSubscribeSuccess() {
        EventBus.getDefault().post(new SubscribeStatusEvent());
        SubscribeDetailEntity subscribeVo = null;
        if (adapter.getData().size() > subscribeItemPos && adapter.getData().get(subscribeItemPos) != null) {
            subscribeVo = ((NoahNewsNode) adapter.getData().get(subscribeItemPos)).getSubscribeVo();
        }
        if (subscribeVo != null) {
            if (subscribeVo.getEnable() == 2) {
                PointBuryUtils.focusSubscribe();
                StatisticsManager.getInstance().focus(subscribeVo.getId());
            } else {
                StatisticsManager.getInstance().cancelFocus(subscribeVo.getId());
            }
        }
        ((NoahNewsAdapter) adapter).toggleSubscribe(subscribeItemPos);
    }

    /**
     * Flips the entry recorded by onSubscribeToggled, then posts SubscribeStatusEvent on the
     * default EventBus.
     */
    @Override
    public void subscribeSuccess() {
        ((RecommendRefreshAdapter) adapter).getSubscribeAdapter().toggleEnable(pendingSubscribePos);
        EventBus.getDefault().post(new SubscribeStatusEvent());
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            userVisible = true;
            trackConsumePage();
        } else {
            userVisible = false;
        }
    }

    @Override
    protected void lazyLoad() {
        super.lazyLoad();
        StatisticsManager.getInstance().startTimedEvent("consume_page");
    }

    @Override
    public void setData(Object o) {

    }

    @Override
    public void setupFragmentComponent(AppComponent appComponent) {
        DaggerMainFragmentComponent
                .builder()
                .appComponent(appComponent)
                .module(new MainFragmentModule(this))
                .build()
                .inject(this);
    }

    /**
     * 显示消息
     *
     * @param message 消息内容
     */
    @Override
    public void showMessage(@NonNull String message) {

        // An item count of 1 is taken as a list with nothing but one extra row (BaseQuickAdapter
        // counts header and footer rows), so the error placeholder shows the message. Otherwise
        // the content stays visible and the message is toasted, falling back to net_error when
        // null.
        if (adapter.getItemCount() == 1) {
            emptyViewHelper.showError();
            if (!TextUtils.isEmpty(message)) {
                emptyViewHelper.setErrorMessage(message);
            }
        } else {
            emptyViewHelper.showContent();
            if (message == null) {
                message = context.getString(R.string.net_error);
            }
            HToast.showToastText(message);
        }
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // applyNewsPage, setListWithExtras and buildNodes use these builders and the map, so this
        // must run before any page is applied.
        newsIds = new StringBuilder();
        adIds = new StringBuilder();
        extraIds = new StringBuilder();

        subscribeEnableMap = new HashMap<>();
        // Releases the shared player when its playing row scrolls out of the visible range, but
        // only if the player carries this fragment's play tag and is not fullscreen.
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            private int firstVisibleItemPosition;
            private int lastVisibleItemPosition;

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Assumes a LinearLayoutManager; a null manager skips the check.
                LinearLayoutManager layoutManager = (LinearLayoutManager) NoahNewsListFragment.this.recyclerView.getLayoutManager();

                if (layoutManager == null) {
                    return;
                }

                firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition();
                lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition();
                int position;
                // A negative play position means no list row is playing, so nothing is checked.
                if (GSYVideoManager.instance().getPlayPosition() >= 0) {
                    position = GSYVideoManager.instance().getPlayPosition();
                    if (GSYVideoManager.instance().getPlayTag().equals(getPlayTag())) {
                        //播放位置滑出可见范围且非全屏时释放播放器

                        if (position < firstVisibleItemPosition || position > lastVisibleItemPosition) {
                            // In fullscreen the player stays alive even though its row has left
                            // the screen.
                            if (!GSYVideoManager.isFullState((Activity) context)) {

                                // Tracking sessions are closed before the player is released, then
                                // every row is redrawn.
                                TrackingHelper.finishVideoPlaybackSessions();
                                GSYVideoManager.releaseAllVideos();
                                adapter.notifyDataSetChanged();
                            }
                        }
                    }
                }
            }
        });

        // The same tag is compared in onPause, onResume, onDestroy and the scroll listener above.
        if (adapter instanceof RecommendFocusAdapter) {
            ((RecommendFocusAdapter) adapter).setPlayTagPrefix(getPlayTag());
        }
    }

    @Override
    public void onCollectNewsSuccess(String message) {
        // The toast reads the collected flag before setCollected, while the value saved through
        // CollectionStatusUtil, 1 or 0, is read after it.
        HToast.showToastResShort(selectedNode.getData().isCollectedW()
                ? R.string.del_favorite_success
                : R.string.add_favorite_success);
        ((NoahNewsEntity) selectedNode.getData()).setCollected();
        CollectionStatusUtil.save(context, selectedNode.getId(), selectedNode.getData().isCollectedW() ? 1 : 0);
        adapter.notifyDataSetChanged();
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        // Only NoahNewsAdapter gets tracking names here; RecommendFocusAdapter gets them in
        // createAdapter.
        if (adapter instanceof NoahNewsAdapter) {
            ((NoahNewsAdapter) adapter).setTrackChannel(getTrackPageName(), getTrackTabName());
        }
        emptyViewHelper.showLoading();
        // With no item animator, notifyItemChanged after a like or subscription toggle redraws the
        // row without a change animation.
        recyclerView.setItemAnimator(null);
        // Inflated with the RecyclerView as parent but not attached; its height is fixed at 77 dp
        // converted to pixels, e.g. 231 px at density 3.
        footerView = LayoutInflater.from(context).inflate(
                R.layout.layout_base_list_foot,
                recyclerView, false);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                (int) DensityUtils.dip2px(context, 77));
        footerView.setLayoutParams(params);
    }


    public void setNewsList(List<NoahNewsEntity> newsList) {
        setListWithExtras(newsList, null);
    }

    /**
     * Hands the carousel and top-text lists to a RecommendFocusAdapter and recomputes the divider,
     * then appends each carousel id to adIds or newsIds. The builders are not cleared here;
     * applyNewsPage clears them before calling this.
     */
    public void setListWithExtras(List<com.zalbera.jjrb.mvp.model.entity.entity.NoahNewsEntity> carouselList, List<NoahNewsEntity> landNoGraphList) {
        if (adapter instanceof RecommendFocusAdapter) {
            ((RecommendFocusAdapter) adapter).setTopTextData(landNoGraphList);
            ((RecommendFocusAdapter) adapter).setCarouselData(carouselList);
            updateItemDecoration();
        }
        if (carouselList != null && !carouselList.isEmpty()) {
            for (com.zalbera.jjrb.mvp.model.entity.entity.NoahNewsEntity noahNewsEntity : carouselList) {
                if ("广告".equals(noahNewsEntity.getTagW())) {
                    // A comma goes in only after an earlier id, so ids a and b give "a,b" with no
                    // leading comma.
                    if (0 != adIds.length()) {
                        adIds.append(",");
                    }
                    adIds.append(noahNewsEntity.getId());
                } else {
                    if (0 != newsIds.length()) {
                        newsIds.append(",");
                    }
                    newsIds.append(noahNewsEntity.getId());
                }
            }
        }
    }

    protected void loadNewsPage(List<com.zalbera.jjrb.mvp.model.entity.entity.NoahNewsEntity> newsList, List<com.zalbera.jjrb.mvp.model.entity.entity.NoahNewsEntity> carouselList) {
        applyNewsPage(newsList, carouselList, null);
    }

    /**
     * On refresh it resets the shown ids and footer, applies carousel extras, re-enables load-more
     * and replaces the list; on load-more it appends. An empty refresh clears the list, and an
     * empty load-more page disables further loading and adds the end footer.
     */
    protected void applyNewsPage(List<com.zalbera.jjrb.mvp.model.entity.entity.NoahNewsEntity> newsList,
                                 List<com.zalbera.jjrb.mvp.model.entity.entity.NoahNewsEntity> carouselList,
                                 List<com.zalbera.jjrb.mvp.model.entity.entity.NoahNewsEntity> landNoGraphList) {
        emptyViewHelper.showContent();
        // Emptied on every page, load-more included, but refilled only by setListWithExtras during
        // a refresh.
        newsIds.setLength(0);
        adIds.setLength(0);
        extraIds.setLength(0);
        if (isRefreshing) {
            // Cleared before buildNodes, so a refreshed page may repeat ids from the old list.
            shownIds.clear();
            adapter.removeFooterView(footerView);
            setListWithExtras(carouselList, landNoGraphList);
            refreshLayout.setEnableLoadMore(true);
        }
        if (newsList != null && !newsList.isEmpty()) {

            // buildNodes drops ids already shown, so a load-more page of only repeated items
            // appends nothing, yet it still counts as non-empty and leaves load-more enabled.
            List<NoahNewsNode> nodes = buildNodes(newsList);
            if (isRefreshing) {
                adapter.setList(nodes);
            } else {
                adapter.addData(nodes);
            }
            adapter.notifyDataSetChanged();
        } else {
            if (isRefreshing) {
                adapter.setList(new ArrayList<>());
                // Any header or footer row keeps the count above 0, and then the empty placeholder
                // stays hidden.
                if (adapter.getItemCount() == 0) {
                    emptyViewHelper.showEmpty();
                }
            } else {
                refreshLayout.setEnableLoadMore(false);
                adapter.addFooterView(footerView);
            }
        }
    }

    /**
     * Skips null entries and entries with an empty id, and keeps only the first occurrence of each
     * id across this call and earlier ones via shownIds; e.g. after a refresh that showed a, ids
     * [a, b, a] yield only b. Subscription enable states are recorded for every non-null entity,
     * filtered ones included. Card styles are applied to the kept batch before each entity is
     * wrapped in a node.
     */
    public List<NoahNewsNode> buildNodes(List<NoahNewsEntity> list) {
        ArrayList<NoahNewsEntity> fillArray = new ArrayList<>();
        if (list != null && !list.isEmpty()) {
            for (NoahNewsEntity item : list) {
                if (item == null) {
                    continue;
                }
                if (!TextUtils.isEmpty(item.getId())
                        && !shownIds.contains(item.getId())) {
                    fillArray.add(item);
                    shownIds.add(item.getId());
                }
                if (item.getSubscribeVoW() != null) {
                    subscribeEnableMap.put(item.getSubscribeVoW().getId(), item.getSubscribeVoW().getEnable());
                }
                if (item.getSubscribeListVoList()!= null && !item.getSubscribeListVoList().isEmpty()) {
                    for (SubscribeEntity subscribeEntity : item.getSubscribeListVoList()) {
                        subscribeEnableMap.put(subscribeEntity.getId(), subscribeEntity.getEnable());
                    }
                }
            }
        }

        NewsCardStyles.applyCardStyles(fillArray);

        List<NoahNewsNode> nodes = new ArrayList<>(fillArray.size());
        for (NoahNewsEntity entity : fillArray) {
            nodes.add(new NoahNewsNode(entity));
        }
        return nodes;
    }

    protected String getTrackPageName() {
        return null;
    }

    protected String getTrackTabName() {
        return null;
    }

    /**
     * Uses this base class's name rather than getClass, so subclasses that don't override it share
     * one tag in every playback check.
     */
    public String getPlayTag() {
        return NoahNewsListFragment.class.getName();
    }


    /**
     * Returns false without tracking when the page or tab name is empty (both default to null),
     * the node is null, or its data is not a NoahNewsEntity; otherwise returns the helper's
     * result.
     */
    protected boolean trackArticleClick(String eventName, NoahNewsNode node) {
        String pageName = getTrackPageName();
        String tabName = getTrackTabName();
        if (TextUtils.isEmpty(pageName) || TextUtils.isEmpty(tabName) || node == null) {
            return false;
        }
        if (!(node.getData() instanceof NoahNewsEntity)) {
            return false;
        }
        return TrackingHelper.trackArticleDetailClick(
                context,
                eventName,
                TrackingHelper.articleInfo((NoahNewsEntity) node.getData()),
                pageName,
                tabName
        );
    }

    protected void trackLikeClick(NoahNewsNode node) {
        // Cleared first so a failed or skipped tracking call leaves no stale info for
        // onAddSupportSuccess.
        pendingArticleInfo = null;
        if (node == null || !(node.getData() instanceof NoahNewsEntity)) {
            return;
        }

        TrackingHelper.ArticleInfo articleInfo = TrackingHelper.articleInfo((NoahNewsEntity) node.getData());
        if (TrackingHelper.trackArticleDetailClick(
                context,
                "点赞",
                articleInfo,
                getTrackPageName(),
                getTrackTabName()
        )) {
            // Kept only when the click was tracked, so onAddSupportSuccess reports a result just
            // for tracked clicks.
            pendingArticleInfo = articleInfo;
        }
    }


    /**
     * Video type 2 opens PlayerFragmentAcivity with the url, whatever the inline player is. Any
     * other type starts the inline player, but only when a player exists and the url is non-empty.
     */
    protected void playOrOpenVideo(INoahNewsEntity entity, final JJRBGSYVideoPlayer player) {

        if (entity.getVideoTypeW() == 2) {
            PlayerFragmentAcivity.show(context, entity.getVideoUrlW());
        } else {
            if (null == player) {
                return;
            }
            if (TextUtils.isEmpty(entity.getVideoUrlW())) {
                return;
            }
            player.startPlayLogic();
        }
    }

    @Override
    public boolean onBackPressed() {
        // Leaving window fullscreen uses up the back press; otherwise the base class decides.
        if (GSYVideoManager.backFromWindowFull(context)) {
            return true;
        }
        return super.onBackPressed();
    }

    @Override
    public void onClickCarouselItemClick(INoahNewsEntity item) {
        // Opens with skipFlag and the same extra flags as list item clicks, after caching
        // vertical-video context.
        NoahNewsEntity entity = withLocalChannel(item);
        recordNewsRead(entity, null);
        NewsSkipUtils.skipNews(context, entity, skipFlag, false ,true);
    }

    @Override
    public void onClickCommentButton(View view, NoahNewsNode item) {
        // Opens the detail screen straight away, without read marking or vertical-video caching.
        NewsDetailActivity.show(withLocalChannel(item.getData()));
    }

    @Override
    public void onClickLikeButton(View view, NoahNewsNode item) {
        // Only cards with the 119 like layout are recoloured, with a different icon for support
        // type 2; this runs before the already-liked check, so a repeat tap also shows the clicked
        // state.
        if (null != view.findViewById(R.id.cl_119_like)) {
            ((ImageView) view.findViewById(R.id.iv_119_like)).setImageResource(item.getSupportType() == 2 ?
                    R.drawable.icon_video_list_qifu_clicked : R.drawable.icon_video_list_like_clicked);
            ((TextView) view.findViewById(R.id.tv_119_like)).setTextColor(Color.parseColor("#FF2424"));
        }

        // An already liked item only gets a toast and no request, with a different message for
        // support type 2.
        if (item.getIsLike()) {
            //已点赞过
            HToast.showToastRes(item.getSupportType() == 2 ? R.string.is_like_qifu : R.string.is_like_clicked);
        } else {
            trackLikeClick(item);
            // selectedNode is what onAddSupportSuccess and onCollectNewsSuccess later update.
            selectedNode = item;
            presenter.addSupport(item.getId(), item.getDocType(), item.getSupportType());
        }
    }

    @Override
    public void onClickRollingTextViewItem(INoahNewsEntity item) {
        NoahNewsEntity entity = withLocalChannel(item);
        recordNewsRead(entity, null);
        NewsSkipUtils.skipNews(context, entity);
    }

    @Override
    public void onClickShareButton(View view, NoahNewsNode item) {
        String pageName = getTrackPageName();
        String tabName = getTrackTabName();
        if (!TextUtils.isEmpty(pageName) && !TextUtils.isEmpty(tabName)) {
            ShareUtil.showShare(getActivity(), item.getNoahNewEntity(), true, pageName, tabName);
        } else {
            ShareUtil.showShare(getActivity(), item.getNoahNewEntity());
        }
    }

    @Override
    public void onClickSubscribeButton(String subscribeId, int position, boolean subscribe) {
        // cancelSubscribeSuccess reads this position back to update and count the toggled item.
        presenter.cancelSubscribe(subscribeId, subscribe);
        subscribeItemPos = position;
    }

    @Override
    public void onClickThemeCollectionItem(String themeId, String title) {
        ThemeListActivity.show(themeId, title);
    }

    @Override
    public void onClickTopTextItem(INoahNewsEntity item, BaseQuickAdapter adapter, int pos) {
        NoahNewsEntity entity = withLocalChannel(item);
        // Marks the item read unless the app-wide read list already holds its id.
        if (!((EDApp) HBaseApplication.getInstance()).getReadStateList().contains(entity.getId())) {
            ReadNewsCacheManager.markRead(context, entity.getId());
        }
        recordNewsRead(entity, null);
        NewsSkipUtils.skipNews(context, entity);
    }

    @Override
    public void onClickVoiceBoradcastButton(View view, NoahNewsNode item) {
        // Shows the checked icon and rebuilds the voice playlist cache before playback. The home
        // click is tracked only when both names are set, but the names are passed to playback
        // either way.
        ImageView iv_bottom_right = view.findViewById(R.id.iv_bottom_right);
        iv_bottom_right.setImageResource(R.drawable.noah_ui_ic_default_voice_checked);
        enqueueVoiceBroadcast();
        NoahNewsEntity entity = withLocalChannel(item.getData());
        String pageName = getTrackPageName();
        String tabName = getTrackTabName();
        if (!TextUtils.isEmpty(pageName) && !TextUtils.isEmpty(tabName)) {
            TrackingHelper.trackHomeClick(context, pageName, tabName, TrackingHelper.articleInfo(entity));
        }
        CosyVoiceUtils.getInstance().playWithTrack(entity, getLocalChannelId(), getLocalChannelType(), pageName, tabName);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Releases the shared player only if it carries this fragment's tag, closing tracking
        // sessions first.
        if (TextUtils.equals(GSYVideoManager.instance().getPlayTag(), getPlayTag())) {
            TrackingHelper.finishVideoPlaybackSessions();
            GSYVideoManager.releaseAllVideos();
        }
    }

    @Override
    public void onInnerItemClick(INoahNewsEntity item) {
        NoahNewsEntity entity = withLocalChannel(item);
        recordNewsRead(entity, null);
        NewsSkipUtils.skipNews(context, entity);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        super.onItemClick(adapter, view, position);
        // The cast assumes every adapter item is a NoahNewsNode.
        NoahNewsNode item = (NoahNewsNode) adapter.getItem(position);
        // Refresh prompts, section heads, more links, quick flash rows and show type 119 rows open
        // nothing.
        if (item.getItemType() == AppFunctionItemType.LISTITEM_RECOMMEND_REFRESH ||
                item.getItemType() == AppFunctionItemType.LISTITEM_THEME_SECTION ||
                item.getItemType() == AppFunctionItemType.LISTITEM_THEME_MORE ||
                item.getItemType() == AppFunctionItemType.LISTITEM_PAPER_SECTION ||
                item.getItemType() == AppFunctionItemType.LISTITEM_QUICK_FLASH ||
                item.getItemType() == AppFunctionItemType.LISTITEM_SHOWTYPE_119) {
            return;
        }

        // Taps within 500 ms of the last accepted tap are dropped; e.g. with the last tap at 10000
        // ms, a tap at 10400 is ignored, while one at 10501 goes through and becomes the new mark.
        if (System.currentTimeMillis() - lastClickTime <= 500) {
            return;
        }
        lastClickTime = System.currentTimeMillis();

        // The first read marks the id and redraws the row with the returned id list highlighted;
        // the header count is added because this position excludes headers while notifyItemChanged
        // needs the adapter position.
        if (!((EDApp) HBaseApplication.getInstance()).getReadStateList().contains(item.getId())) {
            ArrayList<String> spno = ReadNewsCacheManager.markRead(context, item.getId());
            if (this.adapter instanceof NoahNewsAdapter) {
                ((NoahNewsAdapter) this.adapter).setHighlightedIds(spno)
                        .notifyItemChanged(position + this.adapter.getHeaderLayoutCount());
            }
        }

        // The voice playlist cache is rebuilt before navigating.
        enqueueVoiceBroadcast();

        // Newspaper documents open by id; other items get channel values and vertical-video
        // caching before the generic skip.
        if (item.getDocType() == NewsSkipUtils.DOC_TYPE_READ_NEWSPAPER) {
            NewsSkipUtils.skipNewspaperDetail(item.getId());
        } else {
            NoahNewsEntity entity = withLocalChannel(item.getNoahNewEntity());
            recordNewsRead(entity, null);
            NewsSkipUtils.skipNews(context, entity, skipFlag, false, true);
        }
    }

    @Override
    public void onLoadMore(com.scwang.smart.refresh.layout.api.RefreshLayout refreshLayout) {
        super.onLoadMore(refreshLayout);
        // Stops and releases a video only if one is playing when a page load starts, unlike
        // onRefresh, which always releases.
        if (GSYVideoManager.instance().isPlaying()) {

            GSYVideoManager.onPause();
            TrackingHelper.finishVideoPlaybackSessions();
            GSYVideoManager.releaseAllVideos();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        GSYVideoBaseManager player = GSYVideoManager.instance();
        // Only this fragment's player is paused; tracking sessions are paused only if it was
        // playing, checked before the GSY pause changes that state.
        if (TextUtils.equals(player.getPlayTag(), getPlayTag())) {
            if (player.isPlaying()) {
                TrackingHelper.pauseVideoPlaybackSessions();
            }
            GSYVideoManager.onPause();

        }
    }

    @Override
    public void onPlayVrOrArVideoClick(INoahNewsEntity entity, final JJRBGSYVideoPlayer videoPlayer, int playPos) {
        if (entity == null) {
            return;
        }
        // A video with credits above 0 that is not yet paid for shows a price prompt; otherwise it
        // goes through playVideo and its Wi-Fi check.
        if (entity.getCreditsW() > 0 && !AppPreferences.isVideoPaid(context, entity.getIdW())) {
            CommonDialog dialog = new CommonDialog(context);
            dialog.setContent(null, AppPreferences.getVideoPayPrompt(context, String.valueOf(entity.getCreditsW())), null, null);
            dialog.setListener(new CommonDialog.ConfirmDialogListener() {
                @Override
                public void onSure() {
                    // The pay request is sent only when requireLogin returns true.
                    if (AppPreferences.requireLogin(context)) {
                        presenter.payToWatchVideo(entity, videoPlayer);
                    }
                }

                @Override
                public void onCancel() {
                    dialog.dismiss();
                }
            });
            dialog.show();
        } else {
            playVideo(entity, videoPlayer);
        }
    }

    @Override
    public void onRefresh(com.scwang.smart.refresh.layout.api.RefreshLayout refreshLayout) {
        super.onRefresh(refreshLayout);
        // Pauses a playing video, then closes tracking and releases all players on every refresh,
        // whether or not anything was playing.
        if (GSYVideoManager.instance().isPlaying()) {

            GSYVideoManager.onPause();

        }
        TrackingHelper.finishVideoPlaybackSessions();
        GSYVideoManager.releaseAllVideos();
    }


    @Override
    public void onResume() {
        super.onResume();
        // Resumes only a player with this fragment's tag, matching the check in onPause.
        if (TextUtils.equals(GSYVideoManager.instance().getPlayTag(), getPlayTag())) {
            GSYVideoManager.onResume();
            VideoPlaybackTracking.resumeIfPlayerPlaying();
        }
    }

    @Override
    public void onSubscribeHeadClick(String subscribeId) {
        SubscribeMainActivity.newInstance(subscribeId);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Pairs with userVisible so trackConsumePage can start the timer once both hold.
        viewCreated = true;
        trackConsumePage();
    }

    @Override
    public void launchActivity(@NonNull Intent intent) {
        IntentUtils2.prepare(intent);
        ActivityUtils.start(intent);
    }

    @Override
    public void killMyself() {

    }

    @Override
    public void showLoading() {

    }

    /**
     * Collects each node's data, skipping items that are not nodes and null data; the cast assumes
     * node data is a NoahNewsEntity. recordNewsRead stores this list in NewsCache.
     */
    protected List<NoahNewsEntity> getNewsEntities() {
        List<NoahNewsEntity> list = new ArrayList<>();
        if (adapter == null || adapter.getData() == null) {
            return list;
        }

        for (Object o : adapter.getData()) {
            if (!(o instanceof NoahNewsNode)) {
                continue;
            }
            NoahNewsEntity entity = (NoahNewsEntity) ((NoahNewsNode) o).getData();
            if (entity != null) {
                list.add(entity);
            }
        }
        return list;
    }

    protected void updateItemDecoration() {
        if (null == recyclerView) {
            return;
        }

        if (null == adapter) {
            return;
        }
        // The local is true when the adapter has no header rows, and it turns on the adapter's top
        // margin.
        boolean hasHeader = adapter.getHeaderLayoutCount() == 0;
        if (adapter instanceof NoahNewsAdapter) {
            ((NoahNewsAdapter) adapter).setTopMarginEnabled(hasHeader);
        }
        // The divider is replaced only when the value changes; since the field starts false, a
        // first call with headers present returns here without adding a divider.
        if (hasHeader == this.hasHeader) {
            return;
        }
        this.hasHeader = hasHeader;
        // Replacement removes the decoration at index 0 and appends a fresh one from
        // createItemDecoration.
        if (recyclerView.getItemDecorationCount() != 0) {
            recyclerView.removeItemDecorationAt(0);
        }

        recyclerView.addItemDecoration(createItemDecoration());
    }

    /**
     * Changes and returns the same entity, setting channel id and type from the hooks; anything
     * that is not a NoahNewsEntity, null included, yields null.
     */
    protected NoahNewsEntity withLocalChannel(INoahNewsEntity entity) {
        if (!(entity instanceof NoahNewsEntity)) {
            return null;
        }
        NoahNewsEntity noahNewsEntity = (NoahNewsEntity) entity;
        noahNewsEntity.setLocalChannelId(getLocalChannelId());
        noahNewsEntity.setLocalChannelType(getLocalChannelType());
        return noahNewsEntity;
    }
}
