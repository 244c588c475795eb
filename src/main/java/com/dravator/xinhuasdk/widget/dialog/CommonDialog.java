/*
 * Shows a configurable two-button dialog built on the platform DialogFragment. A nested Builder
 * creates the dialog at once and writes its private fields directly. Later, onCreateView inflates
 * layout_dialog_common and applies those fields to the title, content, optional input box,
 * dividers and buttons, and onStart sets the window's background, gravity and width. Button clicks
 * go to an OnDialogClickListener, or to a DialogListener wrapped by setListener, and then dismiss
 * the dialog, which triggers the dismiss listener. A value of 0 or -1 in many fields keeps the
 * layout's own value.
 */
package com.dravator.xinhuasdk.widget.dialog;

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
import androidx.annotation.ColorInt;
import androidx.annotation.ColorRes;
import androidx.annotation.DimenRes;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.core.content.ContextCompat;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dravator.xinhuasdk.R;
import com.dravator.xinhuasdk.widget.text.FJEditTextCount;

/**
 * 通用对话框，默认两个按钮，包含标题、内容、按钮文本、样式背景
 */
public class CommonDialog extends DialogFragment implements View.OnClickListener {
    //标题字号（sp）
    public final static int SIZE_TITLE_TXT = 16;
    //标题字体颜色
    public final static String COLOR_TITLE_TXT = "#333333";
    //内容字号（sp）
    public final static int SIZE_CONTENT_TXT = 14;
    //内容字体颜色
    public final static String COLOR_CONTENT_TXT = "#333333";
    //取消按钮文本字号（sp）
    public final static int SIZE_CANCEL_TXT = 16;
    //取消按钮文本字体颜色
    public final static String COLOR_CANCEL_TXT = "#4766F9";
    //确定按钮文本字号（sp）
    public final static int SIZE_CONFIRM_TXT = 16;
    //确定按钮文本字体颜色
    public final static String COLOR_CONFIRM_TXT = "#4766F9";

    /**
     * 弹窗样式
     */
    public final static int STYLE_CONFIRM = 1;//——确定样式：不显示输入框
    /**
     * Any other style value runs neither style branch, so the content text and the input box both
     * stay as the layout defines them.
     */
    public final static int STYLE_INPUT = 2;//——输入框样式：显示输入框，不显示内容


