/*
 * A configurable message dialog built on the platform DialogFragment. It shows a title, then plain
 * or spannable text or a text input, then cancel and confirm buttons. DialogFragmentBuilder writes
 * straight into the fragment's private fields, and nothing reads them until onCreateView sizes,
 * colors and hides the inflated views and onStart sets the window's gravity, width and transparent
 * background. Button taps reach onClick, which reports to the DialogFragmentCallback and then
 * dismisses, while cancel and dismiss events are relayed through the fragment's onCancel and
 * onDismiss overrides. The remaining lifecycle overrides only forward events to the analytics
 * tracker.
 */
package com.zalbera.jjrb.mvp.ui.widget.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.app.DialogFragment;
import android.app.FragmentManager;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.ColorRes;
import androidx.annotation.DimenRes;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.core.content.ContextCompat;

import com.quick.qt.analytics.android.sdk.QtDataInstrumented;
import com.quick.qt.analytics.autotrack.ClickTracker;
import com.quick.qt.analytics.autotrack.FragmentTracker;
import com.zalbera.jjrb.R;
import com.dravator.xinhuasdk.widget.text.FJEditTextCount;

public class MessageDialogFragment extends DialogFragment implements View.OnClickListener {

    public static final int TYPE_NONE = 1;// 单纯显示
    public static final int TYPE_INPUT = 2;// 带有输入框显示
    public static final int DEFAULT_TITLE_SIZE = 16;
    public static final int DEFAULT_CONTENT_SIZE = 14;
    public static final int DEFAULT_CANCEL_SIZE = 16;
    public static final int DEFAULT_CONFIRM_SIZE = 16;
    public static final String DEFAULT_TITLE_COLOR = "#333333";
    public static final String DEFAULT_CONTENT_COLOR = "#333333";
    public static final String DEFAULT_CANCEL_COLOR = "#4766F9";
    public static final String DEFAULT_CONFIRM_COLOR = "#4766F9";
    private View container, horizontalLine, verticalLine;
    private FJEditTextCount inputView;
    private TextView titleView, contentView, cancelView, confirmView;
    private LinearLayout buttonContainer;
    /**
     * onCreateView chooses between TYPE_NONE and TYPE_INPUT. Any other value matches neither
     * branch, so both the content text and the input keep the visibility declared in the layout.
     */
    private int type = TYPE_NONE;
    private String title;
    private int titleSize;
    private int titleColor;
    /**
     * Title, content and input margins are raw pixels applied as given, with no dp conversion.
     */
    private int titleTopMargin;
    private int titleBottomMargin;
    private int titleLeftMargin;
    private int titleRightMargin;
    private String content;
    /**
     * Used only when content is empty; the plain string wins whenever both are set.
     */
    private SpannableString spannableContent;
    private int contentSize;
    private int contentColor;
    private int contentTopMargin;
    private int contentBottomMargin;
    private int contentLeftMargin;
    private int contentRightMargin;
    private String cancelText;
    private int cancelSize;
    private int cancelColor;
    private String confirmText;
    private int confirmSize;
    private int confirmColor;
    /**
     * For each of these five values, zero means keep what the layout declares, so a color of 0
     * cannot be applied through them.
     */
    private int horizontalLineHeight;
    private int horizontalLineColor;
    private int verticalLineWidth;
    private int verticalLineColor;
    private int buttonContainerHeight;
    /**
     * Window gravity and width, applied in onStart; the width is in pixels.
     */
    private int gravity;
    private int width;
    /**
     * In pixels. The default of 40 is taken as is, while setCornerRadius converts from dp.
     */
    private int cornerRadius;
    /**
     * Created on the first onCreateView and reused afterwards, so corner, color or stroke changes
     * made after that do not show.
     */
    private GradientDrawable backgroundDrawable, inputBackgroundDrawable;
    private int backgroundColor;
    private int strokeWidth;
    /**
     * Both are set by the builder from the activity and used only by showDialog.
     */
    private String tag;
    private FragmentManager fragmentManager;
    private String inputHint;
    private int inputTopMargin;
    private int inputBottomMargin;
    private int inputLeftMargin;
    private int inputRightMargin;
    /**
     * cancelable and canceledOnTouchOutside default to true and are applied in onCreateView.
     */
    private boolean hideButtons, cancelable, canceledOnTouchOutside;
    private DialogInterface.OnCancelListener cancelListener;
    private DialogFragmentCallback callback;
    private DialogInterface.OnDismissListener dismissListener;
    private DialogInterface.OnKeyListener keyListener;
    private DialogInterface.OnShowListener showListener;

