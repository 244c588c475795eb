/*
 * Vertical live-stream player whose start and speed buttons depend on an integer liveState set
 * from outside, not only on playback state. Most UI-state transitions reapply the start-button
 * rule after the base class runs. The clear and hide transitions also force the bottom container
 * back to visible. onStartPrepared reads liveState, so the value set before preparation decides
 * the live-address flag. setCanTouch can swallow all touches. loadWaterMark places a watermark
 * image in a corner chosen by a position code.
 */
package com.zalbera.jjrb.mvp.ui.widget.player;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.zalbera.jjrb.R;
import com.zalbera.jjrb.mvp.ui.live.widget.vertical.VerticalLiveNoticeView;
import com.zalbera.jjrb.mvp.ui.noah.widget.JJRBGSYVideoPlayer;
import com.dravator.xinhuasdk.imageloader.loader.ImageLoader;
import com.dravator.xinhuasdk.utils.DensityUtils;

public class VerticalLiveVideoPlayer extends JJRBGSYVideoPlayer {
    private ImageView ivCover;
    private VerticalLiveNoticeView noticeView;
    private LinearLayout replayLinear;

 private ImageView  waterMarkView;

    @Override
    public int getLayoutId() {
        return R.layout.layout_vertical_live_video;
    }

    public VerticalLiveVideoPlayer(Context context) {
        super(context);
    }

    public VerticalLiveVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public VerticalLiveVideoPlayer(Context context, Boolean fullFlag) {
        super(context, fullFlag);
    }

    /**
     * Values named in the switch are -1 and 0 to 4. Of these, 1 and 3 show the start button, 3
     * alone enables the speed button, and 2 makes onStartPrepared pass true.
     */
    private int liveState;
    /**
     * Defaults to true, so touches reach the player until setCanTouch(false) is called.
     */
    private boolean canTouch = true;

    public void hideAllControls() {
        // Routed through setViewShowState so any overrides of that method still apply.
        setViewShowState(mBottomContainer, INVISIBLE);
        setViewShowState(mTopContainer, INVISIBLE);
        setViewShowState(mBottomProgressBar, View.INVISIBLE);
        setViewShowState(mStartButton, INVISIBLE);
    }

    @Override
    protected void changeUiToClear() {
        super.changeUiToClear();
        // The base clear may hide the bottom container; it is restored here and the start button
        // rule is reapplied.
        setViewShowState(mBottomContainer, View.VISIBLE);
        updateStartButtonVisibility();
    }

    @Override
    protected void changeUiToCompleteClear() {
        super.changeUiToCompleteClear();
        setViewShowState(mBottomContainer, View.VISIBLE);
    }

    @Override
    protected void changeUiToCompleteShow() {
        super.changeUiToCompleteShow();
        updateStartButtonVisibility();
    }

    @Override
    protected void changeUiToPlayingShow() {
        super.changeUiToPlayingShow();
        updateStartButtonVisibility();
    }

    @Override
    protected void changeUiToPauseShow() {
        super.changeUiToPauseShow();
        updateStartButtonVisibility();

    }

    @Override
    protected void changeUiToNormal() {
        super.changeUiToNormal();
        updateStartButtonVisibility();

    }

    private void updateStartButtonVisibility() {
        // The start button is shown only for live states 1 and 3
        switch (liveState) {
            case 1:
            case 3:
                setViewShowState(mStartButton, View.VISIBLE);
                break;
            case 0:
            case 2:
            case 4:
            case -1:
            // Every value other than 1 and 3, including ones not listed, hides the start button.
            default:
                setViewShowState(mStartButton, View.INVISIBLE);

        }
    }

    @Override
    protected void updateSpeedButton() {
        // Assigned before super so the base update reads the flag for the current liveState.
        showSpeedButton = liveState == 3;
        super.updateSpeedButton();
    }

    @Override
    protected void hideAllWidget() {
        super.hideAllWidget();
        // Undoes the base hiding for the bottom container and reapplies the start button rule.
        setViewShowState(mBottomContainer, View.VISIBLE);
        updateStartButtonVisibility();
    }

    @Override
    protected void init(Context context) {
        super.init(context);
        noticeView = findViewById(R.id.view_notice);
        ivCover = findViewById(R.id.iv_cover_bg);
        replayLinear = findViewById(R.id.replayLinear);
        waterMarkView = findViewById(R.id.iv_water_mark);
    }
    @Override
    public void onStartPrepared() {
        super.onStartPrepared();
        // Passes true only when liveState is 2.
        setLiveAddress(liveState == 2);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {

            // When canTouch is false the event is reported as handled, so neither the player nor
            // its children receive it.
            return canTouch ? super.dispatchTouchEvent(ev) : true;

    }


    public void loadWaterMark(String url,int position) {
        // An empty or null url changes nothing, and the previous watermark placement and image
        // stay.
        if (TextUtils.isEmpty(url))
            return;
       // The layout params are changed in place, so the watermark view must sit in a
       // RelativeLayout for this cast to succeed.
       RelativeLayout.LayoutParams rlp=(RelativeLayout.LayoutParams)waterMarkView.getLayoutParams();

        switch (position){
            // Position 1 pins the watermark to the top-right, 120 dp below the top edge and 10 dp
            // in from the right.
            case 1:
                rlp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                rlp.addRule(RelativeLayout.ALIGN_PARENT_TOP);

                rlp.topMargin= (int) DensityUtils.dp2px(mContext,120);
                rlp.rightMargin= (int) DensityUtils.dp2px(mContext,10);

                break;
            case 2:
                rlp.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                rlp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);

                rlp.bottomMargin= (int) DensityUtils.dp2px(mContext,120);
                rlp.leftMargin= (int) DensityUtils.dp2px(mContext,10);

                break;
            case 3:
                rlp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                rlp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);

                rlp.bottomMargin= (int) DensityUtils.dp2px(mContext,120);
                rlp.rightMargin= (int) DensityUtils.dp2px(mContext,10);

                break;
                // No alignment rule is added here, so the view keeps RelativeLayout's default
                // top-left anchoring with the same 120 dp and 10 dp margins.
                default:
                    rlp.topMargin= (int) DensityUtils.dp2px(mContext,120);
                    rlp.leftMargin= (int) DensityUtils.dp2px(mContext,10);

                    break;
        }
           // Setting the params again makes the new rules and margins take effect.
           waterMarkView.setLayoutParams(rlp);
           ImageLoader.with(mContext)
                   .load(url)
                   .into(waterMarkView);

    }

    public void setLiveState(int liveState) {
        this.liveState = liveState;
    }

    public void setCanTouch(boolean canTouch) {
        this.canTouch = canTouch;
    }

    public ImageView getIvCover() {
        return ivCover;
    }

    /**
     * Replaces only the reference returned by getIvCover; the view in the layout stays as it is.
     */
    public void setIvCover(ImageView ivCover) {
        this.ivCover = ivCover;
    }

    public VerticalLiveNoticeView getNoticeView() {
        return noticeView;
    }

    public LinearLayout getReplayLinear() {
        return replayLinear;
    }


}