    /**
     * 私有变量
     */
    private int mStyle = STYLE_CONFIRM;
    //标题内容文本字号
    private int mTitleTxtSize = SIZE_TITLE_TXT;
    //标题内容文本颜色
    private int mTitleTxtColor = Color.parseColor(COLOR_TITLE_TXT);
    //标题上下左右的间距
    private int mTitleTopMargin = 34;
    /**
     * Title margins are pixels written into the title's LinearLayout params; setTitleMargins
     * stores its arguments as given, with no dp conversion.
     */
    private int mTitleBottomMargin = 20;
    private int mTitleLeftMargin = 50;
    private int mTitleRightMargin = 50;
    //消息内容文本字号
    private int mContentTxtSize = SIZE_CONTENT_TXT;
    //消息内容文本字颜色
    private int mContentTxtColor = Color.parseColor(COLOR_CONTENT_TXT);
    //消息上下左右的间距
    private int mContentTopMargin = 0;
    private int mContentBottomMargin = 30;
    private int mContentLeftMargin = 50;
    private int mContentRightMargin = 50;
    //取消按钮文本大小
    private int mCancelTxtSize = SIZE_CANCEL_TXT;
    //取消按钮文本颜色
    private int mCancelTxtColor = Color.parseColor(COLOR_CANCEL_TXT);
    //确定按钮文本大小
    private int mConfirmTxtSize = SIZE_CONFIRM_TXT;
    //确定按钮文本颜色
    private int mConfirmTxtColor = Color.parseColor(COLOR_CONFIRM_TXT);
    //水平分割线高度，0表示使用布局默认值
    private int mLineHorizontalWeight = 0;
    //水平分割线颜色
    private int mLineHorizontalColor = 0;
    //垂直分割线宽度，0表示使用布局默认值
    private int mLineVerticalWeight = 0;
    //垂直分割线颜色
    private int mLineVerticalColor = 0;
    //按钮容器的高度，0表示使用布局默认值
    private int mBtnContainerHeight = 0;
    //对话框整体重力
    private int mGravity = Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL;
    //对话框布局宽度
    private int mDialogWidth = 700;
    //对话框布局圆角
    private int mContainerCorner = 40;
    //对话框布局背景色
    private int mContainerBackgroundColor = Color.WHITE;
    // 输入框样式：输入框线宽
    private int mInputStrokeWeight = 1;
    //输入框默认文本提示
    private String mInputHint = "请输入";
    // 输入框样式：上下左右的间距
    private int mInputTopMargin = 0;
    /**
     * Pixel margins for the input box, read in onCreateView only in STYLE_INPUT.
     */
    private int mInputBottomMargin = 30;
    private int mInputLeftMargin = 50;
    private int mInputRightMargin = 50;
    //有且只有一个功能按钮
    private boolean mSingleBtn = false;
    //能被取消
    private boolean mCancelable = true;
    //能被触摸区域外部取消
    private boolean mCanceledOnTouchOutside = true;
    //对话框点击事件监听
    private OnDialogClickListener onDialogClickListener;
    //对话框消失事件监听
    private DialogInterface.OnDismissListener mOnDismissListener;
    //对话框取消事件监听
    private DialogInterface.OnCancelListener mOnCancelListener;
    //对话框显示事件监听
    private DialogInterface.OnShowListener mOnShowListener;
    //对话框按键事件监听
    private DialogInterface.OnKeyListener mOnKeyListener;
    //对话框布局背景
    private GradientDrawable mContainerBackgroundDrawable;
    //输入框背景
    private GradientDrawable mInputDrawable;
    /**
     * A null or empty title or content hides the matching TextView in onCreateView.
     */
    private String mTitle, mContent;
    /**
     * When empty, the button keeps the label defined in the layout.
     */
    private String mTxtCancel;
    private String mTxtConfirm;
    // 按钮排列方向、按钮与消息的对齐方式 (由 CommonDialogBuilder 的写法设置)，-1 表示使用布局默认值
    private int mBtnOrientation = -1;
    private int mBtnGravity = -1;
    private int mContentGravity = -1;
    // 对话框窗口背景，0 表示透明
    private int mWindowBackgroundRes = 0;
    // 确定按钮排在取消按钮之前
    private boolean mButtonsReversed = false;

    /**
     * Set only by the Builder constructor and read by show().
     */
    private FragmentManager mFragmentManager;
    private String mTag;

    /**
     * View references are filled in onCreateView and returned by the getters at the end of the
     * class; they are null before the view exists.
     */
    private View mVContainer;
    private View mVLineHorizontal;
    private View mVLineVertical;
    private FJEditTextCount mEtInput;
    private TextView mTvTitle, mTvContent, mTvCancel, mTvConfirm;
    private LinearLayout mllBtnContainer;

