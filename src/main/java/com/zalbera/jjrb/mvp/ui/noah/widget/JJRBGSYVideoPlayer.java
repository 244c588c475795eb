/*
 * Plays a news video inside a page and keeps a tracking session, a speed label and the fullscreen
 * top bar in step with it. The news item set through setNewsData is the key: each session method
 * first checks isSameNews, then pauses, resumes, restarts or finishes the single playbackSession.
 * Each tap on the speed label moves to the next entry in a fixed list, and updateSpeedButton keeps
 * the label matching the player. When a fullscreen copy is made, cloneParams hands it the news
 * item, listeners, session and speed flag. On API 36 and above, that copy's top bar grows by the
 * status bar inset, and backToNormal puts it back.
 */
package com.zalbera.jjrb.mvp.ui.noah.widget;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowInsets;
import android.widget.TextView;

import com.quick.qt.analytics.android.sdk.QtDataInstrumented;
import com.quick.qt.analytics.autotrack.ClickTracker;
import com.shuyu.gsyvideoplayer.utils.NetworkUtils;
import com.shuyu.gsyvideoplayer.video.base.GSYBaseVideoPlayer;
import com.prirovel.base.utils.StatusBarUtils;
import com.zalbera.jjrb.R;
import com.zalbera.jjrb.app.util.VideoPlayReportManager;
import com.zalbera.jjrb.app.util.qttrack.TrackingHelper;
import com.zalbera.jjrb.mvp.model.entity.entity.NoahNewsEntity;
import com.zalbera.jjrb.mvp.ui.speek.util.CosyVoiceUtils;
import com.dravator.gsyplayer.LiveGSYVideoPlayer;
import com.dravator.gsyplayer.PlayerSettings;

import tv.danmaku.ijk.media.player.IMediaPlayer;

public class JJRBGSYVideoPlayer extends LiveGSYVideoPlayer {
    /**
     * Fullscreen inset handling only runs at or above this API level; below it
     * setupFullscreenInsets returns without touching the top bar.
     */
    private static final int EDGE_TO_EDGE_SDK = 36;
    /**
     * Tap order of the speed label; getNextSpeed wraps from the last entry to the first, so taps
     * go 1, 1.25, 1.5, 2, 0.75 and back to 1.
     */
    private static final float[] PLAYBACK_SPEEDS = {1f, 1.25f, 1.5f, 2f, 0.75f};
    /**
     * Marks originalTopHeight as not yet saved: saveTopContainerLayout records the layout only
     * while it holds this value, and restoreTopContainer does nothing until it changes.
     */
    private static final int UNSET_HEIGHT = -1;
    protected NoahNewsEntity newsData;
    protected boolean showSpeedButton;
    private WifiDialog mobileDataDialog;
    /**
     * Run by onInfo for the info code handled in its last branch.
     */
    private Runnable loopingStartListener;
    /**
     * Run by onInfo when the first video frame starts rendering.
     */
    private Runnable playbackStartListener;
    /**
     * Set for a video the page asks to play fullscreen: the player enters fullscreen once the
     * media is prepared. The fullscreen copy does not take it over.
     */
    private boolean fullScreenPlay;
    private TextView speedTextView;
    /**
     * Tracking session for newsData, or null when none is open. cloneParams gives the fullscreen
     * copy this same object, so both players act on one session.
     */
    private TrackingHelper.PlaybackSession playbackSession;
    /**
     * Top bar height and padding as inflated, saved once so insets are always added to these base
     * values and can be undone.
     */
    private int originalTopHeight = UNSET_HEIGHT;
    private int paddingLeft;
    private int paddingTop;
    private int paddingRight;
    private int paddingBottom;

    public JJRBGSYVideoPlayer(Context context) {
        super(context);
    }

    public JJRBGSYVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public JJRBGSYVideoPlayer(Context context, Boolean fullFlag) {
        super(context, fullFlag);
    }

