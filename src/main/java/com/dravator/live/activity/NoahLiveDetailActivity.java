/*
 * Base screen for one live event: a header video player above a paged RecyclerView of reports,
 * with commenting and liking sent through the injected presenter. initData asks the presenter for
 * the detail and the first report page, and the presenter answers through showLiveDetailInfo and
 * showReportList. While the screen is resumed, a 15 second timer repeats both loads, and a change
 * in showPlayView drives handleLiveState to start or stop the stream. addComment and addLike store
 * the target report in currentComment, which the success callbacks later update in place.
 * initWidget must run before initData, because initVideoPlayer uses headView and playerView.
 */
package com.dravator.live.activity;

import android.animation.ValueAnimator;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.quick.qt.analytics.android.sdk.QtDataInstrumented;
import com.quick.qt.analytics.autotrack.ClickTracker;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.shuyu.gsyvideoplayer.GSYVideoBaseManager;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder;
import com.dravator.gsyplayer.LiveGSYVideoPlayer;
import com.dravator.live.LiveInfoCache;
import com.dravator.live.OnLiveEventClickListener;
import com.dravator.live.R;
import com.dravator.live.adapter.ReportAdapter;
import com.dravator.live.di.DaggerNoahLiveDetailComponent;
import com.dravator.live.di.NoahLiveDetailModule;
import com.dravator.live.entity.NoahLiveCommentEntity;
import com.dravator.live.entity.NoahLiveEntity;
import com.dravator.live.entity.NoahLiveReportEntity;
import com.dravator.live.entity.NoahLiveUser;
import com.dravator.live.presenter.LiveInteractPresenter;
import com.dravator.xinhuasdk.base.activity.HBaseRecyclerViewActivity;
import com.dravator.xinhuasdk.di.component.AppComponent;
import com.dravator.xinhuasdk.imageloader.loader.ImageLoader;
import com.dravator.xinhuasdk.smartrefresh.RecyclerMode;
import com.dravator.xinhuasdk.smartrefresh.itemdivider.ItemDivider;
import com.dravator.xinhuasdk.utils.ActivityUtils;
import com.dravator.xinhuasdk.utils.DensityUtils;
import com.dravator.xinhuasdk.utils.HToast;
import com.dravator.xinhuasdk.utils.IntentUtils2;


import com.zalbera.jjrb.mvp.contract.live.LiveDetailContract;
import com.zalbera.jjrb.mvp.ui.main.entity.LiveReportEntity;
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack;

import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

public abstract class NoahLiveDetailActivity extends HBaseRecyclerViewActivity<LiveInteractPresenter> implements LiveDetailContract.View, ReportAdapter.OperationListener, View.OnClickListener, OnLiveEventClickListener {

    public static final String KEY_LIVE_ID = "key_live_id";
    public static final String TAG_LIVE_PLAYER = "tag_live_player";
    public static final float SCALE_SMALL_RATIO = 0.4f;

    public static final int ANIMATION_DURATION = 300; // 伸缩动画时长
    /**
     * Height is width times 0.5625 (9:16); a 1080 px wide screen gives a 607 px player, since
     * 607.5 is truncated.
     */
    public static final Float VIDEO_WIDTH_HEIGHT_RATIO = 0.5625f; // 播放器宽高比

    protected long liveId;

    protected int playerHeight; // 播放器容器高度
    protected int screenWidth; // 屏幕宽度
    /**
     * Cancelled in onPause and replaced by a new Timer in onResume, because a cancelled Timer
     * cannot schedule again.
     */
    protected Timer refreshTimer = null;
    /**
     * First visible adapter position, recorded only when scrolling stops; the refresh timer
     * reloads the list only while this is 0 or 1.
     */
    protected int scrollPosition;

