/*
 * Contract for a voice engine that covers wake-word detection and speech recognition, together
 * with the listener types, enums and the parameter and result holders passed through it. A caller
 * fills in a VoiceParam and starts wake-up or recognition with it. Wake-up events reach an
 * IWakeUpEventListener, and recognition events arrive as VoiceResult objects given to an
 * IVoiceEventListener. Audio can also be pushed in with writeAudioByte and writeWakeByte.
 * NullVoiceImpl implements the interface as a no-op.
 */
package com.baidu.duersdk.voice;

import android.content.Context;
import android.content.Intent;

import com.baidu.duersdk.CommonInterface;

import org.json.JSONArray;

public interface VoiceInterface extends CommonInterface {
    /**
     * Interface fields are implicitly public static final, so both are constant fully qualified
     * class names. The first names NullVoiceImpl and the second names a VoiceImpl class in the
     * same package.
     */
    static String CLASSDEFAULTNAME = "com.baidu.duersdk.voice.NullVoiceImpl";
    static String CLASSIMPLNAME = "com.baidu.duersdk.voice.VoiceImpl";


    /**
     * Boolean results report whether the call took effect. NullVoiceImpl answers false to every
     * one of them.
     */
    boolean stopWakeUp();

    boolean startWakeUp(Context context, VoiceParam voiceParam);

    boolean unRegisterWpEventManagerListener(VoiceInterface.IWakeUpEventListener wakeUpEventListener);

    boolean registerWpEventManagerListener(Context context, VoiceInterface.IWakeUpEventListener wakeUpEventListener);

    /**
     * recognitionFinish and cancelRecognition take only a Context and return nothing, so callers
     * get no success flag from either.
     */
    void recognitionFinish(Context context);

    void cancelRecognition(Context context);

    void startRecognition(Context context, VoiceParam voiceParam, VoiceInterface.IVoiceEventListener voiceEventListener);

    boolean writeAudioByte(byte[] byteArray, int offset, int length);

    boolean writeWakeByte(byte[] byteArray, int offset, int length);

    void reloadOfflineEngine(Context context, JSONArray json);

    /**
     * Wake-up events arrive as an event name, a result string, and a byte array with an offset and
     * length.
     */
    public static interface IWakeUpEventListener {
        public void onEvent(String event_name, String resultStr, byte[] byteArray, int offset, int length);
    }

    /**
     * Recognition progress and results arrive as VoiceResult objects, whose status is one of
     * VoiceState.
     */
    public static interface IVoiceEventListener {
        void onVoiceEvent(VoiceResult voiceResult);
    }

    /**
     * The values a VoiceResult status can hold; status stays null until it is set.
     */
    public enum VoiceState {
        READY, BEGIN, PARTIAL, VOLUME, FINISH, REC_END, ERROR, EXIT
    }

    public enum DUERSTATE {
        RESULTOK, NETERR
    }

    /**
     * VoiceParam defaults this to INPUTMIC.
     */
    public enum AUDIOINPUTMODE {
        INPUTMIC, INPUTFILE, INPUTBYTE, INPUTBYTESTREAM;
    }

    /**
     * VoiceParam gives this no default, so getWakemode returns null until setWakemode is called.
     */
    public enum WAKEMODE {
        WAKEMIC, WAKEBYTESTREAM;
    }

    public enum VOICEMODE {
        TOUCH, AUTO_REC;
    }

    public enum VOICERESULTMODE {
        VOICE_ONLY, VOICE_DUER, VOICE_INPUT;
    }

    /**
     * NETWORKMODE_ONLINE is the starting value in both VoiceParam and VoiceResult.
     */
    public enum NETWORKMODE {
        NETWORKMODE_ONLINE, NETWORKMODE_OFFLINE
    }

    /**
     * Classes nested in an interface are implicitly public static, so this one is built with new
     * VoiceInterface.VoiceParam() and needs no outer instance. Defaults are microphone input,
     * AUTO_REC, VOICE_DUER results, an empty keyworld and online network mode; every other field
     * starts null.
     */
    public class VoiceParam {
        private VoiceInterface.AUDIOINPUTMODE audioInputMode = AUDIOINPUTMODE.INPUTMIC;
        private byte[] audioInputByteArray;
        private String audioInputFilePath;
        private VoiceInterface.VOICEMODE voiceMode = VOICEMODE.AUTO_REC;
        private VoiceInterface.VOICERESULTMODE voiceResultMode = VOICERESULTMODE.VOICE_DUER;
        /**
         * Starts as an empty string rather than null, so getKeyworld returns non-null unless null
         * is set explicitly.
         */
        private String keyworld = "";
        private VoiceInterface.WAKEMODE wakemode;//唤醒的方式
        private NETWORKMODE networkMode = NETWORKMODE.NETWORKMODE_ONLINE;//识别的引擎
        private Intent offlineIntent;
        private String extraParam;
        private String voiceSdkServerUrl;
        private String debugParam;

