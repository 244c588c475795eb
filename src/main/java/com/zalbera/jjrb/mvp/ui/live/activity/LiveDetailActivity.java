/*
 * Runs a live-event detail screen with a video player header, a title, status and summary block,
 * and a paged list of reports that users can like and comment on. initData builds the player and
 * asks the presenter for the detail and the first report page. The presenter answers through
 * showLiveDetailInfo and showReportList: fixed header data is filled only from the first detail
 * response, while status and player state are refreshed on every response. A timer started in
 * onResume and cancelled in onPause polls the detail every 15 seconds, and reloads page one while
 * the list is near its top. Like and comment actions store the target report in mReportOrLikeData,
 * which the success callbacks then update in place before redrawing the adapter.
 */
package com.zalbera.jjrb.mvp.ui.live.activity;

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

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder;
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack;
import com.zalbera.jjrb.R;
import com.zalbera.jjrb.app.JJUtils;
import com.zalbera.jjrb.app.util.share.ShareUtil;
import com.zalbera.jjrb.di.component.login.DaggerLiveDetailComponent;
import com.zalbera.jjrb.di.module.live.LiveDetailModule;
import com.zalbera.jjrb.mvp.contract.live.LiveDetailContract;
import com.zalbera.jjrb.mvp.model.entity.json.JsonPicInfo;
import com.zalbera.jjrb.mvp.model.entity.user.User;
import com.dravator.live.presenter.LiveInteractPresenter;
import com.zalbera.jjrb.mvp.ui.live.LiveReportsAdapter;
import com.zalbera.jjrb.mvp.ui.main.entity.LiveReportEntity;
import com.umeng.socialize.UMShareAPI;
import com.dravator.live.LiveInfoCache;
import com.dravator.live.OnLiveEventClickListener;
import com.dravator.live.entity.NoahLiveCommentEntity;
import com.dravator.live.entity.NoahLiveEntity;
import com.dravator.live.entity.NoahLiveReportEntity;
import com.dravator.live.entity.NoahLiveUser;
import com.dravator.xinhuasdk.base.activity.HBaseRecyclerViewActivity;
import com.dravator.xinhuasdk.di.component.AppComponent;
import com.dravator.xinhuasdk.imageloader.loader.ImageLoader;
import com.dravator.xinhuasdk.smartrefresh.RecyclerMode;
import com.dravator.xinhuasdk.smartrefresh.itemdivider.HorizontalDividerItemDecoration;
import com.dravator.xinhuasdk.utils.DeviceUtils;
import com.dravator.xinhuasdk.utils.HToast;
import com.dravator.xinhuasdk.utils.Preconditions;
import com.dravator.xinhuasdk.utils.UiUtils;
import com.zalbera.jjrb.mvp.ui.noah.widget.JJRBGSYVideoPlayer;

import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 直播详情页面
 */
@Route(path = "/sense/SenseLiveDetailActivity")
public class LiveDetailActivity extends HBaseRecyclerViewActivity<LiveInteractPresenter> implements LiveDetailContract.View, LiveReportsAdapter.ViewClickListener, View.OnClickListener, OnLiveEventClickListener {

    /**
     * Key under which initBundle reads mLiveId back from a saved-state bundle.
     */
    public static final String KEY_LIVE_ID = "key_live_id";
    /**
     * Height-to-width ratio of the full-size player; a 1080 px wide screen gives (int)(1080 *
     * 0.5625) = 607 px of height.
     */
    public static final Float VIDEO_WIDTH_HEIGHT_RATIO = 0.5625f;
    /**
     * Scale the player shrinks to when collapsed; at 1080 px width the shrunken video is 432 px
     * wide before padding is added.
     */
    public static final float SCALE_SMALL_RATIO = 0.4f;
    /**
     * Length in milliseconds of both the shrink and the grow animation.
     */
    public static final int ANIMATION_DURATION = 300;
    /**
     * Play tag registered with the shared GSYVideoManager; the scroll, completion, pause, resume
     * and destroy paths compare against it so they act only while this screen's player owns the
     * manager.
     */
    public static final String TAG_LIVE_PLAYER = "tag_live_player";
    protected long mLiveId;
    /**
     * Latest detail from the presenter; it stays null until the first showLiveDetailInfo, which is
     * why the share and summary code check it.
     */
    protected NoahLiveEntity mLive;
    /**
     * Rebuilt from the stored user on every resume; null means not logged in, so like and comment
     * send the user to the login route instead.
     */
    protected NoahLiveUser mLiveUser;

