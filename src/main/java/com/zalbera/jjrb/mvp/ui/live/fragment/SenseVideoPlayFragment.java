/*
 * Shows a full-screen vertical video feed: a ViewPager2 holds one VerticalVideoAdapter page per
 * video and opens on the video passed in the arguments. `readArguments` takes the earlier list and
 * its paging source out of NewsCache and then clears the cache. `lazyLoad` builds the pager from
 * the cached video entities or, failing that, asks SpecialNewsPresenter for data through
 * `requestData`. The presenter answers via `showNewsList`, `showMessage` and
 * `onSendCommentSuccess`, where the `refreshing` and `noMoreData` flags decide whether results
 * replace or extend the list and how the SmartRefreshLayout finishes. Playback is paused and
 * resumed only when GSYVideoManager's play tag equals this class's simple name.
 */
package com.zalbera.jjrb.mvp.ui.live.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager2.widget.ViewPager2;

import com.quick.qt.analytics.android.sdk.QtDataInstrumented;
import com.quick.qt.analytics.autotrack.ClickTracker;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.zalbera.jjrb.R;
import com.zalbera.jjrb.app.util.NewsSupportStateManager;
import com.zalbera.jjrb.app.util.PointBuryUtils;
import com.zalbera.jjrb.app.util.qttrack.TrackingHelper;
import com.zalbera.jjrb.app.util.qttrack.VideoPlaybackTracking;
import com.zalbera.jjrb.app.util.share.ShareUtil;
import com.zalbera.jjrb.event.NewsSupportEvent;
import com.zalbera.jjrb.mvp.model.entity.entity.NoahNewsEntity;
import com.zalbera.jjrb.mvp.model.entity.listener.INoahNewsEntity;
import com.zalbera.jjrb.mvp.model.entity.listener.NoahVideoPlayerStatusListener;
import com.zalbera.jjrb.mvp.ui.noah.widget.JJRBGSYVideoPlayer;
import com.zalbera.jjrb.mvp.ui.user.activity.CommentListActivity;
import com.zalbera.jjrb.mvp.ui.widget.player.SenseVideoPlayer;
import com.zalbera.jjrb.mvp.ui.widget.refresh.CommonClassicFooter;
import com.zalbera.jjrb.mvp.ui.widget.refresh.CommonClassicHeader;
import com.zalbera.jjrb.mvp.ui.widget.dialog.CommonDialog;
import com.zalbera.jjrb.mvp.ui.main.fragment.BaseMvpFragment;
import com.zalbera.jjrb.mvp.presenter.news.SpecialNewsPresenter;
import com.zalbera.jjrb.mvp.ui.live.adapter.VerticalVideoAdapter;
import com.zalbera.jjrb.mvp.ui.live.widget.VideoNewsListener;
import com.zalbera.jjrb.app.AppPreferences;
import com.zalbera.jjrb.di.component.news.LiveFragmentComponentImpl;
import com.zalbera.jjrb.di.module.news.NewsCommentModule;
import com.dravator.statistics.StatisticsManager;
import com.dravator.xinhuasdk.di.component.AppComponent;
import com.dravator.xinhuasdk.utils.HToast;
import com.dravator.xinhuasdk.widget.titlebar.TitleBar;
import com.prirovel.base.utils.ActivityRouter;
import com.prirovel.base.utils.StatusBarUtils;
import com.shuyu.gsyvideoplayer.GSYVideoBaseManager;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import app.contract2.NewsContract;
import app.news.NewsCache;
import news.NewsEntityMapper;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 视频播放页面
 */

