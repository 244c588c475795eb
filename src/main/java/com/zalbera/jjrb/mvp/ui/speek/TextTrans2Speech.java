/*
 * Declares a text-to-speech engine contract: it is set up with a Context and a Callback, then
 * driven through speak, pause, resume and stop, and released with destoryTts.
 */
package com.zalbera.jjrb.mvp.ui.speek;

import android.content.Context;

public interface TextTrans2Speech {
    public void initialTts(Context mContext, Callback callback);

    public void resume();

    public void pause();

    public void stop();

    public void speak(String text);

    public void destoryTts();

    public boolean isSpeaking();

    void onAppCreate(Context context);

    /**
     * Receives engine events, each tagged with an utterance id.
     */
    interface Callback {
        void onSpeakResumed();

        void onSpeechStart(String id);

        void onSynthesizeDataArrived(String id, byte[] data, int progress);

        void onSpeechProgressChanged(String id, int progress);

        void onSpeechFinish(String id);

        void onError(String id, int code, String message);
    }
}
