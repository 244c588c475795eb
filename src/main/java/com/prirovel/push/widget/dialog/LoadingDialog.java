/*
 * Shows a centered loading dialog with an optional message and either an image or a spinning
 * progress drawable. The constructor inflates the layout and builds a Dialog whose window is
 * transparent. Builder setters write straight into the instance's fields, and show() copies those
 * fields onto the views and the Dialog before displaying it. Because styling runs only inside
 * show(), a setting changed afterwards takes effect at the next show() call. dismiss() and
 * isShowing() forward to the wrapped Dialog.
 */
package com.prirovel.push.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.ColorRes;
import androidx.core.content.ContextCompat;

import com.prirovel.pushlibrary.R;
import com.scwang.smart.drawable.ProgressDrawable;
import com.dravator.xinhuasdk.imageloader.loader.ImageLoader;

/**
 * 自定义加载对话框
 */
public class LoadingDialog {

    private Context context;
    private Dialog dialog;
    private TextView tipText;
    private ImageView imageView;
    private LinearLayout rootLayout;

    private int backgroundColor;
    private boolean rotating;
    private int cornerRadius;
    private float textSize;
    private String message;
    private int imageRes;
    private int textColor;
    private Boolean cancelable;
    private Boolean canceledOnTouchOutside;
    private int animationDuration;
    private DialogInterface.OnDismissListener dismissListener;

    private ProgressDrawable loadingDrawable;

    /**
     * Defaults are set before initViews(), which then sets the transparent background and white
     * text color. Builder setters run after this constructor, so they override all of these
     * defaults.
     */
    public LoadingDialog(Context context) {
        this.cancelable = true;
        this.canceledOnTouchOutside = true;
        this.textSize = 15f;
        this.imageRes = R.drawable.news_detail_loading;
        this.cornerRadius = 10;
        this.animationDuration = 800;
        this.context = context;
        initViews();
    }

    /**
     * 根据手机的分辨率从 dp 的单位 转成为 px(像素)
     */
    public static int dpToPx(float dpValue) {
        // Uses the system display density rather than the context's. The added 0.5 rounds to the
        // nearest pixel, e.g. 10dp at density 2.75 gives 27.5 + 0.5 = 28 after truncation.
        final float scale = Resources.getSystem().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * 将样式应用
     */
    private void applyStyle() {

        // 设置圆角和背景色
        if (rootLayout != null) {
            // The rounded background is a fresh GradientDrawable on each show. cornerRadius goes
            // to it unconverted, so it is in pixels: the default 10 means 10px, not 10dp.
            GradientDrawable gd = new GradientDrawable();
            // 设置颜色
            gd.setColor(backgroundColor);
            // 设置圆角
            gd.setCornerRadius(cornerRadius);
            rootLayout.setBackground(gd);
        }

        if (tipText != null) {
            // A null or empty message hides the text view. Otherwise the size is applied in dp
            // units, so the default 15 becomes 15dp.
            if (!TextUtils.isEmpty(message)) {
                tipText.setText(message);
                tipText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textSize);
                tipText.setTextColor(textColor);
            } else {
                tipText.setVisibility(View.GONE);
            }

        }

        // imageRes defaults to the loading drawable in the constructor, so the ProgressDrawable
        // branch runs only after setImageRes(0).
        if (imageRes != 0) {
            ImageLoader.with(context).load(imageRes).into(imageView);
            if (rotating) {
                // Turns 0 to 359 degrees about the view's center and repeats forever. The linear
                // interpolator keeps the speed constant, so one turn lasts animationDuration ms
                // (800 by default).
                Animation rotateAnimation = new RotateAnimation(
                        0, 359,
                        Animation.RELATIVE_TO_SELF, 0.5f,
                        Animation.RELATIVE_TO_SELF, 0.5f);
                rotateAnimation.setDuration(animationDuration);
                rotateAnimation.setRepeatCount(Animation.INFINITE);
                rotateAnimation.setInterpolator(new LinearInterpolator());
                imageView.startAnimation(rotateAnimation);
            }
        } else {
            // A white ProgressDrawable is created and started on every show() in this branch.
            loadingDrawable = new ProgressDrawable();
            loadingDrawable.setColor(0xffffffff);
            loadingDrawable.start();
            imageView.setImageDrawable(loadingDrawable);
        }

        // cancelable and canceledOnTouchOutside are Boolean objects unboxed here, so passing null
        // to those Builder setters throws a NullPointerException at show().
        dialog.setCancelable(cancelable);
        dialog.setCanceledOnTouchOutside(canceledOnTouchOutside);
        dialog.setOnDismissListener(dismissListener);

    }

