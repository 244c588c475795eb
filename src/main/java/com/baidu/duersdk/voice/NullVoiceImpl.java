/*
 * Null implementation of VoiceInterface: every boolean method returns false, every void method
 * does nothing, and isAvailable reports false, so callers can tell that no voice engine is
 * present.
 */
package com.baidu.duersdk.voice;

import android.content.Context;

import org.json.JSONArray;

public class NullVoiceImpl implements VoiceInterface {
    /**
     * The context is ignored and no state is kept, so any two instances behave the same.
     */
    public NullVoiceImpl(Context context) {

    }

    /**
     * isAvailable and destory are not declared in VoiceInterface, so they come from
     * CommonInterface.
     */
    @Override
    public boolean isAvailable() {
        return false;
    }

    @Override
    public boolean stopWakeUp() {
        return false;
    }

    @Override
    public boolean startWakeUp(Context context, VoiceParam voiceParam) {
        return false;
    }

    @Override
    public boolean unRegisterWpEventManagerListener(IWakeUpEventListener wakeUpEventListener) {
        return false;
    }

    @Override
    public boolean registerWpEventManagerListener(Context context, IWakeUpEventListener wakeUpEventListener) {
        return false;
    }

    @Override
    public void recognitionFinish(Context context) {

    }

    @Override
    public void cancelRecognition(Context context) {

    }

    @Override
    public void startRecognition(Context context, VoiceParam voiceParam, IVoiceEventListener voiceEventListener) {

    }

    /**
     * Audio passed in is dropped and false is returned.
     */
    @Override
    public boolean writeAudioByte(byte[] byteArray, int offset, int length) {
        return false;
    }

    @Override
    public boolean writeWakeByte(byte[] byteArray, int offset, int length) {
        return false;
    }

    @Override
    public void reloadOfflineEngine(Context context, JSONArray json) {

    }

    @Override
    public void destory() {

    }
}
