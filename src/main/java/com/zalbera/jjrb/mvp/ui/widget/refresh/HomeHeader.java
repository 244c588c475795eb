/*
 * Custom pull-to-refresh header. It shows a centered state label, an optional arrow image and a
 * constantly spinning progress image, plus a bottom tips bar shown on demand. Colors and the arrow
 * image come from stored app preferences and skin config. applyTheme runs at construction, in
 * onInitialized once the kernel can paint the background, and in setFillMode. onStateChanged and
 * onFinish swap the label text, and most other callbacks are empty.
 */
package com.zalbera.jjrb.mvp.ui.widget.refresh;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.scwang.smart.refresh.layout.constant.SpinnerStyle;
import com.zalbera.jjrb.R;
import com.zalbera.jjrb.app.AppPreferences;
import com.zalbera.jjrb.mvp.model.entity.config.InitData;
import com.dravator.xinhuasdk.imageloader.loader.ImageLoader;
import com.dravator.xinhuasdk.utils.DensityUtils;

import com.scwang.smart.refresh.layout.api.RefreshHeader;
import com.scwang.smart.refresh.layout.api.RefreshKernel;

public class HomeHeader extends RelativeLayout implements RefreshHeader {
    /**
     * Public static and mutable, so these labels are shared by every instance, and a change
     * affects later text updates in all headers.
     */
    public static String pullDownText = "下拉刷新";
    public static String releaseToRefreshText = "松开立即刷新";
    public static String refreshingText = "正在刷新";
    public static String loadingText = "正在加载";
    public static String finishSuccessText = "正在刷新";
    public static String finishFailedText = "刷新失败";

    private TextView titleText;
    private TextView tipsText;
    private ImageView arrowImage;
    private ImageView progressImage;

    private RefreshKernel refreshKernel;
    private String dragDownImageUrl;
    private SpinnerStyle spinnerStyle = SpinnerStyle.FixedFront;

    /**
     * Returned unchanged from onFinish to the refresh layout.
     */
    protected int finishDelay = 0;
    /**
     * Height in pixels of the tips bar, converted from 35 dp in initView.
     */
    private int tipsHeight = 0;
    /**
     * Only affects fallbacks in applyTheme when the preference colors are 0.
     */
    private boolean isFillMode = false;

    public HomeHeader(Context context) {
        super(context);
        initView(context);
    }

    public HomeHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public HomeHeader(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        // Runs first so dragDownImageUrl is known when the arrow's visibility is decided below.
        loadSkinConfig();
        tipsHeight = (int) DensityUtils.dpToPx(context, 35f);

        // Inflated without a parent, so the layout params are given when the view is added.
        View header = LayoutInflater.from(context).inflate(R.layout.view_refresh_header, null, false);
        titleText = header.findViewById(R.id.tv_refresh_state);
        titleText.setText(pullDownText);
        arrowImage = header.findViewById(R.id.iv_refresh_image);
        progressImage = header.findViewById(R.id.iv_refresh_progress);

        // 居中
        LayoutParams lpHeader = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        lpHeader.addRule(CENTER_IN_PARENT);
        addView(header, lpHeader);


        // The tips bar is built in code, pinned to the bottom at tipsHeight, and hidden until
        // showTips.
        tipsText = new TextView(context);
        tipsText.setBackgroundColor(0xffe2ebf6);
        tipsText.setTextColor(getResources().getColor(R.color.tab_text_focus));
        tipsText.setGravity(Gravity.CENTER);
        tipsText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
        tipsText.setVisibility(GONE);
        // 底部向上tipsHeight
        LayoutParams lpTips = new LayoutParams(LayoutParams.MATCH_PARENT, tipsHeight);
        lpTips.addRule(ALIGN_PARENT_BOTTOM);
        addView(tipsText, lpTips);

        // The layout editor preview shows the refreshing label.
        if (isInEditMode()) {
            titleText.setText(refreshingText);
        }

        if (TextUtils.isEmpty(dragDownImageUrl)) {
            arrowImage.setVisibility(GONE);
        } else {
            arrowImage.setVisibility(VISIBLE);
            ImageLoader.with(getContext()).load(dragDownImageUrl).into(arrowImage);
        }

        // The kernel is still null here, so only the text and progress colors take effect; the
        // background waits for onInitialized.
        applyTheme();

        // 配置加载的旋转动画
        ObjectAnimator loadAnim = ObjectAnimator.ofFloat(progressImage, "rotation", 0, 360);
        loadAnim.setInterpolator(new LinearInterpolator());
        loadAnim.setRepeatCount(ValueAnimator.INFINITE);
        loadAnim.setDuration(2000);
        loadAnim.start();
    }

