package com.dravator.gsyplayer;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;

import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

/**
 * The app's base player. On top of the standard player it has a share icon in the top bar, a live
 * mode (a live stream has no progress to show or drag), the fullscreen button, dragging the
 * progress bar to seek, and the mobile-data question before playing (asked once per process, see
 * {@link PlayerSettings}).
 */
public class LiveGSYVideoPlayer extends StandardGSYVideoPlayer {

    private ImageView rightShareIcon;
    /** True while the media is a live stream. */
    protected boolean liveAddress;
    /** The top bar stays shown whatever the state asks. */
    protected boolean showTopContainer;
    /** Shrunk into the small window: top and bottom bars stay hidden. */
    protected boolean smallerWindow;

    public LiveGSYVideoPlayer(Context context) {
        super(context);
    }

    public LiveGSYVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LiveGSYVideoPlayer(Context context, Boolean fullFlag) {
        super(context, fullFlag);
    }

    @Override
    protected void init(Context context) {
        super.init(context);
        rightShareIcon = findByName("iv_right_share");
        if (mFullscreenButton != null) {
            int res = mIfCurrentIsFullscreen ? getShrinkImageRes() : getEnlargeImageRes();
            if (res != 0) {
                mFullscreenButton.setImageResource(res);
            }
            mFullscreenButton.setOnClickListener(v -> applyFullscreenState(this, false));
        }
        if (mProgressBar != null) {
            mProgressBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                }

                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {
                    cancelDismissControlViewTimer();
                    showProgressOnly(LiveGSYVideoPlayer.this, false);
                }

                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {
                    seekToProgress(seekBar.getProgress());
                    startDismissControlViewTimer();
                }
            });
        }
    }

    /** Seeks to progress percent of the media; a live stream can't seek. */
    private void seekToProgress(int progress) {
        if (liveAddress || !isCurrentMediaListener() || !mHadPrepared) {
            return;
        }
        long duration = getDuration();
        getGSYVideoManager().seekTo(duration * progress / 100);
        if (mVideoAllCallBack != null) {
            if (mIfCurrentIsFullscreen) {
                mVideoAllCallBack.onClickSeekbarFullscreen(mOriginUrl, mTitle, this);
            } else {
                mVideoAllCallBack.onClickSeekbar(mOriginUrl, mTitle, this);
            }
        }
    }

    /** While the progress bar is dragged only the progress and its times show. */
    protected void showProgressOnly(LiveGSYVideoPlayer gsyVideoPlayer, boolean dragFromStart) {
        gsyVideoPlayer.setViewShowState(gsyVideoPlayer.mProgressBar, VISIBLE);
        gsyVideoPlayer.setViewShowState(gsyVideoPlayer.mCurrentTimeTextView, VISIBLE);
        gsyVideoPlayer.setViewShowState(gsyVideoPlayer.mTotalTimeTextView, VISIBLE);
        gsyVideoPlayer.setViewShowState(gsyVideoPlayer.mStartButton, INVISIBLE);
    }

    /** All controls (the fullscreen player) rather than the embedded ones. */
    protected boolean isFullControlMode() {
        return mIfCurrentIsFullscreen;
    }

    /** The fullscreen button: enters fullscreen, or leaves it. */
    protected void applyFullscreenState(LiveGSYVideoPlayer videoPlayer, boolean actionBar) {
        if (videoPlayer.isIfCurrentIsFullscreen()) {
            videoPlayer.clearFullscreenLayout();
        } else {
            videoPlayer.startWindowFullscreen(getContext(), actionBar, true);
        }
    }

    @Override
    protected boolean isShowNetConfirm() {
        return super.isShowNetConfirm() && !PlayerSettings.isMobilePlayAllowed();
    }

    /** Plays, asking first when that would use mobile data. */
    public void startPlay() {
        if (isShowNetConfirm()) {
            showWifiDialog();
        } else {
            startPlayLogic();
        }
    }

    /**
     * Plays the media of mOriginUrl: a subclass may have changed it (another clarity) since
     * setUp.
     */
    @Override
    public void startPlayLogic() {
        mUrl = mOriginUrl;
        super.startPlayLogic();
    }

    @Override
    protected void startPrepare() {
        onStartPrepared();
        super.startPrepare();
    }

    /** Called before each prepare of a media. */
    public void onStartPrepared() {
    }

    /** Stops what this player plays and puts it back to its first state, ready for new options. */
    public void resetPlayer() {
        if (isCurrentMediaListener()) {
            GSYVideoManager.releaseAllVideos();
        } else {
            setStateAndUi(CURRENT_STATE_NORMAL);
        }
        mSeekOnStart = -1;
        mCurrentPosition = 0;
        mHadPlay = false;
        mHadPrepared = false;
    }

    /** Live or not: a live stream hides the progress bar and its times. */
    public void setLiveAddress(boolean live) {
        liveAddress = live;
        int visibility = live ? GONE : VISIBLE;
        if (mProgressBar != null) {
            mProgressBar.setVisibility(visibility);
        }
        if (mCurrentTimeTextView != null) {
            mCurrentTimeTextView.setVisibility(visibility);
        }
        if (mTotalTimeTextView != null) {
            mTotalTimeTextView.setVisibility(visibility);
        }
        if (mBottomProgressBar != null) {
            mBottomProgressBar.setVisibility(live ? GONE : mBottomProgressBar.getVisibility());
        }
    }

    /** Back to a media with a progress (subclasses then set their live mode). */
    public void resetLiveAddress() {
        setLiveAddress(false);
    }

    public ImageView getRightShareIcon() {
        return rightShareIcon;
    }

    public void setShareListener(View.OnClickListener listener) {
        if (rightShareIcon != null) {
            rightShareIcon.setOnClickListener(listener);
        }
    }

    public void setShowTopContainer(boolean showTopContainer) {
        this.showTopContainer = showTopContainer;
        if (showTopContainer && !smallerWindow) {
            setViewShowState(mTopContainer, VISIBLE);
        }
    }

    public void setSmallerWindowForJJRB(boolean smallerWindow) {
        this.smallerWindow = smallerWindow;
        if (smallerWindow) {
            setViewShowState(mTopContainer, INVISIBLE);
            setViewShowState(mBottomContainer, INVISIBLE);
        }
    }

    @Override
    protected void setViewShowState(View view, int visibility) {
        if (view != null && (view == mTopContainer || view == mBottomContainer) && smallerWindow) {
            visibility = INVISIBLE;
        } else if (view != null && view == mTopContainer && showTopContainer) {
            visibility = VISIBLE;
        } else if (liveAddress && view != null && view == mBottomProgressBar) {
            visibility = GONE;
        }
        super.setViewShowState(view, visibility);
    }

    @Override
    protected void cloneParams(com.shuyu.gsyvideoplayer.video.base.GSYBaseVideoPlayer from,
                               com.shuyu.gsyvideoplayer.video.base.GSYBaseVideoPlayer to) {
        super.cloneParams(from, to);
        if (from instanceof LiveGSYVideoPlayer && to instanceof LiveGSYVideoPlayer) {
            LiveGSYVideoPlayer f = (LiveGSYVideoPlayer) from;
            LiveGSYVideoPlayer t = (LiveGSYVideoPlayer) to;
            t.showTopContainer = f.showTopContainer;
            t.setLiveAddress(f.liveAddress);
        }
    }
}
