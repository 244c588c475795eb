/*
 * Plays the video at the "url" intent extra full screen in a VideoView. It closes itself when
 * playback ends, when the player reports an error, or when no URL was given. onCreate sets up the
 * window and spinner; playVideo then attaches the completion, error and prepared listeners before
 * setting the URI. The spinner hides once the player is prepared or fails. Back must be pressed
 * twice quickly to leave, tracked through lastBackPressTime, which a helper thread resets.
 */
package com.zalbera.jjrb.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.MediaController;
import android.widget.VideoView;

import com.zalbera.jjrb.R;
import com.zalbera.jjrb.ui.ToastUtils;
import com.zalbera.jjrb.utils.Logger;
import com.zalbera.jjrb.utils.NetworkMonitor;

public class VideoActivity extends Activity implements NetworkMonitor.NetworkListener {
    private static final String TAG = VideoActivity.class.getSimpleName();
    VideoView videoView;
    View progressBar;
    /**
     * 0 means no first back press is pending; otherwise it holds the time of that press in
     * milliseconds.
     */
    private long lastBackPressTime = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 去除状态装，全屏显示效果
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // The title feature and fullscreen flags are set before setContentView, since window
        // features must be requested before content is added.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_video);
        progressBar = findViewById(R.id.progressBar_video);
        progressBar.setVisibility(View.VISIBLE);
        int networkState = NetworkMonitor.getInstance(VideoActivity.this).getNetworkType();
        // 1 为 Wifi
        if (networkState != 1) {
            // 非Wifi环境，仅记录日志
            Logger.e(TAG, "非Wifi网络环境，请提示");
        }
        String url = getIntent().getStringExtra("url");
        Logger.d(TAG, "video.url:" + url);
        if (!TextUtils.isEmpty(url)) {
            final Uri uri = Uri.parse(url);
            videoView = (VideoView) findViewById(R.id.videoView1);
            playVideo(uri);
            // Returning here skips the not-found toast and finish below.
            return;
        }
        // video not found
        ToastUtils.show(VideoActivity.this, R.string.tip_not_found_video_url);
        finish();
    }

    public void playVideo(Uri uri) {
        MediaController controller = new MediaController(this);
        videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            public void onCompletion(MediaPlayer mp) {
                // The page closes as soon as the video plays to its end.
                VideoActivity.this.finish();
            }
        });
        // 错误监听
        videoView.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                progressBar.setVisibility(View.GONE);
                switch (what) {
                    case MediaPlayer.MEDIA_ERROR_UNKNOWN:
                        Logger.i(TAG, "MEDIA_ERROR_UNKNOWN");
                        break;
                    case MediaPlayer.MEDIA_ERROR_NOT_VALID_FOR_PROGRESSIVE_PLAYBACK:
                        Logger.i(TAG, "MEDIA_ERROR_NOT_VALID_FOR_PROGRESSIVE_PLAYBACK");
                        break;
                    case MediaPlayer.MEDIA_ERROR_SERVER_DIED:
                        Logger.i(TAG, "MEDIA_ERROR_SERVER_DIED");
                        break;
                    case MediaPlayer.MEDIA_ERROR_IO:
                        Logger.i(TAG, "MEDIA_ERROR_IO");
                        break;
                    case MediaPlayer.MEDIA_ERROR_MALFORMED:
                        Logger.i(TAG, "MEDIA_ERROR_MALFORMED");
                        break;
                    case MediaPlayer.MEDIA_ERROR_TIMED_OUT:
                        Logger.i(TAG, "MEDIA_ERROR_TIMED_OUT");
                        break;
                    case MediaPlayer.MEDIA_ERROR_UNSUPPORTED:
                        Logger.i(TAG, "MEDIA_ERROR_UNSUPPORTED");
                        break;
                }
                videoView.pause();
                // Returning false makes VideoView call the completion listener, so an error also
                // finishes the activity after pausing.
                return false;
            }
        });
        videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {

            @Override
            public void onPrepared(MediaPlayer m) {
                // The spinner shown in onCreate stays up until the stream is ready, and playback
                // starts without a tap.
                progressBar.setVisibility(View.GONE);
                m.start();
            }
        });
        videoView.setMediaController(controller);
        videoView.setVideoURI(uri);
        videoView.requestFocus();
    }

    @Override
    public void onUserRefresh() {
    }

    @Override
    public void onUserError(int errorCode) {
    }

    /**
     * 是否要退出播放页
     */
    @Override
    public void onBackPressed() {
        // 连续点击两次退出
        if (shouldExit(VideoActivity.this)) {
            // The system back action runs only when shouldExit approves, so a single press never
            // leaves.
            super.onBackPressed();
        }
    }

    private boolean shouldExit(Context context) {
        boolean result = false;
        // The first press records its time, shows a hint and starts a thread that clears the time
        // after 3000 ms.
        if (lastBackPressTime == 0) {
            lastBackPressTime = System.currentTimeMillis();
            // 打印提示消息
            ToastUtils.show(context, R.string.tip_exit_playing);
            new Thread() {
                @Override
                public void run() {
                    try {
                        sleep(3000);
                        lastBackPressTime = 0;
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }.start();
        } else {
            // A second press exits only within 1500 ms of the first. For example, a press at 1000
            // ms exits, while a press at 2000 ms returns false and does not re-arm; presses keep
            // failing until the reset at 3000 ms.
            if (System.currentTimeMillis() - lastBackPressTime < 1500) {
                result = true;
            }
        }
        return result;
    }

    @Override
    protected void onDestroy() {
        // The player is stopped and the reference cleared, but only if onCreate got as far as
        // playVideo; with no URL, videoView was never assigned.
        if (videoView != null) {
            videoView.pause();
            videoView.stopPlayback();
            videoView = null;
        }
        super.onDestroy();
    }

}