    /**
     * The system re-creates a showing dialog with the bare constructor (after a rotation or a
     * restored process), without the Builder's texts, style and listener: that copy closes, and the
     * screen shows its dialog again when the user asks for it.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            dismissAllowingStateLoss();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog().getWindow();
        if (window != null) {
            // A transparent window lets the rounded container drawable define the visible shape; a
            // resource set through setBackgroundRes replaces it.
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            if (mWindowBackgroundRes != 0) {
                window.setBackgroundDrawableResource(mWindowBackgroundRes);
            }
            View decorView = window.getDecorView();
            ViewGroup.LayoutParams layoutParams = decorView.getLayoutParams();
            WindowManager.LayoutParams params = window.getAttributes();
            if (params != null) {
                // Width is in pixels: 700 px by default, or the dpToPx result of setWidth. Gravity
                // defaults to centred on both axes.
                params.gravity = mGravity;
                params.width = mDialogWidth;
                window.setAttributes(params);
            }
        }
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        //创建布局
        View rootView = inflater.inflate(R.layout.layout_dialog_common, container);
        //初始化控件
        mVContainer = rootView.findViewById(R.id.ll_container);
        mVLineHorizontal = rootView.findViewById(R.id.v_line_horizontal);
        mVLineVertical = rootView.findViewById(R.id.v_line_vertical);
        mEtInput = (FJEditTextCount) rootView.findViewById(R.id.et_input);
        mTvTitle = (TextView) rootView.findViewById(R.id.tv_title);
        mTvContent = (TextView) rootView.findViewById(R.id.tv_content);
        mTvCancel = (TextView) rootView.findViewById(R.id.tv_cancel);
        mTvConfirm = (TextView) rootView.findViewById(R.id.tv_confirm);
        mllBtnContainer = (LinearLayout) rootView.findViewById(R.id.ll_btn_container);
        // 设置对话框布局背景
        if (mContainerBackgroundDrawable == null) {
            // The drawable is built once and kept in the field, so a re-created view reuses it.
            // Stroke width 0 gives a fill with rounded corners only.
            mContainerBackgroundDrawable = getShapeDrawable(mContainerCorner, mContainerBackgroundColor, 0, Color.WHITE);
        }
        mVContainer.setBackground(mContainerBackgroundDrawable);
        // 初始化标题
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mTvTitle.getLayoutParams();
        // Margins are applied whether or not a title is shown; a GONE view takes no space, so they
        // then have no effect.
        layoutParams.topMargin = mTitleTopMargin;
        layoutParams.leftMargin = mTitleLeftMargin;
        layoutParams.rightMargin = mTitleRightMargin;
        layoutParams.bottomMargin = mTitleBottomMargin;
        mTvTitle.setLayoutParams(layoutParams);
        // Size and colour are applied only when there is a title to show.
        if (!TextUtils.isEmpty(mTitle)) {
            mTvTitle.setVisibility(View.VISIBLE);
            mTvTitle.setText(mTitle);
            mTvTitle.setTextSize(mTitleTxtSize);
            mTvTitle.setTextColor(mTitleTxtColor);

        } else {
            mTvTitle.setVisibility(View.GONE);
        }
        // 设置消息
        LinearLayout.LayoutParams layoutParams1 = (LinearLayout.LayoutParams) mTvContent.getLayoutParams();
        layoutParams1.topMargin = mContentTopMargin;
        layoutParams1.leftMargin = mContentLeftMargin;
        layoutParams1.rightMargin = mContentRightMargin;
        layoutParams1.bottomMargin = mContentBottomMargin;
        mTvContent.setLayoutParams(layoutParams1);

        // Same rule as the title: with no content the view is GONE and its size and colour are not
        // touched.
        if (!TextUtils.isEmpty(mContent)) {
            mTvContent.setVisibility(View.VISIBLE);
            mTvContent.setText(mContent);
            mTvContent.setTextSize(mContentTxtSize);
            mTvContent.setTextColor(mContentTxtColor);
        } else {
            mTvContent.setVisibility(View.GONE);
        }

        // 初始化取消
        if (!TextUtils.isEmpty(mTxtCancel)) {
            mTvCancel.setText(mTxtCancel);
        }
        // Size, colour and the click listener are set whether or not custom text was given.
        mTvCancel.setTextSize(mCancelTxtSize);
        mTvCancel.setTextColor(mCancelTxtColor);
        mTvCancel.setOnClickListener(this);

        // 初始化确定
        if (!TextUtils.isEmpty(mTxtConfirm)) {
            mTvConfirm.setText(mTxtConfirm);
        }
        mTvConfirm.setTextSize(mConfirmTxtSize);
        mTvConfirm.setTextColor(mConfirmTxtColor);
        mTvConfirm.setOnClickListener(this);
        // 水平分割线
        if (mLineHorizontalWeight != 0) {
            LinearLayout.LayoutParams lineParams = (LinearLayout.LayoutParams) mVLineHorizontal.getLayoutParams();
            lineParams.height = mLineHorizontalWeight;
            mVLineHorizontal.setLayoutParams(lineParams);
        }
        // Zero keeps the layout's value for both size and colour, so a colour whose int value is 0
        // cannot be applied through these fields.
        if (mLineHorizontalColor != 0) {
            mVLineHorizontal.setBackgroundColor(mLineHorizontalColor);
        }
        // 垂直分割线
        if (mLineVerticalWeight != 0) {
            LinearLayout.LayoutParams lineParams = (LinearLayout.LayoutParams) mVLineVertical.getLayoutParams();
            lineParams.width = mLineVerticalWeight;
            mVLineVertical.setLayoutParams(lineParams);
        }
        if (mLineVerticalColor != 0) {
            mVLineVertical.setBackgroundColor(mLineVerticalColor);
        }
        // 按钮
        if (mBtnContainerHeight != 0) {
            // The height comes from setButtonHeight (dp converted to px) or
            // setButtonHeightResource (px).
            LinearLayout.LayoutParams btnparams = (LinearLayout.LayoutParams) mllBtnContainer.getLayoutParams();
            btnparams.height = mBtnContainerHeight;
            mllBtnContainer.setLayoutParams(btnparams);
        }
        if (mButtonsReversed) {
            // Removes the confirm button and re-adds it as the first child of the container, so it
            // comes before the cancel button. This runs once on each freshly inflated view.
            mllBtnContainer.removeView(mTvConfirm);
            mllBtnContainer.addView(mTvConfirm, 0);
        }
        // Orientation and gravity are applied after the reordering; orientation uses the
        // LinearLayout values, 0 horizontal and 1 vertical.
        if (mBtnOrientation != -1) {
            mllBtnContainer.setOrientation(mBtnOrientation);
        }
        if (mBtnGravity != -1) {
            mllBtnContainer.setGravity(mBtnGravity);
        }
        if (mContentGravity != -1) {
            mTvContent.setGravity(mContentGravity);
        }
        // 单按钮：隐藏取消按钮和垂直分割线，只保留确定按钮
        if (mSingleBtn) {
            mVLineVertical.setVisibility(View.GONE);
            mTvCancel.setVisibility(View.GONE);
        }

        // STYLE_INPUT hides the content even if setContent was called. It shows the counting input
        // box with its hint and a white drawable with a light-grey border.
        if (mStyle == STYLE_CONFIRM) {
            // 确定样式
            mEtInput.setVisibility(View.GONE);
        } else if (mStyle == STYLE_INPUT) {
            // 输入样式 隐藏消息
            mTvContent.setVisibility(View.GONE);
            mEtInput.setEtHint(mInputHint);
            //shape assignment
            if (mInputDrawable == null) {
                // Built once, like the container background; the border width is
                // mInputStrokeWeight in pixels, 1 by default.
                mInputDrawable =
                        getShapeDrawable(0, Color.WHITE, mInputStrokeWeight, Color.LTGRAY);
            }
            mEtInput.setBackground(mInputDrawable);
            LinearLayout.LayoutParams inputParams = (LinearLayout.LayoutParams) mEtInput.getLayoutParams();
            inputParams.topMargin = mInputTopMargin;
            inputParams.leftMargin = mInputLeftMargin;
            inputParams.rightMargin = mInputRightMargin;
            inputParams.bottomMargin = mInputBottomMargin;
        }
        //对话框的基本功能设置
        setCancelable(mCancelable);
        // Outside-touch, show and key settings reach the Dialog only here, so Builder calls made
        // after the view is created do not affect this dialog.
        Dialog dia = getDialog();
        if (dia != null) {
            dia.setCanceledOnTouchOutside(mCanceledOnTouchOutside);
            dia.setOnShowListener(mOnShowListener);
            dia.setOnKeyListener(mOnKeyListener);
        }
        return rootView;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // The base class runs first, then the Builder's dismiss listener. Both buttons reach this
        // method through dismiss().
        super.onDismiss(dialog);
        if (mOnDismissListener != null) {
            mOnDismissListener.onDismiss(dialog);
        }
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        // Runs on a back press or outside touch while the dialog is cancelable; the buttons call
        // dismiss(), not cancel, so they do not pass through here.
        super.onCancel(dialog);
        if (mOnCancelListener != null) {
            mOnCancelListener.onCancel(dialog);
        }
    }

    @Override
    public void onClick(View view) {
        // Both buttons share this listener and are told apart by view id.
        int id = view.getId();
        if (id == R.id.tv_cancel) {
            //取消按钮
            if (onDialogClickListener != null) {
                onDialogClickListener.onCancelClick();
            }
            dismiss();
        } else if (id == R.id.tv_confirm) {
            //确定按钮
            if (onDialogClickListener != null) {
                // Confirm reports the click first and the input text second. The text is sent in
                // STYLE_CONFIRM too, where the box is hidden.
                onDialogClickListener.onConfirmClick();
                onDialogClickListener.onContentInput(TextUtils.isEmpty(mEtInput.getText().toString()) ? "" : mEtInput.getText().toString());
            }
            // The dialog closes after the listener returns, whether or not a listener is set.
            dismiss();
        }
    }

    /**
     * 对外公开的逻辑显示对话框的方法
     */
    public void show() {
        // Uses the activity's FragmentManager and the activity's simple class name as the tag,
        // both captured by the Builder constructor.
        show(mFragmentManager, mTag);
    }

