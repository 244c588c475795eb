package com.zalbera.jjrb.mvp.ui.speek.listener;

/**
 * Events of one utterance of the {@link com.zalbera.jjrb.mvp.ui.speek.SpeechEngine}; each carries the
 * utterance's id, except resume. They may come from the engine's own threads.
 */
public interface SpeechListener {

    void onSpeakResumed();

    void onError(String utteranceId, int code, String message);

    /** The utterance has been heard to its end. */
    void onSpeakFinish(String utteranceId);

    /** How far the synthesis has got through the text, 0..100. */
    void onSynthesizeProgress(String utteranceId, int progress);

    void onSpeakStart(String utteranceId);

    void onSynthesizeDataArrived(String utteranceId, byte[] audio, int progress);
}
