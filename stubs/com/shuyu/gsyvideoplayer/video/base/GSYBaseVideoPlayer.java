// Stand-in for GSYVideoPlayer's GSYBaseVideoPlayer (com.shuyu:gsyvideoplayer, not served here):
// fullscreen. startWindowFullscreen puts a second player of the same class (its (Context, Boolean)
// constructor) over the activity's content, hands it the state and the manager, and backing out gives
// both back to this player. The media has no picture here, so no video is ever vertical.
package com.shuyu.gsyvideoplayer.video.base;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;

import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.utils.CommonUtil;

import java.lang.reflect.Constructor;

public abstract class GSYBaseVideoPlayer extends GSYVideoControlView {

    protected boolean mActionBar;
    protected boolean mStatusBar;
    protected boolean mShowFullAnimation = true;
    protected boolean mRotateViewAuto = true;
    protected boolean mRotateWithSystem = true;
    protected boolean mLockLand;
    protected boolean mAutoFullWithSize;

    public GSYBaseVideoPlayer(Context context) {
        super(context);
    }

    public GSYBaseVideoPlayer(Context context, Boolean fullFlag) {
        super(context, fullFlag);
    }

    public GSYBaseVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GSYBaseVideoPlayer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public int getEnlargeImageRes() {
        // Looked up by name, so it is 0 when the app lacks the drawable; the library returns a
        // resource set by the app or else its own bundled icon.
        return getResources().getIdentifier("video_enlarge", "drawable", getContext().getPackageName());
    }

    public int getShrinkImageRes() {
        return getResources().getIdentifier("video_shrink", "drawable", getContext().getPackageName());
    }

    protected int getFullId() {
        return GSYVideoManager.FULLSCREEN_ID;
    }

    private ViewGroup getViewGroup() {
        Activity activity = CommonUtil.scanForActivity(getContext());
        return activity == null ? null : activity.findViewById(Window.ID_ANDROID_CONTENT);
    }

