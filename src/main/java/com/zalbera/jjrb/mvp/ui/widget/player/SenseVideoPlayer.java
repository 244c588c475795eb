/*
 * Video player variant that adds a centre start icon and a horizontal title list for fullscreen.
 * Outside full control mode, all visibility requests are filtered: the bottom container stays
 * visible, the start button and bottom progress bar stay gone, and the centre icon shows only
 * while paused. The thumbnail stays up until playback starts and then fades out. Requests to show
 * the loading indicator are dropped. Entering fullscreen sets up the new fullscreen player's
 * recycler to show the title. The title scrolls automatically when it is wider than the space
 * available.
 */
package com.zalbera.jjrb.mvp.ui.widget.player;

import android.content.Context;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.shuyu.gsyvideoplayer.video.base.GSYBaseVideoPlayer;
import com.zalbera.jjrb.R;
import com.zalbera.jjrb.mvp.ui.noah.widget.JJRBGSYVideoPlayer;
import com.zalbera.jjrb.mvp.ui.widget.recyclerview.AutoPollAdapter;
import com.zalbera.jjrb.mvp.ui.widget.recyclerview.AutoPollRecyclerView;
import com.dravator.gsyplayer.LiveGSYVideoPlayer;
import com.dravator.xinhuasdk.utils.DensityUtils;

import java.util.ArrayList;
import java.util.List;

public class SenseVideoPlayer extends JJRBGSYVideoPlayer {

    private AutoPollRecyclerView recycler;

    private ImageView startCenterView;

    public SenseVideoPlayer(Context context) {
        super(context);
    }

