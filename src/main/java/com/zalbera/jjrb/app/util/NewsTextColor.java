/*
 * Applies colors to news views, either from color ints or from hex strings sent by the server. The
 * string helpers share one pattern: empty input falls back to a color resource, a missing leading
 * '#' is added, and Color.parseColor decides, with parse errors printed and swallowed. Both
 * tinting entry points lead into traverseAndApply, which walks the view tree recursively, so every
 * nested TextView gets the text color and its left compound drawable gets the icon tint.
 */
package com.zalbera.jjrb.app.util;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.ColorRes;
import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;

import com.zalbera.jjrb.R;

public class NewsTextColor {
    /**
     * @param text_color 资讯常规使用的文本颜色
     * @param img_color  资讯常规使用的配图颜色
     */
    public static void applyCompoundDrawableAndTextColor(@NonNull ViewGroup viewGroup, @ColorInt int text_color, @ColorInt int img_color) {
        // Wraps each single color in a stateless ColorStateList, so int callers and list callers
        // share one traversal.
        applyCompoundDrawableAndTextColor(viewGroup, ColorStateList.valueOf(text_color), ColorStateList.valueOf(img_color));
    }

    /**
     * @param defaultColorRes 当背景色为空时使用的默认颜色资源
     * @param bgTextString    颜色色值字符串
     */
    public static void common_set_news_bg_color(Context context, @ColorRes int defaultColorRes, View view, String bgTextString) {
        // Returns without touching the view when any argument is missing; a resource id of 0
        // counts as missing.
        if (context == null || defaultColorRes == 0 || view == null) return;
        if (TextUtils.isEmpty(bgTextString)) {
            view.setBackgroundColor(ContextCompat.getColor(context, defaultColorRes));
        } else {
            try {
                // Server values may omit the '#': "FF0000" becomes "#FF0000", while "#80FF0000" is
                // left as is and parses with alpha.
                if (!bgTextString.startsWith("#")) {
                    bgTextString = "#" + bgTextString;
                }
                view.setBackgroundColor(Color.parseColor(bgTextString));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * @param defaultColorRes 当色值为空时使用的默认颜色资源
     * @param titleString    颜色色值字符串
     */
    public static void common_set_news_title_color(Context context, @ColorRes int defaultColorRes, TextView view, String titleString) {
        if (context == null || defaultColorRes == 0 || view == null) return;
        if (TextUtils.isEmpty(titleString)) {
            view.setTextColor(ContextCompat.getColor(context, defaultColorRes));
        } else {
            try {
                if (!titleString.startsWith("#")) {
                    titleString = "#" + titleString;
                }
                view.setTextColor(Color.parseColor(titleString));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public static int parseColor(String colorString) {
        // -1 is returned for empty or unparsable input; as an ARGB int, -1 is 0xFFFFFFFF, which is
        // opaque white.
        int color = -1;
        if (!TextUtils.isEmpty(colorString)) {
            try {
                if (!colorString.startsWith("#")) {
                    colorString = "#" + colorString;
                }
                color = Color.parseColor(colorString);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return color;
    }

    private static void traverseAndApply(@NonNull View view, @NonNull ColorStateList text_color, @NonNull ColorStateList icon_color) {
        if (view instanceof TextView) {
            TextView tv = (TextView) view;
            tv.setTextColor(text_color);
            Drawable[] drawables = tv.getCompoundDrawables();
            // getCompoundDrawables returns left, top, right and bottom in that order; only index 0
            // is tinted, and the others are passed back unchanged.
            Drawable drawable = drawables[0];
            if (drawable != null) {
                // mutate() gives this view its own drawable state, so the tint does not spread to
                // other views that share the same drawable resource.
                Drawable drawableLeft = DrawableCompat.wrap(drawable).mutate();
                DrawableCompat.setTintList(drawableLeft, icon_color);
                tv.setCompoundDrawablesRelativeWithIntrinsicBounds(drawableLeft, drawables[1], drawables[2], drawables[3]);
            }
        }
        // This is a separate check, not an else branch, so every child, including nested groups,
        // is visited depth-first.
        if (view instanceof ViewGroup) {
            ViewGroup vg = (ViewGroup) view;
            for (int i = 0; i < vg.getChildCount(); i++) {
                traverseAndApply(vg.getChildAt(i), text_color, icon_color);
            }
        }
    }

    /**
     * 给viewgroup里面的textview设置文字颜色，并给其左侧的drawable着色
     */
    public static void applyCompoundDrawableAndTextColor(@NonNull ViewGroup viewGroup, @NonNull ColorStateList text_color, @NonNull ColorStateList icon_color) {
        traverseAndApply(viewGroup, text_color, icon_color);
    }

    /**
     * Uses R.color.white as the fallback when the string is empty.
     */
    public static void common_set_news_bg_color(Context context, View view, String bgTextString) {
        NewsTextColor.common_set_news_bg_color(context, R.color.white, view, bgTextString);
    }

    /**
     * Uses R.color.black as the fallback when the string is empty.
     */
    public static void common_set_news_title_color(Context context, TextView view, String titleString) {
        NewsTextColor.common_set_news_title_color(context, R.color.black, view, titleString);
    }
}
