/*
 * Base activity that adds a title bar, an empty or error layout and a content area to
 * JBaseActivity. getContentView supplies the outer layout. setupContentView looks up view_content
 * and inflates the subclass layout into the lay_content stub before the parent setup runs.
 * initWidget then styles the title bar and hooks up the empty layout. Both the EmptyViewHelper
 * retry and a tap on the empty layout call loadData, which does nothing here until a subclass
 * overrides it.
 */
package com.zalbera.jjrb.mvp.ui.main.activity;

import android.os.Bundle;
import android.view.View;
import android.view.ViewStub;
import android.widget.RelativeLayout;

import androidx.annotation.LayoutRes;

import com.quick.qt.analytics.android.sdk.QtDataInstrumented;
import com.quick.qt.analytics.autotrack.ClickTracker;
import com.zalbera.jjrb.R;
import com.dravator.xinhuasdk.mvp.IPresenter;
import com.dravator.xinhuasdk.widget.EmptyLayout;
import com.dravator.xinhuasdk.widget.emptyLoadEngine.emptyViewHelp.EmptyViewHelper;
import com.dravator.xinhuasdk.widget.titlebar.TitleBar;

public abstract class JBaseTitleActivity<P extends IPresenter> extends JBaseActivity<P> {

    /**
     * 标题栏
     */
    public TitleBar mTitleBar;
    /**
     * 空页面的布局
     */
    public EmptyLayout mEmptyLayout;
    /**
     * 内容布局
     */
    protected RelativeLayout contentView;
    /**
     * 分割线
     */
    protected View dividerView;

    /**
     * 重新加载の点击事件
     *
     * @param v view
     */
    private void onRetryClick(View v) {
        // Delegates to loadData, so in the list subclass a retry restarts from page 1.
        loadData();
    }

    @Override
    protected EmptyViewHelper createEmptyViewHelper() {
        // Targets contentView, so it relies on setupContentView having already assigned that
        // field.
        return EmptyViewHelper.builder()
                .targetView(contentView)
                .retryClickListener(this::onRetryClick)
                .build();
    }

    @Override
    protected void setupContentView() {

        contentView = findViewById(R.id.view_content);
        ViewStub viewStub = findViewById(R.id.lay_content);
        // The stub is inflated before super.setupContentView, so the subclass content exists when
        // onPostInit runs.
        viewStub.setLayoutResource(getContentLayoutId());
        viewStub.inflate();
        super.setupContentView();
    }

    @Override
    protected void loadData() {

    }

    @Override
    protected void initWidget(Bundle savedInstanceState) {
        super.initWidget(savedInstanceState);
        mTitleBar = findViewById(R.id.nav_title_bar);
        mTitleBar.setTitleBarBackgroundRes(R.color.colorPrimary);
        mTitleBar.setTitleColor(getResources().getColor(R.color.black));
        // The default title is the empty string from getTitleText.
        mTitleBar.setTitle(getTitleText());
        dividerView = findViewById(R.id.view_gradient_divider);
        initEmptyLayout();
    }

    protected String getTitleText() {
        return "";
    }

    @QtDataInstrumented
    private void onEmptyLayoutClick(View v) {
        mEmptyLayout.setErrorType(2);
        // Sets the empty layout's error type before reloading, then records the click for
        // analytics.
        loadData();
        ClickTracker.trackViewOnClick(v);
    }

    protected void initEmptyLayout() {
        // 重新加载监听器
        mEmptyLayout = findViewById(R.id.error_empty_layout);
        mEmptyLayout.setOnLayoutClickListener(this::onEmptyLayoutClick);
    }

    @QtDataInstrumented
    private void onBackClick(View v) {
        // 点击返回按钮，结束当前的Activity
        scrollToFinishActivity();
        // The click is recorded after the finish is started.
        ClickTracker.trackViewOnClick(v);
    }

    protected void showBackButton(boolean isVisible) {
        // Passing false leaves the title bar unchanged; it does not hide a button added earlier.
        if (isVisible) {
            //设置返回按钮
            mTitleBar.setLeftBtn(null, R.mipmap.ic_common_back, this::onBackClick);
        }
    }

    /**
     * 返回主布局资源id
     *
     * @return 布局id
     */
    @Override
    protected int getContentView() {
        // Outer layout; the view ids looked up in this class are searched through the activity's
        // view tree.
        return R.layout.activity_base_title;
    }

    /**
     * 返回内容布局的资源id
     *
     * @return 布局id
     */
    @LayoutRes
    protected abstract int getContentLayoutId();

    /**
     * 设置布局RelativeLayout的父布局背景色
     *
     * @param color 颜色值
     */
    protected void setContentBackgroundColor(int color) {
        // Colours the parent of contentView rather than contentView itself; does nothing before
        // setupContentView assigns it.
        if (contentView != null && contentView.getParent() != null && contentView.getParent() instanceof View) {
            View parent = (View) contentView.getParent();
            parent.setBackgroundColor(color);
        }
    }
}
