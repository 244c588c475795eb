/*
 * Places a subclass's content layout under a title bar and an error/empty layout. onViewBound
 * inflates the subclass layout into a ViewStub. initViews then styles the title bar, finds the
 * divider, builds the empty-view helper and wires the error layout's click to a retry. Both retry
 * clicks lead into refreshData, which does nothing here and is filled in by subclasses.
 */
package com.zalbera.jjrb.mvp.ui.main.fragment;

import android.app.Activity;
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

public abstract class BaseTitleFragment<P extends IPresenter> extends BaseMvpFragment<P> {

    protected RelativeLayout contentView;
    protected TitleBar titleBar;
    protected View gradientDivider;
    protected EmptyViewHelper emptyViewHelper;
    protected EmptyLayout emptyLayout;

    /**
     * Inflated into the content ViewStub during onViewBound.
     */
    @LayoutRes
    protected abstract int getContentLayoutId();

    private void initEmptyLayout() {
        emptyLayout = rootView.findViewById(R.id.error_empty_layout);
        emptyLayout.setOnLayoutClickListener(this::onEmptyRetry);
    }

    private void onEmptyRefresh(final View view) {
        refreshData();
    }

    /**
     * Sets the error layout to type 2 before reloading, then records the click for analytics.
     */
    @QtDataInstrumented
    private void onEmptyRetry(final View view) {
        emptyLayout.setErrorType(2);
        refreshData();
        ClickTracker.trackViewOnClick(view);
    }

    /**
     * Closes the host only when the context is an Activity; either way the click is tracked.
     */
    @QtDataInstrumented
    private void onBackClick(final View view) {
        if (context instanceof Activity) {
            ((Activity) context).finish();
        }
        ClickTracker.trackViewOnClick(view);
    }

    /**
     * Uses contentView, which onViewBound sets, so onViewBound must run before initViews calls
     * this.
     */
    protected EmptyViewHelper createEmptyViewHelper() {
        return EmptyViewHelper.builder().setContainer(contentView).setOnRefreshClick(this::onEmptyRefresh).build();
    }

    protected String getTitleText() {
        return "";
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_base_title;
    }

    protected void refreshData() {
    }

    /**
     * Passing false does nothing; it does not remove a back button that was added earlier.
     */
    protected void setShowBack(final boolean showBack) {
        if (showBack) {
            titleBar.setLeftButton(null, R.mipmap.ic_common_back, this::onBackClick);
        }
    }

    @Override
    protected void initViews(final Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        titleBar = rootView.findViewById(R.id.nav_title_bar);
        titleBar.setTitleBarBackgroundRes(R.color.colorPrimary);
        titleBar.setTitleColor(getResources().getColor(R.color.black));
        titleBar.setTitle(getTitleText());

        gradientDivider = rootView.findViewById(R.id.view_gradient_divider);

        emptyViewHelper = createEmptyViewHelper();
        initEmptyLayout();
    }

    @Override
    protected void onViewBound(final View view) {
        super.onViewBound(view);

        contentView = view.findViewById(R.id.view_content);
        final ViewStub viewStub = view.findViewById(R.id.lay_content);
        // The layout must be set before inflate, and a ViewStub can be inflated only once.
        viewStub.setLayoutResource(getContentLayoutId());
        viewStub.inflate();
    }
}