    /**
     * 绘制drawable
     *
     * @param radius       圆角
     * @param solidColor   背景颜色
     * @param strokeWeight 边宽度
     * @param strokeColor  边颜色
     * @return drawable
     */
    private GradientDrawable getShapeDrawable(int radius, int solidColor, int strokeWeight, int strokeColor) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setCornerRadius(radius);
        drawable.setColor(solidColor);
        drawable.setStroke(strokeWeight, strokeColor);
        return drawable;
    }

    /**
     * 获取dp对应px值（用来设置控件大小等）
     *
     * @param dpValue dp值
     * @return px值
     */
    public static int dpToPx(float dpValue) {
        // Uses the system display density, not the activity's resources; adding 0.5 before the int
        // cast rounds to the nearest pixel. Example: 15 dp at density 1.5 gives 22.5 + 0.5 = 23
        // px.
        final float scale = Resources.getSystem().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * 监听按钮点击事件
     */
    /**
     * 按钮与输入的回调, CommonDialogBuilder 的写法; 由 Builder.setListener 转给 {@link OnDialogClickListener}
     */
    public interface DialogListener {
        void onConfirm();

        void onCancel();

        /**
         * Empty by default, so callers that ignore input need to implement only onConfirm and
         * onCancel.
         */
        default void onInput(String value) {
        }
    }

    /**
     * Adds nothing to Builder except a constructor, so callers can use this name with the same
     * setters.
     */
    public static class CommonDialogBuilder extends Builder {
        public CommonDialogBuilder(Activity context) {
            super(context);
        }
    }

    /**
     * Receives both button clicks; for confirm, onConfirmClick is always followed by
     * onContentInput.
     */
    public interface OnDialogClickListener {
        //回调方法

        public void onCancelClick();

        public void onConfirmClick();

        /**
         * Never receives null: blank input arrives as an empty string.
         */
        public void onContentInput(String content);
    }

    /**
     * 对话框构建器
     */
    public static class Builder {
        /**
         * Writes straight into the private fields of one CommonDialog created in the constructor;
         * every setter returns this for chaining.
         */
        private Activity activity;
        private CommonDialog dialog;

        public Builder(Activity context) {
            activity = context;
            // The dialog exists from the start. build and create return this same instance, so
            // setter calls after build still change it.
            dialog = new CommonDialog();
            // Two dialogs built from the same activity share this tag.
            dialog.mTag = context.getClass().getSimpleName();
            dialog.mFragmentManager = context.getFragmentManager();
        }

        /**********************************布局设置**********************************/
        public Builder setStyle(int style) {
            // Expects STYLE_CONFIRM or STYLE_INPUT.
            dialog.mStyle = style;
            return this;
        }

        public Builder setSingleBtn(boolean isSingleBtn) {
            dialog.mSingleBtn = isSingleBtn;
            return this;
        }

        public Builder setCancelable(boolean cancelable) {
            dialog.mCancelable = cancelable;
            return this;
        }

        public Builder setCanceledOnTouchOutside(boolean cancelable) {
            dialog.mCanceledOnTouchOutside = cancelable;
            return this;
        }

        public Builder setWidth(float width) {
            // Converted from dp to px at call time with dpToPx.
            dialog.mDialogWidth = CommonDialog.dpToPx(width);
            return this;
        }

        public Builder setWidthResource(@DimenRes int resId) {
            // getDimension returns px as a float; the cast drops the fraction.
            dialog.mDialogWidth = (int) activity.getResources().getDimension(resId);
            return this;
        }

        public Builder setRadius(float radius) {
            dialog.mContainerCorner = CommonDialog.dpToPx(radius);
            return this;
        }

        public Builder setRadiusResource(@DimenRes int resId) {
            dialog.mContainerCorner = (int) activity.getResources().getDimension(resId);
            return this;
        }

        public Builder setBackgroundColor(@ColorInt int bgColor) {
            dialog.mContainerBackgroundColor = bgColor;
            return this;
        }

        public Builder setBackgroundColorResource(@ColorRes int resId) {
            dialog.mContainerBackgroundColor = ContextCompat.getColor(activity, resId);
            return this;
        }

        public Builder setTitle(String title) {
            dialog.mTitle = title;
            return this;
        }

        public Builder setTitle(@StringRes int resId) {
            dialog.mTitle = activity.getString(resId);
            return this;
        }

        public Builder setTitleTxtSize(int titleSize) {
            // Sizes are in sp, passed straight to setTextSize.
            dialog.mTitleTxtSize = titleSize;
            return this;
        }

        public Builder setTitleTxtColor(@ColorInt int titleColor) {
            dialog.mTitleTxtColor = titleColor;
            return this;
        }

        public Builder setTitleTxtColorResource(@ColorRes int resId) {
            dialog.mTitleTxtColor = ContextCompat.getColor(activity, resId);
            return this;
        }

        public Builder setTitleMargins(int left, int top, int right, int bottom) {
            // Raw pixel values, not converted; the parameter order is left, top, right, bottom.
            dialog.mTitleTopMargin = top;
            dialog.mTitleLeftMargin = left;
            dialog.mTitleRightMargin = right;
            dialog.mTitleBottomMargin = bottom;
            return this;
        }

        public Builder setContent(String content) {
            dialog.mContent = content;
            return this;
        }

        public Builder setContent(@StringRes int resId) {
            dialog.mContent = activity.getString(resId);
            return this;
        }

        public Builder setContentTxtSize(int contentSize) {
            dialog.mContentTxtSize = contentSize;
            return this;
        }

        public Builder setContentTxtColor(@ColorInt int contentColor) {
            dialog.mContentTxtColor = contentColor;
            return this;
        }

        public Builder setContentTxtColorResource(@ColorRes int resId) {
            dialog.mContentTxtColor = ContextCompat.getColor(activity, resId);
            return this;
        }

        public Builder setContentMargins(int left, int top, int right, int bottom) {
            dialog.mContentTopMargin = top;
            dialog.mContentLeftMargin = left;
            dialog.mContentRightMargin = right;
            dialog.mContentBottomMargin = bottom;
            return this;
        }

        public Builder setEditTextStrokeWidth(float strokWidth) {
            // Border width of the input box, in px after conversion; used only in STYLE_INPUT.
            dialog.mInputStrokeWeight = CommonDialog.dpToPx(strokWidth);
            return this;
        }

        public Builder setEditTextStrokeWidthResource(@DimenRes int resId) {
            dialog.mInputStrokeWeight = (int) activity.getResources().getDimension(resId);
            return this;
        }

        public Builder setEditTextHint(String hintContent) {
            dialog.mInputHint = hintContent;
            return this;
        }

        public Builder setEditTextHint(@StringRes int resId) {
            dialog.mInputHint = activity.getString(resId);
            return this;
        }

        public Builder setEditTextMargins(int left, int top, int right, int bottom) {
            dialog.mInputTopMargin = top;
            dialog.mInputLeftMargin = left;
            dialog.mInputRightMargin = right;
            dialog.mInputBottomMargin = bottom;
            return this;
        }

        public Builder setCancel(String leftBtnTxt) {
            dialog.mTxtCancel = leftBtnTxt;
            return this;
        }

        public Builder setCancel(@StringRes int resId) {
            dialog.mTxtCancel = activity.getString(resId);
            return this;
        }

        public Builder setCancelTxtSize(int leftBtnTxtSize) {
            dialog.mCancelTxtSize = leftBtnTxtSize;
            return this;
        }

        public Builder setCancelTxtColor(@ColorInt int leftBtnTxtColor) {
            dialog.mCancelTxtColor = leftBtnTxtColor;
            return this;
        }

        public Builder setCancelTxtColorResource(@ColorRes int resId) {
            dialog.mCancelTxtColor = ContextCompat.getColor(activity, resId);
            return this;
        }

        public Builder setConfirm(String rightBtnTxt) {
            dialog.mTxtConfirm = rightBtnTxt;
            return this;
        }

        public Builder setConfirm(@StringRes int resId) {
            dialog.mTxtConfirm = activity.getString(resId);
            return this;
        }

        public Builder setConfirmTxtSize(int rightBtnTxtSize) {
            dialog.mConfirmTxtSize = rightBtnTxtSize;
            return this;
        }

        public Builder setConfirmTxtColor(@ColorInt int rightBtnTxtColor) {
            dialog.mConfirmTxtColor = rightBtnTxtColor;
            return this;
        }

        public Builder setConfirmTxtColorResource(@ColorRes int resId) {
            dialog.mConfirmTxtColor = ContextCompat.getColor(activity, resId);
            return this;
        }

        public Builder setHorizontalLineHeight(float lineHeight) {
            // Stored as px; since 0 means keep the layout thickness, a 0 dp line cannot be
            // requested here.
            dialog.mLineHorizontalWeight = CommonDialog.dpToPx(lineHeight);
            return this;
        }

        public Builder setHorizontalLineColor(@ColorInt int lineColor) {
            dialog.mLineHorizontalColor = lineColor;
            return this;
        }

        public Builder setHorizontalLineColorResource(@ColorRes int resId) {
            dialog.mLineHorizontalColor = ContextCompat.getColor(activity, resId);
            return this;
        }

        public Builder setVerticalLineWidth(float lineWidth) {
            dialog.mLineVerticalWeight = CommonDialog.dpToPx(lineWidth);
            return this;
        }

        public Builder setVerticalLineColor(@ColorInt int lineColor) {
            dialog.mLineVerticalColor = lineColor;
            return this;
        }

        public Builder setVerticalLineColorResource(@ColorRes int resId) {
            dialog.mLineVerticalColor = ContextCompat.getColor(activity, resId);
            return this;
        }

        public Builder setButtonHeight(int height) {
            // Integer dp converted to px.
            dialog.mBtnContainerHeight = CommonDialog.dpToPx(height);
            return this;
        }

        public Builder setButtonHeightResource(@DimenRes int resId) {
            dialog.mBtnContainerHeight = (int) activity.getResources().getDimension(resId);
            return this;
        }

        public Builder setGravity(int gravity) {
            // Gravity of the whole window, applied in onStart.
            dialog.mGravity = gravity;
            return this;
        }

        /**
         * ************************** 监听类设置操作 **************************
         *
         * @param onDialogClickListener 按钮点击监听
         * @return 构建器
         */
        public Builder setOnDialogClickListener(OnDialogClickListener onDialogClickListener) {
            // Replaces any listener set earlier, including one installed by setListener.
            dialog.onDialogClickListener = onDialogClickListener;
            return this;
        }


        public Builder setOnDismissListener(DialogInterface.OnDismissListener listener) {
            dialog.mOnDismissListener = listener;
            return this;
        }


        public Builder setOnCancelListener(DialogInterface.OnCancelListener listener) {
            dialog.mOnCancelListener = listener;
            return this;
        }


        public Builder setOnShowListener(DialogInterface.OnShowListener listener) {
            // Show and key listeners are handed to the Dialog in onCreateView.
            dialog.mOnShowListener = listener;
            return this;
        }


        public Builder setOnKeyListener(DialogInterface.OnKeyListener listener) {
            dialog.mOnKeyListener = listener;
            return this;
        }

        /*
         * ************************** CommonDialogBuilder 的写法 **************************
         * 调用方以 CommonDialogBuilder 使用的方法名，对应到上面的设置
         */
        public Builder setListener(DialogListener listener) {
            // Wraps a DialogListener: each OnDialogClickListener callback forwards to its
            // counterpart, so onInput runs right after onConfirm.
            return setOnDialogClickListener(new OnDialogClickListener() {
                @Override
                public void onCancelClick() {
                    listener.onCancel();
                }

                @Override
                public void onConfirmClick() {
                    listener.onConfirm();
                }

                @Override
                public void onContentInput(String content) {
                    listener.onInput(content);
                }
            });
        }

        public Builder setDialogListener(DialogListener listener) {
            return setListener(listener);
        }

        public Builder setCancelText(String text) {
            return setCancel(text);
        }

        public Builder setCancelText(@StringRes int resId) {
            return setCancel(resId);
        }

        public Builder setConfirmText(String text) {
            return setConfirm(text);
        }

        public Builder setConfirmText(@StringRes int resId) {
            return setConfirm(resId);
        }

        public Builder setContentTextSize(int size) {
            return setContentTxtSize(size);
        }

        /**
         * Sets the content margins, not padding, in raw pixels.
         */
        public Builder setContentPadding(int left, int top, int right, int bottom) {
            return setContentMargins(left, top, right, bottom);
        }

        /**
         * Same as setContent.
         */
        public Builder setTip(String tip) {
            return setContent(tip);
        }

        public Builder setTipTextSize(int size) {
            return setContentTxtSize(size);
        }

        public Builder setTipPadding(int left, int top, int right, int bottom) {
            return setContentMargins(left, top, right, bottom);
        }

        public Builder setContentGravity(int gravity) {
            dialog.mContentGravity = gravity;
            return this;
        }

        public Builder setButtonGravity(int gravity) {
            dialog.mBtnGravity = gravity;
            return this;
        }

        /**
         * 0 为横向排列, 1 为纵向排列 (与 LinearLayout 的取值相同)
         */
        public Builder setButtonOrientation(int orientation) {
            dialog.mBtnOrientation = orientation;
            return this;
        }

        public Builder setButtonTextSize(int size) {
            // Puts the same sp size on both buttons.
            setCancelTxtSize(size);
            return setConfirmTxtSize(size);
        }

        /**
         * The radius is in dp.
         */
        public Builder setCornerRadius(float radius) {
            // Same effect as setRadius.
            dialog.mContainerCorner = CommonDialog.dpToPx(radius);
            return this;
        }

        public Builder setButtonsReversed(boolean reversed) {
            dialog.mButtonsReversed = reversed;
            return this;
        }

        public Builder setBackgroundRes(int resId) {
            // Drawable resource painted over the transparent window in onStart; 0 keeps the window
            // transparent.
            dialog.mWindowBackgroundRes = resId;
            return this;
        }

        public CommonDialog create() {
            return build();
        }

        public CommonDialog build() {
            // Returns the dialog made in the constructor; calling show() on it displays it.
            return this.dialog;
        }

    }

    public View getContainer() {
        // Like the other view getters, returns null until onCreateView has run.
        return mVContainer;
    }

    public View getLineHorizontal() {
        return mVLineHorizontal;
    }

    public View getLineVertical() {
        return mVLineVertical;
    }

    public FJEditTextCount getEditText() {
        // The input box is inflated in both styles; in STYLE_CONFIRM it is GONE.
        return mEtInput;
    }

    public TextView getTitleTextView() {
        return mTvTitle;
    }

    public TextView getContentTextView() {
        return mTvContent;
    }

    public TextView getCancelTextView() {
        return mTvCancel;
    }

    public TextView getConfirmTextView() {
        return mTvConfirm;
    }

    public LinearLayout getButtonContainer() {
        return mllBtnContainer;
    }

}
