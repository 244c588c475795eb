/*
 * Bridges the speech engine to the SDK's voice callbacks: public methods forward start, stop,
 * cancel, wake-up and audio-writing calls to the shared VoiceRecognitionManager, and an inner
 * event listener turns the engine's named events into VoiceResult objects for the caller's
 * IVoiceEventListener. startRecognition must run first, because it stores the caller's listener
 * and the current VoiceParam and registers the inner listener once. Between the begin and finish
 * events, partial results build up in two shared buffers, which the finish event turns into the
 * final result. Timing marks are collected in one LogInfoT105 across events and uploaded as
 * statistics when recognition finishes, or as an error record when it fails.
 */
package com.baidu.duersdk.voice;

import android.content.Context;
import android.text.TextUtils;

import com.baidu.duersdk.DuerSDKImpl;
import com.baidu.duersdk.utils.AppLogger;
import com.baidu.duersdk.voice.manager.VoiceRecognitionManager;
import com.baidu.duersdk.voice.statistics.LogInfoT105;
import com.baidu.duersdk.voice.statistics.VoiceStatisticsUtil;
import com.baidu.speech.EventListener;

import org.json.JSONArray;
import org.json.JSONObject;

public class VoiceImpl implements VoiceInterface {
    private static final String TAG = "VoiceImpl";
    private static final String TAG_TIME = "VoiceImpl2";
    /**
     * Engine-level wrapper that is registered with the manager; it forwards each wake-up event to
     * whatever wakeUpEventListener holds at the time the event arrives.
     */
    private EventListener speechWakeUpEventListener;
    /**
     * Caller's wake-up callback; setting it to null silences the wrapper without unregistering it.
     */
    private IWakeUpEventListener wakeUpEventListener;
    /**
     * Caller's recognition callback, replaced on every startRecognition call; every VoiceResult
     * the inner listener builds goes here, and when it is null each event is dropped.
     */
    private IVoiceEventListener eventStartListener;

    /**
     * Created lazily and registered only once; later recognitions reuse it until destory releases
     * it.
     */
    private WebViewAsrEventManagerListener mEventManagerListener;
    /**
     * Counter shown in the timing log of each chunk of the third-party result; startRecognition
     * resets it to zero.
     */
    private int isLogDumiTimeIndex = 0;

    /**
     * Holds the timing marks of one recognition: asr.end sets the speech start time, the first
     * third-party chunk sets the receive time, the first final_result sets the send time, and
     * asr.finish sets the end time and uploads them.
     */
    private final LogInfoT105 logInfo = new LogInfoT105();

    /**
     * Read at asr.finish to choose between offline and online result assembly; the partial
     * handlers ask the manager for its current param instead.
     */
    private VoiceParam curVoiceParam = new VoiceParam();

    /**
     * Collects the raw third-party payload bytes of asr.partial events as text; it is cleared at
     * asr.begin and read at asr.finish as the duer result.
     */
    private StringBuffer partialDuerResultBuffer = new StringBuffer();
    /**
     * Collects best_result texts from final_result partials; asr.finish uses it as the spoken text
     * and falls back to results_recognition when it is still empty.
     */
    private StringBuffer partialVoiceResultBuffer = new StringBuffer();

    public VoiceImpl(Context context) {
    }

    /**
     * Cancels the running recognition and clears the timing marks so that no partial statistics
     * carry into the next session.
     */
    @Override
    public void cancelRecognition(Context context) {
        VoiceRecognitionManager.getInstance().cancelVoiceReco();
        if (logInfo != null) {
            logInfo.reSetInfo();
        }
    }

    /**
     * Ends a touch-mode recording; the manager still delivers the closing events, so only the
     * timing marks are cleared here.
     */
    @Override
    public void recognitionFinish(Context context) {
        VoiceRecognitionManager.getInstance().speakTouchFinish();
        if (logInfo != null) {
            logInfo.reSetInfo();
        }
    }

