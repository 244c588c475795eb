/*
 * Builds a list screen on the title activity. It hides the title bar and finds the RecyclerView
 * and an optional refresh layout. It then sets the subclass's adapter, divider and layout manager,
 * and listens for pull-to-refresh and load-more. The refresh callbacks only update mPage and
 * isRefresh. The subclass requests the data for that page and then calls finishRefreshOrLoad,
 * which picks the matching finish call from isRefresh. mRecyclerMode decides which of the two
 * gestures is enabled.
 */
package com.dravator.xinhuasdk.base.activity;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.dravator.xinhuasdk.R;
import com.dravator.xinhuasdk.mvp.IPresenter;
import com.dravator.xinhuasdk.smartrefresh.RecyclerMode;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

/**
 * ================================================
 * 带下拉刷新和加载更多的列表 Activity, 标题栏默认隐藏. 内容布局须含 id 为 refreshLayout 的
 * SmartRefreshLayout 和 id 为 recyclerView 的 RecyclerView. 页码从 1 开始: {@link #onRefresh}
 * 把页码置 1, {@link #onLoadmore} 页码加 1, 子类在调用 super 之后按 {@link #mPage} 请求数据,
 * 数据返回后调用 {@link #finishRefreshOrLoad()}
 * ================================================
 */
public abstract class HBaseRecyclerViewActivity<P extends IPresenter> extends HBaseTitleActivity<P>
        implements OnRefreshLoadMoreListener, OnItemClickListener {
    protected RecyclerView mRecyclerView;
    protected RefreshLayout mRefreshLayout;
    protected BaseQuickAdapter mAdapter;
    /**
     * 当前页码, 从 1 开始
     */
    protected int mPage = 1;
    /**
     * 最近一次请求是下拉刷新 (true) 还是加载更多 (false)
     */
    protected boolean isRefresh = true;
    /**
     * Both gestures are enabled by default. A subclass can assign another mode before initWidget,
     * and setRecylerMode applies it there.
     */
    protected RecyclerMode mRecyclerMode = RecyclerMode.BOTH;

    @Override
    protected int getContentLayoutId() {
        return R.layout.fragment_base_recycler_view;
    }

    @Override
    protected void initWidget(Bundle savedInstanceState) {
        super.initWidget(savedInstanceState);
        // mTitleBar and mTitleLine are only assigned in super.initWidget, so super must run first.
        mTitleBar.setVisibility(View.GONE);
        mTitleLine.setVisibility(View.GONE);
        mRecyclerView = findViewById(R.id.recyclerView);
        View refreshView = findViewById(R.id.refreshLayout);
        // If the view with this id is missing or is not a RefreshLayout, mRefreshLayout stays null
        // and the list works without refresh gestures. setRecylerMode and finishRefreshOrLoad
        // check for null.
        mRefreshLayout = refreshView instanceof RefreshLayout ? (RefreshLayout) refreshView : null;
        mAdapter = getRecyclerAdapter();
        // A null adapter from getRecyclerAdapter fails here with a NullPointerException.
        mAdapter.setOnItemClickListener(this);
        RecyclerView.ItemDecoration itemDecoration = getDividerItemDecoration();
        if (itemDecoration != null) {
            mRecyclerView.addItemDecoration(itemDecoration);
        }
        mRecyclerView.setLayoutManager(createLayoutManager());
        mRecyclerView.setAdapter(mAdapter);
        if (mRefreshLayout != null) {
            // With auto load-more off, onLoadMore runs only after a pull-up gesture, not just from
            // scrolling to the end.
            mRefreshLayout.setEnableAutoLoadMore(false);
            mRefreshLayout.setOnRefreshLoadMoreListener(this);
            // Applies the mode that was stored before the refresh layout existed.
            setRecylerMode(mRecyclerMode);
        }
    }

    /**
     * 列表的适配器, 不能为 null
     */
    protected abstract BaseQuickAdapter getRecyclerAdapter();

    /**
     * 列表的分隔线, 返回 null 时不加分隔线
     */
    protected RecyclerView.ItemDecoration getDividerItemDecoration() {
        return new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
    }

    protected RecyclerView.LayoutManager createLayoutManager() {
        return new LinearLayoutManager(this);
    }

    /**
     * 设置哪些手势可用, 须在 {@link #initWidget} 之后调用
     */
    protected void setRecylerMode(RecyclerMode recyclerMode) {
        this.mRecyclerMode = recyclerMode;
        if (mRefreshLayout == null) {
            return;
        }
        // Example: TOP enables refresh and turns load-more off, BOTTOM does the reverse, and BOTH
        // enables both.
        mRefreshLayout.setEnableRefresh(recyclerMode == RecyclerMode.BOTH || recyclerMode == RecyclerMode.TOP);
        mRefreshLayout.setEnableLoadMore(recyclerMode == RecyclerMode.BOTH || recyclerMode == RecyclerMode.BOTTOM);
    }

    /**
     * 点击空页面/错误页面时从第一页重新加载
     */
    @Override
    protected void loadData() {
        // Goes through onRefresh, so a subclass override that requests page 1 also runs when the
        // user taps the empty or error page.
        onRefresh(mRefreshLayout);
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        isRefresh = true;
        // Example: after two load-mores mPage is 3, and a refresh sets it back to 1.
        mPage = 1;
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // Subclasses override onLoadmore, and the library's onLoadMore callback reaches them
        // through this forward.
        onLoadmore(refreshLayout);
    }

    public void onLoadmore(RefreshLayout refreshLayout) {
        isRefresh = false;
        // mPage is incremented before the request is made. After a failed load, the next load-more
        // asks for the following page unless the subclass decrements mPage.
        mPage++;
    }

    /**
     * 结束最近一次的下拉刷新或加载更多
     *
     * @param noMoreData 是否已没有更多数据
     */
    protected void finishRefreshOrLoad(boolean noMoreData) {
        if (mRefreshLayout == null) {
            return;
        }
        // The branch follows isRefresh, which is set by whichever of onRefresh or onLoadmore ran
        // last.
        if (isRefresh) {
            if (noMoreData) {
                mRefreshLayout.finishRefreshWithNoMoreData();
            } else {
                mRefreshLayout.finishRefresh();
            }
        } else {
            if (noMoreData) {
                mRefreshLayout.finishLoadMoreWithNoMoreData();
            } else {
                mRefreshLayout.finishLoadMore();
            }
        }
    }

    /**
     * Covers the ordinary case, where more data may follow.
     */
    protected void finishRefreshOrLoad() {
        finishRefreshOrLoad(false);
    }

    /**
     * Empty by default, so item taps do nothing unless a subclass overrides this.
     */
    @Override
    public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
    }
}