    /** Shows this player's media in a new fullscreen player over the activity; returns that player. */
    @SuppressWarnings("unchecked")
    public GSYBaseVideoPlayer startWindowFullscreen(Context context, boolean actionBar, boolean statusBar) {
        // The bar flags are only recorded here; the library's version also hides the action and
        // status bars and can animate and rotate into fullscreen, none of which this stub does.
        mActionBar = actionBar;
        mStatusBar = statusBar;
        ViewGroup vp = getViewGroup();
        if (vp == null) {
            return null;
        }
        View old = vp.findViewById(getFullId());
        if (old != null) {
            vp.removeView(old);
        }
        cancelProgressTimer();
        cancelDismissControlViewTimer();
        try {
            Constructor<GSYBaseVideoPlayer> constructor =
                    (Constructor<GSYBaseVideoPlayer>) getClass().getConstructor(Context.class, Boolean.class);
            GSYBaseVideoPlayer full = constructor.newInstance(getActivityContext(), true);
            full.setId(getFullId());
            full.setIfCurrentIsFullscreen(true);
            cloneParams(this, full);
            vp.addView(full, new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            if (full.mBackButton != null) {
                full.mBackButton.setOnClickListener(v -> clearFullscreenLayout());
            }
            if (full.mFullscreenButton != null) {
                full.mFullscreenButton.setOnClickListener(v -> clearFullscreenLayout());
            }
            if (isCurrentMediaListener()) {
                getGSYVideoManager().setLastListener(this);
                getGSYVideoManager().setListener(full);
            }
            full.setStateAndUi(mCurrentState);
            if (mVideoAllCallBack != null) {
                mVideoAllCallBack.onEnterFullscreen(mOriginUrl, mTitle, full);
            }
            return full;
        } catch (ReflectiveOperationException e) {
            // This stub throws, where the library's version prints the exception and returns null.
            throw new IllegalStateException(getClass().getName() + " needs a (Context, Boolean) constructor", e);
        }
    }

    private Context getActivityContext() {
        Activity activity = CommonUtil.scanForActivity(getContext());
        return activity != null ? activity : getContext();
    }

    /** Copies what the fullscreen player (or, on the way back, this player) needs. */
    protected void cloneParams(GSYBaseVideoPlayer from, GSYBaseVideoPlayer to) {
        to.mHadPlay = from.mHadPlay;
        to.mHadPrepared = from.mHadPrepared;
        to.mCache = from.mCache;
        to.mPlayTag = from.mPlayTag;
        to.mPlayPosition = from.mPlayPosition;
        to.mOriginUrl = from.mOriginUrl;
        to.mUrl = from.mUrl;
        to.mTitle = from.mTitle;
        to.mSpeed = from.mSpeed;
        to.mSoundTouch = from.mSoundTouch;
        to.mLooping = from.mLooping;
        to.mCurrentPosition = from.mCurrentPosition;
        to.mSeekOnStart = from.mSeekOnStart;
        to.mStartAfterPrepared = from.mStartAfterPrepared;
        to.mVideoAllCallBack = from.mVideoAllCallBack;
        to.mGSYStateUiListener = from.mGSYStateUiListener;
        to.mNeedShowWifiTip = from.mNeedShowWifiTip;
        to.mNeedLockFull = from.mNeedLockFull;
        to.mIsTouchWiget = from.mIsTouchWiget;
        to.mLockLand = from.mLockLand;
        to.mRotateViewAuto = from.mRotateViewAuto;
        to.mShowFullAnimation = from.mShowFullAnimation;
        to.mAutoFullWithSize = from.mAutoFullWithSize;
        to.mCurrentState = from.mCurrentState;
        if (to.mTitleTextView != null && from.mTitle != null) {
            to.mTitleTextView.setText(from.mTitle);
        }
    }

    /** Backs out of fullscreen (the back button of the fullscreen player). */
    protected void clearFullscreenLayout() {
        backToNormal();
    }

    /** Removes the fullscreen player and gives its state and the manager back to this player. */
    protected void backToNormal() {
        // The fullscreen player is removed at once; the library's version also restores the bars
        // and orientation and can delay the removal for its return animation.
        ViewGroup vp = getViewGroup();
        View old = vp == null ? null : vp.findViewById(getFullId());
        GSYBaseVideoPlayer full = old instanceof GSYBaseVideoPlayer ? (GSYBaseVideoPlayer) old : null;
        if (old != null) {
            vp.removeView(old);
        }
        if (full != null) {
            full.cancelProgressTimer();
            full.cancelDismissControlViewTimer();
            boolean wasListener = getGSYVideoManager().listener() == full;
            cloneParams(full, this);
            mIfCurrentIsFullscreen = false;
            if (wasListener) {
                getGSYVideoManager().setListener(this);
            }
        }
        getGSYVideoManager().setLastListener(null);
        setStateAndUi(mCurrentState);
        if (mVideoAllCallBack != null) {
            mVideoAllCallBack.onQuitFullscreen(mOriginUrl, mTitle, this);
        }
    }

    @Override
    public void onBackFullscreen() {
        clearFullscreenLayout();
    }

    /** The player showing the media now: the fullscreen one while there is one. */
    public GSYBaseVideoPlayer getCurrentPlayer() {
        ViewGroup vp = getViewGroup();
        View full = vp == null ? null : vp.findViewById(getFullId());
        return full instanceof GSYBaseVideoPlayer ? (GSYBaseVideoPlayer) full : this;
    }

    /** The fullscreen player over the content, or null when there is none. */
    public GSYBaseVideoPlayer getFullWindowPlayer() {
        ViewGroup vp = getViewGroup();
        View full = vp == null ? null : vp.findViewById(getFullId());
        return full instanceof GSYBaseVideoPlayer ? (GSYBaseVideoPlayer) full : null;
    }

    public boolean isVerticalVideo() {
        // Fixed at false, whereas the library compares the current video's height with its width,
        // allowing for rotation.
        return false;
    }

    public boolean isAutoFullWithSize() {
        return mAutoFullWithSize;
    }

    public void setAutoFullWithSize(boolean autoFullWithSize) {
        mAutoFullWithSize = autoFullWithSize;
    }

    /** Turns a fullscreen vertical video upright; nothing to do as no video is vertical here. */
    protected void checkAutoFullSizeWhenFull() {
    }

    public void setShowFullAnimation(boolean showFullAnimation) {
        mShowFullAnimation = showFullAnimation;
    }

    public void setRotateViewAuto(boolean rotateViewAuto) {
        mRotateViewAuto = rotateViewAuto;
    }

    public void setRotateWithSystem(boolean rotateWithSystem) {
        mRotateWithSystem = rotateWithSystem;
    }

    public void setLockLand(boolean lockLand) {
        mLockLand = lockLand;
    }
}
