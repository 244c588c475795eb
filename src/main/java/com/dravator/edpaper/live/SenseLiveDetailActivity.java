/*
 * Shows one live event: a header with cover, topic, state and participant count, a 16:9 video area
 * driven by a VideoPlayerView, and a paged list of reports whose like and comment actions come
 * back through the adapter. initData creates the LiveDetailPresenter and asks for the detail and
 * the first page of reports. The presenter answers through handleGetLiveDetail,
 * handleGetReportList, handleAddComment and handleAddLike. While the screen is resumed, a Timer
 * polls the detail every 15 seconds, and also the first page when the list sits near its top. The
 * player is re-rendered only when the server's showPlayView or showState differs from the cached
 * copies. commentOrLikeReport is set by the adapter callbacks and changed by the like and comment
 * handlers.
 */
package com.dravator.edpaper.live;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.media.AudioManager;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alivc.player.AccessKey;
import com.alivc.player.AccessKeyCallback;
import com.alivc.player.AliVcMediaPlayer;
import com.facebook.drawee.view.SimpleDraweeView;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.dravator.edpaper.EDApp;
import com.dravator.edpaper.R;
import com.dravator.edpaper.live.adapter.ReportListAdapter;
import com.dravator.edpaper.login.activity.PhoneLoginActivity;
import com.dravator.edpaper.util.share.ShareUtil;
import com.dravator.xinhuasdk.base.activity.HBaseRecyclerViewActivity;
import com.dravator.xinhuasdk.fresco.HFresco;
import com.dravator.xinhuasdk.util.HDevice;
import com.dravator.xinhuasdk.utils.HToast;
import com.dravator.xinhuasdk.util.SharedPreferencesUtil;
import com.dravator.xinhuasdk.widget.dialog.ConfirmDialog;
import com.dravator.xinhuasdk.widget.refresh_recyclerview.DividerItemDecoration;
import com.dravator.xinhuasdk.smartrefresh.RecyclerMode;
import com.dravator.xinhuasdk.widget.refresh_recyclerview.adapter.BaseRecyclerAdapter;

import fm.jiecao.jcvideoplayer_lib2.JCVideoPlayerStandard2;

import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

import mobile.xinhuamm.alivcplayer.VideoPlayerView;

import net.dravator.mobile.model.account.HAccountHelper;
import net.dravator.mobile.model.sense.BaseResponse;
import net.dravator.mobile.model.sense.live.Live;
import net.dravator.mobile.model.sense.live.LiveDetailResult;
import net.dravator.mobile.model.sense.report.Comment;
import net.dravator.mobile.model.sense.report.ReportData;
import net.dravator.mobile.model.sense.report.ReportListResult;
import net.dravator.mobile.model.user.User;
import net.dravator.mobile.presenter.sense.live.LiveDetailPresenter;
import net.dravator.mobile.presenter.sense.live.LiveDetailWrapper;
import net.dravator.mobile.presenter.util.DigestUtil;

/**
 * The list rows are ReportData. The activity is its own click listener, the presenter's view, and
 * the adapter's like/comment listener, so every callback runs against the same fields.
 */
public class SenseLiveDetailActivity extends HBaseRecyclerViewActivity<ReportData> implements View.OnClickListener, LiveDetailWrapper.ViewModel, ReportListAdapter.ViewClickListener {

    /**
     * Result extra, set to true in scrollToFinishActivity only when isCloseLive is true.
     */
    public static final String KEY_IS_CLOSE_LIVE = "KEY_IS_CLOSE_LIVE";

    /**
     * Bundle key written by the show methods and read back in initBundle.
     */
    protected static final String KEY_LIVE_ID = "key_live_id";

    /**
     * Bundle key for the push address; when it is non-empty, initData opens the copy dialog.
     */
    protected static final String KEY_PUSH_URL = "key_push_url";

    /**
     * Size in pixels of the full-size video area, computed in initWidget: the width is the screen
     * width and the height is width * 9 / 16. On a 1080 px screen that gives 607.5, which becomes
     * 607 when cast for layout params.
     */
    private float mVideoHeight;

    private float mVideoWidth;

    protected RelativeLayout rlComentInputLayout;

    protected EditText etCcontent;

    protected Button btnSendComment;

    protected RelativeLayout rlTitleBar;

    protected ImageView ivBack;

    protected TextView tvTitle;

    protected ImageView ivMore;

    protected RelativeLayout rlVideoView;

    protected SimpleDraweeView ivCover;

    protected TextView tvState;

    protected TextView tvNum;

    protected TextView tvContent;

    protected VideoPlayerView aliVideoPlayerView;

    protected LinearLayout llPlayerAlertLayout;

    protected TextView tvPlayerAlert;

    protected TextView tvPlayStream;

    protected LinearLayout llPlayStreamLayout;

    protected TextView tvCopyPlayStream;

