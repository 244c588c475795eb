package com.dravator.xinhuasdk.base.fragment;

import android.os.Bundle;

import com.dravator.xinhuasdk.mvp.IPresenter;

/**
 * ================================================
 * 懒加载的 Fragment: 控件在 {@link #initViews} 中初始化, 第一次对用户可见时才 {@link #lazyLoad()},
 * 默认在这时建立 ViewPager ({@link #initViewPager()}), 之后可见/不可见时调用
 * {@link #onVisibleAgain()}/{@link #onInvisible()}
 * ================================================
 */
public abstract class HBaseLazyFragment<P extends IPresenter> extends HBaseFragment<P> {

    @Override
    protected void initWidget(Bundle savedInstanceState) {
        super.initWidget(savedInstanceState);
        initViews(savedInstanceState);
    }

    /**
     * 初始化控件, 在布局创建后立即调用
     */
    protected void initViews(Bundle savedInstanceState) {
    }

    @Override
    protected void onFirstUserVisible() {
        super.onFirstUserVisible();
        lazyLoad();
    }

    @Override
    protected void onUserVisible() {
        super.onUserVisible();
        onVisibleAgain();
    }

    @Override
    protected void onUserInvisible() {
        super.onUserInvisible();
        onInvisible();
    }

    /**
     * 第一次对用户可见时调用, 默认建立 ViewPager
     */
    protected void lazyLoad() {
        initViewPager();
    }

    /**
     * 建立 ViewPager 及其页面
     */
    protected void initViewPager() {
    }

    /**
     * 再次对用户可见
     */
    protected void onVisibleAgain() {
    }

    /**
     * 对用户不可见
     */
    protected void onInvisible() {
    }
}
