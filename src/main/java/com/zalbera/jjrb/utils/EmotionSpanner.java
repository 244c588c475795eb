/*
 * Shows the bracketed labels of a text as pictures by laying ImageSpans over them. toSpannable
 * finds each label with LABEL and looks it up in the label-to-picture map, which pictures loads
 * once from the asset into a static field. It then resolves the picture name to a drawable
 * resource at runtime; labels with no entry or no drawable stay as plain text.
 */
package com.zalbera.jjrb.utils;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ImageSpan;

import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Shows the emotion labels of a text ("[微笑]") as their pictures. The labels and pictures are those
 * of the asset "emotions.config", one "pictureName,label" a line.
 */
public final class EmotionSpanner {

    /**
     * One to eight characters, none of them a bracket, between square brackets; the whole match,
     * brackets included, is the lookup key.
     */
    private static final Pattern LABEL = Pattern.compile("\\[[^\\[\\]]{1,8}\\]");
    private static Map<String, String> pictures;

    private EmotionSpanner() {
    }

    public static SpannableString toSpannable(Context context, String text) {
        SpannableString span = new SpannableString(text == null ? "" : text);
        Map<String, String> map = pictures(context);
        // Twenty dp in pixels for both sides of each picture, e.g. 60 px at density 3.
        int size = (int) (context.getResources().getDisplayMetrics().density * 20);
        Matcher m = LABEL.matcher(span);
        while (m.find()) {
            String name = map.get(m.group());
            if (name == null) {
                continue;
            }
            int resId = context.getResources().getIdentifier(name, "drawable", context.getPackageName());
            if (resId == 0) {
                continue;
            }
            Drawable d = context.getResources().getDrawable(resId);
            d.setBounds(0, 0, size, size);
            span.setSpan(new ImageSpan(d), m.start(), m.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return span;
    }

    private static synchronized Map<String, String> pictures(Context context) {
        if (pictures == null) {
            // Set before the asset is read, so a failed read leaves an empty map that is never
            // read again.
            pictures = new HashMap<>();
            try {
                for (String line : AssetUtils.readAsset(context, "emotions.config").split("\n")) {
                    String[] parts = line.trim().split(",");
                    if (parts.length == 2) {
                        // Lines that do not split into exactly two comma parts are skipped; a
                        // repeated label keeps the last picture given for it.
                        pictures.put(parts[1], parts[0]);
                    }
                }
            } catch (Exception e) {
                Logger.warn("EmotionSpanner", "no emotions: " + e);
            }
        }
        return pictures;
    }
}
