package com.prirovel.push.mvp.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Chronometer;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.google.android.material.button.MaterialButton;
import com.prirovel.base.utils.StatusBarUtils;
import com.prirovel.push.core.PushManager;
import com.prirovel.pushlibrary.R;

/**
 * The anchor's screen: the camera preview with the live's title, the definition in use, the time
 * on air and the start/end button. Starting registers the push and then streams to the push URL
 * ({@link #updateUrl}); ending or leaving asks first while on air ({@link #showEndDialog}).
 */
public abstract class BaseAnchorActivity extends BaseLivePushActivity {

    protected TextView titleView;
    protected TextView definitionView;
    protected Chronometer timer;
    protected MaterialButton startPushButton;
    protected ImageView closeView;
    /** True from a registered push until the live is ended. */
    protected boolean isPushing;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtils.immersive(this);
        setContentView(R.layout.push_activity_anchor);
        previewView = findViewById(R.id.push_id_preview);
        titleView = findViewById(R.id.push_id_tv_title);
        definitionView = findViewById(R.id.push_id_tv_definition);
        timer = findViewById(R.id.push_id_timer);
        startPushButton = findViewById(R.id.push_id_btn_start);
        closeView = findViewById(R.id.push_id_iv_close);
        timer.setVisibility(View.GONE);
        startPushButton.setOnClickListener(v -> startPush());
        closeView.setOnClickListener(v -> showEndDialog());
        // The launch data comes as the intent's extras; without it there is nothing to push.
        if (!canStartLive(getIntent().getExtras())) {
            finish();
            return;
        }
        definitionView.setText(definitionText(getStreamInfo()));
        startPusher();
    }

    /**
     * Whether the screen has what it needs to go on air; a subclass reads its launch data from the
     * bundle (the intent's extras) and configures the pusher before this returns.
     */
    protected boolean canStartLive(@Nullable Bundle savedInstanceState) {
        return savedInstanceState != null;
    }

    /** The definition of the stream: "lp_sd", "lp_hd" or "lp_ud". */
    protected abstract String getStreamInfo();

    /** The start/end button: registers and starts the push, or asks to end it. */
    public abstract void startPush();

    /** Asks whether to end the live (while on air), or leaves. */
    public abstract void showEndDialog();

    /** Tells the anchor the connection broke; topBtnIsEnd puts "end" on the confirm button. */
    public abstract void showCutOffDialog(String txt, boolean topBtnIsEnd);

    @Override
    protected void onConnectionFailed() {
        if (isPushing) {
            showCutOffDialog(getString(R.string.push_string_connect_fail), true);
        }
    }

    /** Streams to the push URL (a registered push). */
    protected void updateUrl(String pushUrl) {
        if (!TextUtils.isEmpty(pushUrl)) {
            PushManager.getInstance().startPush(pushUrl);
        }
    }

    private String definitionText(String resolution) {
        if ("lp_ud".equals(resolution)) {
            return getString(R.string.push_string_super_definition);
        } else if ("lp_hd".equals(resolution)) {
            return getString(R.string.push_string_high_definition);
        }
        return getString(R.string.push_string_standard_definition);
    }

    @Override
    public void onBackPressed() {
        showEndDialog();
    }
}