public class SenseVideoPlayFragment extends BaseMvpFragment<SpecialNewsPresenter>
        implements NewsContract.NewsView, VideoNewsListener, NoahVideoPlayerStatusListener, OnRefreshLoadMoreListener {

    /**
     * Selects the data source. NONE has no source, so refresh and load-more end at once. TIMESTAMP
     * pages through `loadIndexNews` and is the only type that allows load-more. SPECIAL loads a
     * single special detail by `sourceId`.
     */
    private static final int LOAD_TYPE_NONE = 0;
    private static final int LOAD_TYPE_TIMESTAMP = 1;
    private static final int LOAD_TYPE_SPECIAL = 2;

    private static final int DELAY_MS = 300;
    private static final int FOOTER_HEIGHT = 100;

    /**
     * Starts true, so the first result is treated as a refresh and replaces rather than appends.
     * `onLoadMore` sets it false and `onRefresh` sets it true. `showNewsList`, `showMessage` and
     * `finishRefresh` all branch on it.
     */
    protected boolean refreshing = true;
    /**
     * Set when a result comes back empty or through the `noMoreData` callback. It picks the
     * no-more-data variants in `finishRefresh` and is cleared by a refresh.
     */
    protected boolean noMoreData = false;
    ViewPager2 viewPager;

    /**
     * The video the screen opens on. `readArguments` replaces it with the parcelable argument,
     * which may be null. It only counts when it has a non-empty id, as checked by `hasHeadEntity`.
     */
    private NoahNewsEntity headEntity;

    /**
     * Entities carried over from NewsCache. `lazyLoad` filters a copy of this list down to video
     * entities to build the first pager contents.
     */
    private List<NoahNewsEntity> cachedEntities;

    /**
     * Stays NONE unless `readArguments` finds a page token or a positive timestamp in NewsCache.
     */
    private int loadType = LOAD_TYPE_NONE;
    /**
     * Page number for timestamp loads. It is at least 1, is reset to 1 on refresh, is incremented
     * before each load-more and is rolled back on a failed load-more.
     */
    private int page;

    private VerticalVideoAdapter adapter;
    SmartRefreshLayout refreshLayout;

    /**
     * Paging source copied from NewsCache: `sourceId` feeds `loadSpecialDetail`, while the
     * timestamp and offset feed `loadIndexNews`.
     */
    private String sourceId;
    private long sourceTimestamp;
    private int sourceOffset;
    TitleBar titleBar;
    /**
     * Holds the url passed to `playClick`; it is reported as the video id in each `consumeVideo`
     * call.
     */
    private String currentPlayId = null;

    /**
     * Records whether GSY was playing at the last pause or hide. Resume happens only when this is
     * true and the play tag is this class's.
     */
    private boolean wasPlaying = false;

    public SenseVideoPlayFragment() {
        headEntity = new NoahNewsEntity();
        cachedEntities = new ArrayList<>();

    }

    /**
     * Puts the head entity at the front of the given list, mutating that list in place, and
     * creates an empty list on null. Example: `[a, b]` with head `h` becomes `[h, a, b]`; with no
     * valid head the list is returned unchanged.
     */
    private List<NoahNewsEntity> withHeadEntity(List<NoahNewsEntity> entities) {
        if (entities == null) {
            entities = new ArrayList<>();
        }
        if (hasHeadEntity()) {
            if (entities.isEmpty()) {
                entities.add(headEntity);
            } else {
                entities.add(0, headEntity);
            }
        }
        return entities;
    }

    /**
     * Returns null before the adapter exists or when the pager's current position is outside the
     * adapter's range.
     */
    private NoahNewsEntity getCurrentEntity() {
        if (adapter == null) {
            return null;
        }
        final int pos = viewPager.getCurrentItem();
        if (pos >= 0 && pos < adapter.getItemCount()) {
            return adapter.getItem(pos);
        }
        return null;
    }

    private String getClassTag() {
        // Used both as the adapter's play tag and as the value compared against GSYVideoManager's
        // play tag, so only this screen's player is paused or resumed.
        return this.getClass().getSimpleName();
    }

    private boolean hasHeadEntity() {
        return headEntity != null && !TextUtils.isEmpty(headEntity.getId());
    }

    private void setupAdapter(List<NoahNewsEntity> entities) {
        // Starts the pager on the first entity whose id equals the head's id, so the tapped video
        // is shown first. Example: ids `[x, h, y]` with head `h` give position 1; with no match or
        // no head the position is 0.
        int position = 0;
        if (entities != null && !entities.isEmpty() && hasHeadEntity()) {
            for (int i = 0; i < entities.size(); ++i) {
                NoahNewsEntity entity = entities.get(i);
                if (!TextUtils.isEmpty(entity.getId()) && entity.getId().equals(headEntity.getId())) {
                    position = i;
                    break;
                }
            }
        }

        adapter = new VerticalVideoAdapter(entities, position);
        adapter.setPlayTag(getClassTag());
        adapter.setActionListener(this);
        adapter.setStatusListener(this);

        viewPager.setAdapter(adapter);
        viewPager.setOrientation(ViewPager2.ORIENTATION_VERTICAL);
        // The callback skips the first selection it receives, so only later page changes trigger
        // `resetSpeed`.
        viewPager.registerOnPageChangeCallback(new PageChangeListener());
        viewPager.setCurrentItem(position, false);
    }

    /**
     * The bundle is read in `readArguments`, which takes the head video from the key
     * `KEY_PLAY_VIDEO_DATA`.
     */
    public static SenseVideoPlayFragment newInstance(final Bundle bundle) {
        SenseVideoPlayFragment fragment = new SenseVideoPlayFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Runs once a swipe settles. It resets that page's player to speed 1.0 and its label to
     * "1.0x", then starts playback through `playVideo`, so the pay check applies. It does nothing
     * with no adapter or an out-of-range position.
     */
    private void resetSpeed(int position) {
        if (adapter == null || position < 0 || position >= adapter.getItemCount()) {
            return;
        }
        View playerView = adapter.getViewByPosition(position, R.id.small_video_player);
        if (playerView instanceof SenseVideoPlayer) {
            SenseVideoPlayer player = (SenseVideoPlayer) playerView;
            player.setSpeed(1.0f);
            // The entity passed here is the pager's current item, not looked up by `position`.
            playVideo(getCurrentEntity(), player, position);
        }
        View tvSpeed = adapter.getViewByPosition(position, R.id.tv_speed);
        if (tvSpeed instanceof TextView) {
            ((TextView) tvSpeed).setText("1.0x");
        }
    }

    /**
     * When delivered on the main thread, a like event raised elsewhere is mirrored onto the loaded
     * items through `markLiked`.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNewsSupportEvent(NewsSupportEvent event) {
        if (event == null) {
            return;
        }
        markLiked(event.getNewsId());
    }

    /**
     * Checks every loaded entity rather than stopping at the first match, so duplicates of the
     * same getIdW are all marked. The payload 1 is the same one onSendCommentSuccess uses.
     */
    private void markLiked(String newsId) {
        if (TextUtils.isEmpty(newsId) || adapter == null || adapter.getData() == null) {
            return;
        }
        List<NoahNewsEntity> entities = adapter.getData();
        for (int i = 0; i < entities.size(); i++) {
            NoahNewsEntity entity = entities.get(i);
            if (entity == null || !TextUtils.equals(newsId, entity.getIdW())) {
                continue;
            }
            entity.setIsLike(1);
            adapter.notifyItemChanged(i, 1);
        }
    }

    /**
     * Dispatches on `loadType`. With no source there is nothing to request, so the indicator is
     * closed at once to keep it from spinning.
     */
    private void requestData() {
        if (loadType == LOAD_TYPE_TIMESTAMP) {
            presenter.loadIndexNews(sourceTimestamp, sourceOffset, page);
        } else if (loadType == LOAD_TYPE_SPECIAL) {
            presenter.loadSpecialDetail(sourceId);
        } else {
            finishRefresh();
        }
    }

    /**
     * Four outcomes: refresh or load-more, each either plain or marked as having no more data,
     * which makes the layout show its no-more-data footer.
     */
    protected void finishRefresh() {
        if (refreshing) {
            if (noMoreData) {
                refreshLayout.finishRefreshWithNoMoreData();
            } else {
                refreshLayout.finishRefresh();
            }
        } else {
            if (noMoreData) {
                refreshLayout.finishLoadMoreWithNoMoreData();
            } else {
                refreshLayout.finishLoadMore();
            }
        }
    }

    @Override
    protected void onVisibleAgain() {
        super.onVisibleAgain();
        // Resumes only when the shared player was playing at hide time and still belongs to this
        // screen, leaving other screens' players alone.
        if (wasPlaying && GSYVideoManager.instance().getPlayTag().equals(getClassTag())) {
            GSYVideoManager.onResume();
            VideoPlaybackTracking.resumeIfPlayerPlaying();
        }
    }

    @Override
    public void onItemClick(View view, NoahNewsEntity entity) {
        // A null entity, for example from `onShareClick` when no page is current, does nothing.
        // Source type 1 is set on the entity before it is shared.
        if (entity != null) {
            entity.setSourceType(1);
            ShareUtil.showShare(requireActivity(), entity, true, "video_pg", "视频页");
        }
    }

    /**
     * If the entity is already liked locally or recorded by NewsSupportStateManager, it is only
     * marked and a toast is shown; supportType 2 picks a different message. Otherwise a like
     * request is sent, and its result arrives in onSendCommentSuccess.
     */
    @Override
    public void onCoverClick(View view, NoahNewsEntity entity) {
        if (entity.getIsLike() == 1 || NewsSupportStateManager.isSupported(entity.getIdW())) {
            entity.setIsLike(1);
            HToast.showRes(entity.getSupportType() == 2 ?
                    R.string.is_like_qifu : R.string.is_like_clicked);
        } else {
            TrackingHelper.trackArticleDetailClick(context, "点赞", TrackingHelper.articleInfo(entity),
                    "video_pg", "视频页");
            presenter.sendComment(entity.getId(), entity.getDocTypeW(), entity.getSupportType());
        }
    }

    @Override
    public void onSendCommentSuccess(String msg) {
        // The like is applied to the entity at the current pager position. Example: `likeNum` 9
        // becomes 10, `isLike` becomes 1, and the like is reported to PointBuryUtils and
        // StatisticsManager.
        final NoahNewsEntity entity = getCurrentEntity();
        if (entity != null) {
            TrackingHelper.trackArticleDetailResult(context, "点赞", "点赞",
                    TrackingHelper.articleInfo(entity), null, "video_pg", "视频页");
            entity.setLikeNum(entity.getLikeNumW() + 1);
            entity.setIsLike(1);
            PointBuryUtils.likeNews(entity.getId(), entity.getSupportType());
            StatisticsManager.getInstance().likeNews(entity.getId());
        }
        HToast.showText(msg);
        // Payload 1 is the same partial-update payload that `markLiked` uses.
        adapter.notifyItemChanged(viewPager.getCurrentItem(), 1);
    }

    @Override
    public void autoComplete() {
        // On completion the full duration is reported, whereas the pause callbacks report the
        // current position.
        StatisticsManager.getInstance().consumeVideo(currentPlayId, GSYVideoManager.instance().getDuration());
    }

    /**
     * Starts playback only when a player is given and the entity has a non-empty video url.
     * `playVideo` also calls it directly for free or already-paid videos.
     */
    @Override
    public void onVideoPaySuccess(final INoahNewsEntity entity, final JJRBGSYVideoPlayer player) {
        if (player == null || TextUtils.isEmpty(entity.getVideoUrlW())) {
            return;
        }
        player.startPlayLogic();
    }

    @Override
    public void playVideo(final NoahNewsEntity entity,
                          final JJRBGSYVideoPlayer player,
                          final int position) {
        if (entity == null) {
            return;
        }
        // 付费视频且尚未购买：停止播放并弹窗提示支付
        if (entity.getCreditsW() > 0 && !AppPreferences.isVideoPaid(context, entity.getIdW())) {
            // Playback sessions are ended and all videos released before the dialog opens, so
            // nothing plays behind it.
            TrackingHelper.finishVideoPlaybackSessions();
            GSYVideoManager.releaseAllVideos();
            final CommonDialog dialog = new CommonDialog(context);
            // The message depends on login state, and the credit count is passed as the format
            // argument.
            int resId = AppPreferences.isLoggedIn(context) ?
                    R.string.video_pay_login : R.string.video_pay_unlogin;
            dialog.setContent(null,
                    String.format(getString(resId), entity.getCreditsW()), null, null);
            dialog.setListener(new CommonDialog.ConfirmDialogListener() {
                @Override
                public void onSure() {
                    // `payForVideo` runs only when `requireLogin` returns true. The player is
                    // passed along so playback can start after a successful payment.
                    if (AppPreferences.requireLogin(context)) {
                        presenter.payForVideo(entity, player);
                    }
                }

                @Override
                public void onCancel() {
                    dialog.dismiss();
                }
            });
            dialog.show();
            return;
        }

        onVideoPaySuccess(entity, player);
    }

    @Override
    public void showNewsList(List<NoahNewsEntity> newsList) {
        // Reports the ids of every received item as one comma-joined string. Example: ids a, b and
        // c become "a,b,c".
        if (newsList != null) {
            final StringBuilder relatedNewIds = new StringBuilder();
            for (NoahNewsEntity entity : newsList) {
                if (relatedNewIds.length() > 0) {
                    relatedNewIds.append(',');
                }
                relatedNewIds.append(entity.getIdW());
            }
            StatisticsManager.getInstance().showVideo(relatedNewIds.toString());
        }
        // The first result builds the pager. An empty first result still shows the head video
        // alone if there is one, and in both cases load-more is switched off.
        if (adapter == null) {
            if (newsList == null || newsList.isEmpty()) {
                if (hasHeadEntity()) {
                    final List<NoahNewsEntity> entities = new ArrayList<>();
                    setupAdapter(withHeadEntity(entities));
                    noMoreData = true;
                    refreshLayout.setEnableLoadMore(false);
                } else {
                    noMoreData = true;
                    refreshLayout.setEnableLoadMore(false);
                }
                return;
            }
            // `withHeadEntity` inserts the head at the front of `newsList` itself, so the code
            // below sees the head as item 0.
            setupAdapter(withHeadEntity(newsList));
        }
        if (newsList != null && !newsList.isEmpty()) {
            // A refresh replaces the list. Autoplay is reset to the first item unless the current
            // page already shows the same first item, so the video on screen keeps playing.
            if (refreshing) {
                noMoreData = false;
                final NoahNewsEntity currentEntity = getCurrentEntity();
                final NoahNewsEntity first = newsList.get(0);
                if (currentEntity == null || !TextUtils.equals(currentEntity.getId(), first.getId())) {
                    adapter.setAutoPlayPosition(0);
                }
                adapter.setList(newsList);
            } else {
                // A load-more appends after a 500 ms post and advances the pager one page, landing
                // the user on the first new video.
                postIfReady(() -> scrollToNext(newsList), 500);
            }
            adapter.notifyDataSetChanged();
        } else {
            // An empty refresh leaves the current list, while an empty load-more toasts. Both turn
            // load-more off until the next refresh re-enables it.
            if (refreshing) {
                adapter.notifyDataSetChanged();
                noMoreData = true;
                refreshLayout.setEnableLoadMore(false);
            } else {
                HToast.toastRes(R.string.no_more_data);
                refreshLayout.setEnableLoadMore(false);
                noMoreData = true;
            }
        }
    }

    @Override
    public void showMessage(String message) {
        // A failed load-more rolls the page back so the next attempt asks for the same page again.
        // Example: page 3 fails, it becomes 2, and the next `onLoadMore` requests 3 again; page 1
        // is never decremented.
        if (!refreshing && (loadType == LOAD_TYPE_TIMESTAMP) && (page > 1)) {
            --page;
        }
        HToast.toastText(message == null ? getString(R.string.net_error) : message);
        finishRefresh();
    }

    @Override
    public void hideLoading() {
        finishRefresh();
    }

    @Override
    protected void readArguments(Bundle bundle) {
        if (bundle != null) {
            headEntity = bundle.getParcelable("KEY_PLAY_VIDEO_DATA");
        }
        // NewsCache is read once and then cleared, so the carried-over list and paging source
        // belong to this screen only.
        final NewsCache newsCache = NewsCache.getInstance();
        cachedEntities = newsCache.getHeadlines();
        page = Math.max(newsCache.getPage(), 1);
        sourceId = newsCache.getPageToken();
        sourceTimestamp = newsCache.getLastUpdateTime();
        sourceOffset = newsCache.getPageIndex();
        // A non-empty page token takes precedence (SPECIAL). Otherwise a positive timestamp
        // selects TIMESTAMP, and with neither the type stays NONE.
        if (!TextUtils.isEmpty(sourceId)) {
            this.loadType = LOAD_TYPE_SPECIAL;
        } else if (sourceTimestamp > 0) {
            this.loadType = LOAD_TYPE_TIMESTAMP;
        }
        newsCache.clear();
        super.readArguments(bundle);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
    }

    @Override
    public void onPlayButtonClick(View view, NoahNewsEntity data) {
        CommentListActivity.show(context, data);
    }

    @Override
    public void noMoreData(boolean yes) {
        this.noMoreData = yes;
    }

    @Override
    protected void findViews() {
        viewPager = (ViewPager2) findView(R.id.view_pager);
        refreshLayout = (SmartRefreshLayout) findView(R.id.refreshLayout);
        titleBar = (TitleBar) findView(R.id.title_bar);
    }

    @Override
    public boolean onBackPressed() {
        // A full-screen player is exited first, and the back press is consumed by that.
        if (GSYVideoManager.backFromWindowFull(context)) {
            return true;
        }
        return super.onBackPressed();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Playback sessions are closed before all videos are released, so tracking ends together
        // with the view.
        TrackingHelper.finishVideoPlaybackSessions();
        GSYVideoManager.releaseAllVideos();
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // Only timestamp sources page. Other types close the load-more indicator at once.
        if (loadType != LOAD_TYPE_TIMESTAMP) {
            refreshLayout.finishLoadMore();
            return;
        }
        // The page is raised before the request; `showMessage` lowers it again if the request
        // fails.
        ++page;
        refreshing = false;
        requestData();
    }

    @Override
    public void onPause() {
        super.onPause();
        final GSYVideoBaseManager videoManager = GSYVideoManager.instance();
        // `wasPlaying` is recorded whatever the tag is, but only this screen's player is paused.
        wasPlaying = videoManager.isPlaying();
        if (wasPlaying && videoManager.getPlayTag().equals(getClassTag())) {
            TrackingHelper.pauseVideoPlaybackSessions();
            GSYVideoManager.onPause();
        }
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // With no source there is nothing to reload, so the indicator is closed immediately.
        if (loadType == LOAD_TYPE_NONE) {
            refreshLayout.finishRefresh();
            return;
        }
        page = 1;
        refreshing = true;
        noMoreData = false;
        // Re-enables load-more after an earlier empty result, but only for timestamp paging.
        refreshLayout.setEnableLoadMore(loadType == LOAD_TYPE_TIMESTAMP);
        requestData();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (wasPlaying && GSYVideoManager.instance().getPlayTag().equals(getClassTag())) {
            GSYVideoManager.onResume();
            VideoPlaybackTracking.resumeIfPlayerPlaying();
        }
    }

    @Override
    public void playClick(String url) {
        currentPlayId = url;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_sense_video_play;
    }

    @Override
    public void setupFragmentComponent(AppComponent appComponent) {
        LiveFragmentComponentImpl.builder()
                .appComponent(appComponent)
                .newsCommentModule(new NewsCommentModule(this))
                .build()
                .injectSenseVideoPlayFragment(this);
    }

    @Override
    public void setData(Object data) {

    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        // The cast requires the title bar's parent to be a FrameLayout; the top margin moves the
        // bar below the status bar.
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) titleBar.getLayoutParams();
        layoutParams.topMargin = StatusBarUtils.getStatusBarHeight(context);
        titleBar.setLayoutParams(layoutParams);
        titleBar.setLeftBtn(0, R.drawable.ic_back_white, this::onBackClick);
        titleBar.setRightBtnOnlyImage(R.drawable.icon_share);
        titleBar.setRightBtnOnClickListen(this::onShareClick);
        // Header and footer use a black background with a white accent. `FOOTER_HEIGHT` is used as
        // the footer's finish duration.
        CommonClassicHeader mClassicsHeader = new CommonClassicHeader(context);
        mClassicsHeader.setAccentColor(Color.WHITE);
        mClassicsHeader.setBackgroundResource(R.color.black);
        refreshLayout.setRefreshHeader(mClassicsHeader);
        CommonClassicFooter footer = new CommonClassicFooter(context);
        footer.setAccentColor(Color.WHITE);
        footer.setNoMoreDataText(R.string.no_more_data_small_video);
        footer.setBackgroundResource(R.color.black);
        footer.setFinishDuration(FOOTER_HEIGHT);
        refreshLayout.setRefreshFooter(footer);
        refreshLayout.setEnableRefresh(true);
        refreshLayout.setEnableLoadMore(true);
        refreshLayout.setOnRefreshLoadMoreListener(this);
    }


    @QtDataInstrumented
    private void onBackClick(View view) {
        // Navigates back first, then records the click.
        ActivityRouter.back(getActivity());
        ClickTracker.trackViewOnClick(view);
    }

    @QtDataInstrumented
    private void onShareClick(View view) {
        // Shares the current page's video; with no current entity nothing is shared.
        onItemClick(view, getCurrentEntity());
        ClickTracker.trackViewOnClick(view);
    }

    @Override
    public void videoPause() {
        // Reports the playback position reached so far for the current video.
        StatisticsManager.getInstance().consumeVideo(currentPlayId, GSYVideoManager.instance().getCurrentPosition());
    }

    @Override
    public void videoPauseFullScreen() {
        StatisticsManager.getInstance().consumeVideo(currentPlayId, GSYVideoManager.instance().getCurrentPosition());
    }

    private void scrollToNext(List<NoahNewsEntity> list) {
        // Appends the new page, then moves one item forward so the first appended video becomes
        // current.
        adapter.addData(list);
        viewPager.setCurrentItem(viewPager.getCurrentItem() + 1);
    }


    @Override
    protected void lazyLoad() {
        super.lazyLoad();
        // A copy of the cached list is filtered, so `cachedEntities` itself is left as it was.
        List<NoahNewsEntity> entities = NewsEntityMapper.filterVideoEntities(new ArrayList<>(cachedEntities));
        // If there are cached videos, they are shown. Otherwise, with no source, the head video is
        // shown alone; otherwise data is fetched. With no source and no head, the pager stays
        // empty.
        if (entities != null && !entities.isEmpty()) {
            setupAdapter(entities);
        } else if ((loadType == LOAD_TYPE_NONE) && hasHeadEntity()) {
            setupAdapter(withHeadEntity(new ArrayList<>()));
        } else if (loadType != LOAD_TYPE_NONE) {
            requestData();
        }
        // Starts timing the page for the `consume_page` event on the first visible load.
        StatisticsManager.getInstance().startTimedEvent("consume_page");
    }

    @Override
    protected void onInvisible() {
        // Same pause rule as `onPause`, applied when the fragment is hidden without being paused.
        super.onInvisible();
        final GSYVideoBaseManager videoManager = GSYVideoManager.instance();
        wasPlaying = videoManager.isPlaying();
        if (wasPlaying && videoManager.getPlayTag().equals(getClassTag())) {
            TrackingHelper.pauseVideoPlaybackSessions();
            GSYVideoManager.onPause();
        }
    }

    /**
     * Defers the speed reset and playback for a newly selected page until scrolling is idle, so it
     * runs once per settled swipe rather than mid-animation. A `pendingPage` of -1 means nothing
     * is pending.
     */
    class PageChangeListener extends ViewPager2.OnPageChangeCallback {

        private int pendingPage = -1;
        private boolean skipFirstSelect = true;

        @Override
        public void onPageScrollStateChanged(int state) {
            super.onPageScrollStateChanged(state);
            if (state == ViewPager2.SCROLL_STATE_IDLE && pendingPage >= 0) {
                resetSpeed(pendingPage);
                pendingPage = -1;
            }
        }

        @Override
        public void onPageSelected(int position) {
            super.onPageSelected(position);
            // Ignores the selection produced when the pager is first set up, so the opening video
            // is not restarted by `resetSpeed`.
            if (skipFirstSelect) {
                skipFirstSelect = false;
                return;
            }
            pendingPage = position;
        }
    }
}
