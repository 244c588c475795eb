package com.zalbera.jjrb.app.util;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;

/**
 * TextView 复合 Drawable（drawableLeft/Top/Right/Bottom）染色工具类
 */
public class TextViewDrawableUtil {

    /**
     * Drawable 所在的方向
     */
    public enum DrawableDirection {
        /** 左侧 Drawable */
        LEFT,
        /** 顶部 Drawable */
        TOP,
        /** 右侧 Drawable */
        RIGHT,
        /** 底部 Drawable */
        BOTTOM
    }

    /**
     * 直接设置 Drawable 并染色
     *
     * @param textView       目标 TextView
     * @param context        上下文
     * @param drawableResId  Drawable 资源 ID
     * @param direction      Drawable 方向（LEFT / TOP / RIGHT / BOTTOM）
     * @param tintColor      染色颜色值（Color 类型）
     */
    public static void setAndTintCompoundDrawable(
            @NonNull TextView textView,
            @NonNull Context context,
            @DrawableRes int drawableResId,
            @NonNull DrawableDirection direction,
            @ColorInt int tintColor) {
        // 1. 获取并染色 Drawable
        Drawable source = drawableResId != 0
                ? ContextCompat.getDrawable(context, drawableResId)
                : null;

        // A zero resource id or a drawable that cannot be loaded leaves the TextView unchanged;
        // nothing on that side is cleared.
        if (source == null) {
            return;
        }

        // 必须使用 wrap + mutate，否则所有使用同一个 Drawable 资源的组件都会一起被染色
        Drawable tinted = DrawableCompat.wrap(source).mutate();
        DrawableCompat.setTint(tinted, tintColor);

        // 2. 获取当前复合 Drawable
        Drawable[] compounds = textView.getCompoundDrawables();
        // The array always has four entries in the order left, top, right, bottom. Empty sides are
        // null and are passed back as null.
        Drawable left = compounds[0];
        Drawable top = compounds[1];
        Drawable right = compounds[2];
        Drawable bottom = compounds[3];

        // 3. 替换指定方向的 Drawable
        switch (direction) {
            case LEFT:
                left = tinted;
                break;
            case TOP:
                top = tinted;
                break;
            case RIGHT:
                right = tinted;
                break;
            case BOTTOM:
                bottom = tinted;
                break;
            default:
                break;
        }

        // 4. 重新设置（会自动调用 setBounds，一步搞定）
        textView.setCompoundDrawablesWithIntrinsicBounds(left, top, right, bottom);
    }

    /**
     * 对 TextView 指定方向的复合 Drawable 进行染色
     *
     * @param textView  目标 TextView
     * @param context   上下文
     * @param direction Drawable 方向（LEFT / TOP / RIGHT / BOTTOM）
     * @param tintColor 染色颜色值（Color 类型）
     */
    public static void tintCompoundDrawable(
            @NonNull TextView textView,
            @NonNull Context context,
            @NonNull DrawableDirection direction,
            @ColorInt int tintColor) {


        // 1. 索引映射：0=左, 1=顶, 2=右, 3=底
        int index;
        switch (direction) {
            case LEFT:
                index = 0;
                break;
            case TOP:
                index = 1;
                break;
            case RIGHT:
                index = 2;
                break;
            case BOTTOM:
                index = 3;
                break;
            default:
                // Only reached if a DrawableDirection constant is added without updating this
                // switch.
                throw new IllegalArgumentException("Invalid DrawableDirection: " + direction);
        }

        // 2. 获取当前 Drawable
        Drawable[] compounds = textView.getCompoundDrawables();
        Drawable target = compounds[index];
        // A side with no drawable is left empty; there is nothing to tint.
        if (target == null) {
            return;
        }

        // 3. 染色
        Drawable wrapped = DrawableCompat.wrap(target).mutate();
        DrawableCompat.setTint(wrapped, tintColor);

        // 4. 重新设置指定方向的 Drawable
        switch (direction) {
            case LEFT:
                // Intrinsic bounds replace any custom bounds the drawables had. The other three
                // sides are set back as they were.
                textView.setCompoundDrawablesWithIntrinsicBounds(wrapped, compounds[1], compounds[2], compounds[3]);
                break;
            case TOP:
                textView.setCompoundDrawablesWithIntrinsicBounds(compounds[0], wrapped, compounds[2], compounds[3]);
                break;
            case RIGHT:
                textView.setCompoundDrawablesWithIntrinsicBounds(compounds[0], compounds[1], wrapped, compounds[3]);
                break;
            case BOTTOM:
                textView.setCompoundDrawablesWithIntrinsicBounds(compounds[0], compounds[1], compounds[2], wrapped);
                break;
            default:
                break;
        }
    }
}