    /**
     * Defaults that hold until the builder overrides them. The width goes through dpToPx and so
     * depends on the system display density, while the margins and the corner radius are taken as
     * pixels.
     */
    public MessageDialogFragment() {
        type = TYPE_NONE;
        titleSize = DEFAULT_TITLE_SIZE;
        titleColor = Color.parseColor(DEFAULT_TITLE_COLOR);
        titleLeftMargin = titleRightMargin = 50;
        titleTopMargin = 34;
        titleBottomMargin = 20;
        contentSize = DEFAULT_CONTENT_SIZE;
        contentColor = Color.parseColor(DEFAULT_CONTENT_COLOR);
        contentLeftMargin = contentRightMargin = 50;
        contentTopMargin = 0;
        contentBottomMargin = 30;
        cancelSize = DEFAULT_CANCEL_SIZE;
        cancelColor = Color.parseColor(DEFAULT_CANCEL_COLOR);
        confirmSize = DEFAULT_CONFIRM_SIZE;
        confirmColor = Color.parseColor(DEFAULT_CONFIRM_COLOR);
        horizontalLineHeight = 0;
        horizontalLineColor = 0;
        verticalLineWidth = 0;
        verticalLineColor = 0;
        buttonContainerHeight = 0;
        gravity = Gravity.CENTER;
        width = dpToPx(250);
        cornerRadius = 40;
        backgroundColor = Color.WHITE;
        strokeWidth = 1;
        inputHint = "请输入";
        inputTopMargin = 0;
        inputBottomMargin = 30;
        inputLeftMargin = 50;
        inputRightMargin = 50;
        hideButtons = false;
        cancelable = true;
        canceledOnTouchOutside = true;
    }

    /**
     * Converts dp with the system display density and rounds by adding 0.5 before truncating. At
     * density 1.5, 1 dp gives 1.5 + 0.5 = 2.0, so 2 px; at density 2, 250 dp gives 500.5, so 500
     * px.
     */
    public static int dpToPx(float dp) {
        float density = Resources.getSystem().getDisplayMetrics().density;
        return (int) (dp * density + 0.5F);
    }

