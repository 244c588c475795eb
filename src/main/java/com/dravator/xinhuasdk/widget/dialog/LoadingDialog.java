/*
 * Shows a modal loading panel: a rounded, tinted box with an image, an optional message and an
 * optional endless spin, all inside an Android Dialog. The constructor inflates the layout,
 * creates the Dialog and sets default values. The nested Builder then writes its settings straight
 * into that same instance's fields. The stored settings reach the views only when show() runs
 * initWidgetData(), so a field changed later takes effect on the next show().
 */
package com.dravator.xinhuasdk.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import androidx.annotation.ColorInt;
import androidx.annotation.ColorRes;
import androidx.core.content.ContextCompat;
import android.text.TextUtils;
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

import com.dravator.xinhuasdk.R;
import com.dravator.xinhuasdk.imageloader.loader.ImageLoader;

public class LoadingDialog {
    /**
     * loading dialog content view
     */
    private LinearLayout mLayout;

    /**
     * set image view
     */
    private ImageView mImageView;

    /**
     * set tip text view
     */
    private TextView mTipTextView;

    /**
     * image resource id
     */
    private int mImageRes;

    /**
     * loading dialog background color
     */
    @ColorInt
    private int mBackgroundColor;

    /**
     * loading dialog text message color
     */
    @ColorInt
    private int mTextColor;

    /**
     * loading dialog message
     */
    private String mMessage;

    /**
     * loading dialog text message size
     */
    private float mTextSize;

    private Context mContext;

    private Dialog mLoadingDialog;

    /**
     * Specify whether to use an infinitely rotating animation
     */
    private boolean isNeedAnimation;

    /**
     * The duration of each rotation
     */
    private int mAnimationDuration;

    /**
     * include rounded
     */
    private int mRadius;

    /**
     * loading dialog cancelable
     */
    private Boolean mCancelable;

    /**
     * click outside of loading dialog is cancelable
     */
    private Boolean mCanceledOnTouchOutside;


    /**
     * Cancelable both ways, 15 text size, image id 0, 10 corner radius and 800 ms per turn.
     * mContext is assigned before setContentView, which inflates with it.
     */
    public LoadingDialog(Context context) {

        this.mCancelable = true;
        this.mCanceledOnTouchOutside = true;
        this.mTextSize = 15;
        this.mImageRes = 0;
        this.mRadius = 10;
        this.mAnimationDuration = 800;
        this.mContext = context;

        setContentView();
    }


    /**
     * set content view
     */
    private void setContentView() {
        LayoutInflater inflater = LayoutInflater.from(mContext);
        final View v = inflater.inflate(R.layout.layout_dialog_loading, null);// init loading dialog layout

        mLayout = (LinearLayout) v.findViewById(R.id.dialog_loading_view); // get linearLayout in layout_dialog_loading.xml
        mImageView = (ImageView) v.findViewById(R.id.image_view_upload); // get image view in layout_dialog_loading.xml
        mTipTextView = (TextView) v.findViewById(R.id.tipTextView); // get text view in layout_dialog_loading.xml

        // setContentView is called only from the constructor, so this branch always creates the
        // Dialog. The guard would keep an existing Dialog if it were called again.
        if (mLoadingDialog == null) {
            mLoadingDialog = new Dialog(mContext);

            Window window = mLoadingDialog.getWindow();
            if (window != null) {
                window.getDecorView()
                        .getLayoutParams();
                WindowManager.LayoutParams layoutParams = window.getAttributes();
                if (layoutParams != null) {
                    layoutParams.gravity = Gravity.CENTER;
                    // Fixed width of 115 dp with the height following the content. For example, at
                    // density 2.0 this gives (int)(230 + 0.5) = 230 px.
                    layoutParams.width = dpToPx(115);
                    layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
                    window.setAttributes(layoutParams);
                }
            }
            if (window != null) {
                // A transparent window background hides the default dialog frame, so the rounded
                // GradientDrawable set on mLayout gives the visible shape.
                window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            }

        }

        // set content view
        mLoadingDialog.setContentView(mLayout);

        // These defaults are set inside the constructor. The Builder creates its dialog first, so
        // its color setters run later and override these values.
        this.mBackgroundColor = Color.parseColor("#80222222");
        this.mTextColor = ContextCompat.getColor(mContext, R.color.white);

    }

