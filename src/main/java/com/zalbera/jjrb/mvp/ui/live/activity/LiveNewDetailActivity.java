/*
 * Shows one live-broadcast detail page and drives its video player, notice countdown, description,
 * menu tabs and bottom bar from the presenter's responses. loadData or initData asks
 * LiveRoomPresenter for the detail, and showLiveDetail then picks a layout from the live's type
 * and state. Type 3 is a web page. State 1 is a notice with a countdown and an appointment button.
 * Other states play a stream or replay, or show a still cover, and type 2 may first ask for a list
 * of scenes. Like, comment, reward and appointment results come back through the LiveRoomView
 * callbacks, which update liveData, the bottom bar and EventBus listeners, while liveData, the
 * shared GSY video manager and the play tag tie the player lifecycle together.
 */
package com.zalbera.jjrb.mvp.ui.live.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.flyco.tablayout.SlidingTabLayout;
import com.prirovel.base.utils.StatusBarUtils;
import com.quick.qt.analytics.android.sdk.QtDataInstrumented;
import com.quick.qt.analytics.autotrack.ClickTracker;
import com.zalbera.jjrb.R;
import com.zalbera.jjrb.app.AppPreferences;
import com.zalbera.jjrb.app.util.DateUtils;
import com.zalbera.jjrb.app.util.share.ShareUtil;
import com.zalbera.jjrb.di.component.live.LiveDetailComponent;
import com.zalbera.jjrb.di.module.live.LiveRoomModule;
import com.zalbera.jjrb.event.LiveLikeEvent;
import com.zalbera.jjrb.event.LiveNoticeEvent;
import com.zalbera.jjrb.event.LoginEvent;
import com.zalbera.jjrb.mvp.model.entity.json.ShareInfo;
import com.zalbera.jjrb.mvp.model.entity.live.AdvanceResponse;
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
import com.zalbera.jjrb.mvp.ui.live.adapter.LiveMultiSceneAdapter;
import com.zalbera.jjrb.mvp.ui.live.adapter.LivePagerAdapter;
import com.zalbera.jjrb.mvp.ui.live.fragment.CommentListFragment;
import com.zalbera.jjrb.mvp.ui.live.widget.ClarityDialog;
import com.zalbera.jjrb.mvp.ui.live.widget.LiveDetailBottomBar;
import com.zalbera.jjrb.mvp.ui.live.widget.RewardDialog;
import com.zalbera.jjrb.mvp.ui.live.widget.gift.BrushGiftsView;
import com.zalbera.jjrb.mvp.ui.main.activity.JBaseTitleActivity;
import com.zalbera.jjrb.mvp.ui.news.fragment.CommonWapFragment;
import com.zalbera.jjrb.mvp.ui.widget.ExpandableTextView2;
import com.zalbera.jjrb.mvp.ui.widget.empty.NewsLoadingCallback;
import com.zalbera.jjrb.mvp.ui.widget.empty.SubscribeListEmptyCallback;
import com.zalbera.jjrb.mvp.ui.widget.player.HorizontalLiveVideoPlayer;
import com.zalbera.jjrb.mvp.ui.widget.player.LiveVideoCoverView;
import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder;
import com.dravator.xinhuasdk.di.component.AppComponent;
import com.dravator.xinhuasdk.smartrefresh.itemdivider.ItemDivider;
import com.dravator.xinhuasdk.utils.DensityUtils;
import com.dravator.xinhuasdk.utils.HToast;
import com.dravator.xinhuasdk.widget.emptyLoadEngine.callback.LoadingCallback;
import com.dravator.xinhuasdk.widget.emptyLoadEngine.emptyViewHelp.EmptyViewHelper;

import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack;
import live.mvp.LiveRoomContract;

/**
 * @describe 直播详情
 */
@Route(path = "/live/LiveNewDetailActivity")
public class LiveNewDetailActivity extends JBaseTitleActivity<LiveRoomPresenter> implements LiveRoomContract.LiveRoomView, LiveDetailBottomBar.BottomBarListener, RewardDialog.RewardListener, ClarityDialog.ClarityListener {
    HorizontalLiveVideoPlayer videoPlayer;
    FrameLayout playerLayout;
    ImageView backIv;
    ImageView shareIv;
    View toolbar;
    TextView titleTv;
    View noticeView;
    TextView noticeVideoTitleTv;
    TextView noticeStartTimeTv;
    TextView noticeDescTv;
    TextView appointmentTv;
    //预告类型开始时间容器和倒计时容器
    LinearLayout llStartTime;
    LinearLayout llCountDown;
    TextView tvCountDown;
    //详情区
    View liveDetailView;
    FrameLayout contentFrame;
    ExpandableTextView2 detailTitleTv;
    LinearLayout detailDescLayout;
    ExpandableTextView2 expandDescTv;
    LinearLayout multiSceneLayout;
    RecyclerView multiSceneRecyclerView;
    SlidingTabLayout tabLayout;
    LiveDetailBottomBar bottomBar;
    LinearLayout replayLinear;
    ViewPager viewPager;
    BrushGiftsView giftsView;
    LiveVideoCoverView coverBackground;

