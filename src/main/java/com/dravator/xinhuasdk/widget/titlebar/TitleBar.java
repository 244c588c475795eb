/*
 * Title bar that inflates its layout as a single child and exposes setters over three of its
 * views: a centred title and two ImgBtnWithTxt buttons. Every button setter, aliases included,
 * ends in setButton, which applies the icon, then the text, then the listener. The icon must come
 * first because the button spaces its label by whether the icon is shown. Because 0 and null are
 * passed straight through, setting only an icon clears an earlier label, and setting only a label
 * clears an earlier icon.
 */
package com.dravator.xinhuasdk.widget.titlebar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.DrawableRes;
import androidx.annotation.StringRes;

import com.dravator.xinhuasdk.R;

/**
 * @类描述: 页面标题栏：左按钮、居中标题、右按钮（布局title_bar）。
 * Both buttons are hidden until something is set on them. A button takes a text, an icon or both;
 * a text resource or icon of 0 and a null text mean "none". Click listeners can be given with the
 * content or set on their own.
 */
public class TitleBar extends FrameLayout {

    private final View barView;
    private final ImgBtnWithTxt leftButton;
    private final ImgBtnWithTxt rightButton;
    private final TextView titleText;

    public TitleBar(Context context) {
        this(context, null);
    }

    public TitleBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TitleBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // attachToRoot is false and addView follows, but this FrameLayout is still passed as
        // parent so the layout root's params are resolved against it.
        barView = LayoutInflater.from(context).inflate(R.layout.title_bar, this, false);
        addView(barView);
        leftButton = barView.findViewById(R.id.title_left_btn);
        rightButton = barView.findViewById(R.id.title_right_btn);
        titleText = barView.findViewById(R.id.title_text);
        // Hidden here whatever the layout says, because an ImgBtnWithTxt starts visible until one
        // of its setters runs.
        leftButton.setVisibility(GONE);
        rightButton.setVisibility(GONE);
    }

    public void setTitle(CharSequence title) {
        titleText.setText(title);
    }

    public void setTitle(@StringRes int resId) {
        // TextView.setText(int) resolves the resource, so an id of 0 or one that doesn't exist
        // throws Resources.NotFoundException.
        titleText.setText(resId);
    }

    /**
     * The title's TextView, for styling (ellipsize, max width) or reading the text.
     */
    public TextView getTitle() {
        return titleText;
    }

    public void setTitleColor(@ColorInt int color) {
        titleText.setTextColor(color);
    }

    /**
     * A drawable or color resource behind the whole bar.
     */
    public void setTitleBarBackgroundRes(@DrawableRes int resId) {
        // Applied to the inflated bar view, not to this frame.
        barView.setBackgroundResource(resId);
    }

    /**
     * The bar's colour, also on the bar's own view, which covers this one below its top padding.
     */
    @Override
    public void setBackgroundColor(@ColorInt int color) {
        super.setBackgroundColor(color);
        barView.setBackgroundColor(color);
    }

    public void setLeftBtn(CharSequence text, @DrawableRes int iconRes, OnClickListener listener) {
        setButton(leftButton, text, iconRes, listener);
    }

    public void setLeftBtn(@StringRes int textRes, @DrawableRes int iconRes, OnClickListener listener) {
        // textOf turns 0 into null, which hides the label instead of failing the resource lookup.
        setButton(leftButton, textOf(textRes), iconRes, listener);
    }

    public void setLeftButton(CharSequence text, @DrawableRes int iconRes, OnClickListener listener) {
        setLeftBtn(text, iconRes, listener);
    }

    public void setLeftButton(@StringRes int textRes, @DrawableRes int iconRes, OnClickListener listener) {
        setLeftBtn(textRes, iconRes, listener);
    }

    public void setLeftBtnOnlyImage(@DrawableRes int iconRes) {
        // The null text hides any earlier label, and the null listener keeps the current click
        // listener.
        setButton(leftButton, null, iconRes, null);
    }

    public void setLeftBtnOnClickListen(OnClickListener listener) {
        // Changes only the listener; a button that was never given content stays hidden and gets
        // no taps.
        leftButton.setOnClickListener(listener);
    }

    public void setRightBtn(CharSequence text, @DrawableRes int iconRes, OnClickListener listener) {
        setButton(rightButton, text, iconRes, listener);
    }

    public void setRightBtn(@StringRes int textRes, @DrawableRes int iconRes, OnClickListener listener) {
        setButton(rightButton, textOf(textRes), iconRes, listener);
    }

    public void setRightButton(CharSequence text, @DrawableRes int iconRes, OnClickListener listener) {
        setRightBtn(text, iconRes, listener);
    }

    public void setRightButton(@StringRes int textRes, @DrawableRes int iconRes, OnClickListener listener) {
        setRightBtn(textRes, iconRes, listener);
    }

    public void setRightBtnText(CharSequence text, @DrawableRes int iconRes, OnClickListener listener) {
        setRightBtn(text, iconRes, listener);
    }

    public void setRightBtnTextRes(@StringRes int textRes, @DrawableRes int iconRes, OnClickListener listener) {
        setRightBtn(textRes, iconRes, listener);
    }

    public void setRightBtnOnlyImage(@DrawableRes int iconRes) {
        setButton(rightButton, null, iconRes, null);
    }

    public void setRightBtnOnlyText(@StringRes int textRes) {
        // Icon 0 hides any earlier icon, so the label sits without the gap.
        setButton(rightButton, textOf(textRes), 0, null);
    }

    public void setRightBtnOnlyText(CharSequence text) {
        setButton(rightButton, text, 0, null);
    }

    public void setRightBtnOnClickListen(OnClickListener listener) {
        rightButton.setOnClickListener(listener);
    }

    public void setRightBtnTextColor(@ColorInt int color) {
        // Colours only the label; the icon is unchanged.
        rightButton.setTextColor(color);
    }

    public ImgBtnWithTxt getLeftButton() {
        return leftButton;
    }

    public ImgBtnWithTxt getRightButton() {
        return rightButton;
    }

    private CharSequence textOf(@StringRes int textRes) {
        // getText keeps any styling spans from the resource, which getString would drop.
        return textRes == 0 ? null : getContext().getText(textRes);
    }

    /**
     * A listener of null keeps the button's current one.
     */
    private static void setButton(ImgBtnWithTxt button, CharSequence text, int iconRes, OnClickListener listener) {
        // Order matters: setText reads the icon's visibility to choose its margin.
        button.setImage(iconRes);
        button.setText(text);
        if (listener != null) {
            button.setOnClickListener(listener);
        }
    }
}
