/*
 * Static helpers that turn a failed CosyVoice task into a message and a numeric code. Each one
 * falls back to a value from the caller instead of throwing.
 */
package com.zalbera.jjrb.mvp.ui.speek.util;

import android.text.TextUtils;
import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * CosyVoice 错误解析辅助方法。
 */
class CosyVoiceErrorHelper {

    private static final String TAG = "CosyVoiceErrorHelper";

    private CosyVoiceErrorHelper() {
    }

    /**
     * Checks in order: the direct error, then the fallback, then a fixed text. An empty string
     * counts as missing.
     */
    static String pickErrorMessage( String directError,  String fallback) {
        if (!TextUtils.isEmpty(directError)) {
            return directError;
        }
        if (!TextUtils.isEmpty(fallback)) {
            return fallback;
        }
        return "CosyVoice task failed";
    }

    /**
     * Expects JSON with a top-level "header" object holding "error_code". optString also turns a
     * number into text, so {"header":{"error_code":123}} and {"header":{"error_code":"123"}} both
     * give 123. A missing header, an empty code, a non-numeric code or invalid JSON each return
     * fallbackCode.
     */
    static int extractErrorCode( String headerJson, int fallbackCode) {
        if (TextUtils.isEmpty(headerJson)) {
            return fallbackCode;
        }
        try {
            JSONObject header = new JSONObject(headerJson).optJSONObject("header");
            if (header == null) {
                return fallbackCode;
            }
            String code = header.optString("error_code");
            if (TextUtils.isEmpty(code)) {
                return fallbackCode;
            }
            try {
                return Integer.parseInt(code);
            } catch (NumberFormatException ignored) {
                return fallbackCode;
            }
        } catch (JSONException e) {
            Log.d(TAG, "extractErrorCode failed", e);
            return fallbackCode;
        }
    }
}