    protected TextView tvWifiAlert;
    /**
     * Read from the bundle with getLong, so it is 0 when the key is absent; it is passed to every
     * presenter request.
     */
    protected long liveId;
    /**
     * Starts as the launch extra; updatePlayerState replaces it with live.liveStreamUrl when
     * showPlayView is 1 or 2, so later copy dialogs show that address.
     */
    protected String pushUrl;
    protected User mUserInfoData;
    /**
     * The report targeted by the last like or comment action; handleAddLike and handleAddComment
     * update this object in place and then redraw the adapter.
     */
    protected ReportData commentOrLikeReport;
    protected LiveDetailWrapper.Presenter mPresenter;
    /**
     * Seconds between polls; resetTimer multiplies it by 1000 for both the first delay and the
     * period.
     */
    protected final int TIMER_EXECUTE_PERIOD = 15;
    /**
     * Set in onPause and cleared in onResume; playVideo will not start the player while it is
     * true.
     */
    protected boolean isActivityOnPause = false;
    protected Timer refreshTimer = null;
    /**
     * Updated only when scrolling stops; the poll reloads page 1 only when this is 0 or 1.
     */
    protected int firstVisiblePos;
    /**
     * Cleared by the first setLiveInfo, so cover, topic, remark and the more button come from the
     * first successful detail only.
     */
    protected boolean isUpdateLiveInfo = true;
    /**
     * Cached copies of the last rendered player state. Starting at -1 and an empty string, the
     * first detail that carries any other showPlayView or a non-empty showState triggers
     * updatePlayerState.
     */
    protected int showPlayView = -1;
    protected String showState = "";
    protected Live live;
    /**
     * Toggled by showOrHideMoreJJRB; true means the remark text is expanded.
     */
    protected boolean isShowMore = false;
    private TextView tvContentSpread;
    /**
     * When true at finish time, the result carries KEY_IS_CLOSE_LIVE.
     */
    protected boolean isCloseLive = false;
    protected int commentApproveType = 1;

    private ImageView ivSpread;
    /**
     * True while the video area is at full size; each ivSpread click flips it after choosing
     * shrink or grow.
     */
    private boolean isSpreadForVideo = true;

    /**
     * 启动现场详情页面
     *
     * @param activity
     * @param liveId
     */
    public static void show(Context activity, long liveId) {
        // Starts the screen with only the live id, so initBundle leaves pushUrl null and no copy
        // dialog appears.
        Intent intent = new Intent(activity, SenseLiveDetailActivity.class);
        Bundle bundle = new Bundle();
        bundle.putLong(KEY_LIVE_ID, liveId);
        intent.putExtras(bundle);
        // With FLAG_ACTIVITY_CLEAR_TOP, any activities stacked above an existing instance of this
        // screen in the task are finished.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        activity.startActivity(intent);
    }

    /**
     * 启动现场详情页面
     *
     * @param activity
     * @param liveId
     */
    public static void show(Context activity, long liveId, String pushUrl) {
        Intent intent = new Intent(activity, SenseLiveDetailActivity.class);
        Bundle bundle = new Bundle();
        bundle.putLong(KEY_LIVE_ID, liveId);
        // A non-empty pushUrl makes initData open the copy dialog as soon as the screen starts.
        bundle.putString(KEY_PUSH_URL, pushUrl);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtras(bundle);
        activity.startActivity(intent);
    }

    /**
     * 启动现场详情页面
     *
     * @param activity
     * @param liveId
     */
    public static void showForResult(Context activity, long liveId, int requestCode) {
        // The context is cast to Activity, so callers must pass an Activity. They can get
        // RESULT_OK from the close dialog, or the KEY_IS_CLOSE_LIVE extra from
        // scrollToFinishActivity.
        Intent intent = new Intent(activity, SenseLiveDetailActivity.class);
        Bundle bundle = new Bundle();
        bundle.putLong(KEY_LIVE_ID, liveId);
        intent.putExtras(bundle);
        ((Activity) activity).startActivityForResult(intent, requestCode);
    }

    /**
     * 设置布局ID
     */
    @Override
    public int getContentLayoutId() {
        return R.layout.activity_live_detail;
    }

