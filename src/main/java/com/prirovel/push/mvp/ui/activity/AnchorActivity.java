/*
 * Drives the anchor screen of a live push session. It reads the session data from the Bundle given
 * to canStartLive, configures the shared PushManager and locks the screen orientation to the live
 * style. startPush either asks LivePushPresenter to register the push on the server or, when a
 * record id already exists, goes straight to handlePushSuccess, which marks the session as pushing
 * and shows a waiting state. When the base class reports the stream ready, showLiveStarted starts
 * the elapsed-time display and turns the button into an end control. Ending goes through a
 * confirmation dialog and then presenter.endPush, and handleEndPush, the view callback for that
 * result, tears down PushManager and closes the activity.
 */
package com.prirovel.push.mvp.ui.activity;

import android.content.pm.ActivityInfo;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.View;
import android.widget.Chronometer;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alivc.live.pusher.AlivcPreviewOrientationEnum;
import app.push.PushContract;
import com.prirovel.push.core.PushManager;
import com.prirovel.push.mvp.model.entity.param.JsLivePushData;
import com.prirovel.push.mvp.model.entity.param.StartPushParam;
import com.prirovel.push.mvp.presenter.LivePushPresenter;
import com.prirovel.push.widget.dialog.LoadingDialog;
import com.prirovel.pushlibrary.R;
import com.dravator.xinhuasdk.utils.DensityUtils;
import com.dravator.xinhuasdk.utils.HToast;
import com.dravator.xinhuasdk.widget.dialog.CommonDialog;

@Route(path = "/push/anchor")
public class AnchorActivity extends BaseAnchorActivity implements PushContract.PushResultView {

    /**
     * Built lazily on first need and reused. It is shown while a push is connecting and dismissed
     * once the stream is ready.
     */
    private LoadingDialog waitingDialog;
    /**
     * True from reconnect until showLiveStarted runs, so repeated reconnect calls during one
     * connection attempt do not redo the waiting state.
     */
    private boolean pushStarting;

    private JsLivePushData liveData;
    private CommonDialog endDialog;
    private LivePushPresenter presenter;

    /**
     * Seconds shown on the timer. Each chronometer tick adds one, and formatMiss renders the
     * total.
     */
    private int count = 0;

    /**
     * Restarting the chronometer base and attaching tickLiveTime makes the display advance from
     * count. It also re-enables the button and clears pushStarting so a later reconnect can show
     * the waiting state again.
     */
    private void showLiveStarted() {
        timer.setVisibility(View.VISIBLE);
        timer.setBase(SystemClock.elapsedRealtime());
        timer.setOnChronometerTickListener(this::tickLiveTime);
        timer.start();
        startPushButton.setText(R.string.push_string_end_push);
        startPushButton.setStrokeWidth((int) DensityUtils.dpToPx(this, 1));
        startPushButton.setStrokeColor(ColorStateList.valueOf(ContextCompat.getColor(this, R.color.finish_push_gray)));
        startPushButton.setBackgroundTintList(ColorStateList.valueOf(ContextCompat.getColor(this, R.color.finish_push_white)));
        if (waitingDialog != null && waitingDialog.isShowing())
            waitingDialog.dismiss();
        startPushButton.setEnabled(true);
        pushStarting = false;
    }

