/*
 * Buffers chunks of PCM audio pushed by enqueueAudio in a blocking queue and drains them on a
 * single worker thread into a streaming AudioTrack. The volatile state field is shared between the
 * calling thread and the worker: the worker writes only while PLAYING, idles while IDLE or PAUSED,
 * and exits its loop once RELEASED. A caller starts with play(), feeds chunks, then calls
 * markFinished(); once the queue is found empty after that, the worker returns to IDLE and reports
 * onPlaybackFinished. Progress is derived from the bytes written and reported at most every 200
 * ms, and all listener callbacks run on the worker thread.
 */
package com.zalbera.jjrb.mvp.ui.speek.util;

import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioTrack;
import android.util.Log;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

/**
 * 流式语音播放。
 * Plays streamed 16-bit mono PCM audio for synthesized speech through an {@link AudioTrack}
 * on a background thread, exposing play/pause control and progress callbacks to the caller.
 */
public class StreamAudioPlayer {

    /**
     * 播放进度回调。
     * Receives playback progress updates and completion callbacks from the streaming queue.
     */
    public interface PlayerListener {
        void onPlaybackFinished();

        void onProgress(long positionMs);
    }

    private static final String TAG = "StreamAudioPlayer";
    /**
     * At 16-bit mono, the default rate of 24000 Hz corresponds to 48000 bytes per second.
     */
    private static final int SAMPLE_RATE = 24000;
    private static final int MODE_STREAM = AudioTrack.MODE_STREAM;
    private static final int PCM_ENCODING = AudioFormat.ENCODING_PCM_16BIT;

    private enum PlayerState {
        IDLE, PLAYING, PAUSED, RELEASED
    }

    private final PlayerListener listener;
    private final LinkedBlockingQueue<byte[]> audioQueue = new LinkedBlockingQueue<>();
    /**
     * Volatile because the caller's control methods write it while the worker loop reads it.
     */
    private volatile PlayerState state = PlayerState.IDLE;
    /**
     * Set by markFinished and acted on only when a poll times out with the queue empty, so chunks
     * still queued are always played first.
     */
    private volatile boolean finishRequested;
    private AudioTrack audioTrack;
    private Thread playerThread;
    /**
     * Cumulative byte count for progress; written by the worker and reset by play and stop.
     */
    private long bytesWritten;
    private long lastReportTime;
    private int sampleRate = SAMPLE_RATE;

    public StreamAudioPlayer(PlayerListener listener) {
        this.listener = listener;
    }

    /**
     * Each mono sample is two bytes, so for example 96000 bytes at 24000 Hz gives 96000 * 1000 /
     * 48000 = 2000 ms; the guard avoids dividing by zero.
     */
    private long bytesToMillis(long bytes) {
        long bytesPerSecond = (long) sampleRate * 2L;
        if (bytesPerSecond <= 0) {
            return 0L;
        }
        return (bytes * 1000L) / bytesPerSecond;
    }

    private void ensureTrack() {
        if (audioTrack == null) {
            createAudioTrack();
        }
    }

    /**
     * Keeps a single worker alive; calling play or resume again reuses the running thread.
     */
    private void startThread() {
        if (playerThread != null && playerThread.isAlive()) {
            return;
        }
        playerThread = new Thread(this::runPlaybackLoop, "cosyvoice-audio-player");
        playerThread.start();
    }

    private void createAudioTrack() {
        int channelConfig = AudioFormat.CHANNEL_OUT_MONO;
        int minBuffer = AudioTrack.getMinBufferSize(sampleRate, channelConfig, PCM_ENCODING);
        if (minBuffer <= 0) {
            minBuffer = sampleRate * 2; // fallback to ~1s buffer
        }
        // The track buffer is twice the minimum size; at the one-second fallback that is about two
        // seconds of audio.
        audioTrack = new AudioTrack(
                AudioManager.STREAM_MUSIC,
                sampleRate,
                channelConfig,
                PCM_ENCODING,
                minBuffer * 2,
                MODE_STREAM);
    }

