package com.prirovel.base.utils;

import android.text.Html;
import android.text.TextUtils;

/**
 * Plain text from an HTML fragment (article summaries, descriptions).
 */
public class HtmlStripper {

    private HtmlStripper() {
    }

    /**
     * The text without tags, entities decoded, runs of white space made one space and trimmed;
     * "" for null or empty input. "<p>A&amp;B</p>\n<p>C</p>" gives "A&B C".
     */
    public static String strip(String html) {
        if (TextUtils.isEmpty(html)) {
            return "";
        }
        String text = Html.fromHtml(html, Html.FROM_HTML_MODE_LEGACY).toString();
        return text.replace('\u00a0', ' ').replaceAll("\\s+", " ").trim();
    }
}
