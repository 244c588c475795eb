// Stand-in for the DuerOS speech recognizer (com.baidu.duersdk.voice.manager, over Baidu's cloud speech SDK; neither is
// served and no microphone or cloud is reachable here). What the stand-in "hears" is the text of the setting
// "duer.speech" (system property, or setHeardText). A recognition reports the speech SDK's events to the registered
// listener on the main thread: asr.ready and asr.begin at start, then, when the speaker finishes (speakTouchFinish,
// or at once in auto mode), asr.volume, asr.end, asr.partial (final_result with best_result) and asr.finish with
// error 0; with nothing heard asr.finish carries error 3 (no audio from the recorder). There is no Duer answer
// (the cloud's third_result) and no wake-up word.
package com.baidu.duersdk.voice.manager;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.baidu.duersdk.voice.VoiceInterface;
import com.baidu.speech.EventListener;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.UUID;

public class VoiceRecognitionManager {

    private static VoiceRecognitionManager instance;
    private static String heardText;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private EventListener eventListener;
    private EventListener wakeUpListener;
    private VoiceInterface.VoiceParam currentVoiceParam = new VoiceInterface.VoiceParam();
    private boolean recognizing;

    public static synchronized VoiceRecognitionManager getInstance() {
        if (instance == null) {
            instance = new VoiceRecognitionManager();
        }
        return instance;
    }

    /** What the stand-in hears from now on (null: silence); overrides the "duer.speech" setting. */
    public static void setHeardText(String text) {
        heardText = text;
    }

    private static String heard() {
        return heardText != null ? heardText : System.getProperty("duer.speech");
    }

    public VoiceInterface.VoiceParam getCurrentVoiceParam() {
        return currentVoiceParam;
    }

    public boolean isRecognizing() {
        return recognizing;
    }

    public void registerEventManagerListener(Context context, EventListener listener) {
        this.eventListener = listener;
    }

    public void destoryEventManager(EventListener listener) {
        if (eventListener == listener) {
            eventListener = null;
        }
        recognizing = false;
    }

    public void startVoiceReco(Context context, String mode, String keyword, VoiceInterface.VoiceParam param) {
        currentVoiceParam = param == null ? new VoiceInterface.VoiceParam() : param;
        recognizing = true;
        emit("asr.ready", "{}");
        emit("asr.begin", "{}");
        if ("model-vad".equals(mode)) {
            handler.post(this::finishSpeech);
        }
    }

    /** The speaker let go of the talk button: the recognition ends with what was heard. */
    public void speakTouchFinish() {
        handler.post(this::finishSpeech);
    }

    public void cancelVoiceReco() {
        recognizing = false;
        emit("asr.exit", "{}");
    }

    private void finishSpeech() {
        if (!recognizing) {
            return;
        }
        recognizing = false;
        String text = heard();
        String sn = UUID.randomUUID().toString();
        try {
            if (TextUtils.isEmpty(text)) {
                emit("asr.end", "{}");
                emit("asr.finish", new JSONObject().put("error", 3).put("sub_error", 3101)
                        .put("desc", "Recorder no audio").put("origin_result", new JSONObject().put("sn", sn)).toString());
                return;
            }
            emit("asr.volume", new JSONObject().put("volume-percent", 40).put("volume", 400).toString());
            emit("asr.end", "{}");
            JSONObject partial = new JSONObject().put("result_type", "final_result").put("best_result", text)
                    .put("results_recognition", new org.json.JSONArray().put(text))
                    .put("original_result", new JSONObject().put("sn", sn))
                    .put("origin_result", new JSONObject().put("sn", sn).put("result", new JSONObject().put("sn", sn)));
            emit("asr.partial", partial.toString());
            JSONObject finish = new JSONObject().put("error", 0).put("sub_error", 0).put("desc", "Speech Recognize success.")
                    .put("results_recognition", new org.json.JSONArray().put(text))
                    .put("origin_result", new JSONObject().put("sn", sn).put("result", new JSONObject().put("sn", sn)));
            emit("asr.finish", finish.toString());
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    private void emit(final String name, final String params) {
        final EventListener l = eventListener;
        if (l != null) {
            handler.post(() -> l.onEvent(name, params, null, 0, 0));
        }
    }

    // ---- wake-up and offline engine: not available

    public void registerWpEventManagerListener(Context context, EventListener listener) {
        this.wakeUpListener = listener;
    }

    public void unRegisterWpEventManagerListener(EventListener listener) {
        if (wakeUpListener == listener) {
            wakeUpListener = null;
        }
    }

    public void startWakeUp(Context context, VoiceInterface.VoiceParam param) {
        final EventListener l = wakeUpListener;
        if (l != null) {
            handler.post(() -> l.onEvent("wp.error", "{\"error\":11,\"desc\":\"wake-up is not available\"}", null, 0, 0));
        }
    }

    public void stopWakeUp() {
    }

    public void startLoadOffline(Context context, VoiceInterface.NETWORKMODE mode, JSONObject param) {
    }

    public void uninstallLoadOffline(VoiceInterface.NETWORKMODE mode) {
    }

    public boolean writeAudioByte(byte[] data, int length, int sampleRate) {
        return false;
    }

    public boolean writeWakeByte(byte[] data, int length, int sampleRate) {
        return false;
    }
}
