/*
 * Shows a vertically paged, swipeable short-video player: a ViewPager2 of video pages inside a
 * pull-to-refresh layout. readArguments fills the real, carousel and recommend lists and the
 * entity to open first, from NewsCache or from the fragment arguments. lazyLoad passes these lists
 * to the presenter, and showNewsList builds the adapter positioned on the starting entity. Refresh
 * and load-more call presenter.loadVideoDetail with pageNum and a skip count, and isRefresh
 * decides whether results replace or extend the data. Like, share, pay and comment actions come
 * back through the listener methods, and pause/resume only touch the shared GSY manager when its
 * play tag equals getPlayerTag().
 */
package com.zalbera.jjrb.mvp.ui.live.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.viewpager2.widget.ViewPager2;

import com.quick.qt.analytics.android.sdk.QtDataInstrumented;
import com.quick.qt.analytics.autotrack.ClickTracker;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.zalbera.jjrb.R;
import com.zalbera.jjrb.app.AppPreferences;
import com.zalbera.jjrb.app.util.NewsSupportStateManager;
import com.zalbera.jjrb.app.util.PointBuryUtils;
import com.zalbera.jjrb.app.util.qttrack.TrackingHelper;
import com.zalbera.jjrb.app.util.qttrack.VideoPlaybackTracking;
import com.zalbera.jjrb.app.util.share.ShareUtil;
import com.zalbera.jjrb.di.component.live.DaggerLiveFragmentComponent2;
import com.zalbera.jjrb.di.module.live.LiveVoteModule;
import com.zalbera.jjrb.event.NewsSupportEvent;
import com.zalbera.jjrb.mvp.model.entity.entity.NoahNewsEntity;
import com.zalbera.jjrb.mvp.model.entity.listener.INoahNewsEntity;
import com.zalbera.jjrb.mvp.model.entity.listener.NoahVideoPlayerStatusListener;
import com.zalbera.jjrb.mvp.model.entity.live.VideoEntity;
import com.zalbera.jjrb.mvp.presenter.live.VideoListPresenter;
import com.zalbera.jjrb.mvp.ui.live.adapter.VerticalVideoAdapter;
import com.zalbera.jjrb.mvp.ui.live.widget.VideoNewsListener;
import com.zalbera.jjrb.mvp.ui.main.fragment.BaseMvpFragment;
import com.zalbera.jjrb.mvp.ui.noah.widget.JJRBGSYVideoPlayer;
import com.zalbera.jjrb.mvp.ui.user.activity.CommentListActivity;
import com.zalbera.jjrb.mvp.ui.widget.dialog.CommonDialog;
import com.zalbera.jjrb.mvp.ui.widget.player.SenseVideoPlayer;
import com.zalbera.jjrb.mvp.ui.widget.refresh.CommonClassicFooter;
import com.zalbera.jjrb.mvp.ui.widget.refresh.CommonClassicHeader;
import com.prirovel.base.utils.ActivityRouter;
import com.prirovel.base.utils.StatusBarUtils;
import com.dravator.statistics.StatisticsManager;
import com.dravator.xinhuasdk.di.component.AppComponent;
import com.dravator.xinhuasdk.utils.HToast;
import com.dravator.xinhuasdk.widget.titlebar.TitleBar;

import app.news.NewsCache;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import live.mvp.NoahNewsContract;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 短视频播放页：基于 {@link ViewPager2} 纵向分页的短视频滑动播放器。
 */
