/*
 * Full-screen activity that plays one video, taking its path and title from intent extras and
 * showing them in a GSY standard player. onCreate sets the layout, reads the extras, hides the
 * status bar and configures the player, which starts playing at once. A fullScreen flag, set by
 * the player's fullscreen button, makes a back press leave window fullscreen first; only a back
 * press while inline finishes the activity. The lifecycle callbacks forward pause, resume and
 * destroy to GSYVideoManager, so playback follows the activity.
 */
package com.dravator.gsyplayer.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;

import androidx.annotation.Nullable;

import com.quick.qt.analytics.android.sdk.QtDataInstrumented;
import com.quick.qt.analytics.autotrack.ClickTracker;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;
import com.dravator.gsyplayer.R;

public class CommonVideoPlayActivity extends Activity {

    /**
     * Extra keys shared by startActivity, which writes them, and readIntentExtras, which reads
     * them back.
     */
    private static final String VIDEO_PATH = "VIDEO_PATH";
    private static final String VIDEO_RATIO = "VIDEO_RATIO";
    private static final String VIDEO_TITLE = "VIDEO_TITLE";

    StandardGSYVideoPlayer videoPlayer;

    private String videoPath = "";
    private String videoTitle;

    /**
     * True while the player is in window fullscreen; onBackPressed reads it to choose between
     * leaving fullscreen and finishing.
     */
    private boolean fullScreen = false;

   private void setupPlayer() {
        // A null or empty title is passed as an empty string, so the player's title never receives
        // null.
        videoPlayer.setUp(videoPath, true, TextUtils.isEmpty(videoTitle) ? "" : videoTitle);
        videoPlayer.setLooping(false);
        videoPlayer.setNeedShowWifiTip(true);
        videoPlayer.getFullscreenButton().setOnClickListener(new View.OnClickListener() {
            @QtDataInstrumented
            @Override
            public void onClick(View v) {
                // Set before entering fullscreen so that the next back press, from either the
                // system or the player's back button, returns to the inline player instead of
                // closing the activity.
                fullScreen = true;
                videoPlayer.setLockLand(false);
                videoPlayer.setRotateWithSystem(false);
                videoPlayer.setRotateViewAuto(true);
                // 直接横屏
                videoPlayer.startWindowFullscreen(CommonVideoPlayActivity.this, true, true);
                ClickTracker.trackViewOnClick(v);
            }
        });
        videoPlayer.getBackButton().setOnClickListener(new View.OnClickListener() {
            @QtDataInstrumented
            @Override
            public void onClick(View view) {
                // Goes through onBackPressed so this button shares its fullscreen-or-finish logic;
                // the reset after it leaves the flag false in both branches.
                onBackPressed();
                fullScreen = false;
                ClickTracker.trackViewOnClick(view);
            }
        });
        videoPlayer.startPlayLogic();
    }

    private void initViews() {
        // Hides the status bar so the player fills the whole window.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        // Must run after setContentView in onCreate, or the player view cannot be found.
        videoPlayer = (StandardGSYVideoPlayer) findViewById(R.id.gsy_video_view);
        setupPlayer();
    }

    public static void startActivity(Context context, String videoPath, String videoTitle) {
        Intent intent = new Intent(context, CommonVideoPlayActivity.class);
        intent.putExtra(VIDEO_PATH, videoPath);
        intent.putExtra(VIDEO_TITLE, videoTitle);
        context.startActivity(intent);
    }

    /**
     * getStringExtra returns null for a missing extra, so videoPath loses its empty-string default
     * when the caller passes no path.
     */
    protected void readIntentExtras() {
        videoPath = getIntent().getStringExtra(VIDEO_PATH);
        videoTitle = getIntent().getStringExtra(VIDEO_TITLE);
    }


    @Override
    public void onBackPressed() {
        // In fullscreen, the first press only restores the inline player; a press while inline
        // closes the activity.
        if(fullScreen) {
            GSYVideoManager.backFromWindowFull(this);
            fullScreen = false;
        } else {
            finish();
        }
    }

    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_common_play);
        // The extras must be read before initViews, because setupPlayer passes videoPath and
        // videoTitle to the player.
        readIntentExtras();
        initViews();

    }

    protected void onDestroy() {
        super.onDestroy();
        // Frees the manager's players when the activity ends, so playback does not outlive the
        // screen.
        GSYVideoManager.releaseAllVideos();
    }

    @Override
    protected void onPause() {
        super.onPause();
        GSYVideoManager.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        GSYVideoManager.onResume();
    }
}
