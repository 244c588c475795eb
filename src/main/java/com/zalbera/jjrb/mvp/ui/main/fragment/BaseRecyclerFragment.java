/*
 * Shows a list in a RecyclerView inside a pull-to-refresh layout, and keeps the paging state that
 * subclasses use to request pages. initViews finds both views and asks the subclass for the
 * adapter, decoration and layout manager. It then routes the refresh layout's refresh and
 * load-more callbacks back to this fragment. onRefresh resets pageIndex to 1 and onLoadmore
 * advances it, and each records in isRefreshing which gesture is running; subclasses call super
 * first and then ask for the page. When the view calls hideLoading, finishRefreshing closes
 * whichever gesture is open, using the noMoreData flag set in the meantime.
 */
package com.zalbera.jjrb.mvp.ui.main.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zalbera.jjrb.R;
import com.dravator.xinhuasdk.mvp.IPresenter;
import com.dravator.xinhuasdk.mvp.IView;

import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.dravator.xinhuasdk.smartrefresh.RecyclerMode;
import com.chad.library.adapter.base.listener.OnItemClickListener;

/**
 * RecyclerView相关的Fragment基类
 */
public abstract class BaseRecyclerFragment<P extends IPresenter> extends BaseTitleFragment<P> implements OnRefreshLoadMoreListener, OnItemClickListener, IView {

    protected RecyclerView recyclerView;
    protected com.scwang.smart.refresh.layout.api.RefreshLayout refreshLayout;
    protected BaseQuickAdapter adapter;
    /**
     * Pages start at 1. A refresh sets it to 1 and each load-more adds one, so refresh, load-more,
     * load-more asks for page 1, then 2, then 3.
     */
    protected int pageIndex = 1;
    /**
     * True after pull-to-refresh and false after load-more; finishRefreshing reads it to choose
     * which animation to end.
     */
    protected boolean isRefreshing = true;
    /**
     * Reaches the refresh layout only through setLoadMode, which initViews calls with the current
     * value.
     */
    protected RecyclerMode loadMode = RecyclerMode.BOTH;
    /**
     * Cleared at the start of every refresh and load-more, so an end-of-list mark from the last
     * page does not carry over.
     */
    protected boolean noMoreData = false;


    @Override
    public int getContentLayoutId() {
        return R.layout.fragment_base_recycler_view;
    }


    /**
     * 创建itemDecoration
     *
     * @return RecyclerView.ItemDecoration
     */
    protected RecyclerView.ItemDecoration createItemDecoration() {
        return new DividerItemDecoration(context, DividerItemDecoration.VERTICAL);
    }

    /**
     * 创建adapter
     *
     * @return BaseQuickAdapter
     */
    protected abstract BaseQuickAdapter createAdapter();

    /**
     * 创建RecyclerView的LayoutManager
     *
     * @return LayoutManager
     */
    protected RecyclerView.LayoutManager createLayoutManager() {
        return new LinearLayoutManager(context);
    }

    /**
     * Four cases from two flags. For example, after a load-more with noMoreData set, it calls
     * finishLoadMoreWithNoMoreData so the footer shows the end of the list.
     */
    protected void finishRefreshing() {
        if (isRefreshing) {
            if (noMoreData) {
                refreshLayout.finishRefreshWithNoMoreData();
            } else {
                refreshLayout.finishRefresh();
            }
        } else {
            if (noMoreData) {
                refreshLayout.finishLoadMoreWithNoMoreData();
            } else {
                refreshLayout.finishLoadMore();
            }
        }
    }

    protected boolean isAutoLoadMore() {
        return false;
    }

    /**
     * Any mode other than BOTH, TOP or BOTTOM turns off both gestures. It needs refreshLayout to
     * be non-null, which is why initViews calls it only inside its null check.
     */
    protected void setLoadMode(RecyclerMode loadMode) {
        this.loadMode = loadMode;
        if (loadMode == RecyclerMode.BOTH) {
            refreshLayout.setEnableRefresh(true);
            refreshLayout.setEnableLoadMore(true);
        } else if (loadMode == RecyclerMode.TOP) {
            refreshLayout.setEnableRefresh(true);
            refreshLayout.setEnableLoadMore(false);
        } else if (loadMode == RecyclerMode.BOTTOM) {
            refreshLayout.setEnableRefresh(false);
            refreshLayout.setEnableLoadMore(true);
        } else {
            refreshLayout.setEnableRefresh(false);
            refreshLayout.setEnableLoadMore(false);
        }
    }

    /**
     * Ending the loading state means ending the active gesture.
     */
    @Override
    public void hideLoading() {
        finishRefreshing();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
    }

    /**
     * Only stores the flag; it takes effect at the next finishRefreshing, so it must be called
     * before hideLoading.
     */
    @Override
    public void noMoreData(boolean noMoreData) {
        this.noMoreData = noMoreData;
    }

    @Override
    public void onItemClick(final BaseQuickAdapter<?, ?> adapter, final View view, int position) {

    }

    /**
     * The library callback forwards to onLoadmore, which is the method subclasses override.
     */
    @Override
    public void onLoadMore(com.scwang.smart.refresh.layout.api.RefreshLayout refreshLayout) {
        onLoadmore(refreshLayout);
    }

    /**
     * Sends no request itself; subclasses call super first so their request sees the advanced
     * pageIndex.
     */
    public void onLoadmore(com.scwang.smart.refresh.layout.api.RefreshLayout refreshLayout) {
        noMoreData(false);
        isRefreshing = false;
        pageIndex += 1;
    }

    @Override
    public void onRefresh(com.scwang.smart.refresh.layout.api.RefreshLayout refreshLayout) {
        noMoreData(false);
        isRefreshing = true;
        pageIndex = 1;
    }

    /**
     * Reuses the refresh path, so a reload from an empty or error view starts again at page 1.
     */
    @Override
    protected void refreshData() {
        onRefresh(refreshLayout);
    }


    @Override
    protected void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        // Hidden by default; a subclass can show them again after calling super.initViews.
        titleBar.setVisibility(View.GONE);
        gradientDivider.setVisibility(View.GONE);

        recyclerView = (RecyclerView) findView(R.id.recyclerView);
        refreshLayout = (com.scwang.smart.refresh.layout.api.RefreshLayout) findView(R.id.refreshLayout);
        // The adapter must exist before createItemDecoration runs, because subclass decorations
        // cast the adapter to read row sizes.
        adapter = createAdapter();
        adapter.setOnItemClickListener(this);
        final RecyclerView.ItemDecoration decoration = createItemDecoration();
        if (decoration != null) {
            recyclerView.addItemDecoration(decoration);
        }

        recyclerView.setLayoutManager(createLayoutManager());
        recyclerView.setAdapter(adapter);
        // If the content layout has no refresh layout, no refresh callbacks are wired and the load
        // mode is not applied.
        if (refreshLayout != null) {
            // Off by default; a subclass can turn it on after super.initViews.
            refreshLayout.setEnableAutoLoadMore(false);
            refreshLayout.setOnRefreshLoadMoreListener(this);
            setLoadMode(loadMode);
        }
    }
}