    /**
     * Returns the status bar's top inset, or 0 for null insets. API 30 and above reads the typed
     * status-bar inset, and older levels read the system window top inset. A 0 result makes
     * resolveTopInset fall back to the context-based height.
     */
    private int getStatusBarHeight(WindowInsets insets) {
        if (insets == null) {
            return 0;
        }
        if (Build.VERSION.SDK_INT >= 30) {
            return insets.getInsets(WindowInsets.Type.statusBars()).top;
        }
        return insets.getSystemWindowInsetTop();
    }

    /**
     * Window insets listener for the fullscreen top bar: applies the status bar height on every
     * dispatch and returns the insets unchanged.
     */
    private WindowInsets onApplyInsets(View view, WindowInsets insets) {
        applyTopInset(resolveTopInset(insets));
        return insets;
    }

    /**
     * Runs from the view's message queue after setupFullscreenInsets. getRootWindowInsets gives
     * null while the view is detached, which resolveTopInset turns into the fallback height.
     * requestApplyInsets then asks for a new dispatch that reaches onApplyInsets.
     */
    private void reapplyTopInsets() {
        applyTopInset(resolveTopInset(mTopContainer.getRootWindowInsets()));
        mTopContainer.requestApplyInsets();
    }

    /**
     * Moves to the next speed in PLAYBACK_SPEEDS, then reports the click to ClickTracker.
     */
    @QtDataInstrumented
    private void onSpeedClick(View view) {
        setSpeed(getNextSpeed());
        ClickTracker.trackViewOnClick(view);
    }

    /**
     * Prefers the measured status bar inset and falls back to StatusBarUtils when that is 0, for
     * example when the insets are null.
     */
    private int resolveTopInset(WindowInsets insets) {
        int statusTop = getStatusBarHeight(insets);
        if (statusTop > 0) {
            return statusTop;
        }
        return StatusBarUtils.getStatusBarHeight(getContext());
    }

