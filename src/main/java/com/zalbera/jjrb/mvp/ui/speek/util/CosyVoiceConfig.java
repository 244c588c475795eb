/*
 * Builds the two JSON strings a CosyVoice speech synthesis session is given. buildTicket holds the
 * connection settings: API key, device id, server URL and log options. buildParameters holds the
 * synthesis settings: model, voice, format, sample rate, volume, rate and pitch. Model, voice and
 * API key are read from AppPreferences on each call, so values saved there apply on the next build
 * without a new instance. A JSONException is logged, and the partly filled object is still
 * returned as a string.
 */
package com.zalbera.jjrb.mvp.ui.speek.util;

import android.content.Context;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.idst.nui.Constants;
import com.zalbera.jjrb.app.AppPreferences;
import com.zalbera.jjrb.app.util.ContextUtils;
import com.zalbera.jjrb.mvp.model.entity.config.InitData;

import java.io.File;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * CosyVoice 配置辅助类，负责构造 ticket 和 parameters。
 */
public class CosyVoiceConfig {

    private static final String TAG = "CosyVoiceConfig";

    /**
     * Application context. If it was null at construction, getContext tries to fill it again.
     */
    private Context context;

    /**
     * 当前应用的音频输出格式，默认使用 pcm。
     */
    private String audioFormat = DEFAULT_FORMAT;

    /**
     * CosyVoice 的 WebSocket 地址。
     */
    private String endpoint = DEFAULT_ENDPOINT;

    /**
     * 语言提示（cosyvoice-v3 模型使用）。
     */
    private String language = "zh";

    /**
     * 输出采样率，默认为 24 kHz。
     */
    private int sampleRate = SAMPLE_RATE;

    /**
     * 音量。
     */
    private int volume = VOLUME;

    /**
     * 合成语速。
     */
    private float rate = RATE;

    /**
     * 音高（1.0 为默认）。
     */
    private float pitch = PITCH;

    /**
     * Static constants are set before any instance exists, so the instance fields above can use
     * them even though they are declared later.
     */
    private static final int SAMPLE_RATE = 24000;
    private static final int VOLUME = 50;
    private static final float RATE = 1.0f;
    private static final float PITCH = 1.0f;
    private static final String DEFAULT_FORMAT = "pcm";
    private static final String DEFAULT_ENDPOINT = "wss://dashscope.aliyuncs.com/api-ws/v1/inference";

    public CosyVoiceConfig() {
        context = ContextUtils.getApp();
    }

    /**
     * Uses a fixed fallback id when there is no context, or when ANDROID_ID is null or empty.
     */
    private String getDeviceId() {
        Context ctx = getContext();
        if (ctx == null) {
            return "jjrb_android";
        }
        String id = Settings.Secure.getString(ctx.getContentResolver(), Settings.Secure.ANDROID_ID);
        return TextUtils.isEmpty(id) ? "jjrb_android" : id;
    }

    /**
     * Calls ContextUtils.getApp again when the stored context is null. The result can still be
     * null, and each caller checks for that.
     */
    private Context getContext() {
        if (context != null) {
            return context;
        }
        context = ContextUtils.getApp();;
        return context;
    }

    /**
     * Any value other than mp3, opus, wav or pcm becomes pcm, including null. For example, "aac"
     * becomes "pcm".
     */
    private String normalizeFormat(String format) {
        String target = format;
        if (!"mp3".equals(target) && !"opus".equals(target) && !"wav".equals(target) && !"pcm".equals(target)) {
            target =  "pcm";
        }
        return target;
    }

    /**
     * Uses the model saved in preferences, or the v3 flash model when there is no context or the
     * saved value is empty.
     */
    private String getModel() {
        Context ctx = getContext();
        if (ctx == null) {
            return "cosyvoice-v3-flash";
        }
        String model = AppPreferences.getVoiceModel(ctx);
        if (TextUtils.isEmpty(model)) {
            model = "cosyvoice-v3-flash";
        }
        return model;
    }

    /**
     * Same fallback pattern as getModel, with a fixed default voice.
     */
    private String getVoice() {
        Context ctx = getContext();
        if (ctx == null) {
            return "longshuo_v3";
        }
        String voice = AppPreferences.getVoiceValue(ctx);
        if (TextUtils.isEmpty(voice)) {
            voice = "longshuo_v3";
        }
        return voice;
    }
    /**
     * 构造 parameters 字段。
     */
    public String buildParameters() {
        JSONObject parameters = new JSONObject();
        try {
            String model = getModel();
            String format = normalizeFormat(audioFormat);

            parameters.put("model", model);
            parameters.put("voice", getVoice());
            parameters.put("format", format);
            // The decoder flag is true only for the compressed formats mp3 and opus; wav and pcm
            // give false.
            boolean enableAudioDecoder = "mp3".equals(format) || "opus".equals(format);
            parameters.put("enable_audio_decoder", enableAudioDecoder);
            parameters.put("sample_rate", sampleRate);
            parameters.put("volume", volume);
            parameters.put("rate", rate);
            parameters.put("pitch", pitch);

            parameters.put("enable_ssml",true);

            // With the default model "cosyvoice-v3-flash" the prefix matches, so language_hints
            // becomes ["zh"]. A model name without that prefix gets no hints at all.
            if (model.startsWith("cosyvoice-v3") && !TextUtils.isEmpty(language)) {
                // 仅 cosyvoice-v3 模型添加语言提示。
                JSONArray hints = new JSONArray();
                hints.put(language);
                parameters.put("language_hints", hints);
            }
        } catch (JSONException e) {
            Log.w(TAG, "buildParameters failed", e);
        }
        return parameters.toString();
    }

    /**
     * apiKey is stored as given. In org.json, putting a null value removes the key, so a null key,
     * such as getApiKey can return, leaves "apikey" out of the JSON.
     */
    public String buildTicket( String apiKey) {
        JSONObject tc = new JSONObject();
        try {
            tc.put("apikey", apiKey);
            tc.put("device_id", getDeviceId());
            String resolvedUrl = TextUtils.isEmpty(endpoint)
                    ? DEFAULT_ENDPOINT
                    : endpoint;
            tc.put("url", resolvedUrl);
            // 关闭 SDK 内部日志。
            tc.put("log_track_level", String.valueOf(Constants.LogLevel.toInt(Constants.LogLevel.LOG_LEVEL_NONE)));
            Context ctx = getContext();
            // The debug directory lives under the cache dir. Its path is added whether or not
            // mkdirs succeeded, and nothing about logging is added when there is no context or
            // cache dir.
            File cacheDir = ctx == null ? null : ctx.getCacheDir();
            if (cacheDir != null) {
                File debugDir = new File(cacheDir, "cosyvoice_debug");
                if (!debugDir.exists()) {
                    //noinspection ResultOfMethodCallIgnored
                    debugDir.mkdirs();
                }
                tc.put("debug_path", debugDir.getAbsolutePath());
                // 10 * 1024 * 1024 = 10,485,760 bytes, so 10 MiB per log file.
                tc.put("max_log_file_size", 10 * 1024 * 1024);
            }
        } catch (JSONException e) {
            Log.w(TAG, "buildTicket failed", e);
        }
        return tc.toString();
    }

    /**
     * Returns null when there is no context, no stored init data, or no key in that data.
     */
    public String getApiKey() {
        InitData data = getInitData();
        return data == null ? null : data.getAliCosyVoiceApiKey();
    }

    InitData getInitData() {
        Context ctx = getContext();
        return ctx == null ? null : AppPreferences.getInitData(ctx);
    }

    public int getSampleRate() {
        return sampleRate;
    }
}