    /**
     * Cleared by applyDetailHeader, so cover, title and remark are filled from the first detail
     * response only.
     */
    protected boolean firstLoad = true;
    /**
     * True while the player is full size; onPlayError also uses it to decide whether the top bar
     * stays visible.
     */
    protected boolean spreadExpanded = true;
    protected boolean summaryExpanded = false;
    protected final int refreshIntervalSec = 15;
    // 进入后台前是否正在播放
    private boolean playOnPause = false;

    protected NoahLiveEntity liveDetail;
    protected NoahLiveUser userInfo;
    /**
     * Starts at -1 so the first detail response always differs from it and triggers
     * handleLiveState for type "4" events.
     */
    protected int lastLiveStatus = -1;
    /**
     * Report chosen by the most recent comment or like action; the send button and both success
     * callbacks read it.
     */
    protected NoahLiveReportEntity currentComment;

    protected View headView;
    protected ImageView coverImageView;
    protected TextView statusView;
    protected TextView joinPeopleNumView;
    protected TextView titleView;
    protected TextView summaryView;
    protected Button detailButton;
    protected ImageView expandIcon;
    protected EditText commentEditText;
    protected Button sendCommentButton;
    protected RelativeLayout commentInputLayout;
    protected LiveGSYVideoPlayer playerView;
    protected RelativeLayout playerContainer;
    protected TextView playerTitleView;
    protected LinearLayout playerAlertLayout;
    protected TextView playerAlertView;
    protected TextView wifiAlertView;
    protected ImageView bigStartIcon;

    @Override
    protected boolean initBundle(Bundle bundle) {
        // A null bundle returns false without calling the base class; otherwise liveId is read
        // first and the base result is returned.
        if (bundle != null) {
            liveId = bundle.getLong(KEY_LIVE_ID);
            return super.initBundle(bundle);
        }
        return false;
    }

    @Override
    public void addComment(NoahLiveReportEntity reportItem) {
        // userInfo is filled through loadUserInfo on every resume; while it is null, both comment
        // and like go to login instead.
        if (userInfo != null) {
            currentComment = reportItem;
            commentInputLayout.setVisibility(View.VISIBLE);
            commentEditText.requestFocus();
            // Shows the input bar and keyboard; the text is sent later from onClick with
            // currentComment as the target report.
            DensityUtils.showKeyboard(this, commentEditText);
        } else {
            goToLoginActivity();
        }
    }

    @Override
    public void addLike(NoahLiveReportEntity reportItem) {
        if (userInfo != null) {
            currentComment = reportItem;
            // Stores the report first so operateAddLikeSuccess can append the user's nickname to
            // it.
            mPresenter.addLike(reportItem.reportId, userInfo.getUserNick(), userInfo.getUserId());
        } else {
            goToLoginActivity();
        }
    }

    @Override
    public void hideLoading() {
        // Only stops the load-more footer; showLoading does nothing, so there is no matching start
        // animation.
        mRefreshLayout.finishLoadMore();
    }

    @Override
    public void initData(Bundle bundle) {
        super.initData(bundle);
        setRecylerMode(RecyclerMode.BOTTOM);
        updateDetailButton(summaryExpanded);
        // Needs headView and playerView from initWidget to exist already.
        initVideoPlayer();
        // 设置视频播放的Tag，列表滑动时通过它判断要不要释放播放器
        ((ReportAdapter) mAdapter).setTag(TAG_LIVE_PLAYER);
        mPresenter.loadLiveDetail(liveId, 1);
        // Loads the report page held in mPage; later pages come from onLoadMore and the timer.
        mPresenter.loadReportList(liveId, mPage);
    }