public class SenseVideoPlayFragment2 extends BaseMvpFragment<VideoListPresenter>
        implements NoahNewsContract.NoahNewsView, VideoNewsListener, NoahVideoPlayerStatusListener, OnRefreshLoadMoreListener {

    private static final int FOOTER_HEIGHT = 100;
    private static final int SCROLL_DELAY = 300;

    private TitleBar titleBar;
    private ViewPager2 viewPager;
    private SmartRefreshLayout refreshLayout;
    /**
     * True after a pull-down refresh and false after onLoadMore; showRefreshNews, showVideoInfo
     * and finishRefreshing read it to choose between replacing and appending.
     */
    protected boolean isRefresh = true;
    /**
     * Page counter: onRefresh resets it to 1, onLoadMore increments it before each request, and
     * the start value comes from NewsCache or the "SKIP_PAGE_NUM" argument.
     */
    private int pageNum;
    private VerticalVideoAdapter adapter;
    /**
     * Grows on each load-more, and its size is sent as the skip count in onLoadMore.
     */
    private ArrayList<NoahNewsEntity> realVideoList = new ArrayList<>();
    private ArrayList<NoahNewsEntity> carouselVideoList = new ArrayList<>();
    private ArrayList<NoahNewsEntity> recommendList = new ArrayList<>();
    /**
     * Created lazily and keyed by pager position; a later put for the same position overwrites the
     * earlier entity.
     */
    private HashMap<Integer, NoahNewsEntity> entityByPosition;
    /**
     * Entity the pager should open on; readArguments may leave it null, and setupAdapter then
     * starts at position 0.
     */
    private NoahNewsEntity playingEntity = new NoahNewsEntity();
    /**
     * Last URL reported through playClick, used as the key when consumed play time is reported.
     */
    private String playTag = null;
    /**
     * Set in onPause to whether any video was playing, so onResume resumes only in that case.
     */
    private boolean resumeOnReturn = false;
    /**
     * Set by noMoreData(); finishRefreshing uses it to pick the no-more-data variant of the finish
     * call.
     */
    protected boolean noMoreData = false;

    /**
     * Stores the entity under the current pager item; the entity may be null, as in
     * onAddSupportSuccess.
     */
    private void cachePlayingEntity(NoahNewsEntity entity) {
        if (this.entityByPosition == null) {
            this.entityByPosition = new HashMap(16);
        }
        this.entityByPosition.put(this.viewPager.getCurrentItem(), entity);
    }

    /**
     * Looks in realVideoList, then carouselVideoList, then recommendList, and returns the first
     * match, so an id present in several lists resolves to the earliest list. A null or empty id
     * returns null without scanning.
     */
    private NoahNewsEntity findEntityById(String id) {
        if (TextUtils.isEmpty(id)) {
            return null;
        }

        NoahNewsEntity found = findEntityInList(this.realVideoList, id);
        if (found != null) {
            return found;
        }
        found = findEntityInList(this.carouselVideoList, id);
        if (found != null) {
            return found;
        }
        return findEntityInList(this.recommendList, id);
    }

    /**
     * Linear scan that skips null entries; a null or empty list gives null.
     */
    private NoahNewsEntity findEntityInList(List<NoahNewsEntity> entityList, String id) {
        if (entityList != null && !entityList.isEmpty()) {
            for (NoahNewsEntity entity : entityList) {
                if (entity != null && id.equals(entity.getId())) {
                    return entity;
                }
            }
        }
        return null;
    }

    /**
     * Requires setupAdapter to have created the adapter; returns the adapter item at the current
     * page.
     */
    private NoahNewsEntity getCurrentEntity() {
        int itemCount = this.viewPager.getCurrentItem();
        return this.adapter.getItem(itemCount);
    }

    /**
     * Always returns a new mutable list, so later addAll calls change only this fragment's copy;
     * null gives an empty list.
     */
    private ArrayList<NoahNewsEntity> copyList(List<NoahNewsEntity> list) {
        return list == null ? new ArrayList<>() : new ArrayList<>(list);
    }

    /* 根据 playingEntity 所在位置初始化纵向 ViewPager2。 */
    private void setupAdapter(List<NoahNewsEntity> list) {
        // Stays 0 when playingEntity is null or not found. Example: with ids A, B, C and
        // playingEntity B, the loop stops at i = 1, the adapter gets 1 as its start position and
        // the pager jumps to page 1 without animation.
        int position = 0;
        for (int i = 0; i < list.size(); i++) {
            NoahNewsEntity entity = list.get(i);
            if (!TextUtils.isEmpty(entity.getId()) &&
                    this.playingEntity != null &&
                    entity.getId().equals(this.playingEntity.getId())) {
                position = i;
                break;
            }
        }

        this.adapter = new VerticalVideoAdapter(list, position);
        this.adapter.setPlayTag(getPlayerTag());
        this.adapter.setActionListener(this);
        this.adapter.setStatusListener(this);
        this.viewPager.setAdapter(this.adapter);
        this.viewPager.setOrientation(ViewPager2.ORIENTATION_VERTICAL);
        // Registered before the jump below; the callback skips its first selection, so the
        // starting page is not reset through resetSpeedAt.
        this.viewPager.registerOnPageChangeCallback(new PageChangeCallback());
        this.viewPager.setCurrentItem(position, false);
    }

    @QtDataInstrumented
    private void onBackClick(View view) {
        // Closes the host activity first, then records the click for analytics.
        ActivityRouter.closeActivity(getActivity());
        ClickTracker.trackViewOnClick(view);
    }

    @QtDataInstrumented
    private void onShareClick(View view) {
        // Shares whatever page is current by reusing the onItemClick share path.
        onItemClick(view, getCurrentEntity());
        ClickTracker.trackViewOnClick(view);
    }

    /* 追加加载的更多视频，并立即跳到下一条。 */
    private void appendAndAdvance(List list) {
        this.adapter.addData(list);
        // Moving one page forward fires the page-change callback, which starts playback on the new
        // page once the scroll settles.
        this.viewPager.setCurrentItem(this.viewPager.getCurrentItem() + 1);
    }

    public static SenseVideoPlayFragment2 newInstance(Bundle args) {
        SenseVideoPlayFragment2 fragment = new SenseVideoPlayFragment2();
        fragment.setArguments(args);
        return fragment;
    }

    /* 页面切换停止后，将该页播放器恢复为 1.0 倍速并重新播放。 */
    private void resetSpeedAt(int position) {
        View playerView = this.adapter.getViewByPosition(position, R.id.small_video_player);
        if (playerView instanceof SenseVideoPlayer) {
            SenseVideoPlayer player = (SenseVideoPlayer) playerView;
            player.setSpeed(1.0f);
            playVideo(getCurrentEntity(), player, position);
        }

        View speedLabel = this.adapter.getViewByPosition(position, R.id.tv_speed);
        if (speedLabel instanceof TextView) {
            ((TextView) speedLabel).setText("1.0x");
        }
    }

    /**
     * Matches on getIdW and updates every matching item, so duplicates are all marked. Payload 1
     * asks the adapter for a partial rebind instead of a full one.
     */
    private void markLiked(String newsId) {
        if (TextUtils.isEmpty(newsId) || this.adapter == null || this.adapter.getData() == null) {
            return;
        }

        List<NoahNewsEntity> dataList = this.adapter.getData();
        for (int i = 0; i < dataList.size(); i++) {
            NoahNewsEntity entity = dataList.get(i);
            if (entity != null && TextUtils.equals(newsId, entity.getIdW())) {
                entity.setIsLike(1);
                this.adapter.notifyItemChanged(i, Integer.valueOf(1));
            }
        }
    }

    @Override
    public void showNewsList(List<NoahNewsEntity> list) {
        // A null or empty list keeps the current adapter; otherwise a new adapter replaces any
        // earlier one.
        if (list == null || list.isEmpty()) {
            return;
        }
        setupAdapter(list);
    }

    @Override
    public void onItemClick(View view, NoahNewsEntity noahNewsEntity) {
        if (noahNewsEntity != null) {
            // Source type 1 is set on the entity before the share sheet opens; a null entity does
            // nothing.
            noahNewsEntity.setSourceType(1);
            ShareUtil.showShare(requireActivity(), noahNewsEntity, true, "video_pg", "视频页");
        }
    }

    @Override
    public void showMoreNews(List<NoahNewsEntity> list) {
        // Maps each entity to its index in the adapter data. An entity not in the adapter gets
        // index -1, and several such entities overwrite each other under -1.
        if (list == null) {
            return;
        }

        if (this.entityByPosition == null) {
            this.entityByPosition = new HashMap(16);
        }

        for (NoahNewsEntity entity : list) {
            this.entityByPosition.put(this.adapter.getData().indexOf(entity), entity);
        }
    }

    /**
     * Four outcomes: finish the refresh or the load-more, each either normally or with no more
     * data, chosen by isRefresh and noMoreData.
     */
    protected void finishRefreshing() {
        if (this.isRefresh) {
            if (this.noMoreData) {
                this.refreshLayout.finishRefreshWithNoMoreData();
            } else {
                this.refreshLayout.finishRefresh();
            }
        } else if (this.noMoreData) {
            this.refreshLayout.finishLoadMoreWithNoMoreData();
        } else {
            this.refreshLayout.finishLoadMore();
        }
    }

    /* 返回按页面位置缓存的条目。 */
    public HashMap<Integer, NoahNewsEntity> getEntityCache() {
        return this.entityByPosition;
    }

    /**
     * Defaults to the runtime class's simple name, so a subclass gets its own tag; the adapter and
     * the GSY manager checks use it to tell which screen owns playback.
     */
    protected String getPlayerTag() {
        return getClass().getSimpleName();
    }

    @Override
    public void onCoverClick(View view, NoahNewsEntity noahNewsEntity) {
        // If the item is already liked locally or NewsSupportStateManager reports it, no request
        // is sent; the item is marked liked and a toast is shown whose text depends on whether
        // supportType is 2.
        boolean alreadyLiked = noahNewsEntity.getIsLike() == 1;
        if (alreadyLiked || NewsSupportStateManager.isSupported(noahNewsEntity.getIdW())) {
            noahNewsEntity.setIsLike(1);
            int messageRes = noahNewsEntity.getSupportType() == 2 ? R.string.is_like_qifu : R.string.is_like_clicked;
            HToast.showToastId(messageRes);
            return;
        }

        TrackingHelper.trackArticleDetailClick(this.context, "点赞", TrackingHelper.articleInfo(noahNewsEntity), "video_pg", "视频页");
        // The result arrives in onAddSupportSuccess, which works on the page that is current when
        // the response comes back.
        this.presenter.addSupport(noahNewsEntity.getId(), noahNewsEntity.getDocTypeW(), noahNewsEntity.getSupportType());
    }

    @Override
    public void onAddSupportSuccess(String message) {
        NoahNewsEntity entity = getCurrentEntity();
        if (entity != null) {
            TrackingHelper.trackArticleDetailResult(this.context, "点赞", "点赞", TrackingHelper.articleInfo(entity), null, "video_pg", "视频页");
            // Increments the like count from getLikeNumW, e.g. 41 becomes 42, then marks it liked
            // and reports it to both tracking services.
            entity.setLikeNum(entity.getLikeNumW() + 1);
            entity.setIsLike(1);
            PointBuryUtils.likeNews(entity.getId(), entity.getSupportType());
            StatisticsManager.getInstance().likeNews(entity.getId());
        }

        HToast.showToastText(message);
        // Payload 1 rebinds only the changed parts of the current page.
        this.adapter.notifyItemChanged(this.viewPager.getCurrentItem(), Integer.valueOf(1));
        cachePlayingEntity(entity);
    }

    public void releasePlayer() {
        // Releases only when the global player is owned by this screen's tag, so playback started
        // by another screen is left alone.
        if (com.shuyu.gsyvideoplayer.GSYVideoManager.instance().getPlayTag().equals(getPlayerTag())) {
            TrackingHelper.finishVideoPlaybackSessions();
            com.shuyu.gsyvideoplayer.GSYVideoManager.releaseAllVideos();
        }
    }

    @Override
    public void autoComplete() {
        com.shuyu.gsyvideoplayer.GSYVideoBaseManager videoManager = com.shuyu.gsyvideoplayer.GSYVideoManager.instance();
        // Completion counts the full duration as consumed, keyed by the last URL from playClick.
        StatisticsManager.getInstance().consumeVideo(this.playTag, videoManager.getDuration());
    }

    @Override
    public void bindVideoPlayer(INoahNewsEntity entity, JJRBGSYVideoPlayer player) {
        // Starts only when a player exists and the entity has a non-empty video URL.
        if (player != null && !TextUtils.isEmpty(entity.getVideoUrlW())) {
            player.startPlayLogic();
        }
    }

    /* 播放入口：付费且未购买的视频先弹出支付弹窗，否则直接播放。 */
    @Override
    public void playVideo(NoahNewsEntity entity, JJRBGSYVideoPlayer player, int position) {
        if (entity == null) {
            return;
        }

        // Paid means credits above 0 and no stored purchase for this id. Example: 10 credits and
        // not bought opens the dialog; 0 credits always plays.
        boolean isPaid = entity.getCreditsW() > 0 && !AppPreferences.isVideoPaid(this.context, entity.getIdW());
        if (isPaid) {
            // Stops all playback before the dialog so nothing plays behind it.
            TrackingHelper.finishVideoPlaybackSessions();
            com.shuyu.gsyvideoplayer.GSYVideoManager.releaseAllVideos();
            final CommonDialog dialog = new CommonDialog(this.context);
            // The text depends on login state and is formatted with the credit count.
            int textRes = AppPreferences.isLoggedIn(this.context) ? R.string.video_pay_login : R.string.video_pay_unlogin;
            dialog.setContent(null, String.format(getString(textRes), entity.getCreditsW()), null, null);
            dialog.setListener(new CommonDialog.ConfirmDialogListener() {
                @Override
                public void onSure() {
                    // Pays only when requireLogin returns true; the presenter gets the entity and
                    // player for the purchase.
                    if (AppPreferences.requireLogin(SenseVideoPlayFragment2.this.context)) {
                        SenseVideoPlayFragment2.this.presenter.payForVideo(entity, player);
                    }
                }

                @Override
                public void onCancel() {
                    // Cancel only dismisses the dialog; the video stays stopped.
                    dialog.dismiss();
                }
            });
            dialog.show();
        } else {
            bindVideoPlayer(entity, player);
        }
    }

    /* 刷新时替换数据，加载更多时延迟追加并跳到下一条。 */
    @Override
    public void showRefreshNews(List<NoahNewsEntity> list) {
        if (list != null) {
            // Joins the ids with commas, e.g. ids 7 and 9 give "7,9", and reports them as shown
            // videos.
            StringBuilder ids = new StringBuilder();
            for (NoahNewsEntity entity : list) {
                if (ids.length() > 0) {
                    ids.append(',');
                }
                ids.append(entity.getIdW());
            }
            StatisticsManager.getInstance().showVideo(ids.toString());
        }

        if (list != null && list.size() != 0) {
            if (this.isRefresh) {
                // Snapshot of the old data, taken before setList replaces it, so the presenter can
                // diff old against new; null when the adapter is empty.
                ArrayList<NoahNewsEntity> listCopy = this.adapter.getItemCount() > 0 ? new ArrayList(this.adapter.getData()) : null;
                ArrayList<NoahNewsEntity> newList = new ArrayList(list);
                // Needs the current item and its id to be non-null; if the new first item is a
                // different video, auto-play restarts at position 0.
                NoahNewsEntity replay = getCurrentEntity();
                NoahNewsEntity first = list.get(0);
                if (!replay.getId().equals(first.getId())) {
                    this.adapter.setAutoPlayPosition(0);
                }

                this.adapter.setList(list);
                if (listCopy != null) {
                    this.presenter.showDiffedNews(listCopy, newList);
                }
            } else {
                // Load-more appends after a 500 ms delay and then advances one page; the notify
                // below runs before this delayed append.
                postIfReady(() -> {
                    SenseVideoPlayFragment2.this.appendAndAdvance(list);
                }, 500L);
            }

            this.adapter.notifyDataSetChanged();
        } else if (this.isRefresh) {
            // An empty refresh clears all pages.
            this.adapter.replaceData(new ArrayList<>());
            if (this.adapter.getItemCount() != 1) {
                this.adapter.getItemCount();
            }
        } else {
            // An empty load-more shows a toast and turns load-more off until it is enabled again.
            HToast.showToastRes(R.string.no_more_data);
            this.refreshLayout.setEnableLoadMore(false);
        }
    }

    @Override
    public void showVideoInfo(VideoEntity videoEntity) {
        if (videoEntity == null) {
            return;
        }

        // Refresh replaces realVideoList and recommendList, while load-more appends to
        // realVideoList. The carousel list is only passed to the presenter on refresh.
        ArrayList<NoahNewsEntity> newVideoList = copyList(videoEntity.getVideoList());
        if (this.isRefresh) {
            this.recommendList = copyList(videoEntity.getRecommendList());
            this.realVideoList = newVideoList;
        } else {
            if (this.realVideoList == null) {
                this.realVideoList = new ArrayList<>();
            }

            this.realVideoList.addAll(newVideoList);
        }

        this.presenter.mergeNewsLists(newVideoList, this.isRefresh ? videoEntity.getCarouselList() : null, false);
    }

    @Override
    public void hideLoading() {
        // Ends the refresh or load-more animation according to isRefresh and noMoreData.
        finishRefreshing();
    }

    @Override
    public void initData(Bundle bundle) {
        super.initData(bundle);
    }

    @Override
    public void onPlayButtonClick(View view, NoahNewsEntity noahNewsEntity) {
        // Opens the comment list for the entity.
        CommentListActivity.show(this.context, noahNewsEntity);
    }

    @Override
    public void noMoreData(boolean isNoMoreData) {
        this.noMoreData = isNoMoreData;
    }

    @Override
    protected void findViews() {
        this.titleBar = (TitleBar) findView(R.id.title_bar);
        this.viewPager = (ViewPager2) findView(R.id.view_pager);
        this.refreshLayout = (SmartRefreshLayout) findView(R.id.refreshLayout);
    }

    @Override
    public boolean onBackPressed() {
        // Leaves full-screen playback first and only then falls back to normal back handling.
        if (com.shuyu.gsyvideoplayer.GSYVideoManager.backFromWindowFull(this.context)) {
            return true;
        }
        return super.onBackPressed();
    }

    @Override
    public void onLoadMore(com.scwang.smart.refresh.layout.api.RefreshLayout refreshLayout) {
        // Without a presenter, only the load-more animation is ended.
        if (this.presenter == null) {
            if (refreshLayout != null) {
                refreshLayout.finishLoadMore();
            }
        } else {
            // Example: after 20 real videos at pageNum 1, this requests page 2 and skips 20 items.
            this.pageNum++;
            this.isRefresh = false;
            int skipCount = 0;
            if (this.realVideoList != null) {
                skipCount = this.realVideoList.size();
            }

            this.presenter.loadVideoDetail(this.pageNum, skipCount, this.recommendList);
        }
    }

    /**
     * Delivered on the main thread; marks every adapter item with the event's news id as liked.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNewsSupportEvent(NewsSupportEvent event) {
        if (event == null) {
            return;
        }
        markLiked(event.getNewsId());
    }

    @Override
    public void onPause() {
        super.onPause();
        com.shuyu.gsyvideoplayer.GSYVideoBaseManager videoManager = com.shuyu.gsyvideoplayer.GSYVideoManager.instance();
        // Records whether anything is playing, but pauses only when this screen owns the player.
        this.resumeOnReturn = videoManager.isPlaying();
        if (this.resumeOnReturn && videoManager.getPlayTag().equals(getPlayerTag())) {
            TrackingHelper.pauseVideoPlaybackSessions();
            com.shuyu.gsyvideoplayer.GSYVideoManager.onPause();
        }
    }

    @Override
    public void onRefresh(com.scwang.smart.refresh.layout.api.RefreshLayout refreshLayout) {
        if (this.presenter == null) {
            if (refreshLayout != null) {
                refreshLayout.finishRefresh();
            }
        } else {
            // Refresh always restarts at page 1 with a skip count of 0, passing the current
            // recommend list along.
            this.pageNum = 1;
            this.isRefresh = true;
            this.presenter.loadVideoDetail(1, 0, this.recommendList);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Resumes only if something was playing at onPause and this screen still owns the player
        // tag.
        if (this.resumeOnReturn && com.shuyu.gsyvideoplayer.GSYVideoManager.instance().getPlayTag().equals(getPlayerTag())) {
            com.shuyu.gsyvideoplayer.GSYVideoManager.onResume();
            VideoPlaybackTracking.resumeIfPlayerPlaying();
        }
    }

    @Override
    public void playClick(String url) {
        this.playTag = url;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_sense_video_play;
    }

    @Override
    public void setupFragmentComponent(AppComponent appComponent) {
        // Builds the Dagger component with a LiveVoteModule bound to this view and injects the
        // presenter.
        DaggerLiveFragmentComponent2.builder().appComponent(appComponent).liveVoteModule(new LiveVoteModule(this)).build().inject(this);
    }

    @Override
    public void setData(Object data) {
    }

    @Override
    public void showMessage(String message) {
        // A null message falls back to the network-error string.
        HToast.showToastMessage(message == null ? getString(R.string.net_error) : message);
    }

    @Override
    protected void readArguments(Bundle argument) {
        // NewsCache takes precedence over arguments and is cleared after reading, so its content
        // is used only once. The KEY_ID lookup runs after the lists are filled because
        // findEntityById searches them.
        NewsCache cache = NewsCache.getInstance();
        if (cache.hasContent()) {
            this.realVideoList = copyList(cache.getHeadlines());
            this.carouselVideoList = copyList(cache.getBanners());
            this.recommendList = copyList(cache.getRecommendations());
            this.playingEntity = cache.getCurrentEntity();
            this.pageNum = cache.getPage();
            if (this.playingEntity == null && argument != null) {
                this.playingEntity = findEntityById(argument.getString("KEY_ID"));
            }

            cache.clear();
        } else if (argument != null) {
            this.realVideoList = copyList(argument.getParcelableArrayList("KEY_REAL_VIDEO_LIST"));
            this.carouselVideoList = copyList(argument.getParcelableArrayList("KEY_CAROUSEL_VIDEO_LIST"));
            this.recommendList = copyList(argument.getParcelableArrayList("KEY_RECOMMEND_VIDEO_LIST"));
            this.playingEntity = (NoahNewsEntity) argument.getParcelable("KEY_PLAY_VIDEO_DATA");
            this.pageNum = argument.getInt("SKIP_PAGE_NUM");
            if (this.playingEntity == null) {
                this.playingEntity = findEntityById(argument.getString("KEY_ID"));
            }
        }

        // The base class reads the arguments after this fragment's fields are set.
        super.readArguments(argument);
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        FrameLayout.LayoutParams barParams = (FrameLayout.LayoutParams) this.titleBar.getLayoutParams();
        // Pushes the title bar below the status bar by its height.
        barParams.topMargin = StatusBarUtils.getStatusBarHeight(this.context);
        this.titleBar.setLayoutParams(barParams);
        this.titleBar.setLeftBtn(0, R.drawable.ic_back_white, view -> {
            SenseVideoPlayFragment2.this.onBackClick(view);
        });
        this.titleBar.setRightBtnOnlyImage(R.drawable.icon_share);
        this.titleBar.setRightBtnOnClickListen(view -> {
            SenseVideoPlayFragment2.this.onShareClick(view);
        });

        CommonClassicHeader header = new CommonClassicHeader(this.context);
        // -1 is the ARGB value 0xFFFFFFFF, which is white, shown against the black background.
        header.setAccentColor(-1);
        header.setBackgroundResource(R.color.black);
        this.refreshLayout.setRefreshHeader(header);
        CommonClassicFooter footer = new CommonClassicFooter(this.context);
        footer.setAccentColor(-1);
        footer.setNoMoreDataText(R.string.no_more_data_small_video);
        footer.setBackgroundResource(R.color.black);
        // The footer's finish animation lasts 100 ms.
        footer.setFinishDuration(100);
        this.refreshLayout.setRefreshFooter(footer);
        this.refreshLayout.setEnableRefresh(true);
        this.refreshLayout.setEnableLoadMore(true);
        this.refreshLayout.setOnRefreshLoadMoreListener(this);
    }

    @Override
    public void videoPause() {
        com.shuyu.gsyvideoplayer.GSYVideoBaseManager videoManager = com.shuyu.gsyvideoplayer.GSYVideoManager.instance();
        // Pausing reports the current playback position as consumed time, keyed by the last URL
        // from playClick.
        StatisticsManager.getInstance().consumeVideo(this.playTag, videoManager.getCurrentPosition());
    }

    @Override
    public void videoPauseFullScreen() {
        com.shuyu.gsyvideoplayer.GSYVideoBaseManager videoManager = com.shuyu.gsyvideoplayer.GSYVideoManager.instance();
        StatisticsManager.getInstance().consumeVideo(this.playTag, videoManager.getCurrentPosition());
    }

    @Override
    protected void lazyLoad() {
        super.lazyLoad();
        // The true flag marks this as the initial merge of the lists read in readArguments; a
        // timed "consume_page" event also starts here.
        this.presenter.mergeNewsLists(this.realVideoList, this.carouselVideoList, true);
        StatisticsManager.getInstance().startTimedEvent("consume_page");
    }

    /**
     * Defers work after a page change until scrolling is idle, so speed reset and playback run
     * once per settled swipe.
     */
    class PageChangeCallback extends ViewPager2.OnPageChangeCallback {
        /**
         * -1 means no page is waiting for a reset.
         */
        private int pendingPosition = -1;
        /**
         * The first selection seen after registration is ignored, so the starting page is not
         * reset and replayed here.
         */
        private boolean skipFirstSelect = true;

        public PageChangeCallback() {
        }

        @Override
        public void onPageScrollStateChanged(int state) {
            super.onPageScrollStateChanged(state);
            if (state == ViewPager2.SCROLL_STATE_IDLE && this.pendingPosition >= 0) {
                SenseVideoPlayFragment2.this.resetSpeedAt(this.pendingPosition);
                // Cleared so later idle states do not replay the same page.
                this.pendingPosition = -1;
            }
        }

        @Override
        public void onPageSelected(int position) {
            super.onPageSelected(position);
            if (this.skipFirstSelect) {
                this.skipFirstSelect = false;
            } else {
                this.pendingPosition = position;
            }
        }
    }
}