        public WAKEMODE getWakemode() {
            return wakemode;
        }

        public void setWakemode(WAKEMODE wakemode) {
            this.wakemode = wakemode;
        }

        public VoiceParam() {

        }

        public AUDIOINPUTMODE getAudioInputMode() {
            return audioInputMode;
        }

        public void setAudioInputMode(AUDIOINPUTMODE audioInputMode) {
            this.audioInputMode = audioInputMode;
        }

        public String getAudioInputFilePath() {
            return audioInputFilePath;
        }

        /**
         * Returns the stored array itself. setAudioInputByteArray keeps the caller's reference, so
         * later changes to that array show through here.
         */
        public byte[] getAudioInputByteArray() {
            return audioInputByteArray;
        }

        public void setAudioInputByteArray(byte[] audilInputByteArray) {
            this.audioInputByteArray = audilInputByteArray;
        }

        public void setAudioInputFilePath(String audioInputFilePath) {
            this.audioInputFilePath = audioInputFilePath;
        }

        public VoiceInterface.VOICEMODE getVoiceMode() {
            return voiceMode;
        }

        public void setVoiceMode(VoiceInterface.VOICEMODE voiceMode) {
            this.voiceMode = voiceMode;
        }

        public VoiceInterface.VOICERESULTMODE getVoiceResultMode() {
            return voiceResultMode;
        }

        public void setVoiceResultMode(VoiceInterface.VOICERESULTMODE voiceResultMode) {
            this.voiceResultMode = voiceResultMode;
        }

        public String getKeyworld() {
            return keyworld;
        }

        public void setKeyworld(String keyworld) {
            this.keyworld = keyworld;
        }

        public String getExtraParam() {
            return extraParam;
        }

        public void setExtraParam(String extraParam) {
            this.extraParam = extraParam;
        }

        public String getVoiceSdkServerUrl() {
            return voiceSdkServerUrl;
        }

        public void setVoiceSdkServerUrl(String voiceSdkServerUrl) {
            this.voiceSdkServerUrl = voiceSdkServerUrl;
        }

        public VoiceInterface.NETWORKMODE getNetworkMode() {
            return networkMode;
        }

        public void setNetworkMode(VoiceInterface.NETWORKMODE networkMode) {
            this.networkMode = networkMode;
        }

        public Intent getOfflineIntent() {
            return offlineIntent;
        }

        public void setOfflineIntent(Intent offlineIntent) {
            this.offlineIntent = offlineIntent;
        }

        public String getDebugParam() {
            return debugParam;
        }

        public void setDebugParam(String debugParam) {
            this.debugParam = debugParam;
        }
    }

    /**
     * Also a static nested class. Both error codes and volume start at 0, network mode starts
     * online, and the original result and error description start empty. status, speakText,
     * duerResult and speechId start null.
     */
    public class VoiceResult {
        private VoiceInterface.VoiceState status;
        private String speakText;
        private String duerResult;
        private String speechId;
        private int volume;
        private int errorCode = 0;//错误码
        private int subErrorCode = 0;
        private VoiceInterface.NETWORKMODE netWorkMode = NETWORKMODE.NETWORKMODE_ONLINE;
        private String voiceOriginalResult = "";
        private String errorDesc = "";


        public VoiceInterface.VoiceState getStatus() {
            return status;
        }

        public void setStatus(VoiceInterface.VoiceState status) {
            this.status = status;
        }

        public String getSpeakText() {
            return speakText;
        }

        public void setSpeakText(String speakText) {
            this.speakText = speakText;
        }

        public String getVoiceOriginalResult() {
            return voiceOriginalResult;
        }

        public void setVoiceOriginalResult(String voiceOriginalResult) {
            this.voiceOriginalResult = voiceOriginalResult;
        }

        public String getDuerResult() {
            return duerResult;
        }

        public void setDuerResult(String duerResult) {
            this.duerResult = duerResult;
        }

        public String getSpeechId() {
            return speechId;
        }

        public void setSpeechId(String speechId) {
            this.speechId = speechId;
        }

        public int getVolume() {
            return volume;
        }

        public void setVolume(int volume) {
            this.volume = volume;
        }

        public int getErrorCode() {
            return errorCode;
        }

        public void setErrorCode(int errorCode) {
            this.errorCode = errorCode;
        }

        public int getSubErrorCode() {
            return subErrorCode;
        }

        public void setSubErrorCode(int subErrorCode) {
            this.subErrorCode = subErrorCode;
        }

        public String getErrorDesc() {
            return errorDesc;
        }

        public void setErrorDesc(String errorDesc) {
            this.errorDesc = errorDesc;
        }

        public VoiceInterface.NETWORKMODE getNetWorkMode() {
            return netWorkMode;
        }

        public void setNetWorkMode(VoiceInterface.NETWORKMODE netWorkMode) {
            this.netWorkMode = netWorkMode;
        }

    }
}
