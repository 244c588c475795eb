// Stand-in for GSYVideoPlayer's GSYVideoBaseManager (com.shuyu:gsyvideoplayer, not served here). There
// is no decoder here: the manager plays nothing. It keeps a media clock instead, so the player it
// serves goes through the real sequence of callbacks: prepare -> onPrepared (after a short delay),
// start -> onInfo(rendering start), position advancing with time and speed, pause/seek/resume, and at
// the end of the media onAutoCompletion (or a restart when looping). Every media is
// MEDIA_DURATION_MS long (system property gsyplayer.standin.durationMs, default 15000); an empty URL
// reports an error instead of preparing. Callbacks run on the main looper.
package com.shuyu.gsyvideoplayer;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;

import com.shuyu.gsyvideoplayer.listener.GSYMediaPlayerListener;

import java.lang.ref.WeakReference;

import tv.danmaku.ijk.media.player.IMediaPlayer;

public class GSYVideoBaseManager {

    /** What a media "lasts" in this stand-in. */
    public static final long MEDIA_DURATION_MS = Long.getLong("gsyplayer.standin.durationMs", 15000L);
    /** How long "preparing" takes. */
    public static final long PREPARE_DELAY_MS = 100L;

    protected final Handler mainHandler = new Handler(Looper.getMainLooper());

    protected WeakReference<GSYMediaPlayerListener> listener;
    protected WeakReference<GSYMediaPlayerListener> lastListener;

    protected String playTag = "";
    protected int playPosition = -22;
    protected boolean needMute = false;

    // the media clock
    private String url;
    private boolean prepared;
    private boolean playing;
    private boolean looping;
    private float speed = 1f;
    private long positionAtStart;
    private long startedAt;
    private final Runnable prepareTask = this::onPrepareDone;
    private final Runnable endTask = this::onMediaEnd;

    public GSYMediaPlayerListener listener() {
        return listener == null ? null : listener.get();
    }

    public GSYMediaPlayerListener lastListener() {
        return lastListener == null ? null : lastListener.get();
    }

    public void setListener(GSYMediaPlayerListener listener) {
        this.listener = listener == null ? null : new WeakReference<>(listener);
    }

    public void setLastListener(GSYMediaPlayerListener lastListener) {
        this.lastListener = lastListener == null ? null : new WeakReference<>(lastListener);
    }

    public String getPlayTag() {
        return playTag;
    }

    public void setPlayTag(String playTag) {
        this.playTag = playTag;
    }

    public int getPlayPosition() {
        return playPosition;
    }

    public void setPlayPosition(int playPosition) {
        this.playPosition = playPosition;
    }

    public boolean isNeedMute() {
        return needMute;
    }

    public void setNeedMute(boolean needMute) {
        this.needMute = needMute;
    }

    /** The info code that tells the player the video turned (ijkplayer's rotation-changed code). */
    public int getRotateInfoFlag() {
        return IMediaPlayer.MEDIA_INFO_VIDEO_ROTATION_CHANGED;
    }

    // ------------------------------------------------------------------ the media clock

    /** Opens a media: drops the one playing, then reports onPrepared (or onError for no URL). */
    public void prepare(String url, boolean looping, float speed) {
        releaseMediaPlayer();
        this.url = url;
        this.looping = looping;
        this.speed = speed <= 0 ? 1f : speed;
        if (TextUtils.isEmpty(url)) {
            mainHandler.post(() -> {
                GSYMediaPlayerListener l = listener();
                if (l != null) {
                    l.onError(-1, -1);
                }
            });
            return;
        }
        mainHandler.postDelayed(prepareTask, PREPARE_DELAY_MS);
    }

    private void onPrepareDone() {
        prepared = true;
        GSYMediaPlayerListener l = listener();
        if (l != null) {
            l.onPrepared();
        }
    }

    public void start() {
        if (!prepared || playing) {
            return;
        }
        boolean first = positionAtStart == 0;
        playing = true;
        startedAt = SystemClock.uptimeMillis();
        scheduleEnd();
        if (first) {
            mainHandler.post(() -> {
                GSYMediaPlayerListener l = listener();
                if (l != null && playing) {
                    l.onInfo(IMediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START, 0);
                }
            });
        }
    }

    public void pause() {
        if (!playing) {
            return;
        }
        positionAtStart = getCurrentPosition();
        playing = false;
        mainHandler.removeCallbacks(endTask);
    }

    public void seekTo(long position) {
        if (!prepared) {
            return;
        }
        positionAtStart = Math.max(0, Math.min(position, MEDIA_DURATION_MS));
        startedAt = SystemClock.uptimeMillis();
        if (playing) {
            scheduleEnd();
        }
        mainHandler.post(() -> {
            GSYMediaPlayerListener l = listener();
            if (l != null) {
                l.onSeekComplete();
            }
        });
    }

    public void setSpeed(float speed) {
        if (speed <= 0) {
            return;
        }
        if (playing) {
            positionAtStart = getCurrentPosition();
            startedAt = SystemClock.uptimeMillis();
        }
        this.speed = speed;
        if (playing) {
            scheduleEnd();
        }
    }

    public void releaseMediaPlayer() {
        mainHandler.removeCallbacks(prepareTask);
        mainHandler.removeCallbacks(endTask);
        url = null;
        prepared = false;
        playing = false;
        positionAtStart = 0;
    }

    public boolean isPlaying() {
        return playing;
    }

    public long getCurrentPosition() {
        if (!prepared) {
            return 0;
        }
        if (!playing) {
            return positionAtStart;
        }
        long p = positionAtStart + (long) ((SystemClock.uptimeMillis() - startedAt) * speed);
        return Math.min(p, MEDIA_DURATION_MS);
    }

    public long getDuration() {
        return prepared ? MEDIA_DURATION_MS : 0;
    }

    public String getUrl() {
        return url;
    }

    private void scheduleEnd() {
        mainHandler.removeCallbacks(endTask);
        long left = (long) ((MEDIA_DURATION_MS - getCurrentPosition()) / speed);
        mainHandler.postDelayed(endTask, Math.max(0, left));
    }

    private void onMediaEnd() {
        if (looping) {
            positionAtStart = 0;
            startedAt = SystemClock.uptimeMillis();
            scheduleEnd();
            return;
        }
        positionAtStart = MEDIA_DURATION_MS;
        playing = false;
        GSYMediaPlayerListener l = listener();
        if (l != null) {
            l.onAutoCompletion();
        }
    }
}
