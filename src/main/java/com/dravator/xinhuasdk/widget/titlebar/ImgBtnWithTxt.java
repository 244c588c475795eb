/*
 * Builds an icon-plus-label button in code as a horizontal LinearLayout holding an ImageView and
 * then a TextView. Each setter shows or hides its own child and then calls updateVisibility, which
 * hides the whole button when neither child is visible, so a host can remove content just by
 * passing 0 or null. The label's left margin depends on whether the icon is showing at the moment
 * setText runs, so setImage needs to be called first.
 */
package com.dravator.xinhuasdk.widget.titlebar;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.DrawableRes;

/**
 * @类描述: 标题栏按钮：图标在左、文字在右，两者都可省略。
 * The icon and the text are built in code; a part without content is hidden, and the whole button
 * is hidden when both are empty.
 */
public class ImgBtnWithTxt extends LinearLayout {

    private static final int TEXT_SIZE_SP = 16;
    private static final int GAP_DP = 4;

    private final ImageView imageView;
    private final TextView textView;

    public ImgBtnWithTxt(Context context) {
        this(context, null);
    }

    public ImgBtnWithTxt(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        // Clickable even without a listener, so the button takes presses and shows its pressed
        // state.
        setClickable(true);

        imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        // Children mirror the parent's pressed and enabled state, so state-list drawables and
        // colours react to a press anywhere on the button.
        imageView.setDuplicateParentStateEnabled(true);
        addView(imageView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

        textView = new TextView(context);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, TEXT_SIZE_SP);
        textView.setSingleLine(true);
        textView.setGravity(Gravity.CENTER);
        textView.setDuplicateParentStateEnabled(true);
        LayoutParams textParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        // Converts dp to px rounded to the nearest pixel: 4 dp at density 2.75 gives 11.0 + 0.5 =
        // 11.5, which is cast to 11.
        textParams.leftMargin = (int) (GAP_DP * getResources().getDisplayMetrics().density + 0.5f);
        addView(textView, textParams);

        // Both children start hidden, while the button itself stays visible until a setter runs
        // updateVisibility.
        imageView.setVisibility(GONE);
        textView.setVisibility(GONE);
    }

    /**
     * Shows the icon; 0 hides it.
     */
    public void setImage(@DrawableRes int resId) {
        if (resId == 0) {
            imageView.setImageDrawable(null);
            imageView.setVisibility(GONE);
        } else {
            imageView.setImageResource(resId);
            imageView.setVisibility(VISIBLE);
        }
        updateVisibility();
    }

    /**
     * Shows the text; null or empty hides it.
     */
    public void setText(CharSequence text) {
        textView.setText(text);
        textView.setVisibility(TextUtils.isEmpty(text) ? GONE : VISIBLE);
        LayoutParams params = (LayoutParams) textView.getLayoutParams();
        // The gap is dropped when no icon precedes the text, so a text-only button isn't pushed to
        // the right.
        params.leftMargin = imageView.getVisibility() == VISIBLE
                ? (int) (GAP_DP * getResources().getDisplayMetrics().density + 0.5f) : 0;
        // Set again so the changed margin is applied in the next layout pass.
        textView.setLayoutParams(params);
        updateVisibility();
    }

    public void setTextColor(int color) {
        textView.setTextColor(color);
    }

    public ImageView getImageView() {
        return imageView;
    }

    public TextView getTextView() {
        return textView;
    }

    private void updateVisibility() {
        // GONE rather than INVISIBLE, so an empty button takes no room in the bar.
        boolean empty = imageView.getVisibility() != VISIBLE && textView.getVisibility() != VISIBLE;
        setVisibility(empty ? View.GONE : View.VISIBLE);
    }
}