    /**
     * Maps an AlivcPreviewOrientationEnum ordinal to a requested screen orientation. Any other
     * ordinal leaves the current request untouched.
     */
    private void applyOrientation(int orientation) {
        if (orientation == AlivcPreviewOrientationEnum.ORIENTATION_PORTRAIT.ordinal())
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        else if (orientation == AlivcPreviewOrientationEnum.ORIENTATION_LANDSCAPE_HOME_RIGHT.ordinal())
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        else if (orientation == AlivcPreviewOrientationEnum.ORIENTATION_LANDSCAPE_HOME_LEFT.ordinal())
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE);
    }

    /**
     * Puts the screen into a connecting state: the timer is stopped, the button is disabled with
     * start-push text, and the waiting dialog appears until showLiveStarted undoes it.
     */
    private void showPushingState() {
        timer.stop();
        timer.setBase(SystemClock.elapsedRealtime());
        timer.setOnChronometerTickListener(c -> {
            count++;
            c.setText(formatMiss(count));
        });
        startPushButton.setEnabled(false);
        startPushButton.setText(R.string.push_string_start_push);
        startPushButton.setTextColor(ContextCompat.getColor(this, com.dravator.xinhuasdk.R.color.white));
        startPushButton.setStrokeWidth((int) DensityUtils.dpToPx(this, 1));
        startPushButton.setStrokeColor(ColorStateList.valueOf(ContextCompat.getColor(this, R.color.finish_push_gray)));
        startPushButton.setBackgroundTintList(ColorStateList.valueOf(ContextCompat.getColor(this, R.color.finish_push_white)));
        showWaitingDialog();
    }

    /**
     * The dialog can be cancelled with the back key but not by touching outside it.
     */
    private void showWaitingDialog() {
        if (waitingDialog == null) {
            waitingDialog = new LoadingDialog.Builder(this)
                    .setCancelable(true)
                    .setCanceledOnTouchOutside(false)
                    .setCornerRadius(30)
                    .setTextSize(16)
                    .build();
        }

        if (!waitingDialog.isShowing())
            waitingDialog.show();
    }

    /**
     * Skips when a reconnect is already in progress. Otherwise it switches to the waiting state on
     * the UI thread.
     */
    @Override
    protected void reconnect() {
        if (pushStarting)
            return;

        runOnUiThread(this::showPushingState);
        pushStarting = true;
    }

    /**
     * Converts a second count into hh:mm:ss, zero-padding each part below ten; for example, 3725
     * gives 01:02:05. Hours are not capped, so 360000 gives 100:00:00.
     */
    public String formatMiss(int miss) {
        String hh = miss / 3600 > 9 ? (miss / 3600) + "" : "0" + (miss / 3600);
        String mm = (miss % 3600) / 60 > 9 ? (miss % 3600) / 60 + "" : "0" + (miss % 3600) / 60;
        String ss = (miss % 3600) % 60 > 9 ? (miss % 3600) % 60 + "" : "0" + (miss % 3600) % 60;
        return hh + ":" + mm + ":" + ss;
    }

    /**
     * Falls back to "lp_sd" before session data has been read.
     */
    @Override
    protected String getStreamInfo() {
        return liveData == null ? "lp_sd" : liveData.getResolution();
    }

    /**
     * Session data is read only from a non-null Bundle, under the "SKIP_DATA" key. The title shows
     * the stream and live names together when a stream name is present, otherwise the live name
     * alone.
     */
    @Override
    protected boolean canStartLive(@Nullable Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            liveData = savedInstanceState.getParcelable("SKIP_DATA");
            if (liveData != null) {
                String liveName = liveData.getLiveTitle();
                String streamName = liveData.getStreamTitle();
                if (TextUtils.isEmpty(streamName))
                    titleView.setText(liveName);
                else
                    titleView.setText(getString(R.string.push_string_live_room_and_stream_name, streamName, liveName));

                // PushManager is configured with style, resolution and watermark before the base
                // class decides whether live can start.
                PushManager.getInstance().configure(liveData.getLiveStyle(), liveData.getResolution(), liveData.getWatermarkUrl(), liveData.getWatermarkPosition());

                // A live style of 1 locks landscape with home on the right; any other value locks
                // portrait.
                AlivcPreviewOrientationEnum orientation = liveData.getLiveStyle() == 1 ? AlivcPreviewOrientationEnum.ORIENTATION_LANDSCAPE_HOME_RIGHT : AlivcPreviewOrientationEnum.ORIENTATION_PORTRAIT;
                applyOrientation(orientation.ordinal());
            }
        }
        return super.canStartLive(savedInstanceState);
    }

    /**
     * Stops the timer and destroys the shared PushManager before the activity closes.
     */
    @Override
    public void handleEndPush() {
        timer.stop();
        PushManager.getInstance().destroy();
        finish();
    }

    /**
     * Marks the session as pushing so startPush and showEndDialog now lead to the end flow. The
     * record id is kept on liveData, so a later startPush skips the server call.
     */
    @Override
    public void handlePushSuccess(@Nullable String liveId) {
        isPushing = true;
        liveData.setRecordId(liveId);
        updateUrl(liveData.getPushStreamUrl());
        showPushingState();
    }

    /**
     * The view update is posted with runOnUiThread because it touches views.
     */
    @Override
    protected void onStreamReady() {
        runOnUiThread(this::showLiveStarted);
    }

    /**
     * topBtnIsEnd reverses the button order and decides which button ends the live: confirm ends
     * it when true, cancel ends it when false. The other button triggers nothing in this listener.
     */
    @Override
    public void showCutOffDialog(String txt, boolean topBtnIsEnd) {
        new CommonDialog.CommonDialogBuilder(this)
                .setContent(txt)
                .setContentPadding((int) DensityUtils.dpToPx(this, 20), (int) DensityUtils.dpToPx(this, 20),
                        (int) DensityUtils.dpToPx(this, 20), (int) DensityUtils.dpToPx(this, 20))
                .setContentTextSize(14)
                .setCancelText(com.dravator.xinhuasdk.R.string.cancel)
                .setConfirmText(R.string.confirm)
                .setCancelable(false)
                .setButtonsReversed(topBtnIsEnd)
                .setCanceledOnTouchOutside(false)
                .setDialogListener(new CommonDialog.DialogListener() {
                    @Override
                    public void onConfirm() {
                        if (topBtnIsEnd) {
                            finishOrEndLive();
                        }
                    }

                    @Override
                    public void onCancel() {
                        if (!topBtnIsEnd) {
                            finishOrEndLive();
                        }
                    }

                    @Override
                    public void onInput(String editText) {
                    }
                })
                .build()
                .show();
    }

    /**
     * While not pushing there is nothing to confirm, so the activity goes straight to
     * finishOrEndLive. Otherwise a single end dialog is built once and reused.
     */
    @Override
    public void showEndDialog() {
        if (isPushing) {
            if (endDialog == null) {
                endDialog = new CommonDialog.CommonDialogBuilder(this)
                        .setTitle(R.string.push_string_end_push)
                        .setContent(R.string.push_string_end_live_tips)
                        .setContentPadding((int) DensityUtils.dpToPx(this, 20), (int) DensityUtils.dpToPx(this, 20),
                                (int) DensityUtils.dpToPx(this, 20), (int) DensityUtils.dpToPx(this, 20))
                        .setTitleTxtSize(18)
                        .setContentTextSize(14)
                        .setCancelText(com.dravator.xinhuasdk.R.string.cancel)
                        .setConfirmText(R.string.confirm)
                        .setCancelable(false)
                        .setCanceledOnTouchOutside(false)
                        .setDialogListener(new CommonDialog.DialogListener() {
                            @Override
                            public void onConfirm() {
                                finishOrEndLive();
                            }

                            @Override
                            public void onCancel() {
                            }

                            @Override
                            public void onInput(String title) {
                            }
                        })
                        .build();
            }

            endDialog.show();
        } else {
            finishOrEndLive();
        }
    }

    @Override
    public void showMessage(@Nullable String txt) {
        HToast.showText(txt == null ? getString(R.string.net_error) : txt);
    }

    /**
     * Acts as a toggle for the start button: when already pushing, it opens the end confirmation
     * instead. Nothing happens without session data.
     */
    @Override
    public void startPush() {
        if (isPushing) {
            showEndDialog();

        } else {
            if (liveData == null)
                return;

            // An empty record id means the push has not been registered yet, so the presenter is
            // created lazily and sent the session fields; its result returns through
            // handlePushSuccess.
            if (TextUtils.isEmpty(liveData.getRecordId())) {
                if (presenter == null)
                    presenter = new LivePushPresenter(this, this);

                StartPushParam param = new StartPushParam();
                param.setId(liveData.getId());
                param.setSiteId("YOUR_SITE_ID");
                param.setPushUrl(liveData.getPushStreamUrl());
                param.setLiveStyle(liveData.getLiveStyle());
                param.setShowType(liveData.getResolution());
                param.setLiveType(liveData.getLiveType());
                param.setReporterId(liveData.getReporterId());

                presenter.startPush(param);

            } else {
                handlePushSuccess(liveData.getRecordId());
            }
        }
    }

    /**
     * Counts the same way as the listener in showPushingState: each tick adds one second to count.
     */
    private void tickLiveTime(Chronometer c) {
        count++;
        c.setText(formatMiss(count));
    }

    /**
     * Without an active push the activity just closes. With one, the end request goes to the
     * server and closing is left to handleEndPush.
     */
    private void finishOrEndLive() {
        if (!isPushing) {
            finish();

        } else {
            // No end request is sent when liveData is missing.
            if (liveData == null)
                return;

            if (presenter == null)
                presenter = new LivePushPresenter(this, this);

            presenter.endPush(liveData.getRecordId(), liveData.getLiveType());
        }
    }
}
