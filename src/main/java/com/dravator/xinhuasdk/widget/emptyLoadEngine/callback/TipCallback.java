/*
 * Builds a simple tip page in code: a vertical, centred LinearLayout with an optional icon, title
 * and message, each added only when set. TipCallbackBuilder collects the values, using -1 to mean
 * no icon or the default text style, and the constructor copies them into the page. Since the
 * layout id is 0, the base obtainView creates the layout once through createView and fills it once
 * through setupView, so children are never added twice.
 */
package com.dravator.xinhuasdk.widget.emptyLoadEngine.callback;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.StyleRes;

/**
 * 通用提示挡板
 */
public class TipCallback extends EmptyCallback {
    private String title;
    private String message;
    private int iconRes;
    private int titleAppearance;
    private int messageAppearance;

    @Override
    protected View createView(Context context) {
        return new LinearLayout(context);
    }

    @Override
    protected int getLayoutId() {
        return 0;
    }

    @Override
    protected void setupView(Context context, View view) {
        // One centred, wrap-content params object is shared by every child added below.
        LinearLayout.LayoutParams llp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        llp.gravity = Gravity.CENTER;

        // Relies on the view being the LinearLayout from createView; any other view type given
        // through setup fails this cast.
        LinearLayout root = (LinearLayout) view;
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER);

        // -1 is the builder's no-icon marker; a real icon is set as the ImageView's background.
        if (iconRes != -1) {
            ImageView imageView = new ImageView(context);
            imageView.setBackgroundResource(iconRes);
            root.addView(imageView, llp);
        }
        if (!TextUtils.isEmpty(title)) {
            TextView textView = new TextView(context);
            textView.setText(title);
            // Example: setTitle("Oops") stores style -1, so the title gets the platform's large
            // text appearance; setTitleWithStyle with a real style id uses that style instead.
            if (titleAppearance == -1) {
                textView.setTextAppearance(context, android.R.style.TextAppearance_Large);
            } else {
                textView.setTextAppearance(context, titleAppearance);
            }
            root.addView(textView, llp);
        }
        if (!TextUtils.isEmpty(message)) {
            TextView textView = new TextView(context);
            textView.setText(message);
            // The same rule applies to the message, which defaults to the platform's small text
            // appearance.
            if (messageAppearance == -1) {
                textView.setTextAppearance(context, android.R.style.TextAppearance_Small);
            } else {
                textView.setTextAppearance(context, messageAppearance);
            }
            root.addView(textView, llp);
        }
    }

    public TipCallback(TipCallbackBuilder builder) {
        title = builder.title;
        message = builder.message;
        iconRes = builder.iconRes;
        messageAppearance = builder.messageAppearance;
        titleAppearance = builder.titleAppearance;
    }

    public static class TipCallbackBuilder {
        private String title;
        private String message;
        /**
         * -1 marks each value as unset; setupView checks for it.
         */
        private int iconRes = -1;
        private int titleAppearance = -1;
        private int messageAppearance = -1;

        public TipCallback build() {
            return new TipCallback(this);
        }

        public TipCallbackBuilder setMessage(String message) {
            // Passing -1 keeps the message on the default small style.
            return setMessageWithStyle(message, -1);
        }

        public TipCallbackBuilder setTitle(String title) {
            return setTitleWithStyle(title, -1);
        }

        public TipCallbackBuilder setMessageWithStyle(String message, @StyleRes int resid) {
            this.message = message;
            this.messageAppearance = resid;
            return this;
        }

        public TipCallbackBuilder setTitleWithStyle(String title, @StyleRes int resid) {
            this.title = title;
            this.titleAppearance = resid;
            return this;
        }

        public TipCallbackBuilder setIcon(@DrawableRes int resId) {
            this.iconRes = resId;
            return this;
        }

    }
}