    @Override
    protected boolean initBundle(Bundle bundle) {
        // Without a bundle it returns false and reads nothing; with one, it stores the id and push
        // address and lets the base class decide.
        if (bundle != null) {
            liveId = bundle.getLong(KEY_LIVE_ID);
            pushUrl = bundle.getString(KEY_PUSH_URL);
            return super.initBundle(bundle);
        }
        return false;
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        mVideoWidth = HDevice.getScreenWidth(this);
        // Fixes the 16:9 height once, for the portrait layout, the scale animations and
        // onConfigurationChanged.
        mVideoHeight = mVideoWidth * 9f / 16;

        rlComentInputLayout = (RelativeLayout) findViewById(R.id.rl_comment_input_layout);
        etCcontent = (EditText) findViewById(R.id.et_ccontent);
        btnSendComment = (Button) findViewById(R.id.btn_sendComment);
        // An empty text only shows a toast. Otherwise the button stays unclickable until
        // handleAddComment turns it back on, so a second tap cannot send the same comment twice
        // while the request runs.
        btnSendComment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (TextUtils.isEmpty(etCcontent.getText().toString())) {
                    HToast.showShort("请输入评论内容");
                } else {
                    btnSendComment.setClickable(false);
                    // Uses the report stored by addComment and the user loaded in onResume.
                    mPresenter.addComment(liveId, commentOrLikeReport.reportId, etCcontent.getText().toString(), mUserInfoData.getUsernick(), mUserInfoData.getAccount());
                }
            }
        });

        rlTitleBar = (RelativeLayout) findViewById(R.id.rl_video_title_bar);
        ivBack = (ImageView) findViewById(R.id.ivBack);
        ivBack.setOnClickListener(this);
        tvTitle = (TextView) findViewById(R.id.tv_topic);
        ivMore = (ImageView) findViewById(R.id.ivMore);
        ivMore.setOnClickListener(this);
        rlVideoView = (RelativeLayout) findViewById(R.id.rl_video_view);

        // Any change of scroll state hides the comment box and the keyboard, so the box never
        // stays open over a moving list.
        mRefreshView.addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                rlComentInputLayout.setVisibility(View.GONE);
                HDevice.hideSoftKeyboard(etCcontent);
                //  当不滚动时
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                    // 记录首个可见项的位置
                    if (layoutManager instanceof LinearLayoutManager) {
                        LinearLayoutManager linearManager = (LinearLayoutManager) layoutManager;
                        linearManager.findLastVisibleItemPosition();
                        // Stored for the poll in resetTimer, which reloads page 1 only near the
                        // top.
                        firstVisiblePos = linearManager.findFirstVisibleItemPosition();

                    }
                }
            }
        });
    }

    @Override
    public void initData() {
        super.initData();
        ivCover = (SimpleDraweeView) findViewById(R.id.ivCover);
        tvState = (TextView) findViewById(R.id.tvLiveState);
        tvNum = (TextView) findViewById(R.id.tvNum);
        tvContent = (TextView) findViewById(R.id.tvContent);
        tvContentSpread = (TextView) findViewById(R.id.tvContentSpread);
        tvContentSpread.setOnClickListener(this);

        ivSpread = (ImageView) findViewById(R.id.ivSpread);
        ivSpread.setOnClickListener(this);

        llPlayerAlertLayout = (LinearLayout) findViewById(R.id.llPlayerAlertLayout);
        tvPlayerAlert = (TextView) findViewById(R.id.tvPlayerAlert);
        tvPlayerAlert.setOnClickListener(this);
        tvPlayStream = (TextView) findViewById(R.id.tvPlayStream);
        llPlayStreamLayout = (LinearLayout) findViewById(R.id.llPlayStreamLayout);
        tvCopyPlayStream = (TextView) findViewById(R.id.tvCopyPlayStream);
        tvCopyPlayStream.setOnClickListener(this);
        tvWifiAlert = (TextView) findViewById(R.id.tvWifiAlert);
        aliVideoPlayerView = (VideoPlayerView) findViewById(R.id.aliVideoPlayerView);
        // On completion, the 32 case marks the live as paused in the local model and re-renders
        // it. The 64 case removes the player and shows a play icon that starts playback again.
        aliVideoPlayerView.setCompleteListener(new VideoPlayerView.IVideoPlayerStatusListener() {
            @Override
            public void complete() {
                if (showPlayView == 32) {
                    // Writing 8 into the model before updatePlayerState caches 8.
                    // updatePlayerState then takes its last branch, which shows the showState text
                    // with no click action. The next poll re-renders only if the server reports
                    // something other than 8 or another text.
                    live.showPlayView = 8;
                    live.showState = "直播暂停中";
                    updatePlayerState();
                } else if (showPlayView == 64) {
                    aliVideoPlayerView.setVisibility(View.GONE);
                    // Stops playback and removes the surface before the alert layout takes the
                    // player's place.
                    aliVideoPlayerView.stop();
                    aliVideoPlayerView.removeSurfaceView();
                    llPlayerAlertLayout.setVisibility(View.VISIBLE);
                    tvWifiAlert.setVisibility(View.GONE);
                    Drawable drawableTop = getResources().getDrawable(R.mipmap.ic_play_normal);
                    drawableTop.setBounds(0, 0, drawableTop.getMinimumWidth(), drawableTop.getMinimumHeight());
                    tvPlayerAlert.setCompoundDrawables(null, drawableTop, null, null);
                    tvPlayerAlert.setText("");
                    tvPlayerAlert.setBackgroundResource(R.color.all_transparent);
                    tvPlayerAlert.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Replaying goes through the Wi-Fi check again, as a non-live stream.
                            playVideo(true, false);
                        }
                    });
                }
            }

            @Override
            public void networkChange() {
                if (showPlayView == 32) {
                    playVideo(true, true);
                } else if (showPlayView == 64) {
                    playVideo(true, false);
                }
            }
        });
        aliVideoPlayerView.setChangeTitleStatusListener(new VideoPlayerView.ChangeTitleStatusListener() {
            @Override
            public void changeTitleStatus(boolean isShow) {
                // The title bar follows the player's control visibility only while the player
                // itself is shown.
                if (aliVideoPlayerView.getVisibility() == View.VISIBLE) {
                    rlTitleBar.setVisibility(isShow ? View.VISIBLE : View.GONE);
                }
            }
        });

        // Sets the video area to the 16:9 height before the first layout pass.
        rlVideoView.getLayoutParams().height = (int) mVideoHeight;

        if (!TextUtils.isEmpty(pushUrl)) {
            showCopyDialog();
        }
        mPresenter = new LiveDetailPresenter(this, this);
        // The first request passes 1 and the poll passes 2, each with an empty string.
        mPresenter.getLiveDeatil(liveId, 1, "");
        // mPage comes from the base class and is the first page here.
        mPresenter.getReportList(liveId, mPage);

        initAliPalyer();
    }

    private void initAliPalyer() {
        // Runs once per process: the flag lives on the application object, and it is set only
        // after AliVcMediaPlayer.init returns without throwing.
        if (!((EDApp) EDApp.getInstance()).isAliPlayerInit()) {
            SharedPreferencesUtil sp = new SharedPreferencesUtil(this, "APP_CONFIG"); // 读取配置信息
            String accessKeyId = sp.getString("SP_CONFIG_ALIKEYID", "");
            String accessKeySecret = sp.getString("SP_CONFIG_ALISECRETNAME", "");
            // The app-config pair wins; the _USER pair is read only when the app-config key id is
            // empty.
            if (TextUtils.isEmpty(accessKeyId)) {
                accessKeyId = sp.getString("SP_CONFIG_ALIKEYID_USER", "");
                accessKeySecret = sp.getString("SP_CONFIG_ALISECRETNAME_USER", "");
            }

            try {
                byte[] key = DigestUtil.getKeyByte("YOUR_3DES_KEY");
                // The stored values are hex text; hex2byte turns them into bytes before 3DES
                // decryption with the key from getKeyByte.
                accessKeyId = DigestUtil.decrypt3DES(key, DigestUtil.hex2byte(accessKeyId.getBytes()));
                accessKeySecret = DigestUtil.decrypt3DES(key, DigestUtil.hex2byte(accessKeySecret.getBytes()));

                // The player pulls credentials through the callback, which wraps the decrypted
                // pair.
                AliVcMediaPlayer.init(getApplicationContext(), "video_live", new LiveDetailAccessKeyCallback(accessKeyId, accessKeySecret));
                ((EDApp) EDApp.getInstance()).setAliPlayerInit(true);
            } catch (Exception ignore) {
                // A failure leaves the init flag false, so playVideo later shows the init-failed
                // toast instead of starting playback.
                ignore.printStackTrace();
            }
        }
    }

    /**
     * Shows the push address on one ellipsized line under a left-aligned grey title. The confirm
     * button copies the full pushUrl to the clipboard as plain text labelled "text"; cancel does
     * no work here.
     */
    private void showCopyDialog() {
        ConfirmDialog confirmDialog = new ConfirmDialog(this);
        confirmDialog.setDialogTxtColor(R.color.main_color, R.color.text_color,
                R.color.text_color, R.color.tab_text_normal);
        confirmDialog.setDigViewTxt("请复制以下地址，用于连接其他设备进行直播推流",
                pushUrl, "复制", "取消");
        confirmDialog.getTvContent().setSingleLine();
        confirmDialog.getTvTitle().setGravity(Gravity.LEFT);
        confirmDialog.getTvTitle().setTextColor(Color.parseColor("#666666"));
        confirmDialog.getTvContent().setEllipsize(TextUtils.TruncateAt.END);

        confirmDialog.setActionBtnClickListener(new ConfirmDialog.OnActionBtnClickListener() {
            @Override
            public void onSure() {
                ClipboardManager myClipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                ClipData myClip = ClipData.newPlainText("text", pushUrl);
                myClipboard.setPrimaryClip(myClip);
            }

            @Override
            public void onCancel() {

            }
        });
        confirmDialog.show();
    }

    // 先清空上次定时器，再重新计时
    private void resetTimer() {
        if (refreshTimer != null) {
            refreshTimer.cancel();
        }
        refreshTimer = new Timer();
        refreshTimer.schedule(new TimerTask() {

            @Override
            public void run() {

                // Resetting mPage to 1 and setting isFromPullDown makes handleGetReportList
                // replace the list instead of appending. That happens only when the reader is at
                // the top, so the list does not jump while older reports are being read.
                if (firstVisiblePos <= 1) {                                                // 列表停在顶部附近时才刷新评论列表
                    mPage = 1;
                    isFromPullDown = true;
                    mPresenter.getReportList(liveId, mPage);
                }
                // The detail is polled every time, whatever the list position, so player state and
                // participant count keep updating.
                mPresenter.getLiveDeatil(liveId, 2, "");
            }
        }, TIMER_EXECUTE_PERIOD * 1000, TIMER_EXECUTE_PERIOD * 1000);
    }

    /**
     * 刷新模式
     *
     * @return
     */
    @Override
    protected RecyclerMode getMode() {
        return RecyclerMode.BOTTOM;
    }

    @Override
    public void onLoadMore() {
        // The base class runs first, so the request uses whatever mPage it leaves.
        super.onLoadMore();
        mPresenter.getReportList(liveId, mPage);
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // The player follows the activity lifecycle through its own onStop, onPasue, onResume and
        // onDestroy.
        aliVideoPlayerView.onStop();
    }

    @Override
    protected void onDestroy() {
        // The presenter is stopped before the player is destroyed and before the base class tears
        // the activity down.
        mPresenter.stop();
        aliVideoPlayerView.onDestroy();
        super.onDestroy();
    }

    @Override
    public void handleAddComment(BaseResponse ret) {
        // A null or unsuccessful response only shows the retry toast; the button is turned back on
        // in every case.
        if (ret != null && ret.isSucc()) {
            rlComentInputLayout.setVisibility(View.GONE);
            HDevice.hideSoftKeyboard(etCcontent);
            // When live.commentApproveType is not 2, the comment waits for approval and nothing is
            // added locally. When it is 2, the comment is appended to the report's list at once,
            // with the user's nickname as reviewer.
            if (live.commentApproveType != 2) {
                HToast.showShort("评论成功,等待审核");

            } else {
                HToast.showShort("评论成功");
                Comment comment = new Comment();
                // Reads the text before the field is cleared a few lines below.
                comment.ccontent = etCcontent.getText().toString();
                comment.reviewer = mUserInfoData.getUsernick();
                // Reports may arrive without a comment list, so one is created before the first
                // local append.
                if (commentOrLikeReport.comments == null) {
                    commentOrLikeReport.comments = new ArrayList<Comment>();
                }
                commentOrLikeReport.comments.add(comment);
                mAdapter.notifyDataSetChanged();
            }
            etCcontent.setText("");
        } else {
            HToast.showShort("评论失败，请重试");
        }

        btnSendComment.setClickable(true);
    }

    @Override
    public void handleAddLike(BaseResponse ret) {
        // The liker field is a comma-separated list of nicknames: "A" plus user B becomes "A,B",
        // and an empty field becomes just "B". A null response gives a generic toast; a failed one
        // shows the server's errMsg.
        if (ret != null) {
            if (ret.isSucc()) {
                if (TextUtils.isEmpty(commentOrLikeReport.liker)) {
                    commentOrLikeReport.liker = mUserInfoData.getUsernick();
                } else {
                    commentOrLikeReport.liker = commentOrLikeReport.liker + "," + mUserInfoData.getUsernick();
                }
                mAdapter.notifyDataSetChanged();
            } else {
                HToast.showShort(ret.errMsg);
            }
        } else {
            HToast.showShort("点赞失败");
        }
    }

    @Override
    public void handleGetLiveDetail(LiveDetailResult ret) {
        // The refresh view is completed even when the response is unusable, so the loading state
        // always ends.
        mRefreshView.onRefreshCompleted();
        if (ret != null && ret.isSucc() && ret.data != null) {
            live = ret.data;
            if (isUpdateLiveInfo) {
                // Header fields are filled once, while the state badge and participant count are
                // refreshed on every successful poll.
                setLiveInfo();
            }

            setJJRBLiveInfo();
            if (live.showState == null) {
                // Replaces a null showState with an empty string so the equals comparison below
                // and the cached showState stay comparable.
                live.showState = "";
            }
            if (Live.TYPE_VEDIO.equals(live.type)) {
                // Example: if the cache holds 32 and "" and the poll returns 32 and "", nothing
                // happens and playback is not restarted. If it returns 64, updatePlayerState runs
                // and switches to non-live playback.
                if (showPlayView != live.showPlayView || !showState.equals(live.showState)) {
                    updatePlayerState();
                }
            }
            // 现场已被删除或未通过审核时提示并关闭
            if (live.state != Live.OVER) {
                // Only a deleted or failed-audit state opens the close dialog; an OVER live stays
                // on screen.
                if (live.state == Live.LIVE_DELETE) {
                    showCloseDialog("该现场已被删除，看看其他现场吧~");
                } else if (live.state == Live.AUDIT_FAILURE) {
                    showCloseDialog("该现场未通过审核，看看其他现场吧~");
                }
            }
        }
    }

    /**
     * The dialog cannot be cancelled, and its only button sets RESULT_OK and finishes the screen.
     * The poll timer is cancelled so later polls do not open the same dialog again.
     */
    private void showCloseDialog(String text) {
        ConfirmDialog confirmDialog = new ConfirmDialog(this);
        confirmDialog.setDigShowOneBtn("提示", text, "知道了", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setResult(RESULT_OK);
                scrollToFinishActivity();
            }
        });
        confirmDialog.show();
        confirmDialog.setCancelable(false);
        refreshTimer.cancel();
    }

    private void updatePlayerState() {
        // Caches the new state first, so the change check in handleGetLiveDetail compares against
        // what is being rendered now.
        showPlayView = live.showPlayView;
        showState = live.showState == null ? "" : live.showState;
        // Values 1 and 2 hide the player and show showState as a button-styled label. 32 and 64
        // start playback as live and non-live. Anything else tears the player down and shows
        // showState as plain text, or hides the alert when the text is empty.
        if(showPlayView == 1 || showPlayView == 2){
            aliVideoPlayerView.setVisibility(View.GONE);
            llPlayerAlertLayout.setVisibility(View.VISIBLE);
            tvWifiAlert.setVisibility(View.GONE);
            tvPlayerAlert.setText(live.showState);
            tvPlayerAlert.setBackgroundResource(R.drawable.start_live_btn_bg);

            // The live's own stream address replaces pushUrl, so the copy action offers it from
            // now on.
            pushUrl = live.liveStreamUrl;

            tvPlayerAlert.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });
        }else if (showPlayView == 32) {
            playVideo(true, true);
        } else if (showPlayView == 64) {
            playVideo(true, false);
        } else {
            // Full screen is closed before hiding, then playback stops and the surface is removed,
            // but only when the player is currently shown.
            if (aliVideoPlayerView.getVisibility() == View.VISIBLE) {
                aliVideoPlayerView.closeFullScreen();
                aliVideoPlayerView.setVisibility(View.GONE);
                aliVideoPlayerView.stop();
                aliVideoPlayerView.removeSurfaceView();
            }
            tvWifiAlert.setVisibility(View.GONE);
            if (!TextUtils.isEmpty(live.showState)) {
                llPlayerAlertLayout.setVisibility(View.VISIBLE);
                tvPlayerAlert.setText(live.showState);
                tvPlayerAlert.setCompoundDrawables(null, null, null, null);
                tvPlayerAlert.setBackgroundResource(R.color.all_transparent);
                // Clears the listener left by an earlier play or Wi-Fi button, so the plain text
                // label does not react to taps.
                tvPlayerAlert.setOnClickListener(null);
            } else {
                llPlayerAlertLayout.setVisibility(View.GONE);
            }
        }
    }

    private void playVideo(boolean isJudgeWifi, final boolean isLiving) {
        // The alert is hidden first. With no playStreamUrl nothing else happens, so the video area
        // stays empty.
        llPlayerAlertLayout.setVisibility(View.GONE);
        if (!TextUtils.isEmpty(live.playStreamUrl)) {
            // On a non-Wi-Fi connection, a warning with a "continue" button appears. Tapping it
            // calls playVideo again with the check turned off and the same isLiving value.
            if (isJudgeWifi && !HDevice.isWifiOpen(SenseLiveDetailActivity.this)) {
                aliVideoPlayerView.setVisibility(View.GONE);
                llPlayerAlertLayout.setVisibility(View.VISIBLE);
                tvWifiAlert.setVisibility(View.VISIBLE);
                tvPlayerAlert.setText("继续");
                tvPlayerAlert.setBackgroundResource(R.drawable.start_live_btn_bg);
                tvPlayerAlert.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        playVideo(false, isLiving);
                    }
                });
            } else {
                if (!TextUtils.isEmpty(live.playStreamUrl)) {
                    // If player init failed earlier, only a toast is shown. While the activity is
                    // paused, nothing starts.
                    if (!((EDApp) EDApp.getInstance()).isAliPlayerInit()) {
                        HToast.show("播放器初始化失败", Toast.LENGTH_SHORT);
                    } else if (!isActivityOnPause) {
                        aliVideoPlayerView.setVisibility(View.VISIBLE);
                        // Passes the default, SD and HD stream addresses, plus whether the stream
                        // is live.
                        aliVideoPlayerView.setVideoUrl(live.playStreamUrl, live.playStreamUrlSd, live.playStreamUrlHd, isLiving);
                        aliVideoPlayerView.initAndStart();
                    }
                }
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The user is reloaded on every resume, so a login finished on PhoneLoginActivity takes
        // effect when the user comes back.
        mUserInfoData = HAccountHelper.getInstance(SenseLiveDetailActivity.this).getUser();
        isActivityOnPause = false;
        aliVideoPlayerView.onResume();
        // Restarts polling on every resume; onPause cancels it.
        resetTimer();
    }

    @Override
    public void handleGetReportList(ReportListResult ret) {
        mRefreshView.onRefreshCompleted();
        if (ret != null && ret.isSucc()) {
            // An empty page clears the list on a refresh, or tells the user there is no more data
            // on a load-more. A non-empty page goes to addList with the same isFromPullDown flag.
            if (ret.data == null || ret.data.size() == 0) {
                if (isFromPullDown) {
                    mAdapter.clear();
                } else {
                    HToast.showShort(R.string.no_more_data);
                }
            } else {
                mAdapter.addList(isFromPullDown, ret.data);
            }
        } else {
            // A null response shows the generic network error; otherwise the server's errMsg is
            // shown.
            HToast.showShort(ret == null ? getString(R.string.net_error) : ret.errMsg);
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.ivBack) {
            scrollToFinishActivity();
        } else if (v.getId() == R.id.ivMore) {
            if (live != null) {
                // Sharing needs appShortUrl. It passes topic, remark, that address, cover, id and
                // 0 to ShareUtil, and an empty address only shows a toast.
                String shareUrl = live.appShortUrl;
                if (!TextUtils.isEmpty(shareUrl)) {

                    ShareUtil.getInstance(this, new ShareUtil.IShareCallBack() {
                        @Override
                        public void shareSuccess(SHARE_MEDIA platform) {

                        }
                    }).shareDefault(live.topic, live.remark, live.appShortUrl, live.cover, live.id, 0);

                } else {
                    HToast.showShort("分享地址为空");
                }
            }
        } else if (v.getId() == R.id.tvCopyPlayStream) {
            showCopyDialog();
        } else if (v.getId() == R.id.tvContentSpread) {
            showOrHideMoreJJRB();
        } else if (v.getId() == R.id.ivSpread) {
            // The icon is swapped to show which way the next click goes, and the flag is flipped
            // after the resize starts.
            if (isSpreadForVideo) {
                ivSpread.setImageResource(R.mipmap.ic_live_spread_bottom);
                startScaleDownAnimator(rlVideoView);
            } else {
                ivSpread.setImageResource(R.mipmap.ic_live_spread_top);
                startScaleUpAnimator(rlVideoView);
            }
            isSpreadForVideo = !isSpreadForVideo;
        }
    }

    private void startScaleDownAnimator(final View view) {
        // Shrinks the video area to 40% with 10 dp of top and right padding, narrows the title bar
        // to 3/5 of the width, darkens the title and hides back and more. Duration 0 makes the
        // animator jump straight to the end value.
        aliVideoPlayerView.setHideProgress(true);
        rlTitleBar.getLayoutParams().width = (int) (mVideoWidth * 3 / 5);
        rlTitleBar.setVisibility(View.VISIBLE);
        // Collapses the alert layout's width to 0, so it takes no space while the video is small.
        llPlayerAlertLayout.getLayoutParams().width = 0;
        final int padding = (int) HDevice.dp2px(10, this);
        rlVideoView.setPadding(0, padding, padding, 0);
        tvTitle.setTextColor(getResources().getColor(R.color.black));
        ivBack.setVisibility(View.GONE);
        ivMore.setVisibility(View.GONE);
        ValueAnimator value = ValueAnimator.ofFloat(1, 0.4f);
        value.setDuration(0);
        value.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                Float currentValue = (Float) animation.getAnimatedValue();
                ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
                // Example on a 1080 px wide screen at 3x density: padding is 30 px, so the height
                // becomes 607.5 * 0.4 + 30 = 273 and the width 1080 * 0.4 + 30 = 462. The title
                // bar becomes 648 px wide.
                layoutParams.height = (int) (mVideoHeight * currentValue + padding);
                layoutParams.width = (int) (mVideoWidth * currentValue + padding);
                view.setLayoutParams(layoutParams);
            }
        });
        value.start();
    }

    private void startScaleUpAnimator(final View view) {
        // Reverses every change of startScaleDownAnimator: full-width title bar and alert, no
        // padding, white title, back and more shown.
        aliVideoPlayerView.setHideProgress(false);
        rlTitleBar.getLayoutParams().width = (int) mVideoWidth;
        llPlayerAlertLayout.getLayoutParams().width = (int) mVideoWidth;
        rlVideoView.setPadding(0, 0, 0, 0);
        tvTitle.setTextColor(getResources().getColor(R.color.white));
        ivBack.setVisibility(View.VISIBLE);
        ivMore.setVisibility(View.VISIBLE);
        ValueAnimator value = ValueAnimator.ofFloat(0.4f, 1);
        value.setDuration(0);
        value.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                Float currentValue = (Float) animation.getAnimatedValue();
                ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
                // No padding is added here, so the end value of 1 restores exactly the 16:9 size,
                // 1080 x 607 in the example above.
                layoutParams.height = (int) (mVideoHeight * currentValue);
                layoutParams.width = (int) (mVideoWidth * currentValue);
                view.setLayoutParams(layoutParams);
            }
        });
        value.start();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards the result to the share SDK, so share flows started from ShareUtil can finish.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected DividerItemDecoration getDividerItemDecoration() {
        return new DividerItemDecoration(this,
                LinearLayoutManager.VERTICAL, getResources().getColor(R.color.listitem_line));
    }

    @Override
    protected BaseRecyclerAdapter<ReportData> getRecyclerAdapter() {
        return new ReportListAdapter(this, this);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Portrait restores the 16:9 height and the title bar; landscape stretches the area to the
        // screen height and hides the title bar.
        if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            rlVideoView.getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;
            rlVideoView.getLayoutParams().height = (int) mVideoHeight;
            rlTitleBar.setVisibility(View.VISIBLE);
        } else {
            rlVideoView.getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;
            rlVideoView.getLayoutParams().height = (int) HDevice.getScreenHeight(this);
            rlTitleBar.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Releases every JC player, pauses this player, blocks new playback through the flag, and
        // stops polling.
        JCVideoPlayerStandard2.releaseAllVideos();
        aliVideoPlayerView.onPasue();
        isActivityOnPause = true;
        if (refreshTimer != null) {
            refreshTimer.cancel();
        }
    }

    public AudioManager.OnAudioFocusChangeListener onAudioFocusChangeListener = new AudioManager.OnAudioFocusChangeListener() {
        @Override
        public void onAudioFocusChange(int focusChange) {
            switch (focusChange) {
                case AudioManager.AUDIOFOCUS_GAIN:
                    break;
                case AudioManager.AUDIOFOCUS_LOSS:
                    break;
                case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT:
                    break;
                case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK:
                    break;
            }
        }
    };

    @Override
    public boolean isBackPressed() {
        // Returns false when back was used here: by a JC player, or to leave the AliVc player's
        // full screen. Returns true otherwise.
        boolean isBackPressed = true;
        if (JCVideoPlayerStandard2.backPress()) {
            isBackPressed = false;
        } else if (aliVideoPlayerView.isFullScrenn()) {
            aliVideoPlayerView.closeFullScreen();
            isBackPressed = false;
        }
        return isBackPressed;
    }

    @Override
    public void scrollToFinishActivity() {
        // The close-live extra is attached before the base class finishes the screen.
        if (isCloseLive) {
            Intent intent = new Intent();
            intent.putExtra(KEY_IS_CLOSE_LIVE, true);
            setResult(Activity.RESULT_OK, intent);
        }
        super.scrollToFinishActivity();
    }

    @Override
    public void addLike(final ReportData report) {
        // The target is stored before the login check. Without a login the user is sent to
        // PhoneLoginActivity and no like is sent.
        commentOrLikeReport = report;
        if (HAccountHelper.getInstance(SenseLiveDetailActivity.this).isLogin()) {
            mPresenter.addLike(report.reportId, mUserInfoData.getUsernick(), mUserInfoData.getAccount());
        } else {
            PhoneLoginActivity.show(SenseLiveDetailActivity.this);
        }
    }

    @Override
    public void addComment(final ReportData report) {
        // Only a logged-in user gets the comment box. The target report is stored for the send
        // button, and focus and keyboard move to the input.
        if (HAccountHelper.getInstance(SenseLiveDetailActivity.this).isLogin()) {
            commentOrLikeReport = report;
            rlComentInputLayout.setVisibility(View.VISIBLE);
            etCcontent.requestFocus();
            HDevice.showSoftKeyboard(etCcontent);
        } else {
            PhoneLoginActivity.show(SenseLiveDetailActivity.this);
        }
    }

    protected void setLiveInfo() {
        // Cleared first, so later detail responses skip these header fields.
        isUpdateLiveInfo = false;
        HFresco.with(ivCover).load(live.cover);
        tvTitle.setText(live.topic);
        tvContent.setText(live.remark);

        // The more button is shown when the live allows any one of close, delete, edit or share.
        if (live.allowClose || live.allowDelete || live.allowEdit || live.allowShare) {
            ivMore.setVisibility(View.VISIBLE);
        } else {
            ivMore.setVisibility(View.GONE);
        }

        aliVideoPlayerView.setText(live.topic);
    }

    protected void setJJRBLiveInfo() {
        tvNum.setText("参与人数 ：" + live.numOfPartakeString);
        // OVER and UN_APPROVE get a grey dot and HERALD an orange one. Every other state shows the
        // blue "live in progress" badge.
        if (live.state == Live.OVER) {
            tvState.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_gray_dot, 0, 0, 0);
            tvState.setText(R.string.live_over);
            tvState.setTextColor(getResources().getColor(R.color.tab_text_normal));
        } else if (live.state == Live.UN_APPROVE) {
            tvState.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_gray_dot, 0, 0, 0);
            tvState.setText(R.string.approve_in);
            tvState.setTextColor(getResources().getColor(R.color.tab_text_normal));
        } else if (live.state == Live.HERALD) {
            tvState.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_orange_dot, 0, 0, 0);
            tvState.setText(R.string.live_herald);
            tvState.setTextColor(getResources().getColor(R.color.live_state_derald));
        } else {
            tvState.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_blue_dot, 0, 0, 0);
            tvState.setText(R.string.live_in);
            tvState.setTextColor(getResources().getColor(R.color.main_color));
        }
        // A 5 dp gap separates the dot from the state text.
        tvState.setCompoundDrawablePadding((int) HDevice.dp2px(5, this));
    }

    private void showOrHideMoreJJRB() {
        // Each click flips the state. Expanding shows the remark only when one exists; collapsing
        // always hides it.
        isShowMore = !isShowMore;

        if (isShowMore) {
            tvContentSpread.setBackgroundResource(R.drawable.btn_detail_spread_bg_pressed);
            tvContentSpread.setTextColor(getResources().getColor(R.color.white));
            if (live != null && !TextUtils.isEmpty(live.remark)) {
                tvContent.setVisibility(View.VISIBLE);
            }else{
                tvContent.setVisibility(View.GONE);
            }
        } else {
            tvContentSpread.setBackgroundResource(R.drawable.btn_detail_spread_bg_normal);
            tvContentSpread.setTextColor(getResources().getColor(R.color.tab_text_normal));
            tvContent.setVisibility(View.GONE);
        }
    }

    /**
     * Hands the decrypted key id and secret to the AliVc player, wrapping them in a new AccessKey
     * on each request.
     */
    private static class LiveDetailAccessKeyCallback implements AccessKeyCallback {

        private final String secret;

        private final String key;

        public LiveDetailAccessKeyCallback(String key, String secret) {
            this.key = key;
            this.secret = secret;
        }

        @Override
        public AccessKey getAccessToken() {
            return new AccessKey(key, secret);
        }
    }

}
