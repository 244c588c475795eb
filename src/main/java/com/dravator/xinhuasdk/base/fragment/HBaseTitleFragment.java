/*
 * Adds a common frame around the base fragment. The fixed layout holds a title bar, a divider, a
 * content area filled from a ViewStub, and an empty/error layout. The stub is inflated in
 * initView, so the subclass's content views exist before ButterKnife binds them and before
 * initWidget looks them up.
 */
package com.dravator.xinhuasdk.base.fragment;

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
 * 带标题栏的 Fragment: 布局为标题栏、分割线和内容区, 子类的内容布局 {@link #getContentLayoutId()}
 * 填入内容区; 内容区之上有一个空页面/错误页面, 点击时调用 {@link #onRetry()}
 * ================================================
 */
public abstract class HBaseTitleFragment<P extends IPresenter> extends HBaseFragment<P> {
    /**
     * 标题栏
     */
    protected TitleBar titleBar;
    /**
     * 标题栏下的分割线
     */
    protected View titleLine;
    /**
     * 内容区
     */
    protected RelativeLayout contentView;
    /**
     * 空页面/错误页面
     */
    protected EmptyLayout emptyLayout;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_base_title;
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

    @Override
    protected void initView(View view) {
        super.initView(view);
        contentView = view.findViewById(R.id.view_content);
        ViewStub viewStub = view.findViewById(R.id.lay_content);
        // The stub has to be inflated here, before binding, or bindings into the content layout
        // would find nothing. A stub inflates only once, and the root is inflated once per view.
        viewStub.setLayoutResource(getContentLayoutId());
        viewStub.inflate();
    }

    @Override
    protected void initWidget(Bundle savedInstanceState) {
        super.initWidget(savedInstanceState);
        titleBar = findViewById(R.id.nav_title_bar);
        titleBar.setTitle(getTitleText());
        titleLine = findViewById(R.id.view_gradient_divider);
        emptyLayout = findViewById(R.id.error_empty_layout);
        // The empty layout may be missing from the layout, and then no click is hooked up. A click
        // calls onRetry, which does nothing unless a subclass overrides it.
        if (emptyLayout != null) {
            emptyLayout.setOnLayoutClickListener(v -> onRetry());
        }
    }

    /**
     * 点击空页面/错误页面时调用, 默认什么都不做
     */
    protected void onRetry() {
    }
}