    /**
     * Paging cursor from the latest reward record response; it stays null until handleRewardList
     * stores the server's value.
     */
    private String nextStartId = null;
    private String liveId;
    /**
     * Path sent with every detail request; initData overwrites the bundle value, so later reloads
     * reuse that same value.
     */
    private String liveDetailJsonPath;
    private LiveNewDetailData liveData;
    private List<LiveMultiSceneDetailData> multiSceneList;
    private LiveMultiSceneAdapter multiSceneAdapter;
    private RewardDialog rewardDialog;
    /**
     * Subscription id from the bundle; it is passed through unchanged with each reward request.
     */
    private long subscribeId;
    /**
     * Optional share text and image from the caller; when present it takes priority over liveData
     * in showShareDialog.
     */
    private ShareInfo shareInfo;
    /**
     * Notice countdown, created only when the start is less than a day away and cancelled in
     * onDestroy.
     */
    private CountDownTimer countDownTimer;
    private LivePagerAdapter pagerAdapter;
    /**
     * Records whether the shared player was playing at onPause, so onResume only resumes what this
     * screen paused.
     */
    private boolean wasPlayingOnPause = false;
    /**
     * Guards applyWatermark so the watermark is drawn at most once per activity, even when several
     * scenes are played.
     */
    private boolean watermarkApplied = false;

    /**
     * Clears every player-area view and stops all GSY playback, so a newly picked scene starts
     * from a blank area.
     */
    private void hidePlayerViews() {
        videoPlayer.setVisibility(View.GONE);
        toolbar.setVisibility(View.GONE);
        coverBackground.setVisibility(View.GONE);
        replayLinear.setVisibility(View.GONE);
        coverBackground.getMask().setVisibility(View.GONE);
        com.shuyu.gsyvideoplayer.GSYVideoManager.releaseAllVideos();
    }

    /**
     * Tag given to GSY options and compared in onPause/onResume, so this screen only pauses or
     * resumes a video it started itself.
     */
    private String getPlayTag() {
        return getClass().getSimpleName();
    }

    /**
     * Requests reward records and the reward config, then shows the bar with comment and like
     * controls that follow liveData's flags, where 1 means on.
     */
    private void setupBottomBar() {
        mPresenter.loadRewardRecords(liveId);
        mPresenter.loadRewardConfig(liveId);
        bottomBar.setVisibility(View.VISIBLE);
        bottomBar.setCommentShown(liveData.getIsComment() == 1)
                .setLikeShown(liveData.getOpenPraise() == 1)
                .setLiked(liveData.getIsPraise() == 1)
                .setLikeCount(liveData.getPraiseCount())
                .updateVisibility();
    }

    @Override
    protected boolean applyEdgeToEdgeInsets() {
        return false;
    }

    @Override
    protected boolean initBundle(Bundle bundle) {
        if (null != bundle) {
            liveId = bundle.getString("liveId");
            liveDetailJsonPath = bundle.getString("liveDetailJsonPath");
            shareInfo = bundle.getParcelable("liveShareInfo");
            subscribeId = bundle.getLong("liveSubscribeId");
            return super.initBundle(bundle);
        }
        return false;
    }

    @Override
    protected EmptyViewHelper createEmptyViewHelper() {
        return EmptyViewHelper.builder()
                .wrap(contentView)
                .setLoadingCallback(new NewsLoadingCallback())
                .setDefaultCallback(new LoadingCallback())
                .setEmptyCallback(new SubscribeListEmptyCallback(true, StatusBarUtils.getStatusBarHeight(this)))
                .setRetryListener(this::onRetryClick)
                .build();
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_live_new_detail;
    }

    @Override
    public void addComment() {
        if (AppPreferences.requireLogin(this)) {
            Intent intent = new Intent(this, DialogActivity.class);
            intent.putExtra("callbackOut", true);
            startActivityForResult(intent, 1001);
        }
    }

    @Override
    public void addCommentSuccess() {
        DensityUtils.hideSoftInput(this, bottomBar);
        if (null != liveData && liveData.getIsCheck() == 1) {
            HToast.showRes(R.string.comment_wait_audit);
        } else {
            HToast.showRes(R.string.add_comment_success);
            List<Fragment> fragments = getSupportFragmentManager().getFragments();
            if (fragments.isEmpty()) {
                return;
            }
            // Refreshes every CommentListFragment held by the activity's fragment manager, so the
            // new comment appears in the open list.
            for (Fragment fragment : fragments) {
                if (fragment instanceof CommentListFragment) {
                    ((CommentListFragment) fragment).refreshList();
                }
            }
        }
    }

    @Override
    public void addLike() {
        if (AppPreferences.requireLogin(this)) {
            if (null != liveData) {
                mPresenter.like(liveData.getId());
            }
        }
    }

    @Override
    public void addLikeSuccess() {
        // Optimistic count: the server's praise count plus one, for example 41 becomes 42, while
        // liveData's own count is left unchanged.
        bottomBar.setLikeCount(liveData.getPraiseCount() + 1L)
                .setLiked(true)
                .updateLikeView();
        // Broadcasts the like with the live id so other EventBus subscribers can update their
        // state.
        EventBus.getDefault().post(new LiveLikeEvent(liveData.getId()));
    }

    @Override
    public void addReward() {
        if (AppPreferences.requireLogin(this)) {
            if (rewardDialog == null) {
                rewardDialog = new RewardDialog();
                rewardDialog.setListener(this);
            }
            PointInfoData pointInfoData = AppPreferences.getCurrentUser(this).getPointInfoData();
            // A user with no point info sees a flower count of 0.
            rewardDialog.setFlowerCount(pointInfoData == null ? 0 : pointInfoData.getRealScore());
            rewardDialog.showDialog(getSupportFragmentManager());
        }
    }

    @Override
    public void advanceOrCancel(AdvanceResponse data, boolean advance) {
        EventBus.getDefault().post(new LiveNoticeEvent(liveData.getId(), advance));
        if (advance) {
            liveData.setIsAppointment(1);
            updateAppointmentState(true);
        } else {
            liveData.setIsAppointment(0);
            updateAppointmentState(false);
        }
    }

