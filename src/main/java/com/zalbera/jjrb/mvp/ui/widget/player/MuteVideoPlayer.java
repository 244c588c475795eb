/*
 * Video player variant that hides its top bar, bottom bar and bottom progress bar, and adds an
 * icon that toggles muting. The base player may ask for any visibility, but these three bars are
 * forced back to gone each time. The mute flag lives on the shared GSYVideoManager instance rather
 * than in this view. The icon image is reset to ic_video_mute at init and whenever a video is
 * prepared. Taps that toggle the UI go through the base handling first and are then forwarded to
 * an optional listener.
 */
package com.zalbera.jjrb.mvp.ui.widget.player;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import com.quick.qt.analytics.android.sdk.QtDataInstrumented;
import com.quick.qt.analytics.autotrack.ClickTracker;
import com.zalbera.jjrb.R;
import com.zalbera.jjrb.mvp.ui.noah.widget.JJRBGSYVideoPlayer;

public class MuteVideoPlayer extends JJRBGSYVideoPlayer {


    private ImageView muteIcon;
    private OnClickUiListener clickUiListener;

    public MuteVideoPlayer(Context context) {
        super(context);
    }

    public MuteVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public int getLayoutId() {
        return R.layout.noah_jjrb_mute_video_layout;
    }

    @Override
    protected void init(Context context) {
        super.init(context);
        // The icon is optional in the layout, so every use outside the click handler checks for
        // null; the click handler is only registered when the icon exists.
        muteIcon=findViewById(R.id.ic_mute);
        if(muteIcon!=null){
            muteIcon.setImageResource(R.mipmap.ic_video_mute);
            muteIcon.setOnClickListener(this::onSpeedClick);
        }

    }
    @QtDataInstrumented
    private void onSpeedClick(View v){
        // Flips the manager's mute flag and picks the icon from the new state: unmuted (false)
        // becomes muted (true) and shows ic_video_mute, while muted becomes unmuted and shows
        // ic_video_unmute.
        boolean mute=com.shuyu.gsyvideoplayer.GSYVideoManager.instance().isNeedMute();
        com.shuyu.gsyvideoplayer.GSYVideoManager.instance().setNeedMute(!mute);
        muteIcon.setImageResource(!mute?R.mipmap.ic_video_mute:R.mipmap.ic_video_unmute);
        ClickTracker.trackViewOnClick(v);
    }


    @Override
    protected void setViewShowState(View view, int visibility) {
        super.setViewShowState(view, visibility);
        // These run after super whatever view was passed in, so the three bars end up gone even
        // when the base call made them visible.
        mTopContainer.setVisibility(GONE);
        mBottomContainer.setVisibility(GONE);
        mBottomProgressBar.setVisibility(GONE);
    }


    @Override
    protected void onClickUiToggle(MotionEvent e) {
        super.onClickUiToggle(e);
        // The listener is optional; without one, only the base toggle runs.
        if(clickUiListener!=null){
            clickUiListener.onClickUi();
        }
    }

    public void setOnClickUiListener(OnClickUiListener clickUiListener){
        this.clickUiListener=clickUiListener;
    }

    @Override
    public void onPrepared() {
        super.onPrepared();
        // The icon image is reset on each prepare, without reading the manager's current mute
        // flag.
        if(muteIcon!=null){
            muteIcon.setImageResource(R.mipmap.ic_video_mute);
        }
    }

    public interface OnClickUiListener{
        void onClickUi();
    }
}