    protected RelativeLayout mPlayerRl;
    protected TextView mShrinkTitleTextView, mTitleTextView;
    protected JJRBGSYVideoPlayer mGSYPlayer;
    protected Button mDetailBtn;
    protected TextView mLiveStatusTextView, mJoinPeopleTextView;
    protected TextView mSummaryTextView;
    protected ImageView mSpreadPlayerIV, mCoverImageView;
    protected ImageView mStartIv;
    protected TextView mWifiAlertTextView, mContinueBtn;
    protected LinearLayout mWifiAlertLL;
    protected RelativeLayout mCommentInputRl;
    protected EditText mCommentEt;
    protected Button mSendCommentBtn;
    /**
     * Polling timer; resetTimer replaces it and onPause cancels it.
     */
    protected Timer mRefreshTimer = null;
    /**
     * Stays true until setFixLiveInfo runs once, so cover, titles and summary come only from the
     * first detail response.
     */
    protected boolean isUpdateLiveInfo = true;
    //-1记录第一次打开直播，需要根据showPlayView来设置播放器的显示与否
    protected int mShowPlayView = -1;

    //当前第一个可见的item的位置
    protected int mFirstVisiblePosition;


    /**
     * Report the user last tapped like or comment on; the like and comment success callbacks and
     * the send button all act on it, so addLike or addComment must set it first.
     */
    protected NoahLiveReportEntity mReportOrLikeData;
    /**
     * Cover inflated once and given to the player as its thumbnail; updatePlayerState and
     * playVideo toggle its alert row and start button.
     */
    protected View mCoverView;

    protected boolean isShowSummary = false;
    protected boolean isSpreadVideoPlayer = true;
    /**
     * Full-size player dimensions set once in initWidget; both scale animators multiply them by
     * the animated factor.
     */
    protected int mVideoWidth;
    protected int mVideoHeight;
    /**
     * Seconds between polls; resetTimer multiplies by 1000, giving a 15000 ms delay and period.
     */
    protected final int TIMER_EXECUTE_PERIOD = 15;

    @Override
    public void setupActivityComponent(AppComponent appComponent) {
        // Injects the presenter used by initData, the timer and the click handlers, with this
        // activity passed to the module as the view.
        DaggerLiveDetailComponent.builder()
                .appComponent(appComponent)
                .liveDetailModule(new LiveDetailModule(this))
                .build()
                .inject(this);
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.live_activity_detail;
    }

    @Override
    protected boolean initBundle(Bundle savedInstanceState) {
        // mLiveId is restored only from a saved-state bundle before deferring to the base class;
        // without one the method returns false and mLiveId keeps its default of 0.
        if (savedInstanceState != null) {
            mLiveId = savedInstanceState.getLong(KEY_LIVE_ID);
            return super.initBundle(savedInstanceState);
        }
        return false;
    }

