/*
 * Estimates how long text takes to speak, and turns the word positions in a synthesis result into
 * the percentage of the original text read so far.
 */
package com.zalbera.jjrb.mvp.ui.speek.util;

import android.text.TextUtils;
import android.util.Log;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * CosyVoice 进度估算/计算辅助方法。
 */
public class CosyVoiceProgressHelper {

    private static final String TAG = "CosyVoiceProgressHelper";

    private CosyVoiceProgressHelper() {
    }

    /**
     * Milliseconds per character: 260 for a CJK ideograph in U+4E00 to U+9FFF, 120 for any other
     * letter or digit, and 160 for the rest. Whitespace is skipped, and the result is never below
     * 1000. For example, "你好 AB!" gives 2*260 + 2*120 + 160 = 920, which becomes 1000.
     */
    static long estimateDuration( String text) {
        if (TextUtils.isEmpty(text)) {
            return 1000L;
        }
        int chineseCount = 0;
        int letterCount = 0;
        int otherCount = 0;
        for (int i = 0; i < text.length(); i++) {
            char ch = text.charAt(i);
            if (Character.isWhitespace(ch)) {
                continue;
            }
            if (ch >= 0x4E00 && ch <= 0x9FFF) {
                chineseCount++;
            } else if (Character.isLetterOrDigit(ch)) {
                letterCount++;
            } else {
                otherCount++;
            }
        }
        long estimate = chineseCount * 260L + letterCount * 120L + otherCount * 160L;
        return Math.max(1000L, estimate);
    }

    /**
     * Returns -1 when progress is unknown: empty input, no "words" array, no positive end_index,
     * or JSON that fails to parse.
     */
    public static int parseProgress( String resultJson,  String originalText) {
        if (TextUtils.isEmpty(resultJson) || TextUtils.isEmpty(originalText)) {
            return -1;
        }
        try {
            JSONObject obj = new JSONObject(resultJson);
            JSONArray words = obj.optJSONArray("words");
            if (words == null || words.length() == 0) {
                return -1;
            }
            // Takes the largest end_index across all words, not the last one, so the order of the
            // words does not matter.
            int maxIndex = 0;
            for (int i = 0; i < words.length(); i++) {
                JSONObject word = words.optJSONObject(i);
                if (word != null) {
                    maxIndex = Math.max(maxIndex, word.optInt("end_index", 0));
                }
            }
            if (maxIndex <= 0) {
                return -1;
            }
            // For example, end_index 30 in a 200-character text gives 30*100/200 = 15. The clamp
            // keeps results between 1 and 99, so this method never reports 100, and an index past
            // the text length gives 99.
            int progress = maxIndex * 100 / originalText.length();
            progress = Math.min(99, Math.max(1, progress));
            return progress;
        } catch (JSONException e) {
            Log.d(TAG, "parseProgress failed: " + resultJson, e);
            return -1;
        }
    }
}
