/*
 * Shows a vertical, swipe-paged short-video feed in a ViewPager2 inside a pull-to-refresh layout,
 * handling playback, likes, sharing, comments and paid videos. The lists and start entity from the
 * arguments go to the presenter on lazyLoad, and showNewsList then builds the adapter. Refresh and
 * load-more set isRefresh and call loadVideoDetail; showVideoInfo, showRefreshNews and
 * finishRefresh read that flag to choose between replacing and appending. A page selection is
 * stored by the page callback and played only once scrolling goes idle. Pause and resume go
 * through the shared GSYVideoManager, acting only when its play tag matches this fragment's.
 */
package com.zalbera.jjrb.mvp.ui.live.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.shuyu.gsyvideoplayer.GSYVideoBaseManager;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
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
import com.zalbera.jjrb.mvp.ui.MainActivity;
import com.zalbera.jjrb.mvp.ui.live.adapter.VerticalVideoAdapter;
import com.zalbera.jjrb.mvp.ui.live.widget.VideoNewsListener;
import com.zalbera.jjrb.mvp.ui.main.fragment.BaseMvpFragment;
import com.zalbera.jjrb.mvp.ui.noah.widget.JJRBGSYVideoPlayer;
import com.zalbera.jjrb.mvp.ui.user.activity.CommentListActivity;
import com.zalbera.jjrb.mvp.ui.widget.dialog.CommonDialog;
import com.zalbera.jjrb.mvp.ui.widget.player.SenseVideoPlayer;
import com.zalbera.jjrb.mvp.ui.widget.refresh.CommonClassicFooter;
import com.zalbera.jjrb.mvp.ui.widget.refresh.CommonClassicHeader;
import com.dravator.statistics.StatisticsManager;
import com.dravator.xinhuasdk.di.component.AppComponent;
import com.dravator.xinhuasdk.utils.HToast;

import java.util.ArrayList;
import java.util.List;

