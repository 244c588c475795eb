/*
 * Extends the shared player for horizontal live video. It adds a clarity label that opens a
 * ClarityDialog, swaps the playback URL among four clarity levels, places a corner badge image,
 * shows live status with a visitor count, and runs a five-tick timer that calls a PauseListener.
 * Clarity values 1 to 4 map to smooth, standard, HD and super for both the label and the URL. When
 * fullscreen starts, the new player instance gets this one's URLs, live params, badge, clarity and
 * listeners copied onto it.
 */
package com.zalbera.jjrb.mvp.ui.widget.player;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;

import com.quick.qt.analytics.autotrack.ClickTracker;
import com.shuyu.gsyvideoplayer.video.base.GSYBaseVideoPlayer;
import com.zalbera.jjrb.R;
import com.zalbera.jjrb.mvp.ui.live.widget.ClarityDialog;
import com.zalbera.jjrb.mvp.ui.noah.widget.JJRBGSYVideoPlayer;
import com.dravator.xinhuasdk.imageloader.loader.ImageLoader;
import com.dravator.xinhuasdk.utils.DensityUtils;

import org.jetbrains.annotations.NotNull;

public class HorizontalLiveVideoPlayer extends JJRBGSYVideoPlayer {

    /**
     * Called from the heartbeat handler once its tick count reaches five.
     */
    public interface PauseListener {
        void onPause();
    }

    private ImageView waterMarkView;
    private TextView clarityView;
    private ClarityDialog clarityDialog;
    private ClarityDialog.ClarityListener clarityListener;
    private PauseListener pauseListener;

    /**
     * These URLs are set together through setClarityUrls. switchClarity picks one of them as
     * mOriginUrl.
     */
    private String smoothUrl;
    private String standardUrl;
    private String hdUrl;
    private String superUrl;

    /**
     * Takes values 1 to 4. Any other value leaves both the label text and the URL unchanged.
     */
    private int clarity;// 清晰度
    /**
     * isLive and liveType gate the heartbeat in setStateAndUi. liveType also controls the speed
     * button (3) and the live address flag (2).
     */
    private boolean isLive;
    private int liveType;// 直播状态
    private int liveStatus;

    /**
     * coverUrl and coverType are stored only so that startWindowFullscreen can replay showCover on
     * the fullscreen player.
     */
    private String coverUrl;// 角标图片地址
    private int coverType;// 角标展示位置 1：右上角，2：左下角，3：右下角  其它，左上角

    /**
     * Reset to zero on every gated state change and incremented once per tick.
     */
    private int heartbeatCount = 0;

    // 每秒计数一次，满5次后停止并回调暂停
    private Handler heartbeatHandler = new Handler() {
        // dispatchMessage is overridden, so every message this handler receives counts as a tick.
        // The handler is bound to the Looper of the thread that constructs the player.
        @Override
        public void dispatchMessage(@NonNull @NotNull Message msg) {
            super.dispatchMessage(msg);

            // Each tick schedules the next one a second later. At the fifth tick that pending
            // message is removed before the listener runs, which stops the chain. Example:
            // preparing starts at t=0, ticks land at 1 to 5 s, and onPause fires at about 5 s
            // unless a state change resets the timer first.
            heartbeatCount++;
            heartbeatHandler.sendEmptyMessageDelayed(1, 1000);
            if (heartbeatCount >= 5) {
                heartbeatHandler.removeMessages(1);

                if (pauseListener != null) {
                    pauseListener.onPause();
                }
            }
        }
    };

    /**
     * fullFlag is passed straight to the base constructor.
     */
    public HorizontalLiveVideoPlayer(Context context, Boolean fullFlag) {
        super(context, fullFlag);
    }

    public HorizontalLiveVideoPlayer(Context context) {
        super(context);
    }