    /**
     * init widget data
     */
    private void initWidgetData() {
        // init linearLayout background color and round angle
        if (mLayout != null) {
            // A fresh drawable is built on each show. mRadius goes to setCornerRadius unconverted,
            // so it is in pixels, not dp.
            GradientDrawable drawable = new GradientDrawable();
            drawable.setColor(this.mBackgroundColor);
            drawable.setCornerRadius(this.mRadius);
            mLayout.setBackground(drawable);
        }
        // set message
        if (mTipTextView != null && !TextUtils.isEmpty(mMessage)) {
            mTipTextView.setText(this.mMessage);
            mTipTextView.setTextSize(this.mTextSize);
            mTipTextView.setTextColor(this.mTextColor);
        }

        // The image is reloaded on every show, using whatever mImageRes holds at that moment.
        ImageLoader.with(mContext).load(this.mImageRes).into(mImageView);

        //image animation
        if (isNeedAnimation) {
            // Spins from 0 to 359 degrees about the image's own center, repeating forever at
            // constant speed. Each turn takes mAnimationDuration ms (800 by default). A new
            // animation is started on every show while the flag is set.
            RotateAnimation rotateAnimation = new RotateAnimation(0F, 359F,
                    Animation.RELATIVE_TO_SELF, 0.5F, Animation.RELATIVE_TO_SELF, 0.5F);// 自身中心
            rotateAnimation.setDuration(this.mAnimationDuration);
            rotateAnimation.setRepeatCount(Animation.INFINITE);
            LinearInterpolator linearInterpolator = new LinearInterpolator();
            rotateAnimation.setInterpolator(linearInterpolator);
            mImageView.startAnimation(rotateAnimation);
        }

        // Both Boolean fields are unboxed here, so they must be non-null by the time show runs.
        mLoadingDialog.setCancelable(this.mCancelable);
        mLoadingDialog.setCanceledOnTouchOutside(this.mCanceledOnTouchOutside);

    }

    /**
     * show dialog
     */
    public void show() {
        // Styling is applied before showing, so the dialog appears already configured and picks up
        // any field changes made since the last show.
        initWidgetData();
        if (mLoadingDialog != null) {
            mLoadingDialog.show();
        }
    }

    /**
     * is showing
     *
     * @return true : show，false : dismiss
     */
    public boolean isShowing() {
        return mLoadingDialog != null && mLoadingDialog.isShowing();
    }

    /**
     * dismiss dialog
     */
    public void dismiss() {
        if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
            mLoadingDialog.dismiss();
        }
    }

    /**
     * Every setter mutates the LoadingDialog created in this Builder's constructor and returns the
     * Builder for chaining. build() returns that same instance each time it is called.
     */
    public static class Builder {
        public LoadingDialog dialog;
        private Context context;

        public Builder(Context context) {
            this.context = context;
            this.dialog = new LoadingDialog(context);
        }

        public Builder setMessage(String message) {
            dialog.mMessage = message;
            return this;
        }

        public Builder setImageRes(int imageRes) {
            dialog.mImageRes = imageRes;
            return this;
        }

        /**
         * This only turns the spin on; no setter turns it off again.
         */
        public Builder setNeedAnimation() {
            dialog.isNeedAnimation = true;
            return this;
        }

        public Builder setAnimationDuration(int duration) {
            dialog.mAnimationDuration = duration;
            return this;
        }


        public Builder setCancelable(Boolean cancelable) {
            dialog.mCancelable = cancelable;
            return this;
        }

        public Builder setCanceledOnTouchOutside(Boolean canceledOnTouchOutside) {
            dialog.mCanceledOnTouchOutside = canceledOnTouchOutside;
            return this;
        }

        /**
         * The int is stored in a float field and later passed to TextView.setTextSize(float),
         * which treats it as sp.
         */
        public Builder setTextSize(int textSize) {
            dialog.mTextSize = textSize;
            return this;
        }

        public Builder setTextColor(@ColorInt int textColor) {
            dialog.mTextColor = textColor;
            return this;
        }

        /**
         * The color resource is resolved immediately with the Builder's context, so the field
         * holds a color value, not the resource id.
         */
        public Builder setTextColorResource(@ColorRes int textColorRes) {
            dialog.mTextColor = ContextCompat.getColor(context, textColorRes);
            return this;
        }

        public Builder setRadius(int radius) {
            dialog.mRadius = radius;
            return this;
        }

        public Builder setBackgroundColor(@ColorInt int backgroundColor) {
            dialog.mBackgroundColor = backgroundColor;
            return this;
        }

        public Builder setBackgroundColorResource(@ColorRes int backgroundColorRes) {
            dialog.mBackgroundColor = ContextCompat.getColor(context, backgroundColorRes);
            return this;
        }

        public LoadingDialog build() {
            return dialog;
        }
    }

    /**
     * dp value to px
     *
     * @param dpValue dp value
     * @return px value
     */
    public static int dpToPx(float dpValue) {
        // Uses the system display density rather than a Context's. Adding 0.5 before truncating
        // rounds to the nearest pixel; for example, 115 dp at density 2.75 gives (int)(316.25 +
        // 0.5) = 316.
        final float scale = Resources.getSystem().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }
}