    @Override
    protected void initWidget(Bundle savedInstanceState) {
        super.initWidget(savedInstanceState);
        mGSYPlayer = (JJRBGSYVideoPlayer) findViewById(R.id.gsy_player);
        mDetailBtn = (Button) findViewById(R.id.btn_detail);
        mTitleTextView = (TextView) findViewById(R.id.tv_title);
        mJoinPeopleTextView = (TextView) findViewById(R.id.tv_join_people_num);
        mShrinkTitleTextView = (TextView) findViewById(R.id.tv_player_title);
        mPlayerRl = (RelativeLayout) findViewById(R.id.rl_player);
        mLiveStatusTextView = (TextView) findViewById(R.id.tv_status);
        mSummaryTextView = (TextView) findViewById(R.id.tv_summary);
        mSpreadPlayerIV = (ImageView) findViewById(R.id.iv_right_tag);

        // Inflated with a null parent, so the root's layout attributes are not applied here; the
        // view is attached later through setThumbImageView in initGsyPlayer.
        mCoverView = LayoutInflater.from(this).inflate(R.layout.noah_live_cover_detail_head_video_player, null);


        mCoverImageView = (ImageView) mCoverView.findViewById(R.id.iv_player_cover);
        // The primary color shows as a placeholder until setFixLiveInfo loads the real cover.
        mCoverImageView.setImageResource(LiveInfoCache.getPrimaryColor());
        mWifiAlertLL = (LinearLayout) mCoverView.findViewById(R.id.ll_player_alert);
        mContinueBtn = (TextView) mCoverView.findViewById(R.id.tv_player_alert);
        mWifiAlertTextView = (TextView) mCoverView.findViewById(R.id.tv_wifi_alert);
        mStartIv = (ImageView) mCoverView.findViewById(R.id.iv_big_start);
        // The big start button plays whatever stream playVideo last passed to setUp.
        mStartIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mGSYPlayer.startPlayLogic();
            }
        });
        mCommentInputRl = (RelativeLayout) findViewById(R.id.rl_comment_input_layout);
        mCommentEt = (EditText) findViewById(R.id.et_ccontent);
        mDetailBtn.setOnClickListener(this);
        mSpreadPlayerIV.setOnClickListener(this);
        mSendCommentBtn = (Button) findViewById(R.id.btn_sendComment);
        mSendCommentBtn.setOnClickListener(this);
        // The player box is sized from the screen width; a 720 px screen gives a 720 x 405 px
        // player.
        mVideoWidth = (int) DeviceUtils.getScreenWidth(this);
        mVideoHeight = (int) (mVideoWidth * VIDEO_WIDTH_HEIGHT_RATIO);
        mPlayerRl.getLayoutParams().width = mVideoWidth;
        mPlayerRl.getLayoutParams().height = mVideoHeight;

        // One listener does two jobs: it hides the comment box on any scroll-state change, and it
        // records the first visible position that the polling timer checks.
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            int firstVisibleItem, lastVisibleItem;

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Only the input row and keyboard are hidden; text already typed stays in
                // mCommentEt for the next time the row opens.
                mCommentInputRl.setVisibility(View.GONE);
                DeviceUtils.hideSoftKeyboard(LiveDetailActivity.this, mCommentEt);

                // The position is recorded only once scrolling settles, so the timer sees where
                // the list came to rest.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                    if (layoutManager instanceof LinearLayoutManager) {
                        LinearLayoutManager linearManager = (LinearLayoutManager) layoutManager;
                        mFirstVisiblePosition = linearManager.findFirstVisibleItemPosition();
                    }
                }

            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // The cast assumes a LinearLayoutManager, unlike the instanceof check in
                // onScrollStateChanged.
                LinearLayoutManager linearLayoutManager = (LinearLayoutManager) mRecyclerView.getLayoutManager();
                firstVisibleItem = linearLayoutManager.findFirstVisibleItemPosition();
                lastVisibleItem = linearLayoutManager.findLastVisibleItemPosition();

                // A negative play position means the manager holds no list item position.
                if (GSYVideoManager.instance().getPlayPosition() >= 0) {
                    //当前播放的位置
                    int position = GSYVideoManager.instance().getPlayPosition();
                    //对应的播放列表TAG
                    if (GSYVideoManager.instance().getPlayTag().equals(TAG_LIVE_PLAYER)
                            && (position < firstVisibleItem || position > lastVisibleItem)) {
                        // In fullscreen the video no longer depends on the list, so scrolling must
                        // not release it.
                        if (GSYVideoManager.isFullState(LiveDetailActivity.this)) {
                            return;
                        }
                        GSYVideoManager.releaseAllVideos();
                        mAdapter.notifyDataSetChanged();
                    }
                }
            }
        });


    }

    @Override
    public void initData(Bundle savedInstanceState) {

        super.initData(savedInstanceState);
        setRecylerMode(RecyclerMode.BOTTOM);
        // mLive is still null at this point, so the summary starts hidden whatever isShowSummary
        // holds.
        showOrHideSummary(isShowSummary);
        // The player options are built before the first detail request, so a later playVideo call
        // sets the stream on a configured player.
        initGsyPlayer();
        ((LiveReportsAdapter) mAdapter).setPlayTagPrefix(TAG_LIVE_PLAYER);
        mPresenter.loadLiveDetail(mLiveId, 1);
        mPresenter.loadReportList(mLiveId, mPage);
    }

    protected void initGsyPlayer() {

        // The player starts with an empty URL and lazy setup; playVideo supplies the real stream
        // later through setUp.
        GSYVideoOptionBuilder gsyVideoOptionBuilder = new GSYVideoOptionBuilder();
        gsyVideoOptionBuilder
                .setIsTouchWiget(false)
                .setThumbImageView(mCoverView)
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
                        // On completion the player leaves fullscreen first, then the manager is
                        // released only if it still holds this screen's tag.
                        super.onAutoComplete(url, objects);
                        if (mGSYPlayer.isIfCurrentIsFullscreen()) {
                            mGSYPlayer.onBackFullscreen();
                        }
                        if (GSYVideoManager.instance().getPlayTag().equals(TAG_LIVE_PLAYER)) {
                            GSYVideoManager.releaseAllVideos();
                        }

                    }

                    @Override
                    public void onPlayError(String url, Object... objects) {
                        // After an error the top bar is restored to match the current size:
                        // visible when expanded, invisible when shrunk, as the animators leave it.
                        super.onPlayError(url, objects);
                        if (isSpreadVideoPlayer)
                            mGSYPlayer.getTopContainer().setVisibility(View.VISIBLE);
                        else
                            mGSYPlayer.getTopContainer().setVisibility(View.INVISIBLE);
                    }
                })
                .build(mGSYPlayer);

        // The top bar is styled and forced visible so the back and share icons show over the video
        // from the start.
        mGSYPlayer.getTopContainer().setVisibility(View.VISIBLE);
        mGSYPlayer.getTopContainer().setBackgroundResource(R.drawable.noah_gsy_video_player_top_shape);
        mGSYPlayer.getRightShareIcon().setImageResource(R.drawable.icon_share);
        mGSYPlayer.getRightShareIcon().setVisibility(View.VISIBLE);
        mGSYPlayer.getBackButton().setImageResource(R.drawable.icon_back_white);
        mGSYPlayer.setShowTopContainer(true);
        mGSYPlayer.getBackButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Back from the player leaves the screen the same way as the close dialog does.
                scrollToFinishActivity();
            }
        });
        mGSYPlayer.setShareListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sharing needs a loaded detail and a non-empty short URL; with no detail nothing
                // happens, and with an empty URL only a toast appears.
                if (mLive != null) {
                    if (!TextUtils.isEmpty(mLive.appShortUrl))
                        ShareUtil.showShare(LiveDetailActivity.this, mLive.topic, mLive.remark, mLive.appShortUrl, mLive.cover, 0, String.valueOf(mLive.id), 0);
                    else
                        HToast.showShort("分享地址为空");
                }
            }
        });

    }

    @Override
    public void loadUserInfo() {
        // Runs on every resume, so a user who logs in elsewhere and comes back can like and
        // comment without reopening the screen.
        User user = JJUtils.getUser(this);
        if (user != null) {
            mLiveUser = new NoahLiveUser();
            mLiveUser.setUserId(user.getUserId());
            mLiveUser.setUserNick(user.getUsernick());
            mLiveUser.setAccount(user.getAccount());
        } else
            mLiveUser = null;
    }


    @Override
    public void onAtlasPictureClick(String[] urls, int position) {
        // Each URL is wrapped in order so that position still points at the tapped image in the
        // browser.
        ArrayList<JsonPicInfo> imageLists = new ArrayList<>();
        for (String src : urls) {
            JsonPicInfo picInfo = new JsonPicInfo();
            picInfo.setUrl(src);
            imageLists.add(picInfo);


        }
        ARouter.getInstance()
                .build("/news/PhotoBrowActivity")
                .withInt("KEY_IMAGE_INDEX", position)
                .withParcelableArrayList("KEY_IMAGE_TEXT_LIST", imageLists)
                .navigation();
    }

    @Override
    public void onShareClick() {

        if (mLive != null) {
            if (!TextUtils.isEmpty(mLive.appShortUrl))
                ShareUtil.showShare(LiveDetailActivity.this, mLive.topic, mLive.remark, mLive.appShortUrl, mLive.cover, 0, String.valueOf(mLive.id), 0);
            else
                HToast.showShort("分享地址为空");
        }
    }

    @Override
    public void goToLoginActivity() {
        ARouter.getInstance()
                .build("/login/PhoneLoginActivity")
                .navigation();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Share results are forwarded so the share flow launched by ShareUtil can finish its
        // callbacks.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected BaseQuickAdapter getRecyclerAdapter() {

        return new LiveReportsAdapter(this);
    }

    @Override
    protected RecyclerView.ItemDecoration getDividerItemDecoration() {
        // Thin gray divider between report rows.
        return new HorizontalDividerItemDecoration.Builder(this).sizeResId(R.dimen.size_0_5)
                .color(Color.parseColor("#D4D4D4"))
                .build();
    }

    @Override
    public void showLoading() {
    }

    @Override
    public void hideLoading() {
        // Only the load-more spinner is closed; showLoading does nothing.
        mRefreshLayout.finishLoadMore();
    }

    @Override
    public void showMessage(@NonNull String message) {
        Preconditions.checkNotNull(message);
        HToast.showShort(message);
    }

    @Override
    public void launchActivity(@NonNull Intent intent) {
        Preconditions.checkNotNull(intent);
        UiUtils.startActivity(intent);
    }

    @Override
    public void killMyself() {
        finish();
    }

    /**
     * The dialog cannot be cancelled, so its one button is the only way out, and that button also
     * leaves the screen.
     */
    protected void showCloseDialog(String context) {
        final AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(context)
                .setCancelable(false)
                .setPositiveButton("知道了", new DialogInterface.OnClickListener() {
                    public void onClick(final DialogInterface dialog, final int id) {
                        dialog.dismiss();
                        scrollToFinishActivity();
                    }
                });
        builder.create().show();
    }

    //设置固定不变的信息，只需要执行一次
    protected void setFixLiveInfo() {
        // The flag is cleared first so later polled responses skip this method.
        isUpdateLiveInfo = false;
        ImageLoader.with(this).placeHolder(LiveInfoCache.getPrimaryColor())
                .load(mLive.cover)
                .scale(1)
                .into(mCoverImageView);
        mShrinkTitleTextView.setText(mLive.topic);
        mTitleTextView.setText(mLive.topic);
        // The detail button is shown only when there is a remark to expand; INVISIBLE keeps its
        // space in the layout.
        if (!TextUtils.isEmpty(mLive.remark)) {
            mDetailBtn.setVisibility(View.VISIBLE);
            mSummaryTextView.setText(mLive.remark);
        } else
            mDetailBtn.setVisibility(View.INVISIBLE);

    }


    protected void setUnFixLiveInfo() {
        // Runs on every detail response; state picks the dot drawable and status string, and any
        // state not listed falls through to the orange-dot branch.
        mJoinPeopleTextView.setText(mLive.numOfPartakeString);
        if (mLive.state == 32) {
            mLiveStatusTextView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.live_ic_gray_dot, 0, 0, 0);
            mLiveStatusTextView.setText(R.string.noah_live_live_over);
        } else if (mLive.state == 1) {
            mLiveStatusTextView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.live_ic_gray_dot, 0, 0, 0);
            mLiveStatusTextView.setText(R.string.noah_live_approve_in);
        } else if (mLive.state == 8) {
            mLiveStatusTextView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.live_ic_blue_dot, 0, 0, 0);
            mLiveStatusTextView.setText(R.string.noah_live_live_herald);
        } else {
            mLiveStatusTextView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.live_ic_orange_dot, 0, 0, 0);
            mLiveStatusTextView.setText(R.string.noah_live_live_in);
        }
        // 5 dp of padding between dot and text, for example 15 px at a density of 3.
        mLiveStatusTextView.setCompoundDrawablePadding((int) DeviceUtils.dpToPixel(this, 5));
    }

    @Override
    public void showLiveDetailInfo(NoahLiveEntity live) {
        // A null response is ignored and the last shown detail stays.
        if (live != null) {
            mLive = live;
            // This check keeps the fixed header data from being rewritten on every poll.
            if (isUpdateLiveInfo) setFixLiveInfo();
            setUnFixLiveInfo();
            // Only type "4" drives the player, and only when showPlayView differs from the last
            // applied value, so repeated polls with the same value do not restart playback; the
            // initial -1 lets the first response apply.
            if ("4".equals(mLive.type) && mShowPlayView != mLive.showPlayView) {
                updatePlayerState();
            }

            // States 64 and 4 each open the closing dialog; every other state, 32 included, opens
            // none.
            if (mLive.state != 32) {
                if (mLive.state == 64) {
                    showCloseDialog("该现场已被删除，看看其他现场吧~");
                } else if (mLive.state == 4) {
                    showCloseDialog("该现场未通过审核，看看其他现场吧~");
                }
            }

        }

    }

    //播放显示状态已更改时更新播放器
    protected void updatePlayerState() {
        // The new value is stored first so the next poll compares against it.
        mShowPlayView = mLive.showPlayView;
        if (mShowPlayView == 1 || mShowPlayView == 2) {
        } else if (mShowPlayView == 32) {
            playVideo();
        } else if (mShowPlayView == 64) {
            playVideo();
        } else {
            // For any other value the player leaves fullscreen and is released, and the start
            // button is hidden.
            if (mGSYPlayer.isIfCurrentIsFullscreen()) {
                mGSYPlayer.onBackFullscreen();
            }
            mGSYPlayer.release();
            mStartIv.setVisibility(View.GONE);
            // With value 8 and a non-empty showState, that text is shown in the alert row as a
            // plain label: its background and click listener are cleared.
            if (!TextUtils.isEmpty(mLive.showState) && mShowPlayView == 8) {
                mWifiAlertTextView.setVisibility(View.GONE);
                mWifiAlertLL.setVisibility(View.VISIBLE);
                mContinueBtn.setVisibility(View.VISIBLE);
                mContinueBtn.setText(mLive.showState);
                mContinueBtn.setBackground(null);
                mContinueBtn.setOnClickListener(null);
            } else
                mWifiAlertLL.setVisibility(View.GONE);

        }
    }

    protected void playVideo() {
        // Nothing happens without a stream URL. Off wifi the stream is set up but waits behind the
        // alert row until the continue button is tapped; on wifi it starts at once.
        if (!TextUtils.isEmpty(mLive.playStreamUrl)) {
            mGSYPlayer.setUp(mLive.playStreamUrl, true, mLive.topic);
            if (!DeviceUtils.isWifiOpen(this)) {
                mStartIv.setVisibility(View.GONE);
                mWifiAlertLL.setVisibility(View.VISIBLE);
                mWifiAlertTextView.setVisibility(View.VISIBLE);
                mContinueBtn.setText(R.string.noah_live_continue);
                mContinueBtn.setBackgroundResource(R.drawable.noah_live_btn_bg_start_live);
                mContinueBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mGSYPlayer.startPlayLogic();
                        mStartIv.setVisibility(View.VISIBLE);
                        mWifiAlertLL.setVisibility(View.INVISIBLE);
                    }
                });
            } else {
                mWifiAlertLL.setVisibility(View.GONE);
                mGSYPlayer.startPlayLogic();
                mStartIv.setVisibility(View.VISIBLE);
            }

        }
    }

    @Override
    public void showReportList(ArrayList<LiveReportEntity> reportLists) {
        // A non-empty page replaces the list on refresh and is appended otherwise; an empty page
        // clears the list on refresh or only shows a no-more-data toast.
        if (reportLists != null && reportLists.size() != 0) {
            if (isRefresh) {
                mAdapter.replaceData(reportLists);
            } else {
                mAdapter.addData(reportLists);
            }
        } else {
            if (isRefresh) {
                mAdapter.replaceData(new ArrayList<LiveReportEntity>());
            } else {
                HToast.showShort(R.string.noah_live_no_more_data);
            }
        }

    }

    @Override
    public void showNetErr(String msg) {
        HToast.showShort(msg);
    }


    @Override
    public void operateAddLikeSuccess(String msg) {
        // The user's nick is appended to the liker string with a full-width comma, so "A" becomes
        // "A，B"; this needs mLiveUser and the report stored by addLike.
        if (TextUtils.isEmpty(mReportOrLikeData.liker)) {
            mReportOrLikeData.liker = mLiveUser.getUserNick();
        } else {
            mReportOrLikeData.liker = mReportOrLikeData.liker + "，" + mLiveUser.getUserNick();
        }
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void operateAddCommentSuccess(String msg) {
        // The input row and keyboard close before the result toast is shown.
        mCommentInputRl.setVisibility(View.GONE);
        DeviceUtils.hideSoftKeyboard(LiveDetailActivity.this, mCommentEt);

        //如果评论记录需要管理员审核,则不显示评论记录
        if (mLive.commentApproveType != 2) {
            HToast.showShort(R.string.noah_live_comment_success_approve);
        } else {
            HToast.showShort(R.string.noah_live_comment_success);
            NoahLiveCommentEntity commentEntity = new NoahLiveCommentEntity();
            // The text is read before the last line clears mCommentEt, so this order must be kept.
            commentEntity.ccontent = mCommentEt.getText().toString();
            commentEntity.reviewer = mLiveUser.getUserNick();
            if (mReportOrLikeData.comments == null) mReportOrLikeData.comments = new ArrayList<>();
            mReportOrLikeData.comments.add(commentEntity);
            mAdapter.notifyDataSetChanged();
        }

        // Cleared in both branches after any copy is taken.
        mCommentEt.setText("");
    }

    @Override
    public void setEnableSendButton() {
        // Re-enables the send button that onClick disabled while the comment request runs.
        mSendCommentBtn.setClickable(true);
    }

    @Override
    public void addLike(NoahLiveReportEntity report) {
        if (mLiveUser != null) {
            mReportOrLikeData = report;
            // The report is stored before the request so operateAddLikeSuccess updates the right
            // one.
            mPresenter.addLike(report.reportId, mLiveUser.getUserNick(), mLiveUser.getAccount());
        } else {
            ARouter.getInstance()
                    .build("/login/PhoneLoginActivity")
                    .navigation();
        }
    }

    @Override
    public void addComment(NoahLiveReportEntity report) {

        if (mLiveUser != null) {
            mReportOrLikeData = report;
            // Only the input row opens here; the request is sent later from the send button, using
            // the report stored just above.
            mCommentInputRl.setVisibility(View.VISIBLE);
            mCommentEt.requestFocus();
            DeviceUtils.showSoftKeyboard(LiveDetailActivity.this, mCommentEt);
        } else {
            ARouter.getInstance()
                    .build("/login/PhoneLoginActivity")
                    .navigation();
        }
    }

    @Override
    public void onLoadMore(RefreshLayout refreshlayout) {
        super.onLoadMore(refreshlayout);
        // Loads the report page held in mPage once the base class has handled the load-more.
        mPresenter.loadReportList(mLiveId, mPage);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_detail:
                isShowSummary = !isShowSummary;
                showOrHideSummary(isShowSummary);
                break;
            case R.id.iv_right_tag:
                isSpreadVideoPlayer = !isSpreadVideoPlayer;
                showOrHideVidePlayer(isSpreadVideoPlayer);
                break;
            case R.id.btn_sendComment:
                // Empty input only shows a toast. Otherwise the send button stays unclickable
                // until setEnableSendButton, which stops duplicate sends while a request is
                // pending.
                if (TextUtils.isEmpty(mCommentEt.getText().toString())) {
                    HToast.showShort(R.string.noah_live_comment_empty_tips);
                } else {
                    mSendCommentBtn.setClickable(false);
                    mPresenter.addComment(mLiveId, mReportOrLikeData.reportId, mCommentEt.getText().toString(), mLiveUser.getUserNick(), mLiveUser.getAccount());
                }
                break;
        }
    }

    /**
     * The summary shows only when the block is expanded and a remark exists.
     */
    protected void showOrHideSummary(boolean isShow) {
        if (isShow) {
            mDetailBtn.setBackgroundResource(R.drawable.background_live_detail_detail_clicked);
            if (mLive != null && !TextUtils.isEmpty(mLive.remark))
                mSummaryTextView.setVisibility(View.VISIBLE);
            else
                mSummaryTextView.setVisibility(View.GONE);
        } else {
            mDetailBtn.setBackgroundResource(R.drawable.noah_live_bg_detail_normal);
            mSummaryTextView.setVisibility(View.GONE);
        }

    }

    protected void showOrHideVidePlayer(boolean isShow) {
        if (isShow) {
            mSpreadPlayerIV.setImageResource(R.drawable.noah_live_ic_spread_top);
            startScaleUpAnimator(mGSYPlayer);
        } else {
            mSpreadPlayerIV.setImageResource(R.drawable.noah_live_ic_spread_bottom);
            startScaleDownAnimator(mGSYPlayer);
        }
    }

    /**
     * Shrinks the player from 1 to 0.4 over 300 ms, adding 10 dp of padding on top and right. At
     * 1080 x 607 px with 30 px padding it ends at (int)(432 + 30) = 462 by (int)(242.8 + 30) = 272
     * px.
     */
    protected void startScaleDownAnimator(final View view) {
        final int padding = (int) DeviceUtils.dpToPixel(this, 10);
        view.setPadding(0, padding, padding, 0);
        ValueAnimator value = ValueAnimator.ofFloat(1, SCALE_SMALL_RATIO);
        value.setDuration(ANIMATION_DURATION);
        value.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                final float value = (float) animation.getAnimatedValue();
                ViewGroup.LayoutParams params = view.getLayoutParams();
                params.height = (int) (mVideoHeight * value + padding);
                params.width = (int) (mVideoWidth * value + padding);
                // The outer box follows the player's height on each frame, so the list below moves
                // with it.
                mPlayerRl.getLayoutParams().height = (int) (mVideoHeight * value + padding);
                mPlayerRl.requestLayout();
                // The shrunken title gets 60% of the full width, for example 648 px on a 1080 px
                // screen.
                mShrinkTitleTextView.getLayoutParams().width = (int) (mVideoWidth * 0.6f);
                mTitleTextView.setVisibility(View.GONE);
                mGSYPlayer.getTopContainer().setVisibility(View.INVISIBLE);
                mGSYPlayer.getBottomContainer().setVisibility(View.INVISIBLE);
                mGSYPlayer.setSmallerWindowForJJRB(true);
            }

        });
        value.start();
    }

    protected void startScaleUpAnimator(final View view) {
        // Clears the padding the shrink added, then grows from 0.4 back to 1 over the same
        // duration.
        view.setPadding(0, 0, 0, 0);
        ValueAnimator value = ValueAnimator.ofFloat(SCALE_SMALL_RATIO, 1);
        value.setDuration(ANIMATION_DURATION);
        value.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                final float value = (float) animation.getAnimatedValue();
                ViewGroup.LayoutParams params = view.getLayoutParams();
                params.height = (int) (mVideoHeight * value);
                params.width = (int) (mVideoWidth * value);
                mPlayerRl.getLayoutParams().height = (int) (mVideoHeight * value);
                mPlayerRl.requestLayout();
                // A width of 0 collapses the small title so that only the full title shows.
                mShrinkTitleTextView.getLayoutParams().width = 0;
                mTitleTextView.setVisibility(View.VISIBLE);

                mGSYPlayer.setSmallerWindowForJJRB(false);
                mGSYPlayer.getTopContainer().setVisibility(View.VISIBLE);

            }

        });
        value.start();
    }


    /**
     * Whether the video was playing at the last pause, so onResume resumes only what was actually
     * playing.
     */
    private boolean isPlaying = false;

    @Override
    public void onPause() {
        super.onPause();
        GSYVideoManager gsyVideoManager = GSYVideoManager.instance();
        // Read before pausing, because after the pause the manager would no longer report playing.
        isPlaying = gsyVideoManager.isPlaying();
        //对应的播放列表TAG
        if (isPlaying && gsyVideoManager.getPlayTag().equals(TAG_LIVE_PLAYER)) {
            GSYVideoManager.onPause();
        }
        // Stops polling while the screen is hidden; a cancelled java.util.Timer cannot schedule
        // again, so onResume builds a new one.
        if (mRefreshTimer != null) mRefreshTimer.cancel();
        DeviceUtils.hideSoftKeyboard(this, mCommentEt);
    }

    @Override
    public void onResume() {
        super.onResume();
        // User info is reloaded before the timer restarts, so polls and actions use the current
        // login state.
        loadUserInfo();
        if (isPlaying && GSYVideoManager.instance().getPlayTag().equals(TAG_LIVE_PLAYER))
            GSYVideoManager.onResume();
        resetTimer();
    }

    protected void resetTimer() {
        // The old timer is cancelled first so only one poll schedule runs at a time.
        if (mRefreshTimer != null) mRefreshTimer.cancel();
        mRefreshTimer = new Timer();
        // The task runs on the Timer's own thread, first 15 s after the call and then every 15 s.
        // It reloads page one only while the first or second item is at the top, so a list
        // scrolled further down is not reset.
        mRefreshTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                //15秒后执行，之后每15秒重新执行一次
                if (mFirstVisiblePosition <= 1) {
                    //刷新评论
                    mPage = 1;
                    isRefresh = true;
                    mPresenter.loadReportList(mLiveId, mPage);
                }

                // The detail is polled on every tick regardless of scroll position, which lets
                // status and player changes show up.
                mPresenter.loadLiveDetail(mLiveId, 1);


            }
        }, TIMER_EXECUTE_PERIOD * 1000, TIMER_EXECUTE_PERIOD * 1000);

    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // The manager is released only when it still holds this screen's tag, so a player from
        // another screen is left alone.
        if (GSYVideoManager.instance().getPlayTag().equals(TAG_LIVE_PLAYER)) {
            GSYVideoManager.releaseAllVideos();
        }
    }

    @Override
    public boolean isBackPressed() {
        //全屏时先退出全屏
        if (GSYVideoManager.backFromWindowFull(this)) {
            // When the player was fullscreen, this back press only leaves fullscreen and returns
            // false instead of the base class result.
            return false;
        }
        return super.isBackPressed();
    }
}
