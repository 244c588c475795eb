/*
 * Compact audio player widget: an icon that cycles through four frames while a MediaPlayer plays
 * the set URL, plus an optional duration label. Callers set the URL, and optionally the duration,
 * then call mediaPlayerStart. Playback stops and the icon resets either on completion or on
 * mediaPlayerStop, which also releases the player so the next start creates a fresh one. The
 * animation runnable reposts itself on a Handler created with the view every 300 ms until stop
 * removes it.
 */
package com.dravator.edpaper.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Handler;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dravator.edpaper.R;
import com.dravator.xinhuasdk.utils.HToast;

import java.io.IOException;

public class AudioPlayView extends LinearLayout {

    private Context mContext;
    private ImageView ivPlayAudio;
    private TextView tvDuration;
    private MediaPlayer mediaPlayer;
    private String audioUrl;
    /**
     * Index of the next animation frame, wrapped back to 0 after 3 so it stays inside the
     * four-image array.
     */
    int animCount = 0;
    private Handler playAudioAnimHandler = new Handler();
    private Drawable[] animPlayImages;
    private Runnable playAudioAnimRuanble = new Runnable() {
        @Override
        public void run() {
            // animCount is incremented after use, so frames go 0, 1, 2, 3, 0, and so on.
            if (animCount > 3) {
                animCount = 0;
            }
            ivPlayAudio.setImageDrawable(animPlayImages[animCount]);
            animCount++;
            // Reposts itself, giving one frame change every 300 ms until mediaPlayerStop removes
            // the callback.
            playAudioAnimHandler.postDelayed(playAudioAnimRuanble, 300);
        }
    };

    public AudioPlayView(Context context) {
        super(context);
        mContext = context;
        initView();
        initData();
    }

    public AudioPlayView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        initView();
        initData();
    }

    public void setAudioUrl(String audioUrl) {
        this.audioUrl = audioUrl;
    }

    public void setDuration(String duration) {
        tvDuration.setVisibility(VISIBLE);
        // Appends a double-quote character, e.g. "15" is shown as 15".
        tvDuration.setText(duration + "\"");
    }

    private void initData() {
        // Four frames are loaded once; the runnable indexes them 0 to 3.
        animPlayImages = new Drawable[]{getResources().getDrawable(R.mipmap.audio_play_icon_01), getResources().getDrawable(R.mipmap.audio_play_icon_02), getResources().getDrawable(R.mipmap.audio_play_icon_03), getResources().getDrawable(R.mipmap.audio_play_icon_04)};
    }

    private void initView() {
        View view = LayoutInflater.from(mContext).inflate(R.layout.view_audio_play, null);
        ivPlayAudio = (ImageView) view.findViewById(R.id.iv_play_audio);
        tvDuration = (TextView) view.findViewById(R.id.tv_duration);
        addView(view);
    }

    public void mediaPlayerStart() {
        if (TextUtils.isEmpty(audioUrl)) {
            HToast.showShort("播放地址为空");
        } else {
            // A playing instance is stopped and released first, so the check below then creates a
            // new player.
            if (mediaPlayer != null && mediaPlayer.isPlaying())
                mediaPlayerStop();
            // Also covers the first call and any call after completion or a stop has nulled the
            // player.
            if (mediaPlayer == null) {
                mediaPlayer = new MediaPlayer();
            }
            mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    mediaPlayerStop();
                }
            });
            // prepare is synchronous, so the calling thread waits until the source is ready; on
            // IOException nothing starts and the animation is not posted.
            try {
                mediaPlayer.setDataSource(mContext, Uri.parse(audioUrl));
                mediaPlayer.prepare();
                mediaPlayer.start();
                playAudioAnimHandler.post(playAudioAnimRuanble);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    public boolean isPlaying() {
        return mediaPlayer != null && mediaPlayer.isPlaying();
    }

    public void mediaPlayerStop() {
        // The animation is stopped and the icon reset to the first frame even when no player
        // exists.
        playAudioAnimHandler.removeCallbacks(playAudioAnimRuanble);
        ivPlayAudio.setImageDrawable(getResources().getDrawable(R.mipmap.audio_play_icon_01));
        if (mediaPlayer != null) {
            mediaPlayer.stop();
            mediaPlayer.release();
            // Nulling the field makes the next mediaPlayerStart build a new MediaPlayer, since a
            // released one cannot be reused.
            mediaPlayer = null;
        }
    }
}