    @Override
    protected void initWidget(Bundle bundle) {
        super.initWidget(bundle);
        playerView = findViewById(R.id.gsy_player);
        detailButton = findViewById(R.id.btn_detail);
        joinPeopleNumView = findViewById(R.id.tv_join_people_num);
        titleView = findViewById(R.id.tv_title);
        playerTitleView = findViewById(R.id.tv_player_title);
        playerContainer = findViewById(R.id.rl_player);
        statusView = findViewById(R.id.tv_status);
        summaryView = findViewById(R.id.tv_summary);
        expandIcon = findViewById(R.id.iv_right_tag);

        // Inflated without a parent; it becomes the player's thumbnail overlay through
        // setThumbImageView in initVideoPlayer.
        headView = LayoutInflater.from(this).inflate(R.layout.noah_live_cover_detail_head_video_player, null);
        coverImageView = headView.findViewById(R.id.iv_player_cover);
        // The primary color is shown until applyDetailHeader loads the real cover over it.
        coverImageView.setImageResource(LiveInfoCache.getPrimaryColor());
        playerAlertLayout = headView.findViewById(R.id.ll_player_alert);
        playerAlertView = headView.findViewById(R.id.tv_player_alert);
        wifiAlertView = headView.findViewById(R.id.tv_wifi_alert);
        bigStartIcon = headView.findViewById(R.id.iv_big_start);
        bigStartIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            @QtDataInstrumented
            public void onClick(View v) {
                playerView.startPlayLogic();
                ClickTracker.trackViewOnClick(v);
            }
        });

        commentInputLayout = findViewById(R.id.rl_comment_input_layout);
        commentEditText = findViewById(R.id.et_ccontent);

        detailButton.setOnClickListener(this);
        expandIcon.setOnClickListener(this);

        sendCommentButton = findViewById(R.id.btn_sendComment);
        sendCommentButton.setOnClickListener(this);

        // 设置播放器容器大小
        screenWidth = (int) DensityUtils.getScreenWidth(this);
        // Both sizes are kept in fields because the shrink and expand animations scale from them.
        playerHeight = (int) (screenWidth * VIDEO_WIDTH_HEIGHT_RATIO);
        playerContainer.getLayoutParams().width = screenWidth;
        playerContainer.getLayoutParams().height = playerHeight;

        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            int lastVisible;
            int firstVisible;

            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Any change of scroll state closes the comment bar and keyboard, so an unsent
                // comment box does not stay open while scrolling.
                commentInputLayout.setVisibility(View.GONE);
                DensityUtils.hideKeyboard(NoahLiveDetailActivity.this, commentEditText);

                if (newState == RecyclerView.SCROLL_STATE_IDLE) {//不在滚动
                    RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
                    if (manager instanceof LinearLayoutManager) {
                        LinearLayoutManager layoutManager = (LinearLayoutManager) manager;
                        // Only the idle state updates the position, so values reached mid-fling
                        // are never stored.
                        scrollPosition = layoutManager.findFirstVisibleItemPosition();
                    }
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                LinearLayoutManager layoutManager = (LinearLayoutManager) NoahLiveDetailActivity.this.mRecyclerView.getLayoutManager();
                firstVisible = layoutManager.findFirstVisibleItemPosition();
                lastVisible = layoutManager.findLastVisibleItemPosition();

                // A negative play position means no list position is bound to the current player,
                // so there is nothing to check.
                if (GSYVideoManager.instance().getPlayPosition() >= 0) {
                    int position = GSYVideoManager.instance().getPlayPosition();
                    // 正在播放的条目滑出屏幕
                    if (GSYVideoManager.instance().getPlayTag().equals(TAG_LIVE_PLAYER)
                            && (position < firstVisible || position > lastVisible)) {
                        // 非全屏时释放播放器
                        if (!GSYVideoManager.isFullState(NoahLiveDetailActivity.this)) {
                            GSYVideoManager.releaseAllVideos();
                            // Rebinding every row lets the released player's item return to its
                            // idle look.
                            mAdapter.notifyDataSetChanged();
                        }
                    }
                }
            }
        });
    }

    @Override
    public boolean isBackPressed() {
        // When the player was in window fullscreen, back only leaves fullscreen; otherwise the
        // base class handles it.
        if (GSYVideoManager.backFromWindowFull(this)) {
            return false;
        }
        return super.isBackPressed();
    }

    @Override
    public void killMyself() {
        finish();
    }

    @Override
    public void launchActivity(@NonNull Intent intent) {
        IntentUtils2.log(intent);
        ActivityUtils.launch(intent);
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.noah_live_activity_detail;
    }

    @Override
    protected RecyclerView.ItemDecoration getDividerItemDecoration() {
        return new ItemDivider.Builder(this)
                .setHeightRes(R.dimen.size_0_5)
                .setColor(Color.parseColor("#D4D4D4"))
                .build();
    }

    @Override
    protected BaseQuickAdapter getRecyclerAdapter() {
        return new ReportAdapter(this);
    }

    @Override
    @QtDataInstrumented
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btn_detail) {
            summaryExpanded = !summaryExpanded;
            updateDetailButton(summaryExpanded);
        } else if (id == R.id.iv_right_tag) {
            spreadExpanded = !spreadExpanded;
            updateSpreadIcon(spreadExpanded);
        } else if (id == R.id.btn_sendComment) {
            // 发表评论
            String content = commentEditText.getText().toString();
            // An empty box shows a tip and returns early, so it tracks the click itself because
            // the final tracking line is skipped.
            if (TextUtils.isEmpty(content)) {
                HToast.showRes(R.string.noah_live_comment_empty_tips);
                ClickTracker.trackViewOnClick(v);
                return;
            }
            // Stays unclickable until the presenter calls setEnableSendButton, which blocks double
            // submits while a request is pending.
            sendCommentButton.setClickable(false);
            // The reply is attached to currentComment's report, which addComment set before
            // opening the input bar.
            mPresenter.addComment(liveId, currentComment.reportId, commentEditText.getText().toString(), userInfo.getUserNick(), userInfo.getUserId());
        }
        ClickTracker.trackViewOnClick(v);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // 只释放本页面的播放器
        if (GSYVideoManager.instance().getPlayTag().equals(TAG_LIVE_PLAYER))
            GSYVideoManager.releaseAllVideos();
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        super.onLoadMore(refreshLayout);
        // Requests the page held in mPage after the base class has handled the load-more event.
        mPresenter.loadReportList(liveId, mPage);
    }

    @Override
    public void onPause() {
        super.onPause();
        GSYVideoBaseManager player = GSYVideoManager.instance();
        // Recorded even when another screen's player is playing; onResume checks the tag again
        // before resuming.
        playOnPause = player.isPlaying();
        if (playOnPause && player.getPlayTag().equals(TAG_LIVE_PLAYER))
            GSYVideoManager.onPause();
        if (refreshTimer != null)
            refreshTimer.cancel();
    }

    @Override
    public void onResume() {
        super.onResume();
        // User info is reloaded each time, so a login done on another screen becomes visible on
        // return.
        loadUserInfo();
        if (playOnPause && GSYVideoManager.instance().getPlayTag().equals(TAG_LIVE_PLAYER))
            GSYVideoManager.onResume();
        startRefreshTimer();
    }

    @Override
    public void operateAddCommentSuccess(String message) {
        commentInputLayout.setVisibility(View.GONE);
        DensityUtils.hideKeyboard(this, commentEditText);
        // commentApproveType 2 means the comment is shown at once; any other value only tells the
        // user that it awaits approval.
        if (liveDetail.commentApproveType != 2) {
            HToast.showRes(R.string.noah_live_comment_success_approve);
        } else {
            HToast.showRes(R.string.noah_live_comment_success);
            NoahLiveCommentEntity commentItem = new NoahLiveCommentEntity();
            // The text is read here before the box is cleared at the end of the method, so this
            // order must stay.
            commentItem.ccontent = commentEditText.getText().toString();
            commentItem.reviewer = userInfo.getUserNick();
            // The reply list is created on first use, then the new comment is appended locally
            // without a reload.
            if (currentComment.comments == null)
                currentComment.comments = new ArrayList<>();
            currentComment.comments.add(commentItem);
            mAdapter.notifyDataSetChanged();
        }
        commentEditText.setText("");
    }

    @Override
    public void operateAddLikeSuccess(String message) {
        // liker is one string of nicknames joined by a full-width comma, so "A" plus user B
        // becomes "A，B".
        if (TextUtils.isEmpty(currentComment.liker)) {
            currentComment.liker = userInfo.getUserNick();
        } else {
            currentComment.liker = currentComment.liker + "，" + userInfo.getUserNick();
        }
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void setEnableSendButton() {
        sendCommentButton.setClickable(true);
    }

    @Override
    public void setupActivityComponent(AppComponent appComponent) {
        // Dagger builds the component with this view in the module and injects mPresenter, which
        // every load and action uses.
        DaggerNoahLiveDetailComponent
                .builder()
                .appComponent(appComponent)
                .noahLiveDetailModule(new NoahLiveDetailModule(this))
                .build()
                .inject(this);
    }

    @Override
    public void showLiveDetailInfo(NoahLiveEntity liveItem) {
        if (liveItem != null) {
            liveDetail = liveItem;
            // The header is built once; later timer responses only refresh the status and the
            // player.
            if (firstLoad) {
                applyDetailHeader();
            }
            updateStatusView();
            // Only type "4" events drive the player, and only when showPlayView changed, so a 15
            // second poll that returns the same value does not restart playback.
            if ("4".equals(liveDetail.type) && lastLiveStatus != liveDetail.showPlayView) {
                handleLiveState();
            }
            // Either dialog cannot be dismissed except by its button, which closes the screen.
            if (liveDetail.state == 64) {// 直播被删除
                showAlertDialog("该现场已被删除，看看其他现场吧~");
            } else if (liveDetail.state == 4) {// 直播未通过
                showAlertDialog("该现场未通过审核，看看其他现场吧~");
            }
        }
    }

    @Override
    public void showMessage(@NonNull String message) {
        IntentUtils2.logMessage(message);
        HToast.showText(message);
    }

    @Override
    public void showNetErr(String msg) {
        HToast.showText(msg);
    }

    @Override
    public void showReportList(ArrayList<LiveReportEntity> reportItems) {
        // A non-empty page replaces the list on refresh and is appended on load-more.
        if (reportItems != null && reportItems.size() != 0) {
            if (isRefresh) {
                mAdapter.replaceData(reportItems);
            } else {
                mAdapter.addData(reportItems);
            }
        } else {
            if (isRefresh) {
                // An empty refresh clears the list, while an empty load-more only shows the
                // no-more-data tip.
                mAdapter.replaceData(new ArrayList<>());
            } else {
                HToast.showRes(R.string.noah_live_no_more_data);
            }
        }
    }

    @Override
    public void showLoading() {
    }

    /**
     * 初始化播放器并设置回调
     */
    protected void initVideoPlayer() {
        // Setup is lazy with an empty URL; startPlayback supplies the real stream URL later. The
        // play tag is how this screen tells its player apart in the shared manager.
        new GSYVideoOptionBuilder()
                .setIsTouchWiget(false)
                .setThumbImageView(headView)
                .setSetUpLazy(true)
                .setUrl("")
                .setCacheWithPlay(true)
                .setRotateViewAuto(true)
                .setLockLand(true)
                .setPlayTag(TAG_LIVE_PLAYER)
                .setVideoTitle(null)
                .setShowFullAnimation(false)
                .setNeedLockFull(true)
                .setVideoAllCallBack(new GSYSampleCallBack() {
                    @Override
                    public void onAutoComplete(String url, Object... objects) {
                        super.onAutoComplete(url, objects);
                        // Leaves fullscreen before releasing, so the screen is not left in
                        // landscape without a player.
                        if (playerView.isIfCurrentIsFullscreen()) {
                            playerView.onBackFullscreen();
                        }
                        if (GSYVideoManager.instance().getPlayTag().equals(TAG_LIVE_PLAYER))
                            GSYVideoManager.releaseAllVideos();
                    }

                    @Override
                    public void onPlayError(String url, Object... objects) {
                        super.onPlayError(url, objects);
                        // A shrunk player keeps its top bar hidden, so after an error the bar
                        // follows the expand state.
                        if (spreadExpanded) {
                            playerView.getTopContainer().setVisibility(View.VISIBLE);
                        } else {
                            playerView.getTopContainer().setVisibility(View.INVISIBLE);
                        }
                    }
                }).build(playerView);
        playerView.getTopContainer().setVisibility(View.VISIBLE);
        playerView.getRightShareIcon().setImageResource(R.drawable.noah_live_ic_share_normal);
        playerView.getRightShareIcon().setVisibility(View.VISIBLE);
        playerView.getBackButton().setImageResource(R.drawable.noah_live_ic_video_player_back);
        playerView.setShowTopContainer(true);
        playerView.getBackButton().setOnClickListener(new View.OnClickListener() {
            @Override
            @QtDataInstrumented
            public void onClick(View v) {
                // Back on the player closes the screen through the same path as the dialog button.
                scrollToFinishActivity();
                ClickTracker.trackViewOnClick(v);
            }
        });
        playerView.setShareListener(new View.OnClickListener() {
            @Override
            @QtDataInstrumented
            public void onClick(View v) {
                onShareClick();
                ClickTracker.trackViewOnClick(v);
            }
        });
    }

    /**
     * 设置视频地址并播放，非WiFi时先显示提示
     */
    protected void startPlayback() {
        // Without a stream URL nothing changes, and the player keeps showing the cover.
        if (TextUtils.isEmpty(liveDetail.playStreamUrl)) {
            return;
        }
        playerView.setUp(liveDetail.playStreamUrl, true, liveDetail.topic);
        // On a non-Wi-Fi network, playback waits until the user taps the continue button in the
        // alert.
        if (!DensityUtils.isWifiConnected(this)) {
            bigStartIcon.setVisibility(View.GONE);
            playerAlertLayout.setVisibility(View.VISIBLE);
            wifiAlertView.setVisibility(View.VISIBLE);
            playerAlertView.setText(R.string.noah_live_continue);
            playerAlertView.setBackgroundResource(R.drawable.noah_live_btn_bg_start_live);
            playerAlertView.setOnClickListener(new View.OnClickListener() {
                @Override
                @QtDataInstrumented
                public void onClick(View v) {
                    playerView.startPlayLogic();
                    bigStartIcon.setVisibility(View.VISIBLE);
                    // After the user confirms, the alert is hidden and the big start icon returns.
                    playerAlertLayout.setVisibility(View.INVISIBLE);
                    ClickTracker.trackViewOnClick(v);
                }
            });
        } else {
            playerAlertLayout.setVisibility(View.GONE);
            playerView.startPlayLogic();
            bigStartIcon.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 显示提示弹框，确认后关闭页面
     */
    protected void showAlertDialog(String msg) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(msg)
                // 不可取消
                .setCancelable(false)
                .setPositiveButton("知道了", new DialogInterface.OnClickListener() {
                    @Override
                    @QtDataInstrumented
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        scrollToFinishActivity();
                        ClickTracker.trackDialog(dialog, which);
                    }
                });
        builder.create().show();
    }

    /**
     * 开启定时器
     */
    protected void startRefreshTimer() {
        // Any earlier timer is cancelled first, so repeated resumes never run two polls at once.
        if (refreshTimer != null)
            refreshTimer.cancel();
        refreshTimer = new Timer();
        // TimerTask runs on the Timer's own background thread, not the main thread, so these
        // presenter calls start off the UI thread.
        refreshTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                // The list goes back to page 1 only when the user is near the top (position 0 or
                // 1), so a reader lower down is not pulled back; the detail reload always runs.
                if (scrollPosition <= 1) {
                    mPage = 1;
                    isRefresh = true;
                    mPresenter.loadReportList(liveId, mPage);
                }
                mPresenter.loadLiveDetail(liveId, 1);
            }
        }, refreshIntervalSec * 1000, refreshIntervalSec * 1000);
    }

    protected void applyDetailHeader() {
        // Cleared first, so this method runs at most once per screen instance.
        firstLoad = false;

        ImageLoader.with(this)
                .placeholder(LiveInfoCache.getPrimaryColor())
                .load(liveDetail.cover)
                .transform(1)
                .into(coverImageView);

        titleView.setText(liveDetail.topic);
        playerTitleView.setText(liveDetail.topic);
        // An empty remark hides the detail button but keeps its space (INVISIBLE, not GONE).
        if (TextUtils.isEmpty(liveDetail.remark)) {
            detailButton.setVisibility(View.INVISIBLE);
        } else {
            detailButton.setVisibility(View.VISIBLE);
            summaryView.setText(liveDetail.remark);
        }

        expandIcon.setVisibility(View.VISIBLE);
    }

    /**
     * 根据现场数据更新参与人数和状态
     */
    protected void updateStatusView() {
        joinPeopleNumView.setText(getString(R.string.noah_live_number_of_participants) + " ：" + liveDetail.numOfPartakeString);

        // 状态：32/已结束, 1/审核中, 8/预告, 其余/直播中
        if (liveDetail.state == 32) {
            statusView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.noah_live_ic_gray_dot, 0, 0, 0);
            statusView.setText(R.string.noah_live_live_over);
        } else if (liveDetail.state == 1) {
            statusView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.noah_live_ic_gray_dot, 0, 0, 0);
            statusView.setText(R.string.noah_live_approve_in);
        } else if (liveDetail.state == 8) {
            statusView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.noah_live_ic_orange_dot, 0, 0, 0);
            statusView.setText(R.string.noah_live_live_herald);
        } else {
            statusView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.noah_live_ic_blue_dot, 0, 0, 0);
            statusView.setText(R.string.noah_live_live_in);
        }

        // 5 dp gap between the status dot and its text.
        int padding = (int) DensityUtils.dpToPx(this, 5.0f);
        statusView.setCompoundDrawablePadding(padding);
    }

    /**
     * 根据直播流状态播放或显示提示
     */
    protected void handleLiveState() {
        int currentStatus = liveDetail.showPlayView;
        // Stored before the switch so the next poll compares against it; because of that, the
        // lastLiveStatus == 8 check below means "current status is 8".
        lastLiveStatus = currentStatus;
        switch (currentStatus) {
            // Statuses 1 and 2 leave the player as it is.
            case 1:
            case 2:
                break;
            // Statuses 32 and 64 both (re)load the URL and start playback, behind the Wi-Fi prompt
            // if needed.
            case 32:
                startPlayback();
                break;
            case 64:
                startPlayback();
                break;
            // Any other status exits fullscreen, releases the player and hides the start icon.
            default: // 停止播放并显示提示
                if (playerView.isIfCurrentIsFullscreen()) { // 退出全屏
                    playerView.onBackFullscreen();
                }
                playerView.release();
                bigStartIcon.setVisibility(View.GONE);
                // The text alert appears only for status 8 with a non-empty showState; background
                // and click handler are removed, so it is plain text.
                if (!TextUtils.isEmpty(liveDetail.showState) && lastLiveStatus == 8) {
                    wifiAlertView.setVisibility(View.GONE);
                    playerAlertLayout.setVisibility(View.VISIBLE);
                    playerAlertView.setVisibility(View.VISIBLE);
                    playerAlertView.setText(liveDetail.showState);
                    playerAlertView.setBackground(null);
                    playerAlertView.setOnClickListener(null);
                } else {
                    playerAlertLayout.setVisibility(View.GONE);
                }
                break;
        }
    }

    /**
     * 更新详情按钮的样式
     */
    protected void updateDetailButton(boolean expand) {
        // initData calls this before any detail has loaded; with liveDetail still null the summary
        // stays hidden even when expanded.
        if (expand) { // 展开
            detailButton.setBackgroundResource(R.drawable.noah_live_bg_detail_pressed);
            detailButton.setTextColor(getResources().getColor(R.color.white));
            if (liveDetail != null && !TextUtils.isEmpty(liveDetail.remark)) {
                summaryView.setVisibility(View.VISIBLE);
            } else {
                summaryView.setVisibility(View.GONE);
            }
        } else { // 收起
            detailButton.setBackgroundResource(R.drawable.noah_live_bg_detail_normal);
            detailButton.setTextColor(Color.parseColor("#999999"));
            summaryView.setVisibility(View.GONE);
        }
    }

    /**
     * 更新“展开”箭头和视频播放器大小
     */
    protected void updateSpreadIcon(boolean expand) {
        if (expand) { // 展开
            expandIcon.setImageResource(R.drawable.noah_live_ic_spread_top);
            // The arrow and player size change together, so each tap toggles both.
            expandPlayer(playerView);
        } else { // 收起
            expandIcon.setImageResource(R.drawable.noah_live_ic_spread_bottom);
            shrinkPlayer(playerView);
        }
    }

    /**
     * 视频播放器收缩动画
     */
    protected void shrinkPlayer(final View view) {
        // 小窗的边距
        final int padding = (int) DensityUtils.dpToPx(this, 10.0f);
        // Padding on the top and right keeps the small window 10 dp from the corner.
        view.setPadding(0, padding, padding, 0);
        // Animates the scale from 1.0 down to 0.4 over 300 ms; every frame sets the player and
        // container sizes from it.
        ValueAnimator valueAnimator = ValueAnimator.ofFloat(1.0f, SCALE_SMALL_RATIO);
        valueAnimator.setDuration(ANIMATION_DURATION);
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float scrollY = (Float) animation.getAnimatedValue();

                ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
                // Example: with a 607 x 1080 player and 30 px padding, the last frame gives 0.4 ×
                // 607 + 30 = 272 px high and 0.4 × 1080 + 30 = 462 px wide.
                layoutParams.height = (int) (playerHeight * scrollY + padding);
                layoutParams.width = (int) (screenWidth * scrollY + padding);

                playerContainer.getLayoutParams().height = (int) (playerHeight * scrollY + padding);
                playerContainer.requestLayout();
                // While shrunk, the player title takes 60% of the screen width next to the small
                // window, and the page title is hidden.
                playerTitleView.getLayoutParams().width = (int) (screenWidth * 0.6f);
                titleView.setVisibility(View.GONE);
                playerView.getTopContainer().setVisibility(View.INVISIBLE);
                playerView.getBottomContainer().setVisibility(View.INVISIBLE);
                // The player is also told it is in small-window mode; expandPlayer clears this
                // flag again.
                playerView.setSmallerWindowForJJRB(true);
            }
        });
        valueAnimator.start();
    }

    /**
     * 视频播放器展开动画
     */
    protected void expandPlayer(final View view) {
        // Removes the small-window padding before growing, so the final frame is exactly screen
        // width by playerHeight.
        view.setPadding(0, 0, 0, 0);
        // Runs the shrink scale backwards, 0.4 to 1.0, over the same 300 ms.
        ValueAnimator valueAnimator = ValueAnimator.ofFloat(SCALE_SMALL_RATIO, 1.0f);
        valueAnimator.setDuration(ANIMATION_DURATION);
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float scrollY = (Float) animation.getAnimatedValue();

                ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
                layoutParams.height = (int) (playerHeight * scrollY);
                layoutParams.width = (int) (screenWidth * scrollY);

                playerContainer.getLayoutParams().height = (int) (playerHeight * scrollY);
                playerContainer.requestLayout();

                // Sets the player title width back to 0 and shows the page title again.
                playerTitleView.getLayoutParams().width = 0;
                titleView.setVisibility(View.VISIBLE);
                playerView.setSmallerWindowForJJRB(false);
                playerView.getTopContainer().setVisibility(View.VISIBLE);
            }
        });

        valueAnimator.start();
    }

}