    public SenseVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_sense_video_player;
    }

    @Override
    protected void init(Context context) {
        super.init(context);
        // State -1 counts alongside normal and error as "nothing playing yet", so the thumbnail is
        // shown for all three.
        if (mThumbImageViewLayout != null && (mCurrentState == -1 || mCurrentState == CURRENT_STATE_NORMAL || mCurrentState == CURRENT_STATE_ERROR)) {
            mThumbImageViewLayout.setVisibility(VISIBLE);
        }
        recycler = findViewById(R.id.auto_recycler);
        startCenterView = findViewById(R.id.start_center);
    }

    @Override
    protected void setViewShowState(View view, int visibility) {
        // Requests to hide the thumbnail are refused while preparing or playing. The fade in
        // changeUiToPlayingShow hides it with setVisibility directly, which bypasses this guard.
        if (view == mThumbImageViewLayout && visibility == INVISIBLE &&
                (mCurrentState == CURRENT_STATE_PREPAREING || mCurrentState == CURRENT_STATE_PLAYING)) {
            return;
        }
        // Only requests to show the loading indicator are dropped; requests to hide it still reach
        // super.
        if (view == mLoadingProgressBar && visibility == VISIBLE) {
            return;
        }
        // The requested visibility is overwritten before super, so outside full control mode no
        // caller can hide the bottom container or show the start button or bottom progress bar.
        if (!isFullControlMode()) {
            if (view == mBottomContainer) {
                visibility = View.VISIBLE;
            } else if (view == mStartButton || view == mBottomProgressBar) {
                visibility = View.GONE;
            }
        }
        super.setViewShowState(view, visibility);
    }

    @Override
    protected void showProgressOnly(final LiveGSYVideoPlayer gsyVideoPlayer, final boolean dragFromStart) {
        // Inline mode skips the base progress display: the two time labels are hidden and only the
        // progress bar is shown.
        if (mIfCurrentIsFullscreen) {
            super.showProgressOnly(gsyVideoPlayer, dragFromStart);
        } else {
            mCurrentTimeTextView.setVisibility(GONE);
            mTotalTimeTextView.setVisibility(GONE);
            mProgressBar.setVisibility(VISIBLE);
        }
    }

    @Override
    public GSYBaseVideoPlayer startWindowFullscreen(Context context, boolean actionBar, boolean statusBar) {
        // super returns the new fullscreen player or null. The cast throws ClassCastException if
        // that player is not a SenseVideoPlayer.
        GSYBaseVideoPlayer gsyBaseVideoPlayer = super.startWindowFullscreen(context, actionBar, statusBar);
        if (gsyBaseVideoPlayer != null) {
            SenseVideoPlayer senseVideoPlayer = (SenseVideoPlayer) gsyBaseVideoPlayer;
            senseVideoPlayer.getTitleTextView().setVisibility(GONE);
            AutoPollRecyclerView recyclerView = senseVideoPlayer.getAutoRecycler();
            // The layout manager and divider are set on the new fullscreen instance, not on this
            // inline player.
            recyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
            recyclerView.addItemDecoration(new com.dravator.xinhuasdk.smartrefresh.itemdivider.ItemDivider.Builder(mContext)
                    .sizeResId(R.dimen.size_100)
                    .colorResId(R.color.trans)
                    .build());
            // The adapter gets a one-item list that holds just the title.
            List<String> datas = new ArrayList<>();
            datas.add(mTitle);
            // The title is measured with the title text view's paint, so its font size sets the
            // width being compared.
            Paint paint = senseVideoPlayer.getTitleTextView().getPaint();
            float width;
            // Vertical video uses the full screen width. Otherwise, for example, a 2000 px screen
            // height minus 58 dp converted to 174 px leaves 1826 px, so a title measuring 1900 px
            // gets the scrolling adapter and auto poll starts.
            if (isVerticalVideo()) {
                width = DensityUtils.getScreenWidth(mContext);
            } else {
                width = DensityUtils.getScreenHeight(mContext) - DensityUtils.dp2px(mContext, 58);
            }
            // Titles wider than the available space scroll automatically
            if (width < paint.measureText(mTitle)) {
                recyclerView.setAdapter(new AutoPollAdapter(mContext, datas, true));
                recyclerView.startAutoPoll();
            } else {
                recyclerView.setAdapter(new AutoPollAdapter(mContext, datas, false));
            }
        }
        return gsyBaseVideoPlayer;
    }

    @Override
    public void onVideoSizeChanged() {
        super.onVideoSizeChanged();

        // Runs after super on every size change, so the fullscreen button stays gone even if the
        // base shows it.
        mFullscreenButton.setVisibility(GONE);
    }

    @Override
    protected void changeUiToPlayingShow() {
        super.changeUiToPlayingShow();
        // The fade only starts when the thumbnail is visible and not already animating, so
        // repeated calls do not restart it.
        if (mThumbImageViewLayout.getVisibility() == VISIBLE && mThumbImageViewLayout.getAnimation() == null) {
            // Fades from full opacity to 0.2 over 250 ms with an accelerating curve, then the
            // listener hides the thumbnail outright.
            AlphaAnimation alphaAnimation = new AlphaAnimation(1, 0.2f);
            alphaAnimation.setInterpolator(new AccelerateInterpolator());
            alphaAnimation.setDuration(250);
            alphaAnimation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    mThumbImageViewLayout.setVisibility(INVISIBLE);
                    mThumbImageViewLayout.clearAnimation();
                }
            });
            mThumbImageViewLayout.startAnimation(alphaAnimation);
        }
        super.changeUiToPlayingShow();
    }

    @Override
    protected void changeUiToError() {
        super.changeUiToError();
        // Goes through setViewShowState, whose guards only block hiding the thumbnail, so the
        // request to show it after an error passes.
        setViewShowState(mThumbImageViewLayout, VISIBLE);
    }

    @Override
    protected void onClickUiToggle(MotionEvent e) {
        // Inline taps go to touchDoubleUp rather than toggling the controls.
        if (isIfCurrentIsFullscreen()) {
            super.onClickUiToggle(e);
        } else {
            super.touchDoubleUp(e);
        }
    }

    @Override
    protected void hideAllWidget() {
        // Widgets are left as they are
    }

    @Override
    protected void updateStartImage() {
        super.updateStartImage();
        // In full control mode the centre icon is left as it is.
        if (!isFullControlMode()) {
            if (startCenterView != null) {
                if (mCurrentState == CURRENT_STATE_PAUSE) {
                    startCenterView.setVisibility(VISIBLE);
                } else {
                    startCenterView.setVisibility(GONE);
                }
            }
        }
    }

    public String getVideoUrl() {
        return mOriginUrl;
    }

    public AutoPollRecyclerView getAutoRecycler() {
        return recycler;
    }
}