import live.mvp.NoahNewsContract;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SenseVideoPlayFragment3 extends BaseMvpFragment<VideoListPresenter> implements
        NoahNewsContract.NoahNewsView, VideoNewsListener, NoahVideoPlayerStatusListener,
        OnRefreshLoadMoreListener {

    private static final int PREFETCH_THRESHOLD = 100;

    private static final int PLAY_DELAY_MS = 300;

    /**
     * canAutoPlay compares the stored navigation position against this value, so auto play is
     * allowed only when that position is 2.
     */
    private static final int VIEW_MODE_VERTICAL = 2;

    /**
     * Holds 0 and is used in several roles: the default start page, the cached code canAutoPlay
     * requires, and the credit threshold above which a video needs payment.
     */
    private static final int INITIAL_INDEX = 0;

    private ViewPager2 viewPager;
    private VerticalVideoAdapter adapter;
    private SmartRefreshLayout refreshLayout;
    /**
     * Seeded from the SKIP_PAGE_NUM argument. onRefresh resets it to 1 and onLoadMore increments
     * it before each request.
     */
    private int pageNum;
    /**
     * Set before each request by onRefresh or onLoadMore and read by the response handlers, so it
     * reflects whichever request was started last.
     */
    protected boolean isRefresh = true;
    private ArrayList<NoahNewsEntity> videoList = new ArrayList<>();
    private ArrayList<NoahNewsEntity> carouselList = new ArrayList<>();
    private ArrayList<NoahNewsEntity> recommendList = new ArrayList<>();
    /**
     * Entity to open the feed at. readArguments can replace it with null, which initAdapter checks
     * before comparing ids.
     */
    private NoahNewsEntity playEntity = new NoahNewsEntity();
    /**
     * Filled by playClick with the clicked URL and passed as the id in every consumption report.
     */
    private String playId = null;
    /**
     * Captured in onPause and onInvisible; tryResumePlayback resumes the shared player only when
     * this is true, and otherwise starts the current page afresh.
     */
    private boolean wasPlayingBeforePause = false;
    protected boolean hasNoMoreData = false;

    /**
     * Scans every adapter item and marks each one whose id matches, so duplicate entries of one
     * video all turn liked. Each match is refreshed by notifyItemChanged with payload 1 instead of
     * a full rebind.
     */
    private void markLikedById(String id) {
        if (TextUtils.isEmpty(id) || adapter == null || adapter.getData() == null) {
            return;
        }
        List<NoahNewsEntity> data = adapter.getData();
        for (int i = 0; i < data.size(); i++) {
            NoahNewsEntity item = data.get(i);
            if (item == null) {
                continue;
            }
            if (TextUtils.equals(id, item.getIdW())) {
                item.setIsLike(1);
                adapter.notifyItemChanged(i, 1);
            }
        }
    }

    /**
     * Returns null when the pager index is outside the adapter, e.g. an empty adapter (count 0)
     * with current item 0. It dereferences viewPager whenever an adapter exists.
     */
    private NoahNewsEntity getCurrentNews() {
        if (adapter == null) return null;
        int pos = viewPager.getCurrentItem();
        return (pos < 0 || pos >= adapter.getItemCount())
                ? null
                : adapter.getItem(pos);
    }

    /**
     * A null list becomes an empty list, so later addAll and size calls on the fields never meet
     * null.
     */
    private ArrayList<NoahNewsEntity> copyList(List<NoahNewsEntity> src) {
        return src == null ? new ArrayList<>() : new ArrayList<>(src);
    }

    // Opens at the entity passed in the arguments, or at the first item.
    private void initAdapter(List<NoahNewsEntity> mergeList) {
        int index = INITIAL_INDEX;
        for (int i = 0; i < mergeList.size(); i++) {
            NoahNewsEntity entity = mergeList.get(i);
            // The first item whose non-empty id equals playEntity's id wins. For example, if the
            // third entry matches, index is 2 and the pager opens on that page; items with an
            // empty id are never matched.
            if (!TextUtils.isEmpty(entity.getId()) && playEntity != null && entity.getId().equals(playEntity.getId())) {
                index = i;
                break;
            }
        }
        adapter = new VerticalVideoAdapter(mergeList, index);
        adapter.setPlayTag(getPlayTag());
        adapter.setActionListener(this);
        adapter.setStatusListener(this);
        viewPager.setAdapter(adapter);
        viewPager.setOrientation(ViewPager2.ORIENTATION_VERTICAL);
        viewPager.registerOnPageChangeCallback(new VideoPageChangeCallback());
        // Jumps without animation. The callback ignores its first onPageSelected, so the start
        // page is not played through the idle path; the same index is also passed to the adapter's
        // constructor.
        viewPager.setCurrentItem(index, false);
    }

    /**
     * Every condition must hold: hosted by MainActivity, added, resumed and visible, a parent (if
     * any) that is resumed and visible, navigation position 2 and cached code 0. Any failure stops
     * automatic starts in bindVideoPlayer and tryResumePlayback.
     */
    private boolean canAutoPlay() {
        if (getActivity() instanceof MainActivity && isAdded() && isResumed() && getUserVisibleHint()) {
            Fragment parent = getParentFragment();
            if (parent != null && (!parent.isResumed() || !parent.getUserVisibleHint())) {
                return false;
            }
            return AppPreferences.getNavigationPosition(context) == VIEW_MODE_VERTICAL
                    && AppPreferences.getCachedCode() == INITIAL_INDEX;
        }
        return false;
    }

    /**
     * Moving one page forward after appending fires onPageSelected, so the page after the one
     * being watched plays once the scroll settles.
     */
    private void appendAndAdvance(List<NoahNewsEntity> videos) {
        if (viewPager == null || adapter == null) return;
        adapter.addData(videos);
        viewPager.setCurrentItem(viewPager.getCurrentItem() + 1);
    }

    public static SenseVideoPlayFragment3 newInstance() {
        return new SenseVideoPlayFragment3();
    }

    /**
     * Looks up the player and speed label bound at this position; if the page has no bound view
     * yet, nothing plays. Speed and its label are reset to 1.0x. The entity passed to playVideo is
     * the pager's current item, not the item at position.
     */
    private void playVideoAt(int position) {
        if (adapter == null || position < 0 || position >= adapter.getItemCount()) return;
        View view = adapter.getViewByPosition(position, R.id.small_video_player);
        if (view instanceof SenseVideoPlayer) {
            SenseVideoPlayer player = (SenseVideoPlayer) view;
            player.setSpeed(1f);
            playVideo(getCurrentNews(), player, position);
        }
        View tvSpeed = adapter.getViewByPosition(position, R.id.tv_speed);
        if (tvSpeed instanceof TextView) {
            ((TextView) tvSpeed).setText("1.0x");
        }
    }

    @Override
    public void videoPauseFullScreen() {
        // Reports the playback position reached so far under playId.
        StatisticsManager.getInstance().consumeVideo(playId, GSYVideoManager.instance().getCurrentPosition());
    }

    @Override
    public void videoPause() {
        StatisticsManager.getInstance().consumeVideo(playId, GSYVideoManager.instance().getCurrentPosition());
    }

    @Override
    public void playClick(String url) {
        playId = url;
    }

    @Override
    public void noMoreData(boolean noMore) {
        hasNoMoreData = noMore;
    }

    @Override
    public void setData(Object data) {

    }

    /**
     * Updates the current item locally: like count plus one, liked flag set, point and statistics
     * records made. Only the current page is refreshed, with payload 1; adapter must already
     * exist.
     */
    @Override
    public void onAddSupportSuccess(String msg) {
        NoahNewsEntity news = getCurrentNews();
        if (news != null) {
            TrackingHelper.trackArticleDetailResult(context, "点赞", "点赞", TrackingHelper.articleInfo(news), null, "video_pg", "视频页");
            news.setLikeNum(news.getLikeNumW() + 1);
            news.setIsLike(1);
            PointBuryUtils.likeNews(news.getId(), news.getSupportType());
            StatisticsManager.getInstance().likeNews(news.getId());
        }
        HToast.showTextToast(msg);
        adapter.notifyItemChanged(viewPager.getCurrentItem(), 1);
    }

    @Override
    public void setupFragmentComponent(@androidx.annotation.NonNull AppComponent appComponent) {
        // LiveVoteModule gets this fragment as the view the presenter reports back to.
        DaggerLiveFragmentComponent2
                .builder()
                .appComponent(appComponent)
                .liveVoteModule(new LiveVoteModule(this))
                .build()
                .inject(this);
    }


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_sense_video_play;
    }

    @Override
    protected void readArguments(Bundle arguments) {
        // Each list is copied, so a missing key yields an empty list and later edits leave the
        // argument lists untouched.
        if (arguments != null) {
            videoList = arguments.getParcelableArrayList("KEY_REAL_VIDEO_LIST");
            videoList = copyList(videoList);

            carouselList = arguments.getParcelableArrayList("KEY_CAROUSEL_VIDEO_LIST");
            carouselList = copyList(carouselList);

            recommendList = arguments.getParcelableArrayList("KEY_RECOMMEND_VIDEO_LIST");
            recommendList = copyList(recommendList);

            playEntity = arguments.getParcelable("KEY_PLAY_VIDEO_DATA");
            pageNum = arguments.getInt("SKIP_PAGE_NUM");
        }
        super.readArguments(arguments);
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        // Header and footer both use white accents on black to match the video background.
        CommonClassicHeader classicsHeader = new CommonClassicHeader(context);
        classicsHeader.setAccentColor(Color.WHITE);
        classicsHeader.setBackgroundResource(R.color.black);
        refreshLayout.setRefreshHeader(classicsHeader);
        CommonClassicFooter classicsFooter = new CommonClassicFooter(context);
        classicsFooter.setAccentColor(Color.WHITE);
        classicsFooter.setNoMoreDataText(R.string.no_more_data_small_video);
        classicsFooter.setBackgroundResource(R.color.black);
        classicsFooter.setFinishDuration(100);
        refreshLayout.setRefreshFooter(classicsFooter);
        refreshLayout.setEnableRefresh(true);
        refreshLayout.setEnableLoadMore(true);
        refreshLayout.setOnRefreshLoadMoreListener(this);
    }

    @Override
    protected void findViews() {
        viewPager = findView(R.id.view_pager);
        refreshLayout = findView(R.id.refreshLayout);
    }

    protected String getPlayTag() {
        return this.getClass().getSimpleName();
    }

    /**
     * Resumes the shared player only if it was playing when this fragment paused and still carries
     * this fragment's tag. Otherwise it starts the current page, e.g. after another screen's
     * player took over the manager.
     */
    public void tryResumePlayback() {
        if (!canAutoPlay() || getCurrentNews() == null) return;
        GSYVideoBaseManager player = GSYVideoManager.instance();
        if (wasPlayingBeforePause && TextUtils.equals(player.getPlayTag(), getPlayTag())) {
            GSYVideoManager.onResume();
            VideoPlaybackTracking.resumeIfPlayerPlaying();
        } else {
            playVideoAt(viewPager.getCurrentItem());
        }
    }

    @Override
    protected void lazyLoad() {
        super.lazyLoad();
        // The true flag marks this as the initial merge of the argument lists, unlike the false
        // passed from showVideoInfo.
        presenter.mergeNewsLists(videoList, carouselList, true);
        StatisticsManager.getInstance().startTimedEvent("consume_page");
    }

    @Override
    protected void onVisibleAgain() {
        super.onVisibleAgain();
        tryResumePlayback();
    }

    @Override
    protected void onInvisible() {
        super.onInvisible();
        // Mirrors onPause: records whether anything was playing, but pauses and suspends tracking
        // only if the shared player belongs to this fragment's tag.
        GSYVideoBaseManager player = GSYVideoManager.instance();
        wasPlayingBeforePause = player.isPlaying();
        if (wasPlayingBeforePause && player.getPlayTag().equals(getPlayTag())) {
            TrackingHelper.pauseVideoPlaybackSessions();
            GSYVideoManager.onPause();
        }
    }

    @Override
    public void bindVideoPlayer(INoahNewsEntity news, JJRBGSYVideoPlayer videoPlayer) {
        // A player is started only when the entity has a URL and auto play is currently allowed.
        if (videoPlayer != null && !TextUtils.isEmpty(news.getVideoUrlW()) && canAutoPlay()) {
            videoPlayer.startPlayLogic();
        }
    }

    @Override
    public void showNewsList(List<NoahNewsEntity> entityList) {
        // With nothing to show, an empty adapter is installed so the pager is valid, then a
        // refresh is started to fetch videos from the network.
        if (entityList != null && !entityList.isEmpty()) {
            initAdapter(entityList);
        } else {
            adapter = new VerticalVideoAdapter(null, 0);
            adapter.setPlayTag(getPlayTag());
            adapter.setActionListener(this);
            adapter.setStatusListener(this);
            viewPager.setAdapter(adapter);
            viewPager.setOrientation(ViewPager2.ORIENTATION_VERTICAL);
            viewPager.registerOnPageChangeCallback(new VideoPageChangeCallback());
            viewPager.setCurrentItem(0, false);
            onRefresh(refreshLayout);
        }
    }

    @Override
    public void showRefreshNews(List<NoahNewsEntity> entityList) {
        if (entityList != null) {
            // Joins the ids with commas, e.g. ids a, b and c give "a,b,c", and reports them as
            // shown.
            StringBuilder ids = new StringBuilder();
            for (NoahNewsEntity news : entityList) {
                if (ids.length() > 0) {
                    ids.append(',');
                }
                ids.append(news.getIdW());
            }
            StatisticsManager.getInstance().showVideo(ids.toString());
        }

        // An empty refresh clears the list; an empty load-more shows a hint and turns load-more
        // off for the rest of the session.
        if (entityList == null || entityList.isEmpty()) {
            if (isRefresh) {
                adapter.setList(new ArrayList<>()); // 空列表，确保 UI 状态重置
            } else {
                HToast.showResHint(R.string.no_more_data);
                refreshLayout.setEnableLoadMore(false);
            }
            return;
        }

        if (isRefresh) {
            List<NoahNewsEntity> currentList = adapter.getItemCount() > 0
                    ? new ArrayList<>(adapter.getData()) : new ArrayList<>();
            List<NoahNewsEntity> newVideos = new ArrayList<>(entityList);

            // 设置自动播放位置
            NoahNewsEntity current = getCurrentNews();
            NoahNewsEntity newFirst = entityList.get(0);
            // If the first new item differs from what is on screen, auto play restarts at the top.
            // current.getId() must be non-null here.
            if (current == null || !current.getId().equals(newFirst.getId())) {
                adapter.setAutoPlayPosition(0);
            }
            adapter.setList(entityList);
        } else {
            // Appending is posted 500 ms later through postIfReady, so the notifyDataSetChanged
            // below runs before the new items are added.
            SenseVideoPlayFragment3 fragment = this;
            fragment.postIfReady(() -> fragment.appendAndAdvance(entityList), 500);
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void showMoreNews(List<NoahNewsEntity> entities) {
    }

    @Override
    public void showVideoInfo(VideoEntity videoEntity) {
        if (videoEntity == null) {
            return;
        }
        List<NoahNewsEntity> realList = videoEntity.getVideoList();

        // A refresh replaces the stored recommendations and real videos; a load-more only appends.
        // Carousel items are merged only on refresh.
        if (isRefresh) {
            recommendList = copyList(videoEntity.getRecommendList());
            videoList = copyList(realList);
        } else {
            videoList.addAll(copyList(realList));
        }

        if (presenter != null) {
            presenter.mergeNewsLists(realList, isRefresh ? videoEntity.getCarouselList() : null, false);
        }
    }

    /**
     * Closes whichever gesture the last request came from, marking no-more-data when noMoreData
     * set it; four outcomes in total.
     */
    protected void finishRefresh() {
        if (refreshLayout == null) return;
        if (isRefresh) {
            if (hasNoMoreData) {
                refreshLayout.finishRefreshWithNoMoreData();
            } else {
                refreshLayout.finishRefresh();
            }
        } else {
            if (hasNoMoreData) {
                refreshLayout.finishLoadMoreWithNoMoreData();
            } else {
                refreshLayout.finishLoadMore();
            }
        }
    }

    @Override
    public void hideLoading() {
        finishRefresh();
    }

    @Override
    public void showMessage(String message) {
        // A null message falls back to the generic network error text.
        HToast.showTextHint(message == null ? getString(R.string.net_error) : message);
    }

    @Override
    public boolean onBackPressed() {
        // A full-screen player is exited first, and the back press is consumed.
        if (GSYVideoManager.backFromWindowFull(context)) {
            return true;
        }
        return super.onBackPressed();
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        if (presenter == null) {
            if (refreshLayout != null) refreshLayout.finishRefresh();
            return;
        }
        // A refresh always restarts at page 1 with offset 0 and resends the current
        // recommendations.
        pageNum = 1;
        isRefresh = true;
        presenter.loadVideoDetail(pageNum, 0, recommendList);
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        if (presenter == null) {
            if (refreshLayout != null) refreshLayout.finishLoadMore();
            return;
        }
        pageNum++;
        isRefresh = false;
        // The offset is the count of real videos gathered so far: with 10 loaded, the request is
        // page 2 with offset 10.
        int currentSize = videoList != null ? videoList.size() : 0;
        presenter.loadVideoDetail(pageNum, currentSize, recommendList);
    }

    @Override
    public void onResume() {
        super.onResume();
        tryResumePlayback();
    }

    @Override
    public void onPause() {
        super.onPause();
        GSYVideoBaseManager player = GSYVideoManager.instance();
        // The playing state is saved before pausing so tryResumePlayback can tell a pause it
        // caused from a stopped player.
        wasPlayingBeforePause = player.isPlaying();
        if (wasPlayingBeforePause && player.getPlayTag().equals(getPlayTag())) {
            TrackingHelper.pauseVideoPlaybackSessions();
            GSYVideoManager.onPause();
        }
    }

    @Override
    public void autoComplete() {
        // Completion reports the full duration rather than the current position.
        StatisticsManager.getInstance().consumeVideo(playId, GSYVideoManager.instance().getDuration());
    }

    @Override
    public void onPlayButtonClick(View view, NoahNewsEntity news) {
        CommentListActivity.show(context, news);
    }

    @Override
    public void onItemClick(View view, NoahNewsEntity news) {
        if (news != null) {
            news.setSourceType(1);
            ShareUtil.showShare(requireActivity(), news, true, "video_pg", "视频页");
        }
    }

    @Override
    public void onCoverClick(View view, NoahNewsEntity news) {
        // If the item is already liked locally or recorded in NewsSupportStateManager, no request
        // is sent; the toast text depends on whether the support type is 2.
        if (news.getIsLike() == 1 || NewsSupportStateManager.isSupported(news.getIdW())) {
            news.setIsLike(1);
            HToast.showResToast(news.getSupportType() == 2 ? R.string.is_like_qifu : R.string.is_like_clicked);
            return;
        }
        TrackingHelper.trackArticleDetailClick(context, "点赞", TrackingHelper.articleInfo(news), "video_pg", "视频页");
        presenter.addSupport(news.getId(), news.getDocTypeW(), news.getSupportType());
    }

    @Override
    public void playVideo(NoahNewsEntity news, JJRBGSYVideoPlayer videoPlayer, int position) {
        if (news == null) return;
        long credits = news.getCreditsW();
        // A video costing more than 0 credits and not yet paid for stops all playback and asks for
        // payment. The credit count is formatted into a text chosen by login state, and payment
        // happens only after requireLogin succeeds.
        if (credits > INITIAL_INDEX && !AppPreferences.isVideoPaid(context, news.getIdW())) {
            TrackingHelper.finishVideoPlaybackSessions();
            GSYVideoManager.releaseAllVideos();
            CommonDialog dialog = new CommonDialog(context);
            int resId = AppPreferences.isLoggedIn(context) ? R.string.video_pay_login : R.string.video_pay_unlogin;
            dialog.setContent(null, String.format(getString(resId), credits), null, null);
            dialog.setListener(new CommonDialog.ConfirmDialogListener() {
                @Override
                public void onSure() {
                    if (AppPreferences.requireLogin(context)) {
                        presenter.payForVideo(news, videoPlayer);
                    }
                }

                @Override
                public void onCancel() {
                    dialog.dismiss();
                }
            });
            dialog.show();
        } else {
            bindVideoPlayer(news, videoPlayer);
        }
    }

    /**
     * Runs on the main thread and marks likes made elsewhere so every matching item here shows
     * them.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNewsSupportEvent(NewsSupportEvent event) {
        if (event == null) {
            return;
        }
        markLikedById(event.getNewsId());
    }

    /**
     * Delays playback until the pager stops scrolling, so a fast multi-page swipe plays only the
     * page it lands on.
     */
    class VideoPageChangeCallback extends ViewPager2.OnPageChangeCallback {
        /**
         * The first selection comes from the initial setCurrentItem and is ignored.
         */
        private boolean skipFirstSelect = true;
        private int pendingPosition = -1; // -1 表示没有待播放的位置

        @Override
        public void onPageScrollStateChanged(int state) {
            super.onPageScrollStateChanged(state);
            if (state == ViewPager2.SCROLL_STATE_IDLE) {
                // Plays the last recorded page once, then clears it so repeated idle states do not
                // restart playback.
                if (pendingPosition >= 0) {
                    playVideoAt(pendingPosition);
                    pendingPosition = -1;
                }
            }
        }

        @Override
        public void onPageSelected(int position) {
            super.onPageSelected(position);
            if (skipFirstSelect) {
                skipFirstSelect = false;
                return;
            }
            pendingPosition = position;
        }
    }

}