    /**
     * 布局生成视图
     */
    private void initViews() {
        //新建布局
        View layout = LayoutInflater.from(context).inflate(R.layout.layout_dialog_loading, null);
        rootLayout = layout.findViewById(R.id.dialog_loading_view);
        imageView = layout.findViewById(R.id.image_view_upload);
        tipText = layout.findViewById(R.id.tipTextView);

        // 对话框设置
        if (dialog == null) {
            // The window is centered and wraps its content. Its transparent background leaves only
            // rootLayout's rounded drawable visible.
            dialog = new Dialog(context);
            Window window = dialog.getWindow();
            if (window != null) {
                View decorView = window.getDecorView();
                decorView.getLayoutParams();
                WindowManager.LayoutParams params = window.getAttributes();
                if (params != null) {
                    params.gravity = Gravity.CENTER;
                    params.width = WindowManager.LayoutParams.WRAP_CONTENT;
                    params.height = WindowManager.LayoutParams.WRAP_CONTENT;
                    window.setAttributes(params);
                }
            }
            if (window != null) {
                window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            }
        }

        // The view with id dialog_loading_view, not the inflated root, becomes the dialog's
        // content.
        dialog.setContentView(rootLayout);

        backgroundColor = Color.parseColor("#00000000");
        textColor = ContextCompat.getColor(context, com.dravator.xinhuasdk.R.color.white);
    }

    /**
     * 关闭对话框
     */
    public void dismiss() {
        if (dialog != null && dialog.isShowing())
            dialog.dismiss();
    }

    public boolean isShowing() {
        if (dialog != null) {
            return dialog.isShowing();
        } else {
            return false;
        }
    }

    /**
     * 设置 message
     */
    public void setMessage(String message) {
        // Writes to the TextView at once without touching the message field. The next show()
        // reapplies that field, which hides the view if the field is empty.
        tipText.setText(message);
    }

    /**
     * 显示对话框
     */
    public void show() {
        // applyStyle() runs on every call, including when the dialog is already showing, so the
        // views are restyled each time.
        applyStyle();
        if (dialog != null && !dialog.isShowing()) {
            dialog.show();
        }
    }

    /**
     * 加载对话框构件器
     */
    public static class Builder {

        /**
         * The LoadingDialog is created eagerly in the Builder constructor and each setter mutates
         * it in place. build() hands back that same instance every time.
         */
        public LoadingDialog dialog;
        private Context context;

        public Builder(Context context) {
            this.context = context;
            this.dialog = new LoadingDialog(context);
        }

        public LoadingDialog build() {
            return dialog;
        }

        public Builder setAnimationDuration(int animationDuration) {
            dialog.animationDuration = animationDuration;
            return this;
        }

        public Builder setBackgroundColor(@ColorInt int backgroundColor) {
            dialog.backgroundColor = backgroundColor;
            return this;
        }

        /**
         * The color resource is resolved immediately through the Builder's context.
         */
        public Builder setBackgroundColorRes(@ColorRes int colorRes) {
            dialog.backgroundColor = ContextCompat.getColor(context, colorRes);
            return this;
        }

        public Builder setCancelable(Boolean cancelable) {
            dialog.cancelable = cancelable;
            return this;
        }

        public Builder setCanceledOnTouchOutside(Boolean canceledOnTouchOutside) {
            dialog.canceledOnTouchOutside = canceledOnTouchOutside;
            return this;
        }

        public Builder setImageRes(int id) {
            dialog.imageRes = id;
            return this;
        }

        public Builder setMessage(String message) {
            dialog.message = message;
            return this;
        }

        /**
         * There is no matching setter to turn rotation off again.
         */
        public Builder setRotating() {
            dialog.rotating = true;
            return this;
        }

        public Builder setOnDismissListener(DialogInterface.OnDismissListener dismissListener) {
            dialog.dismissListener = dismissListener;
            return this;
        }

        /**
         * 设置背景的圆角
         */
        public Builder setCornerRadius(int radius) {
            // The value is in pixels; applyStyle() does not convert it.
            dialog.cornerRadius = radius;
            return this;
        }

        /**
         * 设置消息颜色
         */
        public Builder setTextColor(int textColor) {
            dialog.textColor = textColor;
            return this;
        }

        public Builder setTextColorRes(int colorRes) {
            dialog.textColor = ContextCompat.getColor(context, colorRes);
            return this;
        }

        /**
         * The int is stored as a float and later applied in dp units.
         */
        public Builder setTextSize(int textSize) {
            dialog.textSize = textSize;
            return this;
        }

    }


}