    public HorizontalLiveVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_horizontal_live_video;
    }

    @Override
    protected void init(Context context) {
        super.init(context);
        // The title is hidden in the inline player. startWindowFullscreen makes it visible again.
        mTitleTextView.setVisibility(GONE);
        waterMarkView = findViewById(R.id.iv_water_mark);
        clarityView = findViewById(R.id.tv_clarity);
        // The dialog is built on the first tap only, taking the clarity and listener held at that
        // moment. Later taps only reshow it if it is not already showing.
        clarityView.setOnClickListener(v -> {
            // 判断清晰度
            if (clarityDialog == null) {
                clarityDialog = new ClarityDialog();
                clarityDialog.setClarity(clarity);
                clarityDialog.setListener(clarityListener);
            }
            if (!clarityDialog.isShowing()) {
                // The cast requires the player's context to be a FragmentActivity, otherwise it
                // throws ClassCastException.
                clarityDialog.showDialog(((FragmentActivity) context).getSupportFragmentManager());
            }
            ClickTracker.trackViewOnClick(v);
        });
    }

    /**
     * Stores the value and relabels the text. It does not change the URL or restart playback.
     */
    public void setClarity(int clarity) {
        this.clarity = clarity;
        updateClarityText(clarity);
    }

    private void updateClarityText(int clarity) {
        switch (clarity) {
            case 4:
                clarityView.setText(R.string.push_string_super_definition);
                break;
            case 3:
                clarityView.setText(R.string.HD);
                break;
            case 2:
                clarityView.setText(R.string.push_string_standard_definition);
                break;
            case 1:
                clarityView.setText(R.string.smooth);
                break;
        }
    }

    @Override
    protected void updateSpeedButton() {
        // 根据直播进行调整倍速
        showSpeedButton = liveType == 3;
        super.updateSpeedButton();
    }

    /**
     * Example: value 3 sets mOriginUrl to hdUrl, relabels to HD and restarts. A value outside 1 to
     * 4 keeps the current URL but is still stored and still restarts playback.
     */
    public void switchClarity(int value) {
        switch (value) {
            case 4:
                mOriginUrl = superUrl;
                break;
            case 3:
                mOriginUrl = hdUrl;
                break;
            case 2:
                mOriginUrl = standardUrl;
                break;
            case 1:
                mOriginUrl = smoothUrl;
                break;
        }
        setClarity(value);
        startPlayLogic();
    }

    /**
     * Must be called before state changes reach setStateAndUi, because the heartbeat reads isLive
     * and liveType there.
     */
    public void setLiveParams(boolean isLive, int liveType, int liveStatus) {
        this.isLive = isLive;
        this.liveType = liveType;
        this.liveStatus = liveStatus;
    }

    public void setClarityUrls(String smoothUrl, String standardUrl, String hdUrl, String superUrl) {
        this.smoothUrl = smoothUrl;
        this.standardUrl = standardUrl;
        this.hdUrl = hdUrl;
        this.superUrl = superUrl;
    }

    /**
     * Views are looked up under the given root, which can be a different player, as in
     * startWindowFullscreen. Example: visitCount 120 shows "120人". Status 2 shows the container,
     * status 3 shows it and hides the state icon, and any other status hides the whole container.
     * Status 2 does not make the icon visible again.
     */
    public void bindLiveInfo(View playerRootView, int liveStatus, int visitCount) {
        LinearLayout llLiveInfoContainer = playerRootView.findViewById(R.id.ll_live_info_container);
        ImageView ivLiveState = playerRootView.findViewById(R.id.iv_live_state);
        TextView tvLiveState = playerRootView.findViewById(R.id.tv_live_state);
        TextView tvLiveVisitCount = playerRootView.findViewById(R.id.tv_live_visit_count);
        tvLiveVisitCount.setText(String.format("%s人", visitCount));
        switch (liveStatus) {
            case 2:
                llLiveInfoContainer.setVisibility(VISIBLE);
                tvLiveState.setText("直播中");
                break;
            case 3:
                llLiveInfoContainer.setVisibility(VISIBLE);
                tvLiveState.setText("回放");
                ivLiveState.setVisibility(GONE);
                break;
            default:
                llLiveInfoContainer.setVisibility(GONE);
                break;
        }
    }

    public void showCover(String coverUrl, int coverType, float coverHeight/*dp*/) {
        // An empty URL or a zero height returns before anything is stored, so the previous badge
        // and saved values stay as they were.
        if (TextUtils.isEmpty(coverUrl) || coverHeight == 0) {
            return;
        }
        this.coverUrl = coverUrl;
        this.coverType = coverType;
        // The cast requires the badge's parent to be a RelativeLayout. Rules are added to the
        // existing params and none are removed, so alignments from earlier calls remain in effect.
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) waterMarkView.getLayoutParams();
        switch (coverType) {
            case 1:
                // 右上
                params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                params.addRule(RelativeLayout.ALIGN_PARENT_TOP);
                params.topMargin = (int) DensityUtils.dp2px(mContext, 50);
                params.rightMargin = (int) DensityUtils.dp2px(mContext, 10);
                break;
            case 2:
                // 左下
                params.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                params.bottomMargin = (int) DensityUtils.dp2px(mContext, 40);
                params.leftMargin = (int) DensityUtils.dp2px(mContext, 10);
                break;
            case 3:
                // 右下
                params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                params.bottomMargin = (int) DensityUtils.dp2px(mContext, 40);
                params.rightMargin = (int) DensityUtils.dp2px(mContext, 10);
                break;
            // No alignment rule is added here, so the badge keeps RelativeLayout's default
            // top-left placement plus these margins.
            default:
                // 左上
                params.topMargin = (int) DensityUtils.dp2px(mContext, 50);
                params.leftMargin = (int) DensityUtils.dp2px(mContext, 10);
                break;
        }
        // Only the height comes from the argument, converted from dp. The width stays as the
        // layout declares it.
        params.height = (int) DensityUtils.dp2px(mContext, coverHeight);
        waterMarkView.setLayoutParams(params);
        ImageLoader.with(mContext).load(coverUrl).into(waterMarkView);
    }

    @Override
    protected void backToNormal() {
        // The title and the clarity label are hidden before the base restores the normal state.
        mTitleTextView.setVisibility(GONE);
        clarityView.setVisibility(GONE);
        super.backToNormal();
    }

    /**
     * Lets startWindowFullscreen show the label on the fullscreen copy.
     */
    public TextView getTvClarity() {
        return clarityView;
    }

    public void setClarityListener(ClarityDialog.ClarityListener clarityListener) {
        this.clarityListener = clarityListener;
    }

    public void setPauseListener(PauseListener pauseListener) {
        this.pauseListener = pauseListener;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Removes any pending tick so the pause callback cannot fire after the view leaves its
        // window.
        heartbeatHandler.removeMessages(1);
    }

    @Override
    public void onVideoSizeChanged() {
        super.onVideoSizeChanged();
        // Outside fullscreen, the title and clarity label are hidden again after each size change.
        if (!isIfCurrentIsFullscreen()) {
            mTitleTextView.setVisibility(GONE);
            clarityView.setVisibility(GONE);
        }
    }

    @Override
    public void resetLiveAddress() {
        super.resetLiveAddress();
        // Passes true only when liveType is 2.
        setLiveAddress(liveType == 2);
    }

    @Override
    public void setStateAndUi(int state) {
        super.setStateAndUi(state);
        // The countdown runs only for live content whose liveType is not 1. Every state change
        // stops and resets it, and only CURRENT_STATE_PREPAREING starts a new five-second run.
        if (isLive) {
            if (liveType != 1) {
                heartbeatHandler.removeMessages(1);
                heartbeatCount = 0;
                if (state == CURRENT_STATE_PREPAREING) {
                    heartbeatHandler.sendEmptyMessageDelayed(1, 1000);
                }
            }
        }
    }

    @Override
    public GSYBaseVideoPlayer startWindowFullscreen(Context context, boolean actionBar, boolean statusBar) {
        // Set on this player before the base builds the fullscreen one.
        mTitleTextView.setVisibility(VISIBLE);
        GSYBaseVideoPlayer gsyBaseVideoPlayer = super.startWindowFullscreen(context, actionBar, statusBar);
        if (gsyBaseVideoPlayer != null) {
            // The cast assumes the base creates the fullscreen player as this same class.
            HorizontalLiveVideoPlayer player = (HorizontalLiveVideoPlayer) gsyBaseVideoPlayer;
            // The fullscreen player is a separate instance with its own defaults, so every piece
            // of state that affects display is copied here.
            player.setClarityUrls(smoothUrl, standardUrl, hdUrl, superUrl);
            bindLiveInfo(player, liveType, liveStatus);
            player.setLiveParams(isLive, liveType, liveStatus);
            // The badge height is fixed at 40 dp in fullscreen. An empty coverUrl makes this call
            // return without placing a badge.
            player.showCover(coverUrl, coverType, 40f);
            player.setClarity(clarity);
            player.setClarityListener(clarityListener);
            // The pause listener is copied only when one is set. The clarity listener is copied
            // even when it is null.
            if (pauseListener != null) {
                player.setPauseListener(pauseListener);
            }
            // The clarity label is revealed only for live content. Otherwise it keeps whatever
            // visibility the new player's layout gives it.
            if (isLive) {
                player.getTvClarity().setVisibility(VISIBLE);
            }
        }
        return gsyBaseVideoPlayer;
    }
}