    /**
     * Reloads the offline engine with fresh slot data; a failure at any step is printed and
     * swallowed, so the caller gets no signal.
     */
    @Override
    public void reloadOfflineEngine(Context context, JSONArray slot_data) {
        try {
            // The old offline grammar is unloaded first so that the new load starts from a clean
            // engine.
            VoiceRecognitionManager.getInstance().uninstallLoadOffline(NETWORKMODE.NETWORKMODE_OFFLINE);

            JSONObject param = new JSONObject();
            // With null slot data the engine is reloaded with an empty JSON object, so contact,
            // song and other word lists are not sent either.
            if (slot_data != null) {
                try {
                    param = assembleOfflineReLoadParam(context, slot_data);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            // If assembling the params threw, param is still the empty object created above.
            VoiceRecognitionManager.getInstance().startLoadOffline(context, NETWORKMODE.NETWORKMODE_OFFLINE, param);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds the offline load params from the offline message store's word lists plus the caller's
     * slots; if any put throws, the entries added before it are kept and the rest are left out.
     */
    private JSONObject assembleOfflineReLoadParam(Context context, JSONArray slot_data) {
        JSONObject param = new JSONObject();
        try {
            param.put("contactname", DuerSDKImpl.getOfflinemsg().getOfflineContactJsonArray(context));
            param.put("songname", DuerSDKImpl.getOfflinemsg().getOfflineSongJsonArray(context));
            param.put("singername", DuerSDKImpl.getOfflinemsg().getOfflineSingerJsonArray(context));
            param.put("playlist", DuerSDKImpl.getOfflinemsg().getOfflinePlayJsonArray(context));
            param.put("appname", DuerSDKImpl.getOfflinemsg().getOfflineAppJsonArray(context));
            // dynamically loaded general-purpose command slots
            param.put("generalslot", slot_data);

        } catch (Exception e) {
            e.printStackTrace();
        }
        return param;
    }

    /**
     * Returns false without changing anything when either argument is null; otherwise it replaces
     * any earlier registration and returns true.
     */
    @Override
    public boolean registerWpEventManagerListener(Context context, final IWakeUpEventListener listener) {
        boolean isSucces = false;
        if (context == null || listener == null) {
            isSucces = false;
        } else {
            // The old callback is simply dropped; the new one takes effect for the same wrapper
            // immediately.
            if (wakeUpEventListener != null) {
                wakeUpEventListener = null;
            }
            this.wakeUpEventListener = listener;

            // The previous engine wrapper is unregistered before a new one is made, so only one
            // forwarding wrapper is registered from here at a time.
            if (speechWakeUpEventListener != null) {
                VoiceRecognitionManager.getInstance().unRegisterWpEventManagerListener(speechWakeUpEventListener);
                speechWakeUpEventListener = null;
            }

            // Exceptions thrown by the caller's callback are caught here so that they do not reach
            // the engine's event thread.
            speechWakeUpEventListener = new EventListener() {
                @Override
                public void onEvent(String name, String params, byte[] data, int offset, int length) {
                    if (wakeUpEventListener != null) {
                        try {
                            wakeUpEventListener.onEvent(name, params, data, offset, length);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            };

            // Registration uses the context passed in; the result is reported as true without
            // checking what the manager did.
            VoiceRecognitionManager.getInstance().registerWpEventManagerListener(context, speechWakeUpEventListener);
            isSucces = true;
        }

        return isSucces;
    }

    /**
     * Only checks that listener is non-null; it does not have to be the registered listener, and
     * any non-null value clears the current callback.
     */
    @Override
    public boolean unRegisterWpEventManagerListener(IWakeUpEventListener listener) {
        boolean isSucces = false;
        if (listener == null) {
            isSucces = false;
        } else {
            // The wrapper reference stays set, so a later register call unregisters it again
            // before making a new one.
            wakeUpEventListener = null;
            if (speechWakeUpEventListener != null) {
                VoiceRecognitionManager.getInstance().unRegisterWpEventManagerListener(speechWakeUpEventListener);
            }
            isSucces = true;
        }
        return isSucces;
    }

    /**
     * Returns false only for a null context; a null param is passed through to the manager.
     */
    @Override
    public boolean startWakeUp(Context context, VoiceParam param) {
        boolean isSucces = false;
        if (context == null) {
            isSucces = false;
        } else {
            VoiceRecognitionManager.getInstance().startWakeUp(context, param);
            isSucces = true;
        }
        return isSucces;
    }

    /**
     * Clears the buffered wake-up stream before stopping the engine; a failure while clearing is
     * printed and the stop still runs, and true is always returned.
     */
    @Override
    public boolean stopWakeUp() {
        try {
            VoiceWakeManager.getInstance().clearStream();
        } catch (Exception e) {
            e.printStackTrace();
        }
        VoiceRecognitionManager.getInstance().stopWakeUp();
        return true;
    }

    /**
     * Releases the engine listener and forgets both it and the caller's callback, so the next
     * startRecognition registers a fresh listener.
     */
    @Override
    public void destory() {
        VoiceRecognitionManager.getInstance().destoryEventManager(mEventManagerListener);
        mEventManagerListener = null;
        eventStartListener = null;
    }

    @Override
    public boolean isAvailable() {
        return true;
    }

    /**
     * Feeds external recognition audio straight to the manager and returns its answer.
     */
    @Override
    public boolean writeAudioByte(byte[] data, int length, int sampleRate) {
        return VoiceRecognitionManager.getInstance().writeAudioByte(data, length, sampleRate);
    }

    /**
     * Prepares per-session state, then asks the manager to start listening; every exception is
     * printed and swallowed, so a failed start produces no callback.
     */
    @Override
    public void startRecognition(Context context, VoiceParam param, IVoiceEventListener listener) {
        try {
            // A null param falls back to default settings so that the mode lookups below and at
            // asr.finish have an object to read.
            if (param == null) {
                param = new VoiceParam();
            }

            this.curVoiceParam = param;

            // Timing marks from any earlier session are cleared before the new one starts
            // collecting.
            if (logInfo != null) {
                logInfo.reSetInfo();
            }

            AppLogger.i(TAG_TIME, "startRecognition-1:" + System.currentTimeMillis());

            isLogDumiTimeIndex = 0;
            // Registered only the first time; the listener reads eventStartListener at each event,
            // so swapping the callback below is enough for later sessions.
            if (mEventManagerListener == null) {
                mEventManagerListener = new WebViewAsrEventManagerListener();
                VoiceRecognitionManager.getInstance().registerEventManagerListener(context, mEventManagerListener);
            }

            // Maps the voice mode to the engine's mode string: TOUCH gives "touch", AUTO_REC gives
            // "model-vad", and a null mode keeps "touch".
            String mode = "touch";
            if (param.getVoiceMode() != null) {
                switch (param.getVoiceMode()) {
                    case TOUCH:
                        mode = "touch";
                        break;
                    case AUTO_REC:
                        mode = "model-vad";
                        break;
                }
            }
            AppLogger.i(TAG_TIME, "startRecognition-2:" + System.currentTimeMillis());
            // Set before the start call so that an early asr.ready event already reaches the new
            // callback.
            this.eventStartListener = listener;

            VoiceRecognitionManager.getInstance().startVoiceReco(context, mode, param.getKeyworld(), param);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Feeds external audio to the wake-up engine and returns the manager's answer.
     */
    @Override
    public boolean writeWakeByte(byte[] data, int length, int sampleRate) {
        return VoiceRecognitionManager.getInstance().writeWakeByte(data, length, sampleRate);
    }

    /**
     * Translates each engine event, by its name, into one VoiceResult for the current callback;
     * apart from the finish and exit pair, the names are tested in separate if blocks, and each
     * event matches at most one of them.
     */
    public class WebViewAsrEventManagerListener implements EventListener {

        @Override
        public void onEvent(String name, String params, byte[] data, int offset, int length) {
            // A new result object is made for each event, so values set for one event never leak
            // into the next.
            VoiceResult result = new VoiceResult();

            AppLogger.i(TAG, "event ：" + name);
            AppLogger.i(TAG, "params ：" + params);

            // The engine is ready to take audio; the caller gets a READY result with empty text
            // and zero volume.
            if ("asr.ready".equals(name)) {
                AppLogger.i(TAG, "start " + System.currentTimeMillis());
                AppLogger.i(TAG_TIME, "ASR_READY:" + System.currentTimeMillis());
                if (eventStartListener != null) {
                    result.setErrorCode(0);
                    result.setSpeakText("");
                    result.setSpeechId("");
                    result.setStatus(VoiceState.READY);
                    result.setVolume(0);
                    VoiceImpl.this.eventStartListener.onVoiceEvent(result);
                }
            }
            // Speech has started, so both partial buffers are emptied here; this keeps text from
            // an earlier utterance out of the final result.
            if ("asr.begin".equals(name)) {
                AppLogger.i(TAG_TIME, "ASR_BEGIN:" + System.currentTimeMillis());
                if (partialDuerResultBuffer == null) {
                    partialDuerResultBuffer = new StringBuffer();
                } else {
                    partialDuerResultBuffer.delete(0, partialDuerResultBuffer.length());
                }
                if (partialVoiceResultBuffer == null) {
                    partialVoiceResultBuffer = new StringBuffer();
                } else {
                    partialVoiceResultBuffer.delete(0, partialVoiceResultBuffer.length());
                }

                AppLogger.i(TAG, "speaking");
                if (eventStartListener != null) {
                    result.setErrorCode(0);
                    result.setSpeakText("");
                    result.setSpeechId("");
                    result.setStatus(VoiceState.BEGIN);
                    result.setVolume(0);
                    eventStartListener.onVoiceEvent(result);
                }
            }

            // Recording ended; the REC_END result is sent, then the time is stored as speech
            // start, so that asr.finish can compute speechtime as finish time minus this time.
            if ("asr.end".equals(name)) {
                AppLogger.i(TAG_TIME, "ASR_END:" + System.currentTimeMillis());
                AppLogger.i(TAG, "recognition");
                result.setErrorCode(0);
                result.setSpeakText("");
                result.setSpeechId("");
                result.setStatus(VoiceState.REC_END);
                result.setVolume(0);
                if (eventStartListener != null) {
                    eventStartListener.onVoiceEvent(result);
                }

                logInfo.setSpeechStartTime(System.currentTimeMillis());
            }
            // Reads volume-percent from the params JSON; if parsing fails the volume stays 0 and
            // the event is still delivered.
            if ("asr.volume".equals(name)) {
                int volume = 0;
                try {
                    JSONObject json = new JSONObject(params);
                    volume = json.optInt("volume-percent");
                    AppLogger.i(TAG_TIME, "ASR_VOLUME:" + volume + " " + System.currentTimeMillis());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (eventStartListener != null) {
                    result.setErrorCode(0);
                    result.setSpeakText("");
                    result.setSpeechId("");
                    result.setStatus(VoiceState.VOLUME);
                    result.setVolume(volume);
                    eventStartListener.onVoiceEvent(result);
                }
            }
            // Partial events take three routes: a third_result with binary data is buffered
            // without calling the caller, a final_result is delivered as PARTIAL and buffered, and
            // any other partial is delivered as PARTIAL only.
            if ("asr.partial".equals(name)) {
                AppLogger.i(TAG, "partial:" + params + " data:" + data);
                JSONObject json = null;
                try {
                    json = new JSONObject(params);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // optString returns an empty string for a missing key, so the null checks never
                // stop this test; only the result_type value decides the route.
                if (data != null && json != null && json.optString("result_type") != null && json.optString("result_type").equals("third_result")) {
                    try {
                        // little-endian length header in the first four bytes
                        int dataLen = data[0] & 0xff | data[1] << 8 & 0xff00 | data[2] << 24 >>> 8 | data[3] << 24;
                        // Bytes 4 to 11 hold an eight-byte type tag and the payload starts at byte
                        // 12; data shorter than 12 bytes throws and is caught below.
                        byte[] duerType = new byte[8];
                        System.arraycopy(data, 4, duerType, 0, 8);
                        String type = new String(duerType);

                        // Only chunks whose tag contains "dumi" are collected; other third-party
                        // chunks are ignored.
                        if (type != null && type.contains("dumi")) {
                            // Only the first chunk of a session sets the receive time, because
                            // reSetInfo returns it to 0 before each session.
                            if (logInfo.getMesgReceiveTime() == 0) {
                                logInfo.setMesgReceiveTime(System.currentTimeMillis());
                            }

                            AppLogger.i(TAG_TIME, "ASR_DUMI_RESULT" + isLogDumiTimeIndex++ + ": " + System.currentTimeMillis());

                            // Everything after the 12-byte header is appended; the length header
                            // is not used to trim the payload.
                            byte[] duer_data = new byte[data.length - 12];
                            System.arraycopy(data, 12, duer_data, 0, duer_data.length);

                            if (!TextUtils.isEmpty(new String(duer_data))) {
                                partialDuerResultBuffer.append(new String(duer_data));
                            }
                            AppLogger.i(TAG, "data:" + dataLen + " " + type + " " + partialDuerResultBuffer);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                } else if (json != null && json.optString("result_type") != null && json.optString("result_type").equals("final_result")) {
                    if (eventStartListener != null) {
                        // The speak text of this PARTIAL result is the engine's best_result; it is
                        // also added to the voice buffer for asr.finish.
                        String bestResult = "";
                        try {
                            bestResult = json.optString("best_result");

                            AppLogger.i(TAG_TIME, "ASR_FINAL_RESULT: " + System.currentTimeMillis());

                        } catch (Exception e) {
                            e.printStackTrace();
                        }


                        String speechId = "";
                        try {
                            // Where the sn is read from depends on the manager's current result
                            // mode; in any other mode the speech id stays empty.
                            VoiceParam curParam = VoiceRecognitionManager.getInstance().getCurrentVoiceParam();
                            if (curParam.getVoiceResultMode() == VOICERESULTMODE.VOICE_ONLY) {
                                speechId = json.optJSONObject("origin_result").optString("sn");
                            } else if (curParam.getVoiceResultMode() == VOICERESULTMODE.VOICE_DUER) {
                                speechId = json.optJSONObject("original_result").optString("sn");
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        partialVoiceResultBuffer.append(bestResult);

                        AppLogger.i(TAG_TIME, "ASR_FINISH_RESULTQUERY: " + bestResult + " " + System.currentTimeMillis());


                        // Only the first final_result of a session sets the send time, so mesgtime
                        // measures from the first final text to the first third-party chunk.
                        if (logInfo.getMesgSendTime() == 0) {
                            logInfo.setMesgSendTime(System.currentTimeMillis());
                        }

                        result.setErrorCode(0);
                        result.setSpeakText(bestResult);
                        result.setSpeechId(speechId);
                        result.setStatus(VoiceState.PARTIAL);
                        result.setVolume(0);
                        eventStartListener.onVoiceEvent(result);
                    }

                } else {
                    // Intermediate text: with VOICE_ONLY it is the first entry of
                    // results_recognition, with VOICE_DUER it is best_result; if params did not
                    // parse, json is null and the resulting exception leaves the text empty.
                    if (eventStartListener != null) {
                        String bestResult = "";
                        try {
                            VoiceParam curParam = VoiceRecognitionManager.getInstance().getCurrentVoiceParam();
                            if (curParam.getVoiceResultMode() == VOICERESULTMODE.VOICE_ONLY) {
                                JSONArray jsonArray = json.optJSONArray("results_recognition");
                                if (jsonArray != null && jsonArray.length() >= 1) {
                                    bestResult = jsonArray.optString(0);
                                } else {
                                    bestResult = "";
                                }
                            } else if (curParam.getVoiceResultMode() == VOICERESULTMODE.VOICE_DUER) {
                                bestResult = json.optString("best_result");
                            }


                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        // Same lookup of sn as for final_result, except that VOICE_ONLY looks one
                        // level deeper, under origin_result.result.
                        String speechId = "";
                        try {
                            VoiceParam curParam = VoiceRecognitionManager.getInstance().getCurrentVoiceParam();
                            if (curParam.getVoiceResultMode() == VOICERESULTMODE.VOICE_ONLY) {
                                speechId = json.optJSONObject("origin_result").optJSONObject("result").optString("sn");
                            } else if (curParam.getVoiceResultMode() == VOICERESULTMODE.VOICE_DUER) {
                                speechId = json.optJSONObject("original_result").optString("sn");
                            }

                        } catch (Exception e) {
                            try {
                                e.printStackTrace();
                            } catch (Exception exx) {
                                exx.printStackTrace();
                            }

                        }

                        result.setErrorCode(0);
                        result.setSpeakText(bestResult);
                        result.setSpeechId(speechId);
                        result.setStatus(VoiceState.PARTIAL);
                        result.setVolume(0);
                        eventStartListener.onVoiceEvent(result);
                    }
                }
            }

            // A finish event ends the session: error 0 builds the FINISH result and uploads timing
            // statistics, and any other error code sends an ERROR result and uploads an error
            // record.
            if ("asr.finish".equals(name)) {
                AppLogger.i(TAG, "finished：" + params);
                AppLogger.i(TAG_TIME, "ASR_FINISH:" + System.currentTimeMillis());
                JSONObject json = null;
                int error = 0;
                int sub_error = 0;

                String speechId = "";

                String desc = "";
                try {
                    json = new JSONObject(params);
                    // Missing error fields default to 0, so a finish whose params fail to parse at
                    // this point is treated as a success.
                    error = json.optInt("error", 0);
                    sub_error = json.optInt("sub_error", 0);
                    desc = json.optString("desc");

                    // The sn location depends on network mode and result mode; an exception here
                    // leaves speechId as it was, while error, sub_error and desc keep any values
                    // already read.
                    VoiceParam curParam = VoiceRecognitionManager.getInstance().getCurrentVoiceParam();
                    if (curParam.getNetworkMode() == NETWORKMODE.NETWORKMODE_ONLINE) {
                        if (curParam.getVoiceResultMode() == VOICERESULTMODE.VOICE_ONLY) {
                            speechId = json.optJSONObject("origin_result").optJSONObject("result").optString("sn");
                        } else if (curParam.getVoiceResultMode() == VOICERESULTMODE.VOICE_DUER) {
                            speechId = json.optJSONObject("origin_result").optString("sn");
                        }
                    } else if (curParam.getNetworkMode() == NETWORKMODE.NETWORKMODE_OFFLINE) {
                        speechId = json.optJSONObject("origin_result").optJSONObject("result").optString("sn");
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }

                if (error == 0) {
                    // When no final_result text arrived, the first entry of results_recognition
                    // becomes the spoken text; if it is missing the buffer stays empty.
                    if (partialVoiceResultBuffer != null && partialVoiceResultBuffer.length() == 0) {
                        try {
                            partialVoiceResultBuffer.append(json.getJSONArray("results_recognition").getString(0));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    if (eventStartListener != null) {
                        long start = System.currentTimeMillis();
                        // Offline mode uses the session's own param; the spoken text comes from
                        // the voice buffer, and in VOICE_DUER mode the duer result is parsed
                        // locally from that text.
                        if (curVoiceParam.getNetworkMode() == NETWORKMODE.NETWORKMODE_OFFLINE) {
                            String voiceRet = partialVoiceResultBuffer.toString();
                            result.setSpeakText(voiceRet);
                            if (curVoiceParam.getVoiceResultMode() == VOICERESULTMODE.VOICE_DUER) {
                                String duerRet = DuerSDKImpl.getOfflinemsg().parseQueryResult(DuerSDKImpl.getInstance().getmContext(), voiceRet, null);
                                result.setDuerResult(duerRet);
                            }
                        } else {
                            // Online, the duer result is the concatenated third-party chunks
                            // collected since asr.begin, and it may be empty.
                            result.setDuerResult(partialDuerResultBuffer.toString());
                            result.setSpeakText(partialVoiceResultBuffer.toString());
                        }
                        AppLogger.i(TAG, "语音解析结果为：duer：" + result.getDuerResult() + " \nvoice:" + result.getSpeakText());


                        try {


                            // The duer buffer is parsed as JSON only to log its logid; if it is
                            // not valid JSON the exception skips both log lines.
                            JSONObject resultObject = new JSONObject();
                            if (partialDuerResultBuffer != null && partialDuerResultBuffer.length() > 0) {
                                resultObject = new JSONObject(partialDuerResultBuffer.toString());
                            }

                            AppLogger.i(TAG_TIME, "ASR_DUMI_LOGID: " + resultObject.optString("logid") + " " + System.currentTimeMillis());
                            AppLogger.i(TAG_TIME, "ASR_VOICE_SN: " + speechId + " " + System.currentTimeMillis());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        long end = System.currentTimeMillis();
                        AppLogger.i(TAG_TIME, "countidtime: " + (end - start));

                        // The FINISH result carries no error code set here, only the texts set
                        // above, the speech id and zero volume.
                        result.setSpeechId(speechId);
                        result.setStatus(VoiceState.FINISH);
                        result.setVolume(0);
                        eventStartListener.onVoiceEvent(result);

                        // Statistics run after the callback, so a failure while building them
                        // cannot stop delivery of the result.
                        try {
                            logInfo.setSpeechEndTime(System.currentTimeMillis());
                            logInfo.setSpeechId(speechId);

                            JSONObject content = new JSONObject();

                            // recog_type defaults to 1; when the duer result parses as JSON it
                            // becomes 3, because optString never returns null, and mesglogid takes
                            // its logid, or an empty string if none.
                            logInfo.setMesgLogId("");
                            content.put("recog_type", "1");
                            if (!TextUtils.isEmpty(result.getDuerResult())) {
                                JSONObject megObject = new JSONObject(result.getDuerResult());
                                if (megObject != null && megObject.optString("logid") != null) {
                                    logInfo.setMesgLogId(megObject.optString("logid"));
                                    content.put("recog_type", "3");
                                }

                            }

                            content.put("mesglogid", logInfo.getMesgLogId());
                            content.put("speechid", logInfo.getSpeechId());

                            // For example, with asr.end at 1000 ms and asr.finish at 1800 ms,
                            // speechtime is 800.
                            content.put("speechtime", logInfo.getSpeechEndTime() - logInfo.getSpeechStartTime());

                            // mesgtime is the receive time minus the send time only when a logid
                            // was found; with either mark unset the difference can be negative or
                            // equal the raw time.
                            if (!TextUtils.isEmpty(logInfo.getMesgLogId())) {
                                content.put("mesgtime", logInfo.getMesgReceiveTime() - logInfo.getMesgSendTime());
                            } else {
                                content.put("mesgtime", 0);
                            }

                            VoiceStatisticsUtil.uploadLog105(DuerSDKImpl.getInstance().getmContext(), content);

                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }
                } else {
                    // Any non-zero error code reaches the callback with its sub-error, description
                    // and whatever speech id was read, but with empty text.
                    AppLogger.v(TAG, "错误码：" + error + "，错误信息:" + desc);
                    if (eventStartListener != null) {
                        result.setErrorCode(error);
                        result.setSubErrorCode(sub_error);
                        result.setErrorDesc(desc);
                        result.setSpeakText("");
                        result.setSpeechId(speechId);
                        result.setStatus(VoiceState.ERROR);
                        result.setVolume(0);
                        eventStartListener.onVoiceEvent(result);
                    }

                    AppLogger.d(TAG, " VoiceRecognition Exception !  ");

                    // The error record nests a JSON string holding the error code and an empty
                    // result array inside the errordesc field of the uploaded content.
                    try {
                        JSONObject recognitionJSONObject = new JSONObject();
                        recognitionJSONObject.put("recognizeType", "VOICE_RECOGNIZEING_ERROR");
                        recognitionJSONObject.put("recognizeErrorCode", result.getErrorCode());
                        recognitionJSONObject.put("recognizeResult", new JSONArray().toString());

                        JSONObject content = new JSONObject();
                        content.put("errortype", "1");
                        content.put("errorcode", result.getErrorCode() + "");
                        content.put("errordesc", recognitionJSONObject.toString());

                        VoiceStatisticsUtil.uploadLog106(DuerSDKImpl.getInstance().getmContext(), content);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            } else if ("asr.exit".equals(name)) {
                // The engine has exited; an EXIT result with empty fields is sent, and no buffers
                // or timing marks are touched.
                if (eventStartListener != null) {
                    result.setErrorCode(0);
                    result.setSpeakText("");
                    result.setSpeechId("");
                    result.setStatus(VoiceState.EXIT);
                    result.setVolume(0);
                    eventStartListener.onVoiceEvent(result);
                }

            }
        }
    }


}