    /**
     * Paused or idle states sleep 20 ms per pass, and polls time out after 50 ms, so the loop
     * regularly rechecks state and notices RELEASED.
     */
    private void runPlaybackLoop() {
        while (state != PlayerState.RELEASED) {
            if (state != PlayerState.PLAYING) {
                sleepQuietly(20);
                continue;
            }
            try {
                byte[] data = audioQueue.poll(50, TimeUnit.MILLISECONDS);
                if (data == null) {
                    // End of stream is a timed-out poll with finishRequested set, so completion is
                    // reported within about 50 ms after the last chunk is handed to the track.
                    if (finishRequested) {
                        state = PlayerState.IDLE;
                        finishRequested = false;
                        audioQueue.clear();
                        if (listener != null) {
                            listener.onPlaybackFinished();
                        }
                    }
                    continue;
                }
                // Local copy: the track may be released from another thread.
                AudioTrack track = audioTrack;
                if (track != null) {
                    int written = track.write(data, 0, data.length);
                    if (written > 0) {
                        bytesWritten += written;
                        long now = System.currentTimeMillis();
                        // Reports are throttled to one every 200 ms; since play resets
                        // lastReportTime to 0, the first successful write reports right away.
                        if (listener != null && now - lastReportTime >= 200) {
                            lastReportTime = now;
                            listener.onProgress(bytesToMillis(bytesWritten));
                        }
                    }
                }
            } catch (InterruptedException ie) {
                // The interrupt flag is restored; the loop then ends only because release sets
                // RELEASED before it interrupts the thread.
                Thread.currentThread().interrupt();
            } catch (Exception e) {
                Log.e(TAG, "audioTrack write failed", e);
            }
        }
    }

    /**
     * Passing false, as setSampleRate does, drops the track but keeps the current playback state;
     * pause and flush are called only on an initialized track.
     */
    private void releaseTrack(boolean resetState) {
        try {
            if (audioTrack != null) {
                if (audioTrack.getState() == AudioTrack.STATE_INITIALIZED) {
                    audioTrack.pause();
                    audioTrack.flush();
                }
                audioTrack.release();
            }
        } catch (Exception e) {
            Log.w(TAG, "releaseAudioTrack failed", e);
        }
        audioTrack = null;
        if (resetState) {
            state = PlayerState.RELEASED;
        }
    }

    private void sleepQuietly(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    boolean isPaused() {
        return state == PlayerState.PAUSED;
    }

    boolean isPlaying() {
        return state == PlayerState.PLAYING;
    }

    boolean isReleased() {
        return state == PlayerState.RELEASED;
    }

    public void markFinished() {
        finishRequested = true;
    }

    public void enqueueAudio(byte[] data) {
        // The queue is unbounded, so data is accepted regardless of the player's state.
        audioQueue.offer(data);
    }

    public void pause() {
        // State changes first so the worker stops writing before the track is paused.
        state = PlayerState.PAUSED;
        try {
            if (audioTrack != null) {
                audioTrack.pause();
            }
        } catch (Exception e) {
            Log.w(TAG, "audioTrack pause failed", e);
        }
    }

    public void play() {
        // Play starts a fresh stream: the finish flag and progress counters are cleared, then the
        // thread and track are ensured before the state becomes PLAYING.
        finishRequested = false;
        bytesWritten = 0;
        lastReportTime = 0;
        startThread();
        ensureTrack();
        state = PlayerState.PLAYING;
        try {
            if (audioTrack != null) {
                audioTrack.play();
            }
        } catch (Exception e) {
            Log.w(TAG, "audioTrack play failed", e);
        }
    }

    public void release() {
        // RELEASED is terminal for the worker loop; queued data is discarded and the track is
        // released and cleared.
        finishRequested = true;
        audioQueue.clear();
        state = PlayerState.RELEASED;
        if (playerThread != null) {
            playerThread.interrupt();
            playerThread = null;
        }
        releaseTrack(true);
    }

    public void resume() {
        // Unlike play, resume keeps bytesWritten and finishRequested, so progress continues from
        // where the pause left off.
        startThread();
        ensureTrack();
        state = PlayerState.PLAYING;
        try {
            if (audioTrack != null) {
                audioTrack.play();
            }
        } catch (Exception e) {
            Log.w(TAG, "audioTrack resume failed", e);
        }
    }

    public void setSampleRate(int newSampleRate) {
        // Non-positive or unchanged rates are ignored; otherwise the track is rebuilt at the new
        // rate without changing the playback state.
        if (newSampleRate <= 0) {
            return;
        }
        if (sampleRate == newSampleRate) {
            return;
        }
        sampleRate = newSampleRate;
        releaseTrack(false);
        createAudioTrack();
    }

    public void stop() {
        // Stop discards queued audio and resets progress without calling onPlaybackFinished; the
        // thread and track are kept for a later play.
        finishRequested = false;
        audioQueue.clear();
        bytesWritten = 0;
        lastReportTime = 0;
        state = PlayerState.IDLE;
        try {
            if (audioTrack != null) {
                audioTrack.pause();
                audioTrack.flush();
                audioTrack.stop();
            }
        } catch (Exception e) {
            Log.w(TAG, "audioTrack stop failed", e);
        }
    }
}
