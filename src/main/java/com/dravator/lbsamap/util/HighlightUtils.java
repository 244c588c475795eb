/*
 * Builds SpannableStrings that colour parts of a text with ForegroundColorSpan. highlight() is the
 * public entry point and passes the keyword's characters to highlightChars. highlightChars then
 * colours every occurrence of each single character, not the keyword as a whole.
 */
package com.dravator.lbsamap.util;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class HighlightUtils {


    /**
     * 高亮关键字匹配结果
     * @param color 高亮颜色
     * @param text 原始字符串
     * @param separator 匹配用的正则表达式
     */
    private static SpannableString highlightMatches(int color, String text, String separator) {
        SpannableString val = new SpannableString(text);
        Pattern p = Pattern.compile(separator);
        Matcher m = p.matcher(val);
        while (m.find()) {
            // Each match gets its own span; SPAN_EXCLUSIVE_EXCLUSIVE keeps text later inserted at
            // either edge uncoloured.
            val.setSpan(new ForegroundColorSpan(color), m.start(), m.end(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return val;
    }

    private static SpannableString highlightChars(int color, String text, char[] charArray) {
        SpannableString val = new SpannableString(text);
        for (int i = 0; i < charArray.length; i++) {
            // Pattern.quote makes the character literal, so '.' or '(' match only themselves. For
            // example, keyword "ab" on text "cab ba" colours positions 1, 2, 4 and 5.
            Pattern p = Pattern.compile(Pattern.quote(String.valueOf(charArray[i])));
            Matcher m = p.matcher(val);
            while (m.find()) {
                val.setSpan(new ForegroundColorSpan(color), m.start(), m.end(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        return val;
    }


    /**
     * 高亮关键字匹配结果，关键字的每个字符分别匹配
     * @param color 高亮颜色
     * @param text 原始字符串
     * @param keyword 关键字
     */
    public static SpannableString highlight(int color, String text, String keyword) {


        // An empty keyword leaves nothing to match, and an empty text has nothing to colour; both
        // return the text without spans.
        if (TextUtils.isEmpty(text) || TextUtils.isEmpty(keyword)) {
            return new SpannableString(text);
        }
        return highlightChars(color, text, keyword.toCharArray());
    }


}