    @Override
    protected void loadData() {
        super.loadData();
        emptyViewHelper.showLoading();
        mPresenter.loadLiveDetail(liveId, liveDetailJsonPath);
    }

    @Override
    public void changeClarity(int clarity) {
        if (null != videoPlayer) {
            videoPlayer.setClarity(clarity);
            HorizontalLiveVideoPlayer currentPlayer = (HorizontalLiveVideoPlayer) videoPlayer.getFullWindowPlayer();
            if (null != currentPlayer) {
                currentPlayer.switchClarity(clarity);
            }
        }
    }

    @Override
    public String getNextStartId() {
        return nextStartId;
    }

    @Override
    protected void onPostInit() {
        videoPlayer = findViewById(R.id.player);
        playerLayout = findViewById(R.id.playerLayout);
        backIv = findViewById(R.id.backIv);
        shareIv = findViewById(R.id.shareIv);
        toolbar = findViewById(R.id.toolbar);
        titleTv = findViewById(R.id.titleTv);
        noticeView = findViewById(R.id.noticeView);
        noticeVideoTitleTv = findViewById(R.id.noticeVideoTitleTv);
        noticeStartTimeTv = findViewById(R.id.noticeStartTimeTv);
        noticeDescTv = findViewById(R.id.noticeDescTv);
        appointmentTv = findViewById(R.id.appointmentTv);
        //预告类型开始时间容器和倒计时容器
        llStartTime = findViewById(R.id.ll_container_start_time);
        llCountDown = findViewById(R.id.ll_container_count_down);
        tvCountDown = findViewById(R.id.tv_count_down);
        liveDetailView = findViewById(R.id.liveDetailView);
        contentFrame = findViewById(R.id.contentFrame);
        detailTitleTv = findViewById(R.id.detailTitleTv);
        detailDescLayout = findViewById(R.id.detailDescLayout);
        expandDescTv = findViewById(R.id.expandDescTv);
        multiSceneLayout = findViewById(R.id.multiSceneLayout);
        multiSceneRecyclerView = findViewById(R.id.multiSceneRecyclerView);
        tabLayout = findViewById(R.id.tabLayout);
        bottomBar = findViewById(R.id.bottomBar);
        replayLinear = findViewById(R.id.replayLinear);
        viewPager = findViewById(R.id.viewPager);
        giftsView = findViewById(R.id.gift_view);
        coverBackground = findViewById(R.id.coverBackground);
        appointmentTv.setOnClickListener(this);
        backIv.setOnClickListener(this);
        shareIv.setOnClickListener(this);
    }

    @Override
    public void handleRewardList(RewardRecordResponse data) {
        nextStartId = data.getNextStartId();
        bottomBar.setRewardCount(data.getTotalRewardScore()).updateRewardView();
        List<RewardListData> rewardList = data.getRewardList();
        if (null != giftsView) {
            giftsView.offerGifts(rewardList);
        }
    }

    @Override
    public void increaseReward(int score) {
        mPresenter.reward(score, liveData.getTitle(), liveId, subscribeId);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        liveDetailJsonPath = "";
        mPresenter.loadLiveDetail(liveId, "");
        mPresenter.recordAction(liveId);
    }

