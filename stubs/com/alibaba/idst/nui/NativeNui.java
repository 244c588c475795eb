// Stand-in for Aliyun's NUI speech SDK (com.alibaba.idst.nui, a native library with a cloud service,
// not available here). It does the SDK's job locally: asyncPlayStreamInputTts checks the ticket (an
// "apikey" is required, as the service requires one) and the text, then on its own thread reports
// SYNTHESIS_STARTED, one SENTENCE_SYNTHESIS per sentence (allResponse {"words":[{"text","begin_index",
// "end_index"}]} as the service sends it) followed by that sentence's audio, and SYNTHESIS_COMPLETE. The
// audio is 16-bit mono PCM at the parameters' sample_rate: for each character a short tone whose pitch
// follows the character, 120 ms for a CJK ideograph and 60 ms for others (silence for spaces and
// punctuation), so the same text always gives the same bytes. A missing apikey or an empty text fails
// the task with TASK_FAILED and an error header, as the service does.
package com.alibaba.idst.nui;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class NativeNui {

    /** The service's codes for a rejected ticket and an empty text. */
    public static final int ERROR_TICKET_INVALID = 240068;
    public static final int ERROR_TEXT_EMPTY = 240070;

    private final Constants.ModeType mode;
    private volatile Thread task;
    private volatile boolean cancelled;
    private volatile boolean released;

    public NativeNui(Constants.ModeType mode) {
        this.mode = mode;
    }

    /** Starts synthesizing text; 0 when the task started, else an error code. */
    public synchronized int asyncPlayStreamInputTts(INativeStreamInputTtsCallback callback, String ticket, String parameters,
                                                    String text, String sessionId, int logLevel, boolean singleRound) {
        if (released || mode != Constants.ModeType.MODE_STREAM_INPUT_TTS) {
            return -1;
        }
        if (callback == null) {
            return -2;
        }
        cancelStreamInputTts();
        cancelled = false;
        final String taskId = sessionId;
        final int sampleRate = sampleRate(parameters);
        final String apiKey = apiKey(ticket);
        task = new Thread(() -> run(callback, taskId, text, apiKey, sampleRate), "nui-stream-tts");
        task.start();
        return 0;
    }

    private void run(INativeStreamInputTtsCallback cb, String taskId, String text, String apiKey, int sampleRate) {
        if (apiKey == null || apiKey.trim().isEmpty()) {
            fail(cb, taskId, ERROR_TICKET_INVALID, "apikey is required");
            return;
        }
        if (text == null || text.trim().isEmpty()) {
            fail(cb, taskId, ERROR_TEXT_EMPTY, "text is empty");
            return;
        }
        cb.onStreamInputTtsEventCallback(INativeStreamInputTtsCallback.StreamInputTtsEvent.STREAM_INPUT_TTS_EVENT_SYNTHESIS_STARTED,
                taskId, taskId, 0, null, null, null);
        int begin = 0;
        while (begin < text.length()) {
            if (stale()) {
                return;
            }
            int end = sentenceEnd(text, begin);
            String sentence = text.substring(begin, end);
            cb.onStreamInputTtsEventCallback(INativeStreamInputTtsCallback.StreamInputTtsEvent.STREAM_INPUT_TTS_EVENT_SENTENCE_SYNTHESIS,
                    taskId, taskId, 0, null, words(sentence, begin, end), null);
            byte[] audio = synthesize(sentence, sampleRate);
            if (stale()) {
                return;
            }
            if (audio.length > 0) {
                cb.onStreamInputTtsDataCallback(audio);
            }
            begin = end;
        }
        if (!stale()) {
            cb.onStreamInputTtsEventCallback(INativeStreamInputTtsCallback.StreamInputTtsEvent.STREAM_INPUT_TTS_EVENT_SYNTHESIS_COMPLETE,
                    taskId, taskId, 0, null, null, null);
        }
    }

    /** Whether this task was cancelled or replaced by a newer one (whose start clears the flag again). */
    private boolean stale() {
        return cancelled || task != Thread.currentThread();
    }

    private void fail(INativeStreamInputTtsCallback cb, String taskId, int code, String message) {
        String result;
        try {
            JSONObject header = new JSONObject();
            header.put("error_code", String.valueOf(code));
            header.put("error_message", message);
            result = new JSONObject().put("header", header).toString();
        } catch (JSONException e) {
            result = null;
        }
        cb.onStreamInputTtsEventCallback(INativeStreamInputTtsCallback.StreamInputTtsEvent.STREAM_INPUT_TTS_EVENT_TASK_FAILED,
                taskId, taskId, code, message, null, result);
    }

    /** Sentences end after 。！？；.!?; or a new line, or after 40 characters. */
    static int sentenceEnd(String text, int begin) {
        int limit = Math.min(text.length(), begin + 40);
        for (int i = begin; i < limit; i++) {
            if ("。！？；.!?;\n".indexOf(text.charAt(i)) >= 0) {
                return i + 1;
            }
        }
        return limit;
    }

    private static String words(String sentence, int begin, int end) {
        try {
            JSONObject word = new JSONObject();
            word.put("text", sentence);
            word.put("begin_index", begin);
            word.put("end_index", end);
            return new JSONObject().put("words", new JSONArray().put(word)).toString();
        } catch (JSONException e) {
            return null;
        }
    }

    /** The PCM for a sentence (see the class comment). */
    static byte[] synthesize(String sentence, int sampleRate) {
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        for (int i = 0; i < sentence.length(); i++) {
            char ch = sentence.charAt(i);
            boolean cjk = ch >= 0x4E00 && ch <= 0x9FFF;
            int millis = cjk ? 120 : 60;
            int samples = sampleRate * millis / 1000;
            boolean voiced = Character.isLetterOrDigit(ch);
            double freq = 180 + (ch % 64) * 5;
            for (int s = 0; s < samples; s++) {
                short v = 0;
                if (voiced) {
                    double env = Math.min(1.0, Math.min(s, samples - s) / (sampleRate * 0.01));
                    v = (short) (Math.sin(2 * Math.PI * freq * s / sampleRate) * 6000 * env);
                }
                out.write(v & 0xff);
                out.write((v >> 8) & 0xff);
            }
        }
        return out.toByteArray();
    }

    private static int sampleRate(String parameters) {
        try {
            int rate = new JSONObject(parameters).optInt("sample_rate", 16000);
            return rate > 0 ? rate : 16000;
        } catch (Exception e) {
            return 16000;
        }
    }

    private static String apiKey(String ticket) {
        try {
            return new JSONObject(ticket).optString("apikey", null);
        } catch (Exception e) {
            return null;
        }
    }

    /** Stops the current task; no further events come from it. */
    public synchronized int cancelStreamInputTts() {
        cancelled = true;
        Thread t = task;
        task = null;
        if (t != null) {
            t.interrupt();
        }
        return 0;
    }

    public synchronized int release() {
        cancelStreamInputTts();
        released = true;
        return 0;
    }
}
