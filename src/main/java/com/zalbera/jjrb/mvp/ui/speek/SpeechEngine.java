/*
 * Speaks one text at a time. Each speak call stops the previous utterance, gives the new one an id
 * from a counter, and starts a stream-input TTS task with that id as its task id. The SDK's
 * callbacks compare their task id with the current one and drop events of any other. PCM chunks
 * are queued in the audio player, and playback starts on the synthesis-started event unless the
 * engine is paused. The finish event comes from the player's playback-finished callback. The call
 * order is init, then initEngine, then speak; release ends it all.
 */
package com.zalbera.jjrb.mvp.ui.speek;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.idst.nui.Constants;
import com.alibaba.idst.nui.INativeStreamInputTtsCallback;
import com.alibaba.idst.nui.NativeNui;
import com.zalbera.jjrb.mvp.ui.speek.listener.SpeechListener;
import com.zalbera.jjrb.mvp.ui.speek.util.CosyVoiceConfig;
import com.zalbera.jjrb.mvp.ui.speek.util.CosyVoiceProgressHelper;
import com.zalbera.jjrb.mvp.ui.speek.util.StreamAudioPlayer;

/**
 * Text-to-speech engine of the background playback service (MusicPlaybackService). It speaks one
 * text at a time over the app's cloud speech path: the stream-input TTS of NativeNui, with the
 * ticket and parameters of {@link CosyVoiceConfig} (the key comes from the server's init data), and
 * plays the synthesized PCM through {@link StreamAudioPlayer}. An utterance counts as speaking from
 * {@link #speak} until it has been heard to its end, fails or is stopped, paused time included.
 */
public class SpeechEngine {

    private static final String TAG = "SpeechEngine";

    /**
     * Makes each group of writes to utteranceId, speaking, paused and progress one step against
     * the other writers. Readers on SDK and player threads read the volatile fields without it.
     */
    private final Object lock = new Object();
    private CosyVoiceConfig config;
    private NativeNui nativeNui;
    private StreamAudioPlayer audioPlayer;
    private SpeechListener listener;
    /**
     * Only speak increments this, under the lock, so ids go "1", "2", "3" and so on.
     */
    private int utteranceCount;

    /** Id of the current utterance, null when there is none. */
    private volatile String utteranceId;
    /**
     * Kept so that the sentence events can measure progress against the whole text.
     */
    private volatile String text = "";
    private volatile boolean speaking;
    private volatile boolean paused;
    /**
     * Reset to 0 by speak and set to 100 at the end of playback. In between it only rises.
     */
    private volatile int progress;

    /**
     * The id is read and cleared under the lock. If a stop or a failure has already cleared it, no
     * finish event is sent. The listener is called after the lock is released.
     */
    private final StreamAudioPlayer.PlayerListener playerListener = new StreamAudioPlayer.PlayerListener() {
        @Override
        public void onPlaybackFinished() {
            String id;
            synchronized (lock) {
                id = utteranceId;
                if (id == null) {
                    return;
                }
                utteranceId = null;
                speaking = false;
                paused = false;
                progress = 100;
            }
            if (listener != null) {
                listener.onSpeakFinish(id);
            }
        }

        // Playback position is not used. The progress given to the listener comes only from
        // sentence-synthesis events.
        @Override
        public void onProgress(long positionMs) {
        }
    };

    private final INativeStreamInputTtsCallback ttsCallback = new INativeStreamInputTtsCallback() {
        @Override
        public void onStreamInputTtsEventCallback(StreamInputTtsEvent event, String taskId, String sessionId, int retCode,
                                                  String errorMsg, String allResponse, String allResult) {
            // Events of an utterance that was stopped or replaced are dropped.
            if (!isCurrent(taskId)) {
                return;
            }
            if (event == StreamInputTtsEvent.STREAM_INPUT_TTS_EVENT_SYNTHESIS_STARTED) {
                // Paused before the synthesis started: the audio is only queued until resume().
                if (!paused) {
                    audioPlayer.play();
                }
                if (listener != null) {
                    listener.onSpeakStart(taskId);
                }
            } else if (event == StreamInputTtsEvent.STREAM_INPUT_TTS_EVENT_SENTENCE_SYNTHESIS) {
                // Only a value above the last one is stored and reported. For example, parsed
                // values 30, 25, 60 report 30 and 60.
                int value = CosyVoiceProgressHelper.parseProgress(allResponse, text);
                if (value > progress) {
                    progress = value;
                    if (listener != null) {
                        listener.onSynthesizeProgress(taskId, value);
                    }
                }
            } else if (event == StreamInputTtsEvent.STREAM_INPUT_TTS_EVENT_SYNTHESIS_COMPLETE) {
                // The end is reported once the player has played all queued audio.
                audioPlayer.markFinished();
            } else if (event == StreamInputTtsEvent.STREAM_INPUT_TTS_EVENT_TASK_FAILED) {
                // Clears the same three fields as stop() and stops the player, then passes on the
                // SDK's retCode and errorMsg. progress is left as it was.
                synchronized (lock) {
                    utteranceId = null;
                    speaking = false;
                    paused = false;
                }
                audioPlayer.stop();
                if (listener != null) {
                    listener.onError(taskId, retCode, errorMsg);
                }
            }
        }

        @Override
        public void onStreamInputTtsDataCallback(byte[] data) {
            // This callback carries no task id. Audio is kept only while some utterance is
            // current, and null or empty chunks are skipped.
            String id = utteranceId;
            if (id == null || data == null || data.length == 0) {
                return;
            }
            audioPlayer.enqueueAudio(data);
            if (listener != null) {
                // Each chunk goes out with the progress reached so far by the sentence events.
                listener.onSynthesizeDataArrived(id, data, progress);
            }
        }

        @Override
        public void onStreamInputTtsLogTrackCallback(Constants.LogLevel level, String log) {
            Log.d(TAG, "sdkLog[" + level + "]=" + log);
        }
    };