    private void applyTheme() {
        // 设置背景颜色
        int backGroundColor = AppPreferences.getBackgroundColor(getContext());
        // An unset background of 0 becomes a fixed opaque color only in fill mode; otherwise 0 is
        // passed to the kernel.
        if (backGroundColor == 0 && isFillMode) {
            backGroundColor = 0xff006abc;
        }

        // 文字区域
        int textColor = AppPreferences.getNavigationColor(getContext());
        // Text color order: preference first, then white in fill mode, then the resource default.
        // For example, preference 0 with fill mode off gives refresh_default_color.
        if (textColor == 0 && isFillMode) {
            textColor = 0xffff_ffff;
        }
        if (textColor == 0) {
            textColor = ContextCompat.getColor(getContext(), R.color.refresh_default_color);
        }

        if (refreshKernel != null) {
            refreshKernel.requestDrawBackgroundFor(HomeHeader.this, backGroundColor);
        }

        titleText.setTextColor(textColor);
        progressImage.setColorFilter(textColor);
    }

    @Override
    public boolean isSupportHorizontalDrag() {
        return false;
    }

    @SuppressLint("RestrictedApi")
    @Override
    public void onStateChanged(com.scwang.smart.refresh.layout.api.RefreshLayout refreshLayout, RefreshState oldState, RefreshState newState) {

        // None and PullDownToRefresh show the pull text, Refreshing and RefreshReleased the
        // refreshing text; any state not listed keeps the current text.
        switch (newState) {
            case None:
            case PullDownToRefresh:
                titleText.setText(pullDownText);
                break;
            case Refreshing:
            case RefreshReleased:
                titleText.setText(refreshingText);
                break;
            case ReleaseToRefresh:
                titleText.setText(releaseToRefreshText);
                break;
            case Loading:
                titleText.setText(loadingText);
                break;
            default:
                break;
        }
    }

    @SuppressLint("RestrictedApi")
    @Override
    public void onHorizontalDrag(float percent, int offset, int height) {

    }

    @SuppressLint("RestrictedApi")
    @Override
    public void onInitialized(RefreshKernel kernel, int height, int extendHeight) {
        // From here on applyTheme can also paint the background through the kernel.
        refreshKernel = kernel;
        applyTheme();
    }

    @SuppressLint("RestrictedApi")
    @Override
    public int onFinish(com.scwang.smart.refresh.layout.api.RefreshLayout refreshLayout, boolean success) {
        if (success) {
            titleText.setText(finishSuccessText);
        } else {
            titleText.setText(finishFailedText);
        }
        return finishDelay;
    }

    @Override
    public boolean autoOpen(int offset, float percent, boolean userScrolling) {
        // Returning false means the header never opens itself.
        return false;
    }

    public void hideTipsLater() {
        // Hides after 500 ms; a showTips call before then is still hidden by this pending post.
        this.postDelayed(() -> hideTips(), 500);
    }

    private void hideTips() {
        tipsText.setVisibility(GONE);
    }

    @SuppressLint("RestrictedApi")
    @Override
    public void onMoving(boolean isDragging, float percent, int offset, int headerHeight, int maxDragHeight) {

    }

    @SuppressLint("RestrictedApi")
    @Override
    public void onStartAnimator(com.scwang.smart.refresh.layout.api.RefreshLayout refreshLayout, int headHeight, int offset) {

    }

    public void showTips(String text) {
        tipsText.setVisibility(VISIBLE);
        tipsText.setText(text);
    }

    public int getTipsHeight() {
        return tipsHeight;
    }


    @Override
    public SpinnerStyle getSpinnerStyle() {
        return spinnerStyle;
    }

    @NonNull
    @Override
    public View getView() {
        return this;
    }

    @SuppressLint("RestrictedApi")
    @Override
    public void setPrimaryColors(int... colors) {

    }

    @SuppressLint("RestrictedApi")
    @Override
    public void onReleased(com.scwang.smart.refresh.layout.api.RefreshLayout refreshLayout, int height, int maxDragHeight) {

    }

    private void loadSkinConfig() {
        InitData initData = AppPreferences.getInitData(getContext());
        // Without skin config the previous URL, initially null, is kept.
        if (initData != null && initData.getSkinConfigVo() != null) {
            dragDownImageUrl = initData.getSkinConfigVo().getDragDownImg();

        }
    }

    public void setFillMode(boolean isFillMode) {
        this.isFillMode = isFillMode;
        // Reloads the config and reapplies colors so they follow the new mode.
        loadSkinConfig();
        applyTheme();
    }


}