    /**
     * Shared by both backgrounds: the dialog body uses the corner radius and a zero-width stroke,
     * and the input box uses square corners and a light gray stroke.
     */
    private GradientDrawable createRoundedDrawable(int radius, int solidColor, int borderWidth, int borderColor) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setCornerRadius(radius);
        drawable.setColor(solidColor);
        drawable.setStroke(borderWidth, borderColor);
        return drawable;
    }

    /**
     * These getters return null until onCreateView has looked the views up.
     */
    public LinearLayout getButtonContainer() {
        return buttonContainer;
    }

    public TextView getCancelView() {
        return cancelView;
    }

    public TextView getConfirmView() {
        return confirmView;
    }

    public View getContainer() {
        return container;
    }

    public TextView getContentView() {
        return contentView;
    }

    public FJEditTextCount getInputView() {
        return inputView;
    }

    public View getHorizontalLine() {
        return horizontalLine;
    }

    public View getVerticalLine() {
        return verticalLine;
    }

    public TextView getTitleView() {
        return titleView;
    }

    /**
     * Needs fragmentManager and tag, which only the builder sets; the bare constructor leaves both
     * null.
     */
    public void showDialog() {
        show(fragmentManager, tag);
    }

    /**
     * The platform DialogFragment acts as its dialog's cancel listener, so cancellation is relayed
     * from here to the builder's listener instead of being set on the dialog.
     */
    public void onCancel(DialogInterface paramDialogInterface) {
        super.onCancel(paramDialogInterface);
        if (cancelListener != null) {
            cancelListener.onCancel(paramDialogInterface);
        }
    }

    @QtDataInstrumented
    public void onClick(View view) {
        int id = view.getId();
        // Each branch calls back first and dismisses afterwards, so the callback runs while the
        // dialog is still showing.
        if (id == R.id.tv_cancel) {
            if (callback != null) {
                callback.onCancel();
            }
            dismiss();
        } else if (id == R.id.tv_confirm) {
            if (callback != null) {
                callback.onConfirm();
                // onConfirm runs before onConfirmText, which gets the input's text or an empty
                // string. The input is in the layout even for TYPE_NONE, where it is only hidden,
                // so this read happens in both modes.
                callback.onConfirmText(TextUtils.isEmpty(inputView.getText().toString()) ? "" : inputView.getText().toString());
            }
            dismiss();
        }
        ClickTracker.trackViewOnClick(view);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_privacy_agreement, container);
        this.container = view.findViewById(R.id.ll_container);
        horizontalLine = view.findViewById(R.id.v_line_horizontal);
        verticalLine = view.findViewById(R.id.v_line_vertical);
        inputView = view.findViewById(R.id.et_input);
        titleView = view.findViewById(R.id.tv_title);
        contentView = view.findViewById(R.id.tv_content);
        cancelView = view.findViewById(R.id.tv_cancel);
        confirmView = view.findViewById(R.id.tv_confirm);
        buttonContainer = view.findViewById(R.id.ll_btn_container);
        if (backgroundDrawable == null) {
            backgroundDrawable = createRoundedDrawable(cornerRadius, backgroundColor, 0, Color.WHITE);
        }
        this.container.setBackground(backgroundDrawable);

        // The margins from the fields are applied even when the title ends up hidden.
        LinearLayout.LayoutParams titleViewLayoutParams = (LinearLayout.LayoutParams) titleView.getLayoutParams();
        titleViewLayoutParams.topMargin = titleTopMargin;
        titleViewLayoutParams.leftMargin = titleLeftMargin;
        titleViewLayoutParams.rightMargin = titleRightMargin;
        titleViewLayoutParams.bottomMargin = titleBottomMargin;
        titleView.setLayoutParams(titleViewLayoutParams);
        // An empty or null title hides the view with GONE, so it takes no space. The text size is
        // in dp.
        if (!TextUtils.isEmpty(title)) {
            titleView.setVisibility(View.VISIBLE);
            titleView.setText(title);
            titleView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, titleSize);
            titleView.setTextColor(titleColor);
        } else {
            titleView.setVisibility(View.GONE);
        }

        LinearLayout.LayoutParams contentViewLayoutParams = (LinearLayout.LayoutParams) contentView.getLayoutParams();
        contentViewLayoutParams.topMargin = contentTopMargin;
        contentViewLayoutParams.leftMargin = contentLeftMargin;
        contentViewLayoutParams.rightMargin = contentRightMargin;
        contentViewLayoutParams.bottomMargin = contentBottomMargin;
        contentView.setLayoutParams(contentViewLayoutParams);
        // Plain content gets its size and color from the fields. The spannable branch keeps the
        // layout's size and color and turns on LinkMovementMethod so clickable spans in it respond
        // to taps.
        if (!TextUtils.isEmpty(content)) {
            contentView.setVisibility(View.VISIBLE);
            contentView.setText(content);
            contentView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, contentSize);
            contentView.setTextColor(contentColor);
        } else {
            contentView.setText(spannableContent);
            contentView.setMovementMethod(LinkMovementMethod.getInstance());
        }

        // Empty or null button text keeps the label from the layout; size, color and the click
        // listener are applied either way.
        if (!TextUtils.isEmpty(cancelText)) {
            cancelView.setText(cancelText);
        }
        cancelView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, cancelSize);
        cancelView.setTextColor(cancelColor);
        cancelView.setOnClickListener(this);

        if (!TextUtils.isEmpty(confirmText)) {
            confirmView.setText(confirmText);
        }
        confirmView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, confirmSize);
        confirmView.setTextColor(confirmColor);
        confirmView.setOnClickListener(this);

        LinearLayout.LayoutParams horizontalLineParams;
        if (horizontalLineHeight != 0) {
            horizontalLineParams = (LinearLayout.LayoutParams) horizontalLine.getLayoutParams();
            horizontalLineParams.height = horizontalLineHeight;
            horizontalLine.setLayoutParams(horizontalLineParams);
        }
        if (horizontalLineColor != 0) {
            horizontalLine.setBackgroundColor(horizontalLineColor);
        }

        LinearLayout.LayoutParams verticalLineParams;
        if (verticalLineWidth != 0) {
            verticalLineParams = (LinearLayout.LayoutParams) verticalLine.getLayoutParams();
            verticalLineParams.width = verticalLineWidth;
            verticalLine.setLayoutParams(verticalLineParams);
        }
        if (verticalLineColor != 0) {
            verticalLine.setBackgroundColor(verticalLineColor);
        }

        LinearLayout.LayoutParams buttonContainerParams;
        if (buttonContainerHeight != 0) {
            buttonContainerParams = (LinearLayout.LayoutParams) buttonContainer.getLayoutParams();
            buttonContainerParams.height = buttonContainerHeight;
            buttonContainer.setLayoutParams(buttonContainerParams);
        }

        // Only the cancel side is removed; the confirm button stays and keeps its click handling.
        if (hideButtons) {
            verticalLine.setVisibility(View.GONE);
            cancelView.setVisibility(View.GONE);
        }

        // TYPE_INPUT swaps the content text for the input and gives it the hint, the cached
        // bordered background and the input margins.
        if (type == TYPE_NONE) {
            inputView.setVisibility(View.GONE);
        } else if (type == TYPE_INPUT) {
            contentView.setVisibility(View.GONE);
            inputView.setEtHint(inputHint);
            if (inputBackgroundDrawable == null) {
                inputBackgroundDrawable = createRoundedDrawable(0, Color.WHITE, strokeWidth, Color.LTGRAY);
            }
            inputView.setBackground(inputBackgroundDrawable);
            LinearLayout.LayoutParams inputViewLayoutParams = (LinearLayout.LayoutParams) inputView.getLayoutParams();
            inputViewLayoutParams.topMargin = inputTopMargin;
            inputViewLayoutParams.leftMargin = inputLeftMargin;
            inputViewLayoutParams.rightMargin = inputRightMargin;
            inputViewLayoutParams.bottomMargin = inputBottomMargin;
        }

        // setCancelable is the fragment's own, which the platform DialogFragment passes to its
        // dialog. The outside-touch, show and key settings go directly on the dialog and are
        // skipped when getDialog returns null.
        setCancelable(cancelable);
        Dialog dialog = getDialog();
        if (dialog != null) {
            dialog.setCanceledOnTouchOutside(canceledOnTouchOutside);
            dialog.setOnShowListener(showListener);
            dialog.setOnKeyListener(keyListener);
        }

        return view;
    }

    /**
     * As with onCancel, the fragment owns the dialog's dismiss listener, so every dismissal,
     * whether from a button or a cancel, is relayed from here.
     */
    public void onDismiss(DialogInterface paramDialogInterface) {
        super.onDismiss(paramDialogInterface);
        if (dismissListener != null) {
            dismissListener.onDismiss(paramDialogInterface);
        }
    }

    /**
     * Runs after onCreateView, once the window exists. A transparent window background lets the
     * rounded container drawable show its corners. Gravity and width come from the fields, and the
     * height stays as the window has it.
     */
    public void onStart() {
        super.onStart();
        Window window = getDialog().getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(0));
            View decorView = window.getDecorView();
            decorView.getLayoutParams();
            WindowManager.LayoutParams lp = window.getAttributes();
            if (lp != null) {
                lp.gravity = gravity;
                lp.width = width;
                window.setAttributes(lp);
            }
        }
    }

    /**
     * These lifecycle overrides call super and then report the event to the analytics
     * FragmentTracker; they change nothing in the dialog.
     */
    @Override
    @QtDataInstrumented
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        FragmentTracker.trackOnHiddenChanged(this, hidden);
    }

    @Override
    @QtDataInstrumented
    public void onPause() {
        super.onPause();
        FragmentTracker.trackFragmentPause(this);
    }

    @Override
    @QtDataInstrumented
    public void onResume() {
        super.onResume();
        FragmentTracker.trackFragmentResume(this);
    }

    @Override
    @QtDataInstrumented
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        FragmentTracker.onFragmentViewCreated(this, view, savedInstanceState);
    }

    @Override
    @QtDataInstrumented
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        FragmentTracker.trackFragmentSetUserVisibleHint(this, isVisibleToUser);
    }

    /**
     * onCancel comes only from the cancel button. A back press or touch-outside cancel goes to
     * the OnCancelListener instead.
     */
    public interface DialogFragmentCallback {
        /**
         * Called on every confirm tap, before onConfirmText.
         */
        void onConfirm();

        void onCancel();

        /**
         * Receives the input's text, or an empty string when it has none.
         */
        void onConfirmText(String text);
    }


    /**
     * Holds one fragment created up front. Each setter writes into it, and build returns that same
     * instance on every call, so setters used after build still change it until its view is first
     * created.
     */
    public static class DialogFragmentBuilder {

        private MessageDialogFragment dialog;
        private Activity activity;

        /**
         * The tag is the activity's simple class name, so dialogs shown from the same activity
         * share a tag. The manager is the platform FragmentManager, which matches the platform
         * DialogFragment.
         */
        public DialogFragmentBuilder(Activity activity) {
            this.activity = activity;
            dialog = new MessageDialogFragment();
            dialog.tag = activity.getClass().getSimpleName();
            dialog.fragmentManager = activity.getFragmentManager();
        }

        /**
         * Pixels, taken in the order left, top, right, bottom.
         */
        public DialogFragmentBuilder setInputMargins(int left, int top, int right, int bottom) {
            dialog.inputTopMargin = top;
            dialog.inputLeftMargin = left;
            dialog.inputRightMargin = right;
            dialog.inputBottomMargin = bottom;
            return this;
        }

        /**
         * Only the input box border uses this width, and only if set before that box's background
         * is first built.
         */
        public DialogFragmentBuilder setStrokeWidth(float dp) {
            dialog.strokeWidth = dpToPx(dp);
            return this;
        }

        /**
         * Res variants read the resource dimension in pixels and truncate it to int.
         */
        public DialogFragmentBuilder setStrokeWidthRes(@DimenRes int res) {
            dialog.strokeWidth = (int) (activity.getResources().getDimension(res));
            return this;
        }

        public DialogFragmentBuilder setGravity(int gravity) {
            dialog.gravity = gravity;
            return this;
        }

        public DialogFragmentBuilder setHorizontalLineColor(@ColorInt int color) {
            dialog.horizontalLineColor = color;
            return this;
        }

        public DialogFragmentBuilder setHorizontalLineColorRes(@ColorRes int res) {
            dialog.horizontalLineColor = ContextCompat.getColor(activity, res);
            return this;
        }

        /**
         * A result of 0 counts as unset. For example, 0.2 dp at density 2 gives 0.4 + 0.5 = 0.9,
         * which truncates to 0, so the layout height stays.
         */
        public DialogFragmentBuilder setHorizontalLineHeight(float dp) {
            dialog.horizontalLineHeight = dpToPx(dp);
            return this;
        }

        public DialogFragmentBuilder setOnCancelListener(DialogInterface.OnCancelListener listener) {
            dialog.cancelListener = listener;
            return this;
        }

        public DialogFragmentBuilder setCallback(DialogFragmentCallback callback) {
            dialog.callback = callback;
            return this;
        }

        public DialogFragmentBuilder setOnDismissListener(DialogInterface.OnDismissListener listener) {
            dialog.dismissListener = listener;
            return this;
        }

        public DialogFragmentBuilder setOnKeyListener(DialogInterface.OnKeyListener listener) {
            dialog.keyListener = listener;
            return this;
        }

        public DialogFragmentBuilder setOnShowListener(DialogInterface.OnShowListener listener) {
            dialog.showListener = listener;
            return this;
        }

        public DialogFragmentBuilder setCornerRadius(float dp) {
            dialog.cornerRadius = dpToPx(dp);
            return this;
        }

        public DialogFragmentBuilder setCornerRadiusRes(@DimenRes int res) {
            dialog.cornerRadius = (int) activity.getResources().getDimension(res);
            return this;
        }

        /**
         * true hides only the cancel button and the vertical line.
         */
        public DialogFragmentBuilder setHideButtons(boolean skip) {
            dialog.hideButtons = skip;
            return this;
        }

        /**
         * Expects TYPE_NONE or TYPE_INPUT.
         */
        public DialogFragmentBuilder setType(int type) {
            dialog.type = type;
            return this;
        }

        public DialogFragmentBuilder setTitleRes(@StringRes int strRes) {
            dialog.title = activity.getString(strRes);
            return this;
        }

        public DialogFragmentBuilder setTitle(String text) {
            dialog.title = text;
            return this;
        }

        public DialogFragmentBuilder setTitleMargins(int left, int top, int right, int bottom) {
            dialog.titleTopMargin = top;
            dialog.titleLeftMargin = left;
            dialog.titleRightMargin = right;
            dialog.titleBottomMargin = bottom;
            return this;
        }

        public DialogFragmentBuilder setTitleColor(@ColorInt int color) {
            dialog.titleColor = color;
            return this;
        }

        public DialogFragmentBuilder setTitleColorRes(@ColorRes int res) {
            dialog.titleColor = ContextCompat.getColor(activity, res);
            return this;
        }

        public DialogFragmentBuilder setTitleSize(int size) {
            dialog.titleSize = size;
            return this;
        }

        public DialogFragmentBuilder setVerticalLineColor(@ColorInt int color) {
            dialog.verticalLineColor = color;
            return this;
        }

        public DialogFragmentBuilder setVerticalLineColorRes(@ColorRes int res) {
            dialog.verticalLineColor = ContextCompat.getColor(activity, res);
            return this;
        }

        public DialogFragmentBuilder setVerticalLineWidth(float dp) {
            dialog.verticalLineWidth = dpToPx(dp);
            return this;
        }

        /**
         * Converted to pixels here; onStart applies it to the window.
         */
        public DialogFragmentBuilder setWidth(float dp) {
            dialog.width = dpToPx(dp);
            return this;
        }

        public MessageDialogFragment build() {
            return dialog;
        }

        public DialogFragmentBuilder setWidthRes(@DimenRes int res) {
            dialog.width = (int) activity.getResources().getDimension(res);
            return this;
        }

        public DialogFragmentBuilder setBackgroundColor(@ColorInt int color) {
            dialog.backgroundColor = color;
            return this;
        }

        public DialogFragmentBuilder setBackgroundColorRes(@ColorRes int res) {
            dialog.backgroundColor = ContextCompat.getColor(activity, res);
            return this;
        }

        /**
         * Takes whole dp; a result of 0 keeps the layout's height.
         */
        public DialogFragmentBuilder setButtonHeight(int dp) {
            dialog.buttonContainerHeight = dpToPx(dp);
            return this;
        }

        public DialogFragmentBuilder setButtonHeightRes(@DimenRes int res) {
            dialog.buttonContainerHeight = (int) activity.getResources().getDimension(res);
            return this;
        }

        public DialogFragmentBuilder setCancelTextRes(@StringRes int strRes) {
            dialog.cancelText = activity.getString(strRes);
            return this;
        }

        public DialogFragmentBuilder setCancelText(String text) {
            dialog.cancelText = text;
            return this;
        }

        public DialogFragmentBuilder setCancelColor(@ColorInt int color) {
            dialog.cancelColor = color;
            return this;
        }

        public DialogFragmentBuilder setCancelColorRes(@ColorRes int res) {
            dialog.cancelColor = ContextCompat.getColor(activity, res);
            return this;
        }

        public DialogFragmentBuilder setCancelSize(int size) {
            dialog.cancelSize = size;
            return this;
        }

        /**
         * Applied through the fragment's setCancelable in onCreateView. When false, back presses
         * and outside touches do not cancel.
         */
        public DialogFragmentBuilder setCancelable(boolean cancelable) {
            dialog.cancelable = cancelable;
            return this;
        }

        public DialogFragmentBuilder setCanceledOnTouchOutside(boolean canceled) {
            dialog.canceledOnTouchOutside = canceled;
            return this;
        }

        public DialogFragmentBuilder setConfirmTextRes(@StringRes int strRes) {
            dialog.confirmText = activity.getString(strRes);
            return this;
        }

        public DialogFragmentBuilder setConfirmText(String text) {
            dialog.confirmText = text;
            return this;
        }

        public DialogFragmentBuilder setConfirmColor(@ColorInt int color) {
            dialog.confirmColor = color;
            return this;
        }

        public DialogFragmentBuilder setConfirmColorRes(@ColorRes int res) {
            dialog.confirmColor = ContextCompat.getColor(activity, res);
            return this;
        }

        public DialogFragmentBuilder setConfirmSize(int size) {
            dialog.confirmSize = size;
            return this;
        }

        public DialogFragmentBuilder setContentRes(@StringRes int strRes) {
            dialog.content = activity.getString(strRes);
            return this;
        }

        /**
         * Shown only if no plain content is set through setContent or setContentRes.
         */
        public DialogFragmentBuilder setSpannableContent(SpannableString spannableContent) {
            dialog.spannableContent = spannableContent;
            return this;
        }

        public DialogFragmentBuilder setContent(String text) {
            dialog.content = text;
            return this;
        }

        public DialogFragmentBuilder setContentMargins(int left, int top, int right, int bottom) {
            dialog.contentTopMargin = top;
            dialog.contentLeftMargin = left;
            dialog.contentRightMargin = right;
            dialog.contentBottomMargin = bottom;
            return this;
        }

        public DialogFragmentBuilder setContentColor(@ColorInt int color) {
            dialog.contentColor = color;
            return this;
        }

        public DialogFragmentBuilder setContentColorRes(@ColorRes int res) {
            dialog.contentColor = ContextCompat.getColor(activity, res);
            return this;
        }

        public DialogFragmentBuilder setContentSize(int size) {
            dialog.contentSize = size;
            return this;
        }

        public DialogFragmentBuilder setInputHintRes(@StringRes int strRes) {
            dialog.inputHint = activity.getString(strRes);
            return this;
        }

        public DialogFragmentBuilder setInputHint(String hint) {
            dialog.inputHint = hint;
            return this;
        }
    }
}
