/*
 * Pull-down refresh header for the scwang SmartRefreshLayout: it shows a constantly spinning icon
 * and a status line whose text follows the refresh state. The layout calls onInitialized to hand
 * over its kernel, onStateChanged as the user drags and releases, and onFinish when the refresh
 * ends. Most of the other callbacks are empty. The status strings are public static fields, so
 * assigning one changes the text that every header shows on its next state change.
 */
package com.zalbera.jjrb.mvp.ui.user.widget;

import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.scwang.smart.refresh.layout.api.RefreshHeader;
import com.scwang.smart.refresh.layout.api.RefreshKernel;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.scwang.smart.refresh.layout.constant.SpinnerStyle;
import com.zalbera.jjrb.R;
import com.dravator.xinhuasdk.utils.DensityUtils;

/**
 * 积分明细下拉刷新头
 */
public class IntegralDetailHeader extends RelativeLayout implements RefreshHeader {

    /**
     * Kept from onInitialized, where it asks the layout to paint the header background.
     */
    private RefreshKernel kernel;
    private ImageView progressView;
    private TextView stateText;
    private SpinnerStyle spinnerStyle = SpinnerStyle.d;


    /**
     * 文字提示：正在刷新
     */
    public static String refreshingText = "正在刷新";
    /**
     * 文字提示：松开立即刷新
     */
    public static String releaseHint = "松开立即刷新";
    /**
     * 文字提示：正在加载
     */
    public static String loadingText = "正在加载";
    /**
     * 文字提示：刷新完成
     */
    public static String finishText = "刷新完成";
    /**
     * 文字提示：刷新失败
     */
    public static String failText = "刷新失败";
    /**
     * 文字提示：加载中...
     */
    public static String loadingHint = "加载中...";
    /**
     * 强调颜色
     */
    private int accentColor;

    public IntegralDetailHeader(Context context) {
        super(context);
        initView(context, null);
    }

    public IntegralDetailHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }

    public IntegralDetailHeader(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context, attrs);
    }

    public IntegralDetailHeader(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView(context, attrs);
    }

    /**
     * Called from every constructor. It inflates the header layout, centers it and starts the
     * rotation animation at once, so the icon spins even before any refresh begins.
     */
    private void initView(Context context, AttributeSet attrs) {
        // 设置最小高度
        this.setMinimumHeight((int) DensityUtils.dp2px(context, 60));
        // Inflated without a parent and then attached with explicit params, so the root's own
        // layout params are replaced by full width and wrap-content height.
        View view = LayoutInflater.from(context).inflate(R.layout.view_refresh_header, null, false);
        stateText = view.findViewById(R.id.tv_refresh_state);
        stateText.setText(loadingHint);
        stateText.setTextColor(Color.WHITE);
        progressView = view.findViewById(R.id.iv_refresh_progress);
        progressView.setColorFilter(context.getResources().getColor(R.color.refresh_default_color));
        accentColor = ContextCompat.getColor(context, R.color.blue_FF23A0FA);
        // 设置子View居中显示
        LayoutParams params = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.CENTER_IN_PARENT);
        // 加载子View
        addView(view, params);
        // 如果是预览模式，设置显示文字
        if (isInEditMode()) {
            stateText.setText(refreshingText);
        }

        // Turns the icon once every 2000 ms at constant speed and repeats without end.
        ObjectAnimator animator = ObjectAnimator.ofFloat(progressView, "rotation", 0.0F, 360.0F);
        animator.setInterpolator(new LinearInterpolator());  //线性
        animator.setRepeatCount(ObjectAnimator.INFINITE); // 无限循环
        animator.setDuration(2000);
        animator.start();
    }

    /**
     * Returned from onFinish as the delay in milliseconds that the layout waits before it closes
     * the header; 0 closes it right after the finish text is set.
     */
    protected int finishDelay = 0;

    @Override
    @SuppressLint("RestrictedApi")
    public int onFinish(RefreshLayout layout, boolean success) {
        // Only the text changes here; the spinning icon keeps turning.
        if (success) {
            stateText.setText(finishText);
        } else {
            stateText.setText(failText);
        }

        return finishDelay;
    }

    @Override
    @SuppressLint("RestrictedApi")
    public void setPrimaryColors(int... colors) {

    }

    @Override
    @SuppressLint("RestrictedApi")
    public void onStateChanged(RefreshLayout layout, RefreshState oldState, RefreshState newState) {
        // None and PullDownToRefresh share the idle hint, and both Refreshing and RefreshReleased
        // show the refreshing text, so the text switches as soon as the finger lifts past the
        // threshold. Any other state leaves the current text unchanged.
        switch (newState) {
            case None:
            case PullDownToRefresh:
                stateText.setText(loadingHint);
                break;
            case Refreshing:
            case RefreshReleased:
                stateText.setText(refreshingText);
                break;
            case ReleaseToRefresh:
                stateText.setText(releaseHint);
                break;
            case Loading:
                stateText.setText(loadingText);
                break;
            default:
                break;
        }
    }

    @Override
    @SuppressLint("RestrictedApi")
    public void onReleased(RefreshLayout layout, int refreshHeight, int maxDragHeight) {
    }

    @Override
    @SuppressLint("RestrictedApi")
    public void onStartAnimator(RefreshLayout layout, int refreshHeight, int maxDragHeight) {
    }

    @Override
    public boolean autoOpen(int velocity, float percent, boolean noMoreData) {
        return false;
    }

    @Override
    @SuppressLint("RestrictedApi")
    public void onHorizontalDrag(float percent, int offset, int height) {
    }

    @Override
    @SuppressLint("RestrictedApi")
    public void onMoving(boolean simple, float percent, int offset, int headerHeight, int maxDragHeight) {
        //正在拖动的过程中会不断的回调，percent：拖动进度
    }

    @Override
    public boolean isSupportHorizontalDrag() {
        return false;
    }

    @Override
    @SuppressLint("RestrictedApi")
    public void onInitialized(RefreshKernel kernel, int refreshHeight, int maxDragHeight) {
        this.kernel = kernel;
        // Asks the layout to draw accentColor behind the header area.
        this.kernel.requestDrawBackgroundFor(this, accentColor);
    }

    @NonNull
    @Override
    public View getView() {
        return this;  //真实的视图就是自己，不能返回null
    }

    @Override
    public SpinnerStyle getSpinnerStyle() {
        // Returns the style set in the field initializer; nothing here changes it afterward.
        return spinnerStyle;
    }
}
