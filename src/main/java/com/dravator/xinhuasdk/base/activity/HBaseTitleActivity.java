/*
 * Supplies a base layout with a title bar, a divider and a content area. The subclass layout is
 * inflated into a ViewStub in that area before ButterKnife binding. After the base initWidget, it
 * finds the title bar, the divider and the empty/error layout. Tapping the empty layout calls
 * loadData, which subclasses override to reload.
 */
package com.dravator.xinhuasdk.base.activity;

import android.os.Bundle;
import android.view.View;
import android.view.ViewStub;
import android.widget.RelativeLayout;

import androidx.annotation.LayoutRes;

import com.dravator.xinhuasdk.R;
import com.dravator.xinhuasdk.mvp.IPresenter;
import com.dravator.xinhuasdk.widget.EmptyLayout;
import com.dravator.xinhuasdk.widget.titlebar.TitleBar;

/**
 * ================================================
 * 带标题栏的 Activity: 主布局为标题栏、分割线和内容区, 子类的内容布局 {@link #getContentLayoutId()}
 * 填入内容区; 内容区之上有一个空页面/错误页面, 点击时调用 {@link #loadData()}
 * ================================================
 */
public abstract class HBaseTitleActivity<P extends IPresenter> extends HBaseActivity<P> {
    /**
     * 标题栏
     */
    protected TitleBar mTitleBar;
    /**
     * 标题栏下的分割线
     */
    protected View mTitleLine;
    /**
     * 内容区
     */
    protected RelativeLayout contentView;
    /**
     * 空页面/错误页面
     */
    protected EmptyLayout mEmptyLayout;

    @Override
    protected int getContentView() {
        return R.layout.activity_base_title;
    }

    /**
     * 内容布局, 填入标题栏之下
     */
    @LayoutRes
    protected abstract int getContentLayoutId();

    /**
     * 标题文字, 默认为空
     */
    protected String getTitleText() {
        return "";
    }

    /**
     * 内容布局在 super 之前填入, 让 ButterKnife 也能绑定其中的控件
     */
    @Override
    protected void setupContentView() {
        contentView = findViewById(R.id.view_content);
        ViewStub viewStub = findViewById(R.id.lay_content);
        // Inflating replaces the stub in the layout, so this can only run once per content view.
        viewStub.setLayoutResource(getContentLayoutId());
        viewStub.inflate();
        super.setupContentView();
    }

    @Override
    protected void initWidget(Bundle savedInstanceState) {
        super.initWidget(savedInstanceState);
        mTitleBar = findViewById(R.id.nav_title_bar);
        // The title bar is not null-checked, so the base layout must contain nav_title_bar.
        // getTitleText defaults to an empty string.
        mTitleBar.setTitle(getTitleText());
        mTitleLine = findViewById(R.id.view_gradient_divider);
        mEmptyLayout = findViewById(R.id.error_empty_layout);
        // A layout may lack the empty layout, so the click listener is only set when it is found.
        if (mEmptyLayout != null) {
            mEmptyLayout.setOnLayoutClickListener(v -> loadData());
        }
    }
}