    /**
     * Puts the top bar back to its saved height and padding, and does nothing before a height has
     * been saved. backToNormal calls it before the parent leaves fullscreen.
     */
    private void restoreTopContainer() {
        if (mTopContainer == null || originalTopHeight == UNSET_HEIGHT) {
            return;
        }
        ViewGroup.LayoutParams layoutParams = mTopContainer.getLayoutParams();
        if (layoutParams != null && layoutParams.height != originalTopHeight) {
            layoutParams.height = originalTopHeight;
            mTopContainer.setLayoutParams(layoutParams);
        }
        mTopContainer.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);
    }

    /**
     * Finds the current speed in PLAYBACK_SPEEDS within a 0.001 tolerance and returns the entry
     * after it. For 1.5 the match is index 2, so 2 is returned; for 0.75 at index 4, (4 + 1) % 5 =
     * 0 gives 1. A speed not in the list, such as 3, returns 1.
     */
    private float getNextSpeed() {
        float currentSpeed = getSpeed();
        for (int i = 0; i < PLAYBACK_SPEEDS.length; i++) {
            if (Math.abs(currentSpeed - PLAYBACK_SPEEDS[i]) < 0.001f) {
                return PLAYBACK_SPEEDS[(i + 1) % PLAYBACK_SPEEDS.length];
            }
        }
        return PLAYBACK_SPEEDS[0];
    }

    /**
     * Only a fullscreen instance on API 36 or above gets past the guard. The baseline is saved
     * before the listener is set, so the inset is added to the inflated height, and the posted
     * reapplyTopInsets applies it once more from the root insets.
     */
    private void setupFullscreenInsets() {
        if (mTopContainer == null || !isIfCurrentIsFullscreen() || Build.VERSION.SDK_INT < EDGE_TO_EDGE_SDK) {
            return;
        }
        saveTopContainerLayout();
        mTopContainer.setOnApplyWindowInsetsListener(this::onApplyInsets);
        mTopContainer.post(this::reapplyTopInsets);
    }

    /**
     * Sets the height to the saved height plus topInset and the top padding to the saved top
     * padding plus topInset; a negative inset counts as 0. Height only changes when the saved
     * height is positive, so a wrap-content or unsaved height keeps its size and only the padding
     * moves. With a saved height of 44 px and an inset of 24, the height becomes 68; a second call
     * with 24 changes nothing, because both values start from the saved ones.
     */
    private void applyTopInset(int topInset) {
        if (mTopContainer == null) {
            return;
        }
        topInset = Math.max(topInset, 0);
        ViewGroup.LayoutParams layoutParams = mTopContainer.getLayoutParams();
        if (layoutParams != null && originalTopHeight > 0) {
            int targetHeight = originalTopHeight + topInset;
            if (layoutParams.height != targetHeight) {
                layoutParams.height = targetHeight;
                mTopContainer.setLayoutParams(layoutParams);
            }
        }
        mTopContainer.setPadding(paddingLeft, paddingTop + topInset, paddingRight, paddingBottom);
    }

    /**
     * Records only on the first call. If the layout params are null the height stays unset, so
     * restoreTopContainer skips, though the paddings are still stored.
     */
    private void saveTopContainerLayout() {
        if (mTopContainer == null || originalTopHeight != UNSET_HEIGHT) {
            return;
        }
        ViewGroup.LayoutParams layoutParams = mTopContainer.getLayoutParams();
        if (layoutParams != null) {
            originalTopHeight = layoutParams.height;
        }
        paddingLeft = mTopContainer.getPaddingLeft();
        paddingTop = mTopContainer.getPaddingTop();
        paddingRight = mTopContainer.getPaddingRight();
        paddingBottom = mTopContainer.getPaddingBottom();
    }

    /**
     * Values within 0.001 of 1 or 2 get fixed labels. Any other speed uses Java's float text, so
     * 1.25 gives "1.25x" and 0.75 gives "0.75x".
     */
    private String formatSpeed(float speed) {
        if (Math.abs(speed - 1f) < 0.001f) {
            return "1.0x";
        }
        if (Math.abs(speed - 2f) < 0.001f) {
            return "2.0x";
        }
        return speed + "x";
    }

    /**
     * True only when this player holds a news item with a non-empty id and the given item matches
     * both its id and its video URL; a null on either side gives false. The same id with a
     * different URL counts as a different item.
     */
    public boolean isSameNews(NoahNewsEntity newsEntity) {
        if (newsData == null || newsEntity == null || TextUtils.isEmpty(newsData.getIdW())) {
            return false;
        }
        return TextUtils.equals(newsData.getIdW(), newsEntity.getIdW())
                && TextUtils.equals(newsData.getVideoUrlW(), newsEntity.getVideoUrlW());
    }

    public void pauseSessionForNews(NoahNewsEntity newsEntity) {
        if (!isSameNews(newsEntity) || playbackSession == null) {
            return;
        }
        playbackSession.pause();
    }

    /**
     * Writes the 1.0x label directly as well as setting the speed.
     */
    public void resetSpeed() {
        setSpeed(1f);
        if (speedTextView == null) {
            return;
        }
        speedTextView.setText("1.0x");
    }

    /**
     * Ends any open session and starts a new one for the same item; a different item leaves the
     * current session alone.
     */
    public void restartPlaybackSession(String prePageId, String exposureChannelId, NoahNewsEntity newsEntity) {
        if (!isSameNews(newsEntity)) {
            return;
        }
        finishPlaybackSession();
        playbackSession = TrackingHelper.startVideoPlaybackSession(getContext(), prePageId, exposureChannelId, newsEntity);
    }

    /**
     * With no open session this does nothing, unlike resumeOrStartSession.
     */
    public void resumeSessionForNews(NoahNewsEntity newsEntity) {
        if (!isSameNews(newsEntity) || playbackSession == null) {
            return;
        }
        playbackSession.resume();
    }

    /**
     * Starts a fresh session when none exists or the last one is finished, and otherwise resumes
     * it; the call is skipped entirely for another item.
     */
    public void resumeOrStartSession(String prePageId, String exposureChannelId, NoahNewsEntity newsEntity) {
        if (!isSameNews(newsEntity)) {
            return;
        }
        if (playbackSession == null || playbackSession.isFinished()) {
            playbackSession = TrackingHelper.startVideoPlaybackSession(getContext(), prePageId, exposureChannelId, newsEntity);
            return;
        }
        playbackSession.resume();
    }

    /**
     * Ends the session whenever newsEntity is not the held item, which includes a null argument or
     * a player with no news item set.
     */
    public void finishSessionIfChanged(NoahNewsEntity newsEntity) {
        if (!isSameNews(newsEntity)) {
            finishPlaybackSession();
        }
    }

    /**
     * Visibility comes from showSpeedButton and the text from the player's current speed; nothing
     * happens when the layout has no tv_speed view.
     */
    protected void updateSpeedButton() {
        if (speedTextView == null) {
            return;
        }
        speedTextView.setVisibility(showSpeedButton ? View.VISIBLE : View.GONE);
        speedTextView.setText(formatSpeed(getSpeed()));
    }

    @Override
    protected void backToNormal() {
        restoreTopContainer();
        super.backToNormal();
    }

    /**
     * After the parent copies its state, the news item, listeners, session and speed flag are
     * copied only when both players are this class. The target's label is then refreshed from its
     * own speed.
     */
    @Override
    protected void cloneParams(GSYBaseVideoPlayer from, GSYBaseVideoPlayer to) {
        super.cloneParams(from, to);
        if (!(from instanceof JJRBGSYVideoPlayer) || !(to instanceof JJRBGSYVideoPlayer)) {
            return;
        }
        JJRBGSYVideoPlayer fromView = (JJRBGSYVideoPlayer) from;
        JJRBGSYVideoPlayer toView = (JJRBGSYVideoPlayer) to;
        toView.showSpeedButton = fromView.showSpeedButton;
        toView.newsData = fromView.newsData;
        toView.loopingStartListener = fromView.loopingStartListener;
        toView.playbackStartListener = fromView.playbackStartListener;
        toView.playbackSession = fromView.playbackSession;
        toView.updateSpeedButton();
    }

    public NoahNewsEntity getNewsData() {
        return newsData;
    }

    /**
     * Saves the top bar baseline after the parent's init and before any inset is applied.
     * setupFullscreenInsets only acts here when this instance is already fullscreen. The speed
     * label is optional in the layout, so its listener and text are set only when it is found.
     */
    @Override
    protected void init(Context context) {
        super.init(context);
        saveTopContainerLayout();
        setupFullscreenInsets();
        speedTextView = findViewById(R.id.tv_speed);
        if (speedTextView != null) {
            speedTextView.setOnClickListener(this::onSpeedClick);
            updateSpeedButton();
        }
    }

    /**
     * The tracking session ends before the parent handles completion.
     */
    @Override
    public void onCompletion() {
        finishPlaybackSession();
        super.onCompletion();
    }

    /**
     * The branches are exclusive and checked in order: rotate flag, then first-frame rendering,
     * then looping; each listener runs only when set.
     */
    @Override
    public void onInfo(int what, int extra) {
        super.onInfo(what, extra);
        if (what == getGSYVideoManager().getRotateInfoFlag()) {
            checkAutoFullSizeWhenFull();
        } else if (what == IMediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START && playbackStartListener != null) {
            playbackStartListener.run();
        } else if (what == 20001 && loopingStartListener != null) {
            // looping restarted
            loopingStartListener.run();
        }
    }

    /**
     * Counts a play under the news id, or null when no item is set, and turns on automatic
     * fullscreen sizing. When fullScreenPlay is set and this player is not fullscreen yet, it
     * enters fullscreen with actionBar false and statusBar true.
     */
    @Override
    public void onPrepared() {
        super.onPrepared();
        VideoPlayReportManager.getInstance().addPlayCount(newsData == null ? null : newsData.getIdW());
        checkAutoFullSizeWhenFull();
        setAutoFullWithSize(true);
        if (fullScreenPlay && !isIfCurrentIsFullscreen()) {
            startWindowFullscreen(getContext(), false, true);
        }
    }

    public void setFullScreenPlay(boolean fullScreenPlay) {
        this.fullScreenPlay = fullScreenPlay;
    }

    public void setLoopingStartListener(Runnable listener) {
        loopingStartListener = listener;
    }

    /**
     * Sets the item that isSameNews compares against and onPrepared reports; the session is not
     * touched.
     */
    public void setNewsData(NoahNewsEntity newsData) {
        this.newsData = newsData;
    }

    public void setPlaybackStartListener(Runnable listener) {
        playbackStartListener = listener;
    }

    /**
     * Stores the flag and refreshes the label at once.
     */
    public void setShowSpeedButton(boolean showSpeedButton) {
        this.showSpeedButton = showSpeedButton;
        updateSpeedButton();
    }

    /**
     * Every speed change through this overload also refreshes the label.
     */
    @Override
    public void setSpeed(float speed, boolean soundTouch, boolean changePitch) {
        super.setSpeed(speed, soundTouch, changePitch);
        updateSpeedButton();
    }

    /**
     * With no network the mobile-data prompt is skipped and playback starts. The dialog is built
     * once and reused; confirm stores the mobile-play permission in PlayerSettings before
     * starting, while cancel only closes it.
     */
    @Override
    protected void showWifiDialog() {
        if (!NetworkUtils.isAvailable(mContext)) {
            startPlayLogic();
            return;
        }

        if (mobileDataDialog == null) {
            mobileDataDialog = new WifiDialog(getContext());
            mobileDataDialog.setCallback(new WifiDialog.WifiDialogListener() {
                @Override
                public void cancel() {
                    mobileDataDialog.dismiss();
                }

                @Override
                public void confirm() {
                    PlayerSettings.setMobilePlayAllowed(true);
                    mobileDataDialog.dismiss();
                    startPlayLogic();
                }
            });
        }

        mobileDataDialog.show();
    }

    /**
     * Pauses the CosyVoiceUtils instance before the parent starts; startPlayLogic does the same on
     * its own path.
     */
    @Override
    public void startAfterPrepared() {
        CosyVoiceUtils.getInstance().pauseForVideo();
        super.startAfterPrepared();
    }

    @Override
    public void startPlayLogic() {
        CosyVoiceUtils.getInstance().pauseForVideo();
        super.startPlayLogic();
    }

    @Override
    public GSYBaseVideoPlayer startWindowFullscreen(Context context, boolean actionBar, boolean statusBar) {
        // Inset setup runs on the returned player rather than on this one, because
        // setupFullscreenInsets only acts on an instance that reports itself fullscreen.
        GSYBaseVideoPlayer player = super.startWindowFullscreen(context, actionBar, statusBar);
        if (player instanceof JJRBGSYVideoPlayer) {
            ((JJRBGSYVideoPlayer) player).setupFullscreenInsets();
        }
        return player;
    }

    /**
     * Ends the session only when newsEntity is the held item, the reverse of
     * finishSessionIfChanged.
     */
    public void finishSessionIfSame(NoahNewsEntity newsEntity) {
        if (isSameNews(newsEntity)) {
            finishPlaybackSession();
        }
    }

    /**
     * Finishes and clears the session; a second call does nothing.
     */
    public void finishPlaybackSession() {
        if (playbackSession == null) {
            return;
        }
        playbackSession.finish();
        playbackSession = null;
    }

    /**
     * Icons and layout this player uses in place of the parent's defaults.
     */
    @Override
    public int getEnlargeImageRes() {
        return R.drawable.noah_jjrb_icon_video_fullscreen;
    }

    @Override
    public int getLayoutId() {
        return R.layout.noah_jjrb_gsy_video_layout;
    }

    @Override
    public int getShrinkImageRes() {
        return R.drawable.noah_jjrb_icon_video_shrinkscreen;
    }
}
