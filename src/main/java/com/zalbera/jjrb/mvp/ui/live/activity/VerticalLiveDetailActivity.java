/*
 * Shows a vertical live room whose content depends on the detail the presenter returns. The
 * presenter answers loadLiveDetail through showLiveDetail, which routes to one of three paths: an
 * embedded web fragment, a notice view with a subscribe button, or the live layout with a player,
 * comments, rewards and praise. Playback always goes through startPlayer, which configures the
 * shared GSYVideoManager player and tags it with getPlayTag, so lifecycle pauses only touch this
 * screen's player. Comment batches from showCommentList are queued and drained one item at a time
 * onto a barrage list. Most methods read liveDetail, which stays null until showLiveDetail has
 * run.
 */
package com.zalbera.jjrb.mvp.ui.live.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.quick.qt.analytics.android.sdk.QtDataInstrumented;
import com.quick.qt.analytics.autotrack.ClickTracker;
import com.zalbera.jjrb.R;
import com.zalbera.jjrb.app.AppPreferences;
import com.zalbera.jjrb.app.util.share.ShareUtil;
import com.zalbera.jjrb.di.component.live.LiveDetailComponent;
import com.zalbera.jjrb.di.module.live.LiveRoomModule;
import com.zalbera.jjrb.event.LiveLikeEvent;
import com.zalbera.jjrb.event.LiveNoticeEvent;
import com.zalbera.jjrb.event.LoginEvent;
import com.zalbera.jjrb.mvp.model.entity.json.ShareInfo;
import com.zalbera.jjrb.mvp.model.entity.live.AdvanceResponse;
import com.zalbera.jjrb.mvp.model.entity.live.LiveCommentItemData;
import com.zalbera.jjrb.mvp.model.entity.live.LiveMultiSceneDetailData;
import com.zalbera.jjrb.mvp.model.entity.live.LiveNewDetailData;
import com.zalbera.jjrb.mvp.model.entity.live.LiveNewDetailResponse;
import com.zalbera.jjrb.mvp.model.entity.live.MenuListData;
import com.zalbera.jjrb.mvp.model.entity.live.RewardListData;
import com.zalbera.jjrb.mvp.model.entity.live.RewardRecordResponse;
import com.zalbera.jjrb.mvp.model.entity.user.PointInfoData;
import com.zalbera.jjrb.mvp.model.entity.user.User;
import com.zalbera.jjrb.mvp.presenter.live.LiveRoomPresenter;
import com.zalbera.jjrb.mvp.ui.DialogActivity;
import com.zalbera.jjrb.mvp.ui.live.adapter.BarrageAdapter;
import com.zalbera.jjrb.mvp.ui.live.widget.LiveDetailBottomBar;
import com.zalbera.jjrb.mvp.ui.live.widget.LastItemScrollListener;
import com.zalbera.jjrb.mvp.ui.live.widget.RewardDialog;
import com.zalbera.jjrb.mvp.ui.live.widget.gift.BrushGiftsView;
import com.zalbera.jjrb.mvp.ui.live.widget.vertical.ClarityDialog;
import com.zalbera.jjrb.mvp.ui.live.widget.vertical.EdgeTransparentView;
import com.zalbera.jjrb.mvp.ui.live.widget.vertical.LiveSceneDialog;
import com.zalbera.jjrb.mvp.ui.live.widget.vertical.VerticalLiveBottomBar;
import com.zalbera.jjrb.mvp.ui.live.widget.vertical.VerticalLiveDetailView;
import com.zalbera.jjrb.mvp.ui.live.widget.vertical.VerticalLiveNoticeView;
import com.zalbera.jjrb.mvp.ui.live.widget.vertical.VerticalLiveStateView;
import com.zalbera.jjrb.mvp.ui.live.widget.vertical.VerticalVideoCoverView;
import com.zalbera.jjrb.mvp.ui.main.activity.JBaseActivity;
import com.zalbera.jjrb.mvp.ui.news.fragment.CommonWapFragment;
import com.zalbera.jjrb.mvp.ui.widget.player.VerticalLiveVideoPlayer;
import com.prirovel.base.utils.StatusBarUtils;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.dravator.xinhuasdk.di.component.AppComponent;
import com.dravator.xinhuasdk.imageloader.loader.ImageLoader;
import com.dravator.xinhuasdk.smartrefresh.itemdivider.ItemDivider;
import com.dravator.xinhuasdk.utils.HToast;
import com.dravator.xinhuasdk.widget.emptyLoadEngine.emptyViewHelp.EmptyViewHelper;
import live.mvp.LiveRoomContract;
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 竖版直播间页面。
 */
