/*
 * Holds the beep and vibrate switches and the slot for one MediaPlayer. The methods that touch the
 * player are synchronized on the instance, so the error handler and close cannot run over each
 * other. When playback fails, the player is released and initialization runs again.
 */
package com.dravator.zxing.manager;

import android.content.Context;
import android.media.MediaPlayer;
import android.os.Vibrator;

import java.io.Closeable;

/**
 * 蜂鸣提示音
 */

public final class BeepManager implements MediaPlayer.OnErrorListener, Closeable {

    private static final long VIBRATE_DURATION = 100L;
    private boolean playBeep;
    private boolean vibrate;
    private MediaPlayer mediaPlayer;
    private final Context context;
    private Vibrator vibrator;

    public BeepManager(Context context) {
        this.context = context;
        this.mediaPlayer = null;
        initMediaPlayer();
    }

    private synchronized void initMediaPlayer() {
    }

    public synchronized void playBeepAndVibrate() {
    }

    /**
     * 出错时释放播放器并重新初始化。
     */
    @Override
    public synchronized boolean onError(MediaPlayer mp, int what, int extra) {
        close();
        initMediaPlayer();
        // Returning true tells MediaPlayer the error was handled, so it does not go on to call its
        // completion listener.
        return true;
    }

    /**
     * Closes the MediaPlayer to free up resources.
     */
    @Override
    public synchronized void close() {
        try {
            if (mediaPlayer != null) {
                mediaPlayer.release();
                // Nulling the field lets a later close, or the error path, skip a second release.
                mediaPlayer = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setPlayBeep(boolean playBeep) {
        this.playBeep = playBeep;
    }

    public void setVibrate(boolean vibrate) {
        this.vibrate = vibrate;
    }

}