    @Override
    protected void initWidget(Bundle savedInstanceState) {
        super.initWidget(savedInstanceState);
        StatusBarUtils.setTranslucent(this);
        mTitleBar.setVisibility(View.GONE);
        bottomBar.setBottomBarListener(this);
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) playerLayout.getLayoutParams();
        // 16:9 player height from the screen width, for example 1080 px wide gives 1080 × 9 / 16 =
        // 607.5, truncated to 607.
        params.height = (int) (DensityUtils.getScreenWidth(this) * 9.0f / 16.0f);
        playerLayout.setLayoutParams(params);
        // Adds a status bar margin because the status bar is translucent and would otherwise
        // overlap the player.
        StatusBarUtils.setStatusBarMargin(playerLayout, this);
        initMultiSceneList();
        bindCoverButtons();
        emptyViewHelper.showLoading();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result of the comment dialog (1001) that carries non-empty text and a
        // loaded live posts a comment.
        if (requestCode == 1001 && resultCode == Activity.RESULT_OK && null != data) {
            String content = data.getStringExtra("content");
            if (!TextUtils.isEmpty(content)) {
                if (null != liveData) {
                    mPresenter.addComment(content, liveData.getId());
                }
            }
        }
    }

    @Override
    public void onBackPressed() {
        // When the player is fullscreen, back only leaves fullscreen; the activity closes on the
        // next back press.
        if (com.shuyu.gsyvideoplayer.GSYVideoManager.backFromWindowFull(this)) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        com.shuyu.gsyvideoplayer.GSYVideoManager.releaseAllVideos();
        if (null != giftsView) {
            giftsView.release();
        }
        if (null != countDownTimer) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(LoginEvent event) {
        // After a login, only a notice (state 1) is reloaded, so the appointment button reflects
        // the logged-in user.
        if (liveData.getState() == 1) {
            mPresenter.loadLiveDetail(liveId, liveDetailJsonPath);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        com.shuyu.gsyvideoplayer.GSYVideoBaseManager playTag = com.shuyu.gsyvideoplayer.GSYVideoManager.instance();
        // The playing flag is read from the shared manager, which may belong to another screen, so
        // the tag check below decides whether to pause.
        wasPlayingOnPause = playTag.isPlaying();
        if (wasPlayingOnPause && playTag.getPlayTag().equals(getPlayTag())) {
            com.shuyu.gsyvideoplayer.GSYVideoManager.onPause();
        }
        if (null != giftsView) {
            giftsView.pause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Resumes only if the player was playing at pause time and the manager's current tag is
        // still this activity's.
        if (wasPlayingOnPause) {
            com.shuyu.gsyvideoplayer.GSYVideoBaseManager playTag = com.shuyu.gsyvideoplayer.GSYVideoManager.instance();
            if (playTag.getPlayTag().equals(getPlayTag())) {
                com.shuyu.gsyvideoplayer.GSYVideoManager.onResume();
            }
        }
        if (null != giftsView) {
            giftsView.resume();
        }
        // Refreshes the user info on every return to the screen while logged in, for example after
        // points changed elsewhere.
        if (AppPreferences.isLoggedIn(this)) {
            mPresenter.loadUserInfo();
        }
    }

    /**
     * Click handler named by LiveNewDetailActivity_ViewBinding for back, share and appointment.
     */
    void myClick(View v) {
        onViewClick(v);
    }

    @Override
    public void onViewClick(View v) {
        int viewId = v.getId();
        if (viewId == R.id.backIv) {
            scrollToFinishActivity();
        } else if (viewId == R.id.shareIv) {
            showShareDialog();
        } else if (viewId == R.id.appointmentTv) {
            if (AppPreferences.requireLogin(this)) {
                // Sends true (book) when isAppointment is 0 and false (cancel) otherwise;
                // advanceOrCancel then flips the stored flag.
                mPresenter.advance(liveId, liveData.getIsAppointment() == 0);
            }
        }
    }

    @Override
    public void rewardSuccess(int score) {
        if (null != rewardDialog && rewardDialog.isShowing()) {
            rewardDialog.dismiss();
        }
        User user = AppPreferences.getCurrentUser(this);
        user.getPointInfoData().setRealScore(score);
        AppPreferences.saveUserSession(this, user);
        mPresenter.loadRewardRecordList(liveId,false);
    }

    @Override
    public void setupActivityComponent(AppComponent appComponent) {
        LiveDetailComponent.newBuilder()
                .appComponent(appComponent)
                .liveRoomModule(new LiveRoomModule(this))
                .build()
                .injectLiveNewDetail(this);
    }

    @Override
    public void showEmpty() {
        emptyViewHelper.showEmpty();
        StatusBarUtils.setDarkIcons(this);
    }

    @Override
    public void showLiveDetail(LiveNewDetailResponse data) {
        emptyViewHelper.showContent();
        liveData = data.getData();
        // A signState of 4 shows an offline toast and closes the page before anything else is set
        // up.
        if (liveData.getSignState() == 4) {
            HToast.showText("直播已下线");
            scrollToFinishActivity();
            return;
        }
        int type = liveData.getType();
        // Type 3 shows only a web page of the live's URL in contentFrame under a plain toolbar;
        // commitAllowingStateLoss lets the commit run even when the response arrives after state
        // was saved.
        if (type == 3) {
            playerLayout.setVisibility(View.GONE);
            toolbar.setVisibility(View.VISIBLE);
            StatusBarUtils.setDarkIcons(this);
            StatusBarUtils.setStatusBarPadding(toolbar, this);
            liveDetailView.setVisibility(View.GONE);
            contentFrame.setVisibility(View.VISIBLE);
            CommonWapFragment wapFragment = CommonWapFragment.newInstance(liveData.getUrl());
            getSupportFragmentManager()
                    .beginTransaction()
                    .add(R.id.contentFrame, wapFragment)
                    .commitAllowingStateLoss();
            return;
        }
        StatusBarUtils.setLightIcons(this);
        // contentFrame is used only by type 3, so other types remove it from the hierarchy.
        contentView.removeView(contentFrame);
        // A notice (state 1) removes the detail, gifts and bottom bar views entirely instead of
        // hiding them, leaving only the notice layout.
        if (liveData.getState() == 1) {
            showNoticeView();
            contentView.removeView(liveDetailView);
            contentView.removeView(giftsView);
            contentView.removeView(bottomBar);
        } else {
            contentView.removeView(noticeView);
            liveDetailView.setVisibility(View.VISIBLE);
            String liveTitle = liveData.getTitle();
            String description = liveData.getDescription();
            detailTitleTv.setText(liveTitle);
            if (!TextUtils.isEmpty(description)) {
                // Refits the title to one line fewer than it now uses, with no ellipsis, so it can
                // be tapped to expand. For example, a 3-line title is capped at 2.
                if (!TextUtils.isEmpty(liveTitle) && liveTitle.equals(detailTitleTv.getText().toString())) {
                    int lineCount = detailTitleTv.getLineCount();
                    detailTitleTv.setMaxLinesOnShrink(lineCount - 1);
                    detailTitleTv.setForceShrink(true);
                    detailTitleTv.setEllipsisHint("");
                    detailTitleTv.setText(liveTitle);
                }
                // No collapse image or hint on the title, so the description block alone handles
                // collapsing.
                detailTitleTv.setToShrinkImage(null);
                detailTitleTv.setToShrinkHint("");
                detailTitleTv.setExpandListener(new ExpandableTextView2.ExpandListener() {
                    private void showDesc(String desc) {
                        expandDescTv.setText(desc);
                    }

                    @Override
                    public void onExpand(ExpandableTextView2 view) {
                        detailDescLayout.setVisibility(View.VISIBLE);
                        // Shows the description container at once and fills its text 200 ms later.
                        postDelayedSafely(() -> showDesc(description), 200L);
                    }

                    @Override
                    public void onShrink(ExpandableTextView2 view) {

                    }
                });
                expandDescTv.setExpandListener(new ExpandableTextView2.ExpandListener() {
                    @Override
                    public void onExpand(ExpandableTextView2 view) {

                    }

                    @Override
                    public void onShrink(ExpandableTextView2 view) {
                        detailDescLayout.setVisibility(View.GONE);
                        expandDescTv.setExpandState(1);
                        detailTitleTv.setExpandState(0);
                        detailTitleTv.setText(liveTitle);
                    }
                });
            } else {
                detailDescLayout.setVisibility(View.GONE);
            }
            // Type 1 plays a single stream and drops the scene strip. Type 2 loads scenes when
            // isMutiScene is 1, and otherwise shows only the cover.
            if (type == 1) {
                playSingleLive();
                setupMenu(data.getMenuList());
                setupBottomBar();
                contentView.removeView(multiSceneLayout);
            } else if (type == 2) {
                setupMenu(data.getMenuList());
                setupBottomBar();
                if (liveData.getIsMutiScene() == 1) {
                    mPresenter.loadMultiScene(liveData.getLiveReportJson());
                } else {
                    showCoverOnly(liveData.getVideoCover(), liveData.getState());
                }
            }
        }
    }

    /**
     * Fills the state label and visit count inside any view that contains these ids, used for both
     * the player and cover views. For example, 1523 visits reads "1523人".
     */
    public void showLiveState(View coverView, int state, int visitCount) {
        // While the live itself is a notice, no badge is drawn, even if a scene passes another
        // state.
        if (liveData.getState() == 1) {
            return;//预告不显示状态
        }
        LinearLayout liveStatusContainer = coverView.findViewById(R.id.ll_live_info_container);
        ImageView liveStateIcon = coverView.findViewById(R.id.iv_live_state);
        TextView liveStateText = coverView.findViewById(R.id.tv_live_state);
        TextView liveVisitCountText = coverView.findViewById(R.id.tv_live_visit_count);
        liveVisitCountText.setText(String.format("%s人", visitCount));
        switch (state) {
            case 1:
                liveStatusContainer.setVisibility(View.VISIBLE);
                liveStateText.setText("预告");
                liveStateIcon.setVisibility(View.GONE);
                break;
            case 2:
                liveStatusContainer.setVisibility(View.VISIBLE);
                liveStateText.setText("直播中");
                break;
            case 3:
                liveStatusContainer.setVisibility(View.VISIBLE);
                liveStateText.setText("回放");
                liveStateIcon.setVisibility(View.GONE);
                break;
            default:
                liveStatusContainer.setVisibility(View.GONE);
                break;
        }
    }

    @Override
    public void showMessage(String message) {
        HToast.showTip(TextUtils.isEmpty(message) ? getResources().getString(R.string.net_error) : message);
    }

    @Override
    public void showMultiScene(List<LiveMultiSceneDetailData> data) {
        if (null == data || data.isEmpty()) {
            contentView.removeView(multiSceneLayout);
            videoPlayer.setVisibility(View.VISIBLE);
            int state = liveData.getState();
            //如果多场景切换为单场景或者无多场景
            switch (state) {
                case 2:
                    String playUrl = "";
                    // Channel 1 starts on the HLS "Lhd" URL, registers four clarity URLs and plays
                    // in dynamic live mode. Any other channel plays liveAddress directly.
                    if (liveData.getLiveChannel() != 1) {
                        playUrl = liveData.getLiveAddress();
                    } else {
                        playUrl = liveData.getPlayUrlHlsLhd();
                        videoPlayer.setClarityUrls(liveData.getPlayUrlHlsLld(), liveData.getPlayUrlHlsLsd(), liveData.getPlayUrlHlsLhd(), liveData.getPlayUrlHlsLud());
                    }
                    if (TextUtils.isEmpty(playUrl)) {
                        showCoverOnly(liveData.getVideoCover(), liveData.getState());
                    } else {
                        playVideo(playUrl, liveData.getVideoCover(), liveData.getState(), liveData.getShowVisitCount(), liveData.getLiveChannel() == 1);
                    }
                    break;
                case 3:
                    // An address type of "0" or an empty playback address means there is no replay
                    // video, so only the cover with the replay overlay is shown.
                    if (TextUtils.equals(liveData.getAddressType(), "0") || TextUtils.isEmpty(liveData.getPlaybackAddress())) {
                        showCoverOnly(liveData.getVideoCover(), state);
                    } else {
                        videoPlayer.setVisibility(View.VISIBLE);
                        playVideo(liveData.getPlaybackAddress(), liveData.getVideoCover(), 3, liveData.getShowVisitCount(), false);
                    }
                    break;
            }
            return;
        }
        // Keeps the list for playMultiScene, marks and plays the first scene, and shows the scene
        // strip only when there are two or more scenes.
        multiSceneList = data;
        LiveMultiSceneDetailData firstScene = data.get(0);
        firstScene.setPlaying(true);
        playMultiScene(0);
        if (data.size() == 1) {
            return;
        }
        multiSceneLayout.setVisibility(View.VISIBLE);
        multiSceneAdapter.replaceData(data);
    }

    @Override
    public void showReward(boolean show) {
        bottomBar.setRewardShown(show).updateVisibility();
    }

    private void showNoticeView() {
        // Fills the notice title and description, then picks a countdown or a plain start time
        // from the begin time.
        noticeView.setVisibility(View.VISIBLE);
        noticeVideoTitleTv.setText(liveData.getTitle());
        noticeDescTv.setText(liveData.getDescription());
        String startTime = liveData.getBegintime();
        long stamp = DateUtils.dateToStamp(startTime);
        long now = System.currentTimeMillis();

        if (DateUtils.lessThanOneDayFromNow(stamp, now)) {//预告类型下，如果开始时间距离当前时间不足24小时，展示倒计时
            llCountDown.setVisibility(View.VISIBLE);
            llStartTime.setVisibility(View.GONE);
            // Counts down the milliseconds left to the start, ticking each second; when it
            // finishes, the detail is reloaded and the new state decides the layout again.
            countDownTimer = new CountDownTimer(stamp - now, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    // Splits the remaining milliseconds into hours, minutes and seconds. For
                    // example, 3,725,000 ms gives 1 h, 62 − 60 = 2 min and 3725 − 120 − 3600 = 5
                    // s, shown as "01:02:05".
                    long hour = millisUntilFinished / (1000 * 60 * 60);
                    long minute = millisUntilFinished / (1000 * 60) - hour * 60;
                    long second = millisUntilFinished / 1000 - minute * 60 - hour * 60 * 60;
                    //不足10补0
                    String mHour = hour < 10 ? "0" + hour : String.valueOf(hour);
                    String mMinute = minute < 10 ? "0" + minute : String.valueOf(minute);
                    String mSecond = second < 10 ? "0" + second : String.valueOf(second);
                    tvCountDown.setText(String.format("%s:%s:%s", mHour, mMinute, mSecond));
                }

                @Override
                public void onFinish() {
                    mPresenter.loadLiveDetail(liveId, liveDetailJsonPath);
                }
            };
            countDownTimer.start();
        } else {
            llCountDown.setVisibility(View.GONE);
            llStartTime.setVisibility(View.VISIBLE);
            noticeStartTimeTv.setText(startTime);
        }
        // Unless the address type is "0", the notice address is played as a trailer with state 1;
        // otherwise a still cover with the notice label is shown.
        if (!TextUtils.equals(liveData.getAddressType(), "0")) {
            videoPlayer.setVisibility(View.VISIBLE);
            String playUrlForNotice = liveData.getNoticeAddress();
            playVideo(playUrlForNotice, liveData.getVideoCover(), 1, liveData.getShowVisitCount(), false);
        } else {
            videoPlayer.setVisibility(View.GONE);
            showCoverOnly(liveData.getVideoCover(), 1);
        }
        // Sets the button from the server's isAppointment, where 1 reads as booked.
        boolean advance = liveData.getIsAppointment() == 1;
        updateAppointmentState(advance);
    }

    /**
     * Only state 2 (live) and state 3 (replay) do anything here; any other state leaves the player
     * area as it is.
     */
    private void playSingleLive() {
        int state = liveData.getState();
        //直播中
        if (state == 2) {
            String playUrl = "";
            // The channel rule is the same as in showMultiScene: channel 1 uses the HLS clarity
            // set, and others use liveAddress.
            if (liveData.getLiveChannel() != 1) {
                playUrl = liveData.getLiveAddress();
            } else {
                playUrl = liveData.getPlayUrlHlsLhd();
                videoPlayer.setClarityUrls(liveData.getPlayUrlHlsLld(), liveData.getPlayUrlHlsLsd(), liveData.getPlayUrlHlsLhd(), liveData.getPlayUrlHlsLud());
            }
            if (TextUtils.isEmpty(playUrl)) {
                showCoverOnly(liveData.getVideoCover(), state);
            } else {
                videoPlayer.setVisibility(View.VISIBLE);
                playVideo(playUrl, liveData.getVideoCover(), 2, liveData.getShowVisitCount(), liveData.getLiveChannel() == 1);
            }
        } else if (state == 3) {
            if (TextUtils.equals(liveData.getAddressType(), "0") || TextUtils.isEmpty(liveData.getPlaybackAddress())) {
                showCoverOnly(liveData.getVideoCover(), state);
            } else {
                videoPlayer.setVisibility(View.VISIBLE);
                playVideo(liveData.getPlaybackAddress(), liveData.getVideoCover(), 3, liveData.getShowVisitCount(), false);
            }
        }
    }

    /**
     * Builds the player's thumbnail, state badges and GSY options, then starts loading the
     * address; it is shared by notice, live, replay and scene playback.
     */
    private void playVideo(String playUrl, String coverUrl, int state, int visitCount, boolean isDynamicLive) {
        // The watermark is drawn before the first build only if liveData enables it; later calls
        // are no-ops.
        applyWatermark();
        LiveVideoCoverView coverView = createCoverView(coverUrl);
        // The badge is drawn on both the new thumbnail and the player, so it shows before and
        // during playback.
        showLiveState(coverView, state, visitCount);
        showLiveState(videoPlayer, state, visitCount);
        videoPlayer.setLiveParams(isDynamicLive, state, visitCount);
        videoPlayer.setClarity(3);
        videoPlayer.setClarityListener(this);
        // Clears the previous playback before options are rebuilt on the same player instance.
        videoPlayer.resetPlayer();

        new GSYVideoOptionBuilder()
                .setThumbImageView(coverView)
                .setVideoTitle(liveData.getTitle())
                .setUrl(TextUtils.isEmpty(playUrl) ? "" : playUrl)
                .setPlayTag(getPlayTag())
                .setPlayPosition(0)
                .setNeedLockFull(true)
                .setCacheWithPlay(true)
                .setVideoAllCallBack(new GSYSampleCallBack() {
                    @Override
                    public void onAutoComplete(String url, Object... objects) {
                        super.onAutoComplete(url, objects);
                        if (videoPlayer.isIfCurrentIsFullscreen()) {
                            videoPlayer.onBackFullscreen();
                        }
                        com.shuyu.gsyvideoplayer.GSYVideoManager.releaseAllVideos();
                    }

                    @Override
                    public void onPlayError(String url, Object... objects) {
                        super.onPlayError(url, objects);
                        if (videoPlayer.isIfCurrentIsFullscreen()) {
                            videoPlayer.onBackFullscreen();
                        }
                        com.shuyu.gsyvideoplayer.GSYVideoManager.releaseAllVideos();
                    }
                })
                .build(videoPlayer);

        // The player's own back and share buttons close the page and open sharing, matching the
        // cover buttons.
        videoPlayer.getBackButton().setOnClickListener(this::onPlayerBackClick);
        videoPlayer.getRightShareIcon().setVisibility(View.VISIBLE);
        videoPlayer.getRightShareIcon().setOnClickListener(this::onPlayerShareClick);
        videoPlayer.setPauseListener(this::onPlayerPause);

        // Starts loading the stream only when there is an address; an empty URL leaves just the
        // thumbnail.
        if (!TextUtils.isEmpty(playUrl)) {
            videoPlayer.resetLiveAddress();
        }
    }

    /**
     * Plays the scene at position using that scene's liveType as its state, while channel and
     * visit count still come from the live itself.
     */
    private void playMultiScene(int position) {
        // Clears the previous scene's player, cover and replay mask first, so leftovers from
        // another state cannot remain visible.
        hidePlayerViews();
        LiveMultiSceneDetailData multiSceneData = multiSceneList.get(position);
        int state = multiSceneData.getLiveType();
        if (state == 1) {
            showCoverOnly(multiSceneData.getLiveCover_s(), state);
        } else if (state == 2) {
            String playUrl = "";
            if (liveData.getLiveChannel() != 1) {
                playUrl = multiSceneData.getLiveAddress();
            } else {
                playUrl = multiSceneData.getPlayUrlHlsLhd();
                videoPlayer.setClarityUrls(multiSceneData.getPlayUrlHlsLld(), multiSceneData.getPlayUrlHlsLsd(), multiSceneData.getPlayUrlHlsLhd(), multiSceneData.getPlayUrlHlsLud());
            }
            if (TextUtils.isEmpty(playUrl)) {
                // An empty live address falls back to the live's own cover, not the scene's cover.
                showCoverOnly(liveData.getVideoCover(), state);
            } else {
                videoPlayer.setVisibility(View.VISIBLE);
                playVideo(playUrl, multiSceneData.getLiveCover_s(), 2, liveData.getShowVisitCount(), liveData.getLiveChannel() == 1);
            }
        } else if (state == 3) {
            if (TextUtils.equals(multiSceneData.getAddressType(), "0") || TextUtils.isEmpty(multiSceneData.getPlaybackAddress())) {
                showCoverOnly(multiSceneData.getLiveCover_s(), state);
            } else {
                videoPlayer.setVisibility(View.VISIBLE);
                playVideo(multiSceneData.getPlaybackAddress(), multiSceneData.getLiveCover_s(), 3, liveData.getShowVisitCount(), false);
            }
        }
    }

    private void initMultiSceneList() {
        // Horizontal scene strip with transparent dividers, including before the first and after
        // the last item.
        multiSceneRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        multiSceneAdapter = new LiveMultiSceneAdapter();
        multiSceneRecyclerView.setAdapter(multiSceneAdapter);
        multiSceneRecyclerView.addItemDecoration(new ItemDivider.Builder(this)
                .provider(multiSceneAdapter)
                .colorResId(R.color.trans)
                .showFirstDivider()
                .showLastDivider()
                .build());
        // A tap marks the scene as playing in the adapter and switches playback to it.
        multiSceneAdapter.setOnItemClickListener(this::onMultiSceneItemClick);
    }

    /**
     * Changes menuList in place before it reaches the pager: hidden items are removed, type-1
     * links are blanked when shielded, and items are sorted by ascending sort value.
     */
    private void setupMenu(List<MenuListData> menuList) {
        boolean isShield = liveData.getIsShield() == 1;
        boolean isAudit = liveData.getIsCheck() == 1;
        boolean isCommentOpen = liveData.getIsComment() == 1;
        boolean isOpenPraise = liveData.getOpenPraise() == 1;

        //过滤不显示的菜单
        Iterator<MenuListData> iterator = menuList.iterator();
        while (iterator.hasNext()) {
            MenuListData data = iterator.next();
            // Only items with isShow == 1 survive; the iterator's remove avoids a concurrent
            // modification error.
            if (data.getIsShow() != 1) {
                iterator.remove();
            }
        }

        //屏蔽时清空类型为1的菜单链接
        for (MenuListData data : menuList) {
            if (isShield && data.getMenuType() == 1) {
                data.setMenuUrl("");
            }
        }
        //菜单排序
        Collections.sort(menuList, (o1, o2) -> o1.getSort() - o2.getSort());
        // Uses the ascending report JSON when reportSort is 1 and the descending one otherwise;
        // the review, comment, like and shield flags go to the tab pages.
        pagerAdapter = new LivePagerAdapter(getSupportFragmentManager(), menuList, liveData.getReportSort() == 1 ?
                liveData.getNoLiveAscReportJson() : liveData.getNoLiveDescReportJson(),
                isAudit, isCommentOpen, isOpenPraise, isShield);
        viewPager.setAdapter(pagerAdapter);
        tabLayout.setViewPager(viewPager);
    }

    /**
     * A new thumbnail is made for each playVideo call, with back and share buttons. Tapping it
     * restarts loading of the live address.
     */
    private LiveVideoCoverView createCoverView(String coverUrl) {
        LiveVideoCoverView liveVideoCoverView = new LiveVideoCoverView(this);
        liveVideoCoverView.findViewById(R.id.iv_cover_back).setOnClickListener(this::onCoverViewBackClick);
        liveVideoCoverView.findViewById(R.id.iv_cover_more).setOnClickListener(this::onCoverViewMoreClick);
        liveVideoCoverView.setOnClickListener(this::onCoverViewClick);
        liveVideoCoverView.loadCover(coverUrl);
        return liveVideoCoverView;
    }

    /**
     * Wires back and share on the static cover and hides its play icon, because a cover-only state
     * has nothing to play.
     */
    private void bindCoverButtons() {
        coverBackground.findViewById(R.id.iv_cover_back).setOnClickListener(this::onCoverBackClick);
        coverBackground.findViewById(R.id.iv_cover_more).setOnClickListener(this::onCoverMoreClick);
        coverBackground.findViewById(R.id.iv_cover_play).setVisibility(View.GONE);
    }

    @QtDataInstrumented
    private void onCoverBackClick(View view) {
        finish();
        ClickTracker.trackViewOnClick(view);
    }

    @QtDataInstrumented
    private void onCoverMoreClick(View view) {
        showShareDialog();
        ClickTracker.trackViewOnClick(view);
    }

    @QtDataInstrumented
    private void onCoverViewBackClick(View view) {
        finish();
        ClickTracker.trackViewOnClick(view);
    }

    @QtDataInstrumented
    private void onCoverViewMoreClick(View view) {
        showShareDialog();
        ClickTracker.trackViewOnClick(view);
    }

    @QtDataInstrumented
    private void onCoverViewClick(View view) {
        // Tapping the thumbnail restarts loading of the current address, for example after an
        // error or pause released the player.
        videoPlayer.resetLiveAddress();
        ClickTracker.trackViewOnClick(view);
    }

    /**
     * Updates the adapter's highlighted item before playing, so the strip and the player stay in
     * step.
     */
    private void onMultiSceneItemClick(BaseQuickAdapter adapter, View view, int position) {
        multiSceneAdapter.setPlayingPosition(position);
        playMultiScene(position);
    }

    @QtDataInstrumented
    private void onPlayerBackClick(View view) {
        finish();
        ClickTracker.trackViewOnClick(view);
    }

    @QtDataInstrumented
    private void onPlayerShareClick(View view) {
        showShareDialog();
        ClickTracker.trackViewOnClick(view);
    }

    /**
     * A pause from the player is handled like a stop: it leaves fullscreen and releases all
     * videos.
     */
    private void onPlayerPause() {
        if (videoPlayer.isIfCurrentIsFullscreen()) {
            videoPlayer.onBackFullscreen();
        }
        com.shuyu.gsyvideoplayer.GSYVideoManager.releaseAllVideos();
    }

    /**
     * The caller's shareInfo replaces only the title, description and image; the URL, id, poster
     * flag, cover and timestamp always come from liveData.
     */
    private void showShareDialog() {
        if (shareInfo == null) {
            ShareUtil.showShare(this, liveData.getTitle(), liveData.getDescription(), liveData.getUrl(), liveData.getmSharePic_s(), 0, liveData.getId(),
                    5, liveData.getIsSharePoster(), liveData.getmCoverImg(), liveData.getPublishTimestamp()
            );
        } else {
            ShareUtil.showShare(this, shareInfo.getTitle(), shareInfo.getDesc(), liveData.getUrl(), shareInfo.getImgUrl(), 0, liveData.getId(),
                    5, liveData.getIsSharePoster(), liveData.getmCoverImg(), liveData.getPublishTimestamp()
            );
        }
    }

    private void updateAppointmentState(boolean advance) {
        // Booked shows "已预约" in translucent black and unselected; not booked shows "预约" in white
        // and selected.
        if (advance) {
            appointmentTv.setText("已预约");
            appointmentTv.setTextColor(Color.parseColor("#66000000"));
            appointmentTv.setSelected(false);
        } else {
            appointmentTv.setText("预约");
            appointmentTv.setTextColor(getResources().getColor(R.color.white));
            appointmentTv.setSelected(true);
        }
    }

    /**
     * Hides the player and shows the still cover with its state badge; only type 3 adds the replay
     * row and dark mask.
     */
    private void showCoverOnly(String coverUrl, int type) {
        videoPlayer.setVisibility(View.GONE);
        coverBackground.setVisibility(View.VISIBLE);
        coverBackground.loadCover(coverUrl);
        showLiveState(coverBackground, type, liveData.getShowVisitCount());
        if (type == 3) {
            replayLinear.setVisibility(View.VISIBLE);
            coverBackground.getMask().setVisibility(View.VISIBLE);
        }
    }

    /**
     * Requires loaded data and a player; both isWatermark == 1 and a non-empty URL are needed
     * before the flag is set.
     */
    private void applyWatermark() {
        if (liveData != null && videoPlayer != null && !watermarkApplied) {
            if (liveData.getIsWatermark() == 1 && !TextUtils.isEmpty(liveData.getWatermarkUrl())) {
                videoPlayer.showCover(liveData.getWatermarkUrl(), liveData.getWatermarkPosition(), 20.0f);
                watermarkApplied = true;
            }
        }
    }

    /**
     * The retry from the empty view runs the same full reload as loadData.
     */
    private void onRetryClick(View view) {
        loadData();
    }
}