@Route(path = "/live/VerticalLiveDetailActivity")
public class VerticalLiveDetailActivity extends JBaseActivity<LiveRoomPresenter>
        implements LiveRoomContract.LiveRoomView, RewardDialog.RewardListener, VerticalLiveBottomBar.BottomBarActionListener, ClarityDialog.ClarityListener {
    /**
     * coverView and replayLayout are not found in the layout. initWidget takes them from
     * videoPlayer, so they belong to the player view.
     */
    VerticalLiveVideoPlayer videoPlayer; private ImageView coverView; private ShareInfo shareInfo; private LinearLayout replayLayout;
    // UI
    TextView tvTitle, tvReward, tvPraise, tvUnFold, tvScene; EdgeTransparentView flComment; BrushGiftsView<RewardListData> giftsView;
     VerticalLiveBottomBar verticalBottomBar; VerticalLiveStateView liveStateView;
    ImageView ivBack; private RewardDialog rewardDialog; private LiveSceneDialog sceneDialog; RecyclerView commentRecyclerView;
    VerticalLiveDetailView detailView; private VerticalLiveNoticeView noticeView; ConstraintLayout clContainer;
    private ClarityDialog clarityDialog;
    // 数据
    private BarrageAdapter commentAdapter; private String liveId, detailJsonPath, coverUrl; private List<LiveCommentItemData> commentList;
    private LiveNewDetailData liveDetail; private List<MenuListData> menuList; private long subscribeId; private Drawable unfoldDrawable, foldDrawable;
    /**
     * pendingComments buffers comment batches between showCommentList and the timed drain.
     * disposables owns that drain subscription and is cleared in onDestroy.
     */
    private LinkedBlockingQueue<LiveCommentItemData> pendingComments; private CompositeDisposable disposables; private List<LiveMultiSceneDetailData> multiSceneList; private LiveMultiSceneDetailData currentScene;
    // 状态
    private boolean autoScroll = true, watermarkApplied; private String nextStartId = null; private final int initialState = 1;
    /**
     * Counted up by timerHandler and reset to 0 on every play-state change in onPlayStateChanged.
     */
    private int elapsedSeconds = 0;
    // 播放开始后每秒计数，满5次后释放所有视频
    private Handler timerHandler = new Handler() {
        @Override
        public void dispatchMessage(Message msg) {
            // Each message reschedules itself before the check. The first message, at 1 s, makes
            // the count 1. The fifth, at about 5 s, makes it 5, removes the message just queued
            // and releases every player.
            super.dispatchMessage(msg); elapsedSeconds++; timerHandler.sendEmptyMessageDelayed(1, 1000L);
            if (elapsedSeconds >= 5) { timerHandler.removeMessages(1); GSYVideoManager.releaseAllVideos(); }
        }
    };
    /**
     * Besides choosing the URL, this shows the clarity button only for liveChannel 1. That channel
     * starts on the LHD stream, the same URL changeClarity picks for type 3. Any other channel
     * plays liveAddress.
     */
    private String getPlayUrl() { verticalBottomBar.setHasClarity(liveDetail.getLiveChannel() == 1).updateVisibility();
        if (liveDetail.getLiveChannel() == 1) { return liveDetail.getPlayUrlHlsLhd(); } return liveDetail.getLiveAddress(); }
    /**
     * Works like getPlayUrl but on the scene's URLs. An existing clarity dialog has its HD option
     * highlighted so its selection matches the LHD stream returned here.
     */
    private String getScenePlayUrl(LiveMultiSceneDetailData scene) { verticalBottomBar.setHasClarity(liveDetail.getLiveChannel() == 1).updateVisibility();
        if (clarityDialog != null) { clarityDialog.highlightHdOption(); } if (liveDetail.getLiveChannel() == 1) { return scene.getPlayUrlHlsLhd(); } return scene.getLiveAddress(); }
    /**
     * The tag is set on the player in startPlayer and compared in onPause, onResume and
     * switchScene. The shared GSYVideoManager is therefore only paused or resumed when its current
     * video came from this activity.
     */
    private String getPlayTag() { return getClass().getSimpleName(); }

    /**
     * Must run after disposables is created, because the drain subscription is added to it.
     */
    private void initCommentList() {
        pendingComments = new LinkedBlockingQueue<>(); commentList = new ArrayList<>(); commentAdapter = new BarrageAdapter(commentList);
        // stackFromEnd anchors a short list to the bottom, so the first comments appear at the
        // bottom edge like a chat.
        LinearLayoutManager lm = new LinearLayoutManager(this); lm.setStackFromEnd(true); commentRecyclerView.setLayoutManager(lm);
        commentRecyclerView.addItemDecoration(new ItemDivider.Builder(this).sizeResId(R.dimen.size_4).colorResId(R.color.trans).build()); commentRecyclerView.setAdapter(commentAdapter);
        commentRecyclerView.addOnScrollListener(new LastItemScrollListener() { @Override public void onBottomStateChanged(boolean isBottom) { super.onBottomStateChanged(isBottom); autoScroll = isBottom; } });
        // The interval starts at once and ticks every 600 ms. Each tick polls at most one item,
        // and poll returns null without blocking when the queue is empty. A batch of 10 comments
        // therefore appears over about 5.4 s. Results are observed on the main thread because the
        // adapter and RecyclerView are touched.
        disposables.add(io.reactivex.Observable.interval(0L, 600L, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(new io.reactivex.functions.Consumer<Long>() {
            @Override public void accept(Long aLong) throws Exception { LiveCommentItemData item = pendingComments.poll();
                if (item != null) { commentList.add(item); commentAdapter.notifyDataSetChanged(); if (autoScroll) { commentRecyclerView.scrollToPosition(commentAdapter.getData().size() - 1); } } } }));
    }
    /**
     * The shield flag and the comment flag are passed to the bar before updateVisibility, which
     * applies both together.
     */
    private void initBottomBar() { verticalBottomBar.setVisibility(View.VISIBLE); verticalBottomBar.setListener(this);
        verticalBottomBar.setShielded(liveDetail.getIsShield() == 1).setLive(liveDetail.getIsComment() == 1).updateVisibility(); }
    /**
     * Tapping the panel's empty area collapses it the same way onUnfoldClick does. The panel's
     * bottom bar repeats the activity's own comment, like and reward flows. Its comment action
     * uses request code 1001, which onActivityResult handles.
     */
    private void initDetailView() { detailView.bind(liveDetail, menuList); detailView.getViewEmpty().setOnClickListener(this::onUnfoldClick);
        detailView.setBottomBarListener(new LiveDetailBottomBar.BottomBarListener() { @Override public void addComment() { if (AppPreferences.requireLogin(VerticalLiveDetailActivity.this)) { Intent i = new Intent(VerticalLiveDetailActivity.this, DialogActivity.class); i.putExtra("callbackOut", true); startActivityForResult(i, 1001); } }
            @Override public void addLike() { if (AppPreferences.requireLogin(VerticalLiveDetailActivity.this) && liveDetail != null) { mPresenter.like(liveDetail.getId()); } }
            // The reward dialog is created once and reused. Its flower count is refreshed from the
            // saved user's point info on every open, falling back to 0 when there is none.
            @Override public void addReward() { if (AppPreferences.requireLogin(VerticalLiveDetailActivity.this)) { if (rewardDialog == null) { rewardDialog = new RewardDialog(); rewardDialog.setListener(VerticalLiveDetailActivity.this); } PointInfoData p = AppPreferences.getCurrentUser(VerticalLiveDetailActivity.this).getPointInfoData(); rewardDialog.setFlowerCount(p == null ? 0 : p.getRealScore()); rewardDialog.showDialog(getSupportFragmentManager()); } } }); }
    /**
     * Reached from showLiveDetail for every state except 1.
     */
    private void showLiveInfo() { tvTitle.setVisibility(View.VISIBLE); tvTitle.setText(liveDetail.getTitle()); tvUnFold.setVisibility(View.VISIBLE);
        // With openPraise 1 the count is shown, and an already praised detail is put straight into
        // the disabled, highlighted state. Any other value hides praise.
        if (liveDetail.getOpenPraise() == 1) { tvPraise.setVisibility(View.VISIBLE); tvPraise.setText(AppPreferences.formatCount(liveDetail.getPraiseCount())); if (liveDetail.getIsPraise() == 1) { setPraisedState(); } } else { tvPraise.setVisibility(View.GONE); }
        initBottomBar(); initDetailView(); liveStateView.setVisibility(View.VISIBLE);
        // Type 1 plays straight from the detail. Other types with the multi-scene flag ask the
        // presenter to load scenes, which come back through showMultiScene. Otherwise only the
        // cover shows, with the replay overlay only when state is 3.
        if (liveDetail.getType() == 1) { playNormalLive(); }
        else { if (liveDetail.getIsMutiScene() == 1) { mPresenter.loadMultiScene(liveDetail.getLiveReportJson()); }
            else { showCoverImage(coverUrl, liveDetail.getState() == 3); liveStateView.setState(liveDetail.getState(), liveDetail.getShowVisitCount()); } }
        // Reward config and records are requested for every state that reaches here.
        mPresenter.loadRewardConfig(liveId); mPresenter.loadRewardRecords(liveId);
        // The barrage area is shown and comments are loaded only when state is 2 and the room is
        // not shielded.
        if (liveDetail.getState() == 2 && liveDetail.getIsShield() != 1) { flComment.setVisibility(View.VISIBLE); mPresenter.loadComments(liveId); } }
    /**
     * position indexes multiSceneList. It is 0 from showMultiScene, or the index picked in the
     * scene dialog. The replay overlay is hidden first, because showCoverImage can only show it,
     * so one scene's overlay would otherwise stay visible on the next.
     */
    private void switchScene(int position) { currentScene = multiSceneList.get(position); replayLayout.setVisibility(View.GONE);
        // liveType 2 plays the scene's stream. When no URL is available, the detail's videoCover
        // is shown instead.
        switch (currentScene.getLiveType()) { case 2:
                String playUrl = getScenePlayUrl(currentScene);
                if (TextUtils.isEmpty(playUrl)) { showCover(liveDetail.getVideoCover()); }
                else { startPlayer(playUrl, currentScene.getLiveCover_s(), currentScene.getLiveType()); }
                videoPlayer.setCanTouch(true); break;
            // liveType 1 shows only the scene cover and hides clarity. It pauses the shared player
            // if it holds this activity's tag, recording wasPlayingBeforePause the same way
            // onPause does. Controls are hidden and touch is disabled.
            case 1:
                showCover(currentScene.getLiveCover_s()); verticalBottomBar.setHasClarity(false).updateVisibility();
                com.shuyu.gsyvideoplayer.GSYVideoBaseManager player = GSYVideoManager.instance();
                wasPlayingBeforePause = player.isPlaying();  if (wasPlayingBeforePause) { if (player.getPlayTag().equals(getPlayTag())) { GSYVideoManager.onPause(); } }
                videoPlayer.setLiveState(currentScene.getLiveType()); videoPlayer.hideAllControls(); videoPlayer.setCanTouch(false); break;
            case 3:
                // The flag is true when the address type is "0" or the playback address is empty.
                // Then only the cover with the replay overlay shows. Otherwise the playback
                // address is played.
                boolean addressAvailable = TextUtils.equals(currentScene.getAddressType(), "0") || TextUtils.isEmpty(currentScene.getPlaybackAddress());
                if (addressAvailable) { showCoverImage(currentScene.getLiveCover_s(), true); }
                else { startPlayer(currentScene.getPlaybackAddress(), currentScene.getLiveCover_s(), currentScene.getLiveType()); }
                // The state view gets the scene's liveType, not the detail's state, so it tracks
                // the selected scene.
                videoPlayer.setCanTouch(true); verticalBottomBar.setHasClarity(false).updateVisibility(); break; } liveStateView.setState(currentScene.getLiveType(), liveDetail.getShowVisitCount()); }
    /**
     * Written by onPause and by switchScene's liveType 1 case, and read by onResume to decide
     * whether to resume.
     */
    private boolean wasPlayingBeforePause = false;
    /**
     * State 2 plays the live URL, or shows the cover when the URL is empty. State 3 plays the
     * playback address, or shows the cover with replay under the same rule as switchScene. Any
     * other state starts nothing and only updates the state view.
     */
    private void playNormalLive() { switch (liveDetail.getState()) { case 2: String playUrl = getPlayUrl(); if (TextUtils.isEmpty(playUrl)) { showCover(coverUrl); }
                else { startPlayer(playUrl, coverUrl, liveDetail.getState()); } break;
            case 3: boolean ended = TextUtils.equals(liveDetail.getAddressType(), "0") || TextUtils.isEmpty(liveDetail.getPlaybackAddress());
                if (ended) { showCoverImage(coverUrl, true); } else { startPlayer(liveDetail.getPlaybackAddress(), coverUrl, liveDetail.getState()); } break; } liveStateView.setState(liveDetail.getState(), liveDetail.getShowVisitCount()); }
    /**
     * Hides the live title, fold toggle, state, scene, praise and bottom bar, then shows the
     * notice view that lives inside the player. A notice address plays unless the address type is
     * "0". reloadData is handed to the notice view as its callback for a fresh detail load.
     */
    private void showNotice() { tvTitle.setVisibility(View.INVISIBLE); tvUnFold.setVisibility(View.INVISIBLE); liveStateView.setVisibility(View.GONE); tvScene.setVisibility(View.GONE);
        tvPraise.setVisibility(View.GONE); verticalBottomBar.setVisibility(View.GONE); noticeView = videoPlayer.getNoticeView(); noticeView.setVisibility(View.VISIBLE);
        if (!TextUtils.equals(liveDetail.getAddressType(), "0")) { startPlayer(liveDetail.getNoticeAddress(), coverUrl, liveDetail.getState()); } else { showCover(coverUrl); }
        // The subscribe button starts from isAppointment. advanceOrCancel later flips both that
        // flag and the button.
        noticeView.bind(liveDetail.getTitle(), liveDetail.getDescription(), liveDetail.getBegintime(), this::reloadData); updateSubscribeButton(liveDetail.getIsAppointment() == 1);
        noticeView.getTvNotice().setOnClickListener(this::onSubscribeClick); }
    /**
     * The watermark is applied before resetPlayer and before the new options are built. coverView
     * is hidden because the thumb wrapper built below shows the cover inside the player.
     */
    private void startPlayer(String playUrl, String coverUrl, final int state) { applyWatermark(); videoPlayer.resetPlayer();
        videoPlayer.setVisibility(View.VISIBLE); videoPlayer.setLiveState(state); coverView.setVisibility(View.GONE);

        // A new thumb view is built on each call, so its cover always matches the URL being
        // played. Tapping it restarts playback through onReplayClick.
        final VerticalVideoCoverView coverWrapper = new VerticalVideoCoverView(this);
        coverWrapper.setOnClickListener(this::onReplayClick); coverWrapper.loadCover(coverUrl);

        new com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder().setThumbImageView(coverWrapper).setVideoTitle("")
                .setUrl(TextUtils.isEmpty(playUrl) ? "" : playUrl).setPlayTag(getPlayTag()).setPlayPosition(0).setNeedLockFull(true)
                .setCacheWithPlay(true).setGSYStateUiListener(this::onPlayStateChanged).setVideoAllCallBack(new GSYSampleCallBack() {
            // On completion or error, fullscreen is left before the players are released, so the
            // screen returns to this layout first.
            @Override public void onAutoComplete(String url, Object... objects) { super.onAutoComplete(url, objects); if (videoPlayer.isIfCurrentIsFullscreen()) { videoPlayer.onBackFullscreen(); } GSYVideoManager.releaseAllVideos(); }
            @Override public void onPlayError(String url, Object... objects) { super.onPlayError(url, objects); if (videoPlayer.isIfCurrentIsFullscreen()) { videoPlayer.onBackFullscreen(); } GSYVideoManager.releaseAllVideos(); }
        }).build(videoPlayer);
        // An empty URL still builds the player with "" so the thumb cover shows, but playback is
        // not started.
        if (!TextUtils.isEmpty(playUrl)) {
            // onEmptyClick is the retry action of the empty view set up in createEmptyViewHelper.
            videoPlayer.startPlay(); } } private void onEmptyClick(View v) { mPresenter.loadLiveDetail(liveId, detailJsonPath); }
    /**
     * Collapses the detail panel and restores the unfold label and icon, the same steps
     * onBackPressed takes. The ClickTracker call reports the click to the analytics SDK.
     */
    @QtDataInstrumented
    private void onUnfoldClick(View v) { detailView.hide(); tvUnFold.setText(R.string.unfold); tvUnFold.setCompoundDrawables(null, null, unfoldDrawable, null); ClickTracker.trackViewOnClick(v); }
    /**
     * Passed to the notice view as its callback. It repeats the detail load, and the presenter's
     * answer goes back through showLiveDetail.
     */
    private void reloadData() { mPresenter.loadLiveDetail(liveId, detailJsonPath); }
    /**
     * A logged-in user with isAppointment 0 requests a subscription (true); otherwise the
     * subscription is cancelled (false). The result comes back through advanceOrCancel. A
     * logged-out user is routed to the login page instead.
     */
    @QtDataInstrumented
    private void onSubscribeClick(View v) { if (AppPreferences.isLoggedIn(this)) { mPresenter.advance(liveId, liveDetail.getIsAppointment() == 0); }
        else { com.alibaba.android.arouter.launcher.ARouter.getInstance().build("/login/PhoneLoginActivity").navigation(); } ClickTracker.trackViewOnClick(v); }
    /**
     * The cover wrapper built in startPlayer sends its clicks here to restart the configured URL.
     */
    @QtDataInstrumented
    private void onReplayClick(View v) { videoPlayer.startPlay(); ClickTracker.trackViewOnClick(v); }
    /**
     * Only runs for details whose state is not 1. Every play-state report clears the pending
     * message and resets the count, and only playState 1 starts it again. So a report of 1
     * followed by any other value within five seconds stops the release.
     */
    private void onPlayStateChanged(int playState) { if (liveDetail.getState() != 1) { timerHandler.removeMessages(1); elapsedSeconds = 0;
            if (playState == 1) { timerHandler.sendEmptyMessageDelayed(1, 1000L); } } }
    /**
     * Does nothing before the detail loads. shareInfo from the launch bundle overrides title,
     * description and image, but the URL and id always come from liveDetail.
     */
    private void showShareDialog() { if (liveDetail == null) { return; } if (shareInfo == null) {
            ShareUtil.showShare(this, liveDetail.getTitle(), liveDetail.getDescription(), liveDetail.getUrl(), liveDetail.getmSharePic_s(), 0, liveDetail.getId(), 5); }
        else { ShareUtil.showShare(this, shareInfo.getTitle(), shareInfo.getDesc(), liveDetail.getUrl(), shareInfo.getImgUrl(), 0, liveDetail.getId(), 5); } }
    /**
     * The selected state is set only for the unsubscribed "预约" look, alongside its white text. The
     * subscribed look uses the grey colour and is not selected.
     */
    private void updateSubscribeButton(boolean isSubscribed) { TextView text = noticeView.getTvNotice(); if (isSubscribed) { text.setText("已预约"); text.setTextColor(Color.parseColor("#66000000")); text.setSelected(false); }
        else { text.setText("预约"); text.setTextColor(ContextCompat.getColor(this, R.color.white)); text.setSelected(true); } }
    /**
     * An empty URL hides the cover instead of loading it. The replay overlay is only ever shown
     * here; switchScene is where it gets hidden.
     */
    private void showCover(String url) { showCoverImage(url, false); } private void showCoverImage(String url, boolean showReplay) {
        if (TextUtils.isEmpty(url)) { coverView.setVisibility(View.GONE); } else { coverView.setVisibility(View.VISIBLE); ImageLoader.with(this).load(url).into(coverView); }
        if (showReplay) { replayLayout.setVisibility(View.VISIBLE); } }
    /**
     * Disabling the label stops further praise taps, so tv_praise can no longer reach
     * mPresenter.like after this.
     */
    private void setPraisedState() { tvPraise.setEnabled(false); tvPraise.setTextColor(Color.parseColor("#FF5F5F"));
        Drawable icon = ContextCompat.getDrawable(this, R.drawable.icon_vertical_live_praise_checked);
        if (icon != null) { icon.setBounds(0, 0, icon.getMinimumWidth(), icon.getMinimumHeight()); tvPraise.setCompoundDrawables(null, icon, null, null); } }
    /**
     * Runs only once per activity. It needs the watermark flag set to 1 and a non-empty watermark
     * URL; in any other case it returns without setting watermarkApplied, so a later call can try
     * again.
     */
    private void applyWatermark() { if (liveDetail == null || videoPlayer == null || watermarkApplied) { return; } if (liveDetail.getIsWatermark() != 1 || TextUtils.isEmpty(liveDetail.getWatermarkUrl())) { return; }
        videoPlayer.loadWaterMark(liveDetail.getWatermarkUrl(), liveDetail.getWatermarkPosition()); watermarkApplied = true; }
    /**
     * The empty, loading and retry states cover the player area, and retry goes to onEmptyClick.
     */
    @Override protected EmptyViewHelper createEmptyViewHelper() { return EmptyViewHelper.builder().targetView(videoPlayer).onRetry(this::onEmptyClick).build(); }

    /**
     * Null args return false without calling super. Otherwise the id, path, optional share info
     * and subscribe id are read before super decides the result.
     */
    @Override
    protected boolean initBundle(Bundle args) { if (args != null) { liveId = args.getString("liveId"); detailJsonPath = args.getString("liveDetailJsonPath"); shareInfo = args.getParcelable("liveShareInfo"); subscribeId = args.getLong("liveSubscribeId"); return super.initBundle(args); } return false; }
    /**
     * Binds the views. The six clickable views use this activity as their listener, which routes
     * them to onViewClick.
     */
    @Override protected void onPostInit() {
        videoPlayer = (VerticalLiveVideoPlayer) findViewById(R.id.video_player); giftsView = (BrushGiftsView) findViewById(R.id.gift_view); tvPraise = (TextView) findViewById(R.id.tv_praise);
        tvTitle = (TextView) findViewById(R.id.tv_title); tvUnFold = (TextView) findViewById(R.id.tv_unfold); liveStateView = (VerticalLiveStateView) findViewById(R.id.liveStateView);
        tvScene = (TextView) findViewById(R.id.tv_scene); tvReward = (TextView) findViewById(R.id.tv_reward); verticalBottomBar = (VerticalLiveBottomBar) findViewById(R.id.verticalBottomBar);
        clContainer = (ConstraintLayout) findViewById(R.id.cl_container); commentRecyclerView = (RecyclerView) findViewById(R.id.commentRecyclerView); detailView = (VerticalLiveDetailView) findViewById(R.id.detailView);
        flComment = (EdgeTransparentView) findViewById(R.id.fl_comment);
        ivBack = (ImageView) findViewById(R.id.iv_back); findViewById(R.id.iv_more).setOnClickListener(this); ivBack.setOnClickListener(this);
        tvUnFold.setOnClickListener(this); tvPraise.setOnClickListener(this); tvReward.setOnClickListener(this); tvScene.setOnClickListener(this); }

    /**
     * Stores the paging cursor and shows the total reward score. New records are handed to the
     * gift view for display.
     */
    @Override
    public void handleRewardList(RewardRecordResponse response) { nextStartId = response.getNextStartId(); tvReward.setText(AppPreferences.formatCount(response.getTotalRewardScore()));
        List<RewardListData> records = response.getRewardList(); if (giftsView != null) { giftsView.offerGifts(records); } }
    /**
     * The path read in initBundle is cleared before the first load, so this load and every later
     * reload pass an empty path.
     */
    @Override public void initData(Bundle args) { super.initData(args); detailJsonPath = ""; mPresenter.loadLiveDetail(liveId, ""); mPresenter.recordAction(liveId); }
    /**
     * Bounds are set because setCompoundDrawables, unlike its intrinsic-bounds variant, draws a
     * drawable at its own bounds. Without them the fold icons would not appear. disposables is
     * created before initCommentList, which adds to it.
     */
    @Override protected void initWidget(Bundle args) { super.initWidget(args); StatusBarUtils.setTransparentBar(this);
        unfoldDrawable = ContextCompat.getDrawable(this, R.drawable.icon_unfold_white); foldDrawable = ContextCompat.getDrawable(this, R.drawable.icon_fold_white);
        if (unfoldDrawable != null) { unfoldDrawable.setBounds(0, 0, unfoldDrawable.getMinimumWidth(), unfoldDrawable.getMinimumHeight()); }
        if (foldDrawable != null) { foldDrawable.setBounds(0, 0, foldDrawable.getMinimumWidth(), foldDrawable.getMinimumHeight()); }
        disposables = new CompositeDisposable(); coverView = videoPlayer.getIvCover(); replayLayout = videoPlayer.getReplayLinear(); initCommentList(); emptyViewHelper.showLoading(); }
    /**
     * 1001 is the request code used by both comment entry points. An empty result or a detail not
     * yet loaded sends nothing.
     */
    @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) { super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1001 && resultCode == Activity.RESULT_OK && data != null) {
            String comment = data.getStringExtra("content");             if (!TextUtils.isEmpty(comment) && liveDetail != null) {
                mPresenter.addComment(comment, liveDetail.getId()); } } }
    /**
     * While the detail panel is open, back collapses it and restores the unfold label instead of
     * leaving.
     */
    @Override public void onBackPressed() { if (detailView != null && detailView.getVisibility() == View.VISIBLE) { detailView.hide(); tvUnFold.setText(R.string.unfold);
            tvUnFold.setCompoundDrawables(null, null, unfoldDrawable, null); return; } super.onBackPressed(); }
    /**
     * Players are released first. Then the scene dialog, gift view, comment drain, timer messages
     * and notice countdown are stopped, so no callback touches views after destruction.
     */
    @Override protected void onDestroy() { super.onDestroy(); GSYVideoManager.releaseAllVideos();
        // 关闭场景选择弹窗
        if (sceneDialog != null && sceneDialog.isShowing()) { sceneDialog.dismiss(); sceneDialog = null; }
        if (giftsView != null) { giftsView.release(); } if (disposables != null) { disposables.clear(); } timerHandler.removeCallbacksAndMessages(null);
        // 释放预告视图
        if (noticeView != null) { noticeView.cancelCountDown(); } }
    /**
     * After a login, the detail is reloaded only while state is 1, which refreshes the notice's
     * subscribe status.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(LoginEvent event) { if (liveDetail.getState() == 1) { mPresenter.loadLiveDetail(liveId, detailJsonPath); } }
    /**
     * wasPlayingBeforePause is recorded for every video, but only a player tagged by this activity
     * is paused.
     */
    @Override protected void onPause() { super.onPause(); com.shuyu.gsyvideoplayer.GSYVideoBaseManager player = GSYVideoManager.instance();
        wasPlayingBeforePause = player.isPlaying();  if (wasPlayingBeforePause) { if (player.getPlayTag().equals(getPlayTag())) { GSYVideoManager.onPause(); } } if (giftsView != null) { giftsView.pause(); } }
    /**
     * Resumes only when something was playing at pause time and the shared player still carries
     * this activity's tag. User info is reloaded whenever the user is logged in.
     */
    @Override protected void onResume() { super.onResume(); if (wasPlayingBeforePause) { if (GSYVideoManager.instance().getPlayTag().equals(getPlayTag())) { GSYVideoManager.onResume(); } }
        if (giftsView != null) { giftsView.resume(); } if (AppPreferences.isLoggedIn(this)) { mPresenter.loadUserInfo(); } }
    /** Click handler named by VerticalLiveDetailActivity_ViewBinding for its six views. */
    void myClick(View v) { onViewClick(v); }
    /**
     * Handles the six views registered in onPostInit. Praise and reward require login, and the
     * scene dialog exists only when there is more than one scene.
     */
    @Override public void onViewClick(View v) { switch (v.getId()) { case R.id.iv_back: scrollToFinishActivity(); break; case R.id.iv_more: showShareDialog(); break;
            case R.id.tv_unfold: detailView.show(); tvUnFold.setText(R.string.fold); tvUnFold.setCompoundDrawables(null, null, foldDrawable, null); break;
            case R.id.tv_praise: if (AppPreferences.requireLogin(this) && liveDetail != null) { mPresenter.like(liveDetail.getId()); } break;
            case R.id.tv_reward: if (AppPreferences.requireLogin(this)) { if (rewardDialog == null) { rewardDialog = new RewardDialog(); rewardDialog.setListener(this); }
                PointInfoData p = AppPreferences.getCurrentUser(this).getPointInfoData(); rewardDialog.setFlowerCount(p == null ? 0 : p.getRealScore());
                rewardDialog.showDialog(getSupportFragmentManager()); } break;
            case R.id.tv_scene: if (sceneDialog != null && !sceneDialog.isShowing()) { sceneDialog.show(); } break; } }

    /**
     * score is saved as the user's new point balance, so the next reward dialog shows it. The
     * reward records are then reloaded.
     */
    @Override
    public void rewardSuccess(int score) { if (rewardDialog != null && rewardDialog.isShowing()) { rewardDialog.dismiss(); } User u = AppPreferences.getCurrentUser(this);
        u.getPointInfoData().setRealScore(score); AppPreferences.saveUserSession(this, u); mPresenter.loadRewardRecordList(liveId, false); }
    /**
     * Entry point from the vertical bottom bar. It opens the same comment dialog as the detail
     * panel, and the result arrives in onActivityResult with code 1001.
     */
    @Override public void sendComment() { if (AppPreferences.requireLogin(this)) { Intent i = new Intent(this, DialogActivity.class); i.putExtra("callbackOut", true); startActivityForResult(i, 1001); } }
    /**
     * The clarity dialog is created once and reused. getScenePlayUrl may highlight its HD option.
     */
    @Override public void setClarity() { if (clarityDialog == null) { clarityDialog = new ClarityDialog(); clarityDialog.setListener(this); } clarityDialog.showDialog(getSupportFragmentManager()); }
    /**
     * Builds the DI graph with this activity as the live-room view, which provides mPresenter.
     */
    @Override public void setupActivityComponent(AppComponent appComponent) { LiveDetailComponent.newBuilder().appComponent(appComponent).liveRoomModule(new LiveRoomModule(this)).build().injectVerticalLiveDetail(this); }
    /**
     * Items are queued rather than added, so the 600 ms drain paces them. A null or empty batch
     * changes nothing.
     */
    @Override public void showCommentList(List<LiveCommentItemData> data) { if (data != null && !data.isEmpty()) { for (LiveCommentItemData item : data) { pendingComments.offer(item); } } }
    /**
     * With the content gone, the status bar switches to light mode and the back icon to black so
     * they stay visible on the empty view.
     */
    @Override public void showEmpty() { emptyViewHelper.showEmpty(); StatusBarUtils.setLightMode(this); ivBack.setImageResource(R.drawable.icon_back_black); }
    /**
     * signState 4 shows a toast and finishes. Type 3 replaces the whole layout with a web fragment
     * for the detail URL. State 1 shows the notice, and every other state shows the live info.
     */
    @Override public void showLiveDetail(LiveNewDetailResponse data) { emptyViewHelper.showContent(); StatusBarUtils.setDarkMode(this); ivBack.setImageResource(R.drawable.icon_back_white);
        liveDetail = data.getData(); menuList = data.getMenuList(); coverUrl = liveDetail.getVideoCover(); if (liveDetail.getSignState() == 4) { HToast.showText("直播已下线"); scrollToFinishActivity(); return; }
        // addView gives the new frame ConstraintLayout params, which the cast relies on. Both sides
        // are MATCH_PARENT, so the web fragment fills the whole screen in place of the live layout.
        if (liveDetail.getType() == 3) { clContainer.removeAllViews(); View fragmentContainer = new FrameLayout(this); fragmentContainer.setId(R.id.fragment_container); clContainer.addView(fragmentContainer); ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) fragmentContainer.getLayoutParams(); layoutParams.width = ConstraintLayout.LayoutParams.MATCH_PARENT; layoutParams.height = ConstraintLayout.LayoutParams.MATCH_PARENT;
            fragmentContainer.setLayoutParams(layoutParams); CommonWapFragment frag = CommonWapFragment.newInstance(liveDetail.getUrl()); getSupportFragmentManager().beginTransaction().add(R.id.fragment_container, frag).commitAllowingStateLoss(); return; }
        if (liveDetail.getState() == 1) { showNotice(); } else { showLiveInfo(); } }
    /**
     * A null message falls back to the network-error string.
     */
    @Override public void showMessage(String msg) { HToast.showText(msg == null ? getString(R.string.net_error) : msg); }
    /**
     * With no scenes, the scene button is hidden and the detail plays as a single stream.
     * Otherwise the first scene is marked playing and shown. The scene dialog is created once, and
     * only when there are at least two scenes.
     */
    @Override public void showMultiScene(List<LiveMultiSceneDetailData> data) { if (data == null || data.isEmpty()) { tvScene.setVisibility(View.GONE); liveStateView.setState(liveDetail.getState(), liveDetail.getShowVisitCount()); playNormalLive(); return; }
        multiSceneList = data; data.get(0).setPlaying(true); switchScene(0); if (data.size() > 1) { tvScene.setVisibility(View.VISIBLE); if (sceneDialog == null) { sceneDialog = new LiveSceneDialog(this, data); sceneDialog.setSceneSelectListener(this::switchScene); } } }
    @Override public void showReward(boolean visible) { tvReward.setVisibility(visible ? View.VISIBLE : View.GONE); }
    @Override public int getContentView() { return R.layout.activity_vertical_live_detail; }
    @Override public void changeBarrage(boolean barrage) { flComment.setVisibility(barrage ? View.VISIBLE : View.GONE); }
    /**
     * Types map 1 to LLD, 2 to LSD, 3 to LHD and 4 to LUD. Scenes, when present, take priority
     * over the detail. For example, type 3 without scenes replays getPlayUrlHlsLhd, the same URL
     * getPlayUrl chose at start. Any other type leaves the URL "" so startPlayer shows the cover
     * without playing.
     */
    @Override public void changeClarity(int type) { String url = ""; String cover; if (multiSceneList == null || multiSceneList.isEmpty()) { cover = liveDetail.getVideoCover();
                switch (type) { case 2: url = liveDetail.getPlayUrlHlsLsd(); break; case 3: url = liveDetail.getPlayUrlHlsLhd(); break;
                    case 1: url = liveDetail.getPlayUrlHlsLld(); break; case 4: url = liveDetail.getPlayUrlHlsLud(); break; }
                startPlayer(url, cover, liveDetail.getState()); }
        else { cover = currentScene.getLiveCover_s();
                switch (type) { case 2: url = currentScene.getPlayUrlHlsLsd(); break; case 3: url = currentScene.getPlayUrlHlsLhd(); break;
                    case 1: url = currentScene.getPlayUrlHlsLld(); break; case 4: url = currentScene.getPlayUrlHlsLud(); break; }
                startPlayer(url, cover, currentScene.getLiveType()); } verticalBottomBar.setClarityLevel(type); }
    /**
     * Returns the audit time of the newest comment already shown, not of one still queued, or ""
     * when none is shown.
     */
    @Override public String getLastCommentTime() { return commentList.isEmpty() ? "" : commentList.get(commentList.size() - 1).getAuditTime(); }
    @Override public String getNextStartId() { return nextStartId; }
    /**
     * Called by RewardDialog with the chosen score. The presenter's success answer arrives through
     * rewardSuccess.
     */
    @Override public void increaseReward(int score) { mPresenter.reward(score, liveDetail.getTitle(), liveId, subscribeId); }
    /**
     * The new count is the loaded praise count plus 1, not a refetched value. For example, 99
     * becomes 100 in both the label and the panel's bottom bar. A LiveLikeEvent is then posted
     * with the detail id.
     */
    @Override public void addLikeSuccess() { setPraisedState(); tvPraise.setText(AppPreferences.formatCount(liveDetail.getPraiseCount() + 1L));
        detailView.getBottomBar().setLikeCount(liveDetail.getPraiseCount() + 1L).setLiked(true).updateLikeView();
        org.greenrobot.eventbus.EventBus.getDefault().post(new LiveLikeEvent(liveDetail.getId())); }
    /**
     * With isCheck 1 the comment awaits audit, so only a notice is shown. Otherwise the comment
     * list is reloaded so the new comment reaches the queue.
     */
    @Override public void addCommentSuccess() { if (liveDetail != null && liveDetail.getIsCheck() == 1) { HToast.showResId(R.string.comment_wait_audit); }
        else { HToast.showResId(R.string.add_comment_success); mPresenter.loadCommentList(liveId, false); } }
    /**
     * isAdvance is the value onSubscribeClick sent. Storing it in isAppointment makes the next
     * click request the opposite action, and the button is updated to match.
     */
    @Override public void advanceOrCancel(AdvanceResponse response, boolean isAdvance) { org.greenrobot.eventbus.EventBus.getDefault().post(new LiveNoticeEvent(liveDetail.getId(), isAdvance));
        if (isAdvance) { liveDetail.setIsAppointment(1); updateSubscribeButton(true); } else { liveDetail.setIsAppointment(0); updateSubscribeButton(false); } }
}