    /**
     * A null current id never matches, so after stop every event is dropped. TextUtils.equals also
     * accepts a null taskId.
     */
    private boolean isCurrent(String taskId) {
        String id = utteranceId;
        return id != null && TextUtils.equals(id, taskId);
    }

    /**
     * Builds the config that initEngine and speak read, so it must run first.
     */
    public void init(Context context) {
        config = new CosyVoiceConfig();
    }

    public void initEngine(Context context, SpeechListener speechListener) {
        listener = speechListener;
        nativeNui = new NativeNui(Constants.ModeType.MODE_STREAM_INPUT_TTS);
        // The player calls back into playerListener, and its sample rate comes from the same
        // config as the synthesis parameters.
        audioPlayer = new StreamAudioPlayer(playerListener);
        audioPlayer.setSampleRate(config.getSampleRate());
    }

    /** Speaks text from its start, in place of what was being spoken. */
    public void speak(String content) {
        // Stopping first clears the old id and empties the player, so events of the old task are
        // dropped before the new id is set.
        stop();
        String id;
        synchronized (lock) {
            // Pre-increment, so the first id is "1".
            id = String.valueOf(++utteranceCount);
            utteranceId = id;
            text = content == null ? "" : content;
            speaking = true;
            paused = false;
            progress = 0;
        }
        // The id goes to the SDK as the task id, which is what isCurrent compares in the
        // callbacks.
        int code = nativeNui.asyncPlayStreamInputTts(ttsCallback, config.buildTicket(config.getApiKey()),
                config.buildParameters(), text, id, Constants.LogLevel.toInt(Constants.LogLevel.LOG_LEVEL_NONE), true);
        // A nonzero code means the task did not start. If a stop or a newer speak has already
        // replaced this id, no error is reported for it.
        if (code != 0) {
            synchronized (lock) {
                if (!isCurrent(id)) {
                    return;
                }
                utteranceId = null;
                speaking = false;
            }
            if (listener != null) {
                listener.onError(id, code, "speech start failed, code=" + code);
            }
        }
    }

    /**
     * The flag is set even when nothing is speaking. It makes a later synthesis-started event
     * queue the audio without playing it.
     */
    public void pause() {
        paused = true;
        if (audioPlayer != null) {
            audioPlayer.pause();
        }
    }

    /**
     * Does nothing once the utterance has finished, failed or been stopped. onSpeakResumed carries
     * no utterance id.
     */
    public void resume() {
        if (!speaking) {
            return;
        }
        paused = false;
        audioPlayer.resume();
        if (listener != null) {
            listener.onSpeakResumed();
        }
    }

    /**
     * State is cleared before the cancel, so any events the cancel produces are dropped by
     * isCurrent. No listener event is sent for a stop. The null checks let this run before
     * initEngine or after release.
     */
    public void stop() {
        synchronized (lock) {
            utteranceId = null;
            speaking = false;
            paused = false;
        }
        if (nativeNui != null) {
            nativeNui.cancelStreamInputTts();
        }
        if (audioPlayer != null) {
            audioPlayer.stop();
        }
    }

    public boolean isSpeaking() {
        return speaking;
    }

    /**
     * After this, no more events reach the old listener, and initEngine must run again before
     * speak.
     */
    public void release() {
        stop();
        if (nativeNui != null) {
            nativeNui.release();
            nativeNui = null;
        }
        if (audioPlayer != null) {
            audioPlayer.release();
            audioPlayer = null;
        }
        listener = null;
    }
}
