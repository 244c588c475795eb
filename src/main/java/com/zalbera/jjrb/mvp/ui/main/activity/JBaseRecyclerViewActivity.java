/*
 * Base list screen built on the title activity: it hides the title bar and divider and wires a
 * RecyclerView with a subclass adapter, decoration and layout manager. It also connects the
 * pull-to-refresh layout. onRefresh and onLoadMore only update page, refreshing and hasNoMoreData;
 * subclasses override them to fetch data. When the IView callback hideLoading fires, it ends
 * whichever spinner matches those fields. loadData goes through the same reset as a pull-down.
 */
package com.zalbera.jjrb.mvp.ui.main.activity;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zalbera.jjrb.R;
import com.dravator.xinhuasdk.mvp.IPresenter;
import com.dravator.xinhuasdk.mvp.IView;

import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.dravator.xinhuasdk.smartrefresh.RecyclerMode;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

public abstract class JBaseRecyclerViewActivity<P extends IPresenter> extends JBaseTitleActivity<P> implements OnRefreshLoadMoreListener, OnItemClickListener, IView {
    /**
     * 页码
     */
    protected int page = 1;
    /**
     * 是否是刷新状态
     */
    protected boolean refreshing = true;

    /**
     * Defaults to enabling both refresh and load more; initWidget applies it only when the refresh
     * layout exists.
     */
    protected RecyclerMode refreshMode = RecyclerMode.BOTH;
    /**
     * 列表刷新布局
     */
    protected RefreshLayout refreshLayout;
    /**
     * 列表控件
     */
    protected RecyclerView recyclerView;
    /**
     * 列表适配器
     */
    protected BaseQuickAdapter adapter;
    /**
     * 是否没有更多数据
     */
    protected boolean hasNoMoreData = false;

    @Override
    public void hideLoading() {
        finishRefreshOrLoad();
    }

    /**
     * 初始化列表数据
     *
     * @param savedInstanceState
     */
    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
    }

    /**
     * 加载数据
     */
    @Override
    protected void loadData() {
        // Passes the field, which stays null when the layout has no refreshLayout view.
        onRefresh(refreshLayout);
    }

    /**
     * 是否自动刷新
     *
     * @return 是否自动刷新，默认不自动刷新
     */
    protected boolean isAutoRefresh() {
        return false;
    }

    @Override
    protected void initWidget(Bundle savedInstanceState) {
        // mTitleBar and dividerView are assigned by super.initWidget, so they must be read after
        // it.
        super.initWidget(savedInstanceState);
        // 隐藏标题栏和分割线
        mTitleBar.setVisibility(View.GONE);
        dividerView.setVisibility(View.GONE);
        // 获取recyclerview控件
        recyclerView = findViewById(R.id.recyclerView);
        // 获取下拉刷新控件
        refreshLayout = findViewById(R.id.refreshLayout);
        // 创建列表适配器，并对列表设置点击监听器
        adapter = createAdapter();
        // createAdapter must not return null, because the listener is set on its result right
        // away.
        adapter.setOnItemClickListener(this);
        // 对列表添加分隔器
        RecyclerView.ItemDecoration itemDecoration = createItemDecoration();
        // An override that returns null adds no decoration.
        if (itemDecoration != null) {
            recyclerView.addItemDecoration(itemDecoration);
        }
        // 对列表设置管理器
        recyclerView.setLayoutManager(createLayoutManager());
        recyclerView.setAdapter(adapter);
        // 设置下拉刷新监听器
        if (refreshLayout != null) {
            // With auto load more off, load more fires only on an explicit pull-up.
            refreshLayout.setEnableAutoLoadMore(false);
            refreshLayout.setOnRefreshLoadMoreListener(this);
            // setRefreshMode dereferences refreshLayout, so it is only called inside this null
            // check.
            setRefreshMode(refreshMode);
        }
    }

    /**
     * 创建列表分隔器
     *
     * @return 返回列表分隔器
     */
    protected RecyclerView.ItemDecoration createItemDecoration() {
        return new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
    }

    /**
     * 创建列表适配器
     *
     * @return 返回列表适配器
     */
    abstract protected BaseQuickAdapter createAdapter();

    /**
     * 创建列表管理器
     *
     * @return 返回列表管理器
     */
    protected RecyclerView.LayoutManager createLayoutManager() {
        return new LinearLayoutManager(this);
    }

    /**
     * Empty default; subclasses override it to react to taps on list items.
     */
    @Override
    public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
    }

    /**
     * 设置是否没有更多数据
     */
    @Override
    public void noMoreData(boolean noMore) {
        // Read by finishRefreshOrLoad to choose the no-more-data variant of the finish call.
        hasNoMoreData = noMore;
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        noMoreData(false);
        refreshing = true;
        page = 1;
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        onLoadmore(refreshLayout);
    }

    /**
     * Example: after a refresh sets page to 1, two load-mores give page 3, and refreshing is
     * false, so the finish call ends load more.
     */
    public void onLoadmore(RefreshLayout refreshLayout) {
        noMoreData(false);
        refreshing = false;
        page++;
    }

    /**
     * 列表刷新和加载更多结束
     */
    protected void finishRefreshOrLoad() {
        // Four outcomes from the two flags: a refresh with or without no-more-data, or a load more
        // with or without it. A non-null refreshLayout is required.
        if (refreshing) {
            if (hasNoMoreData) {
                refreshLayout.finishRefreshWithNoMoreData();
            } else {
                refreshLayout.finishRefresh();
            }
        } else {
            if (hasNoMoreData) {
                refreshLayout.finishLoadMoreWithNoMoreData();
            } else {
                refreshLayout.finishLoadMore();
            }
        }
    }

    /**
     * Stores the mode and maps it to the two enable flags; any mode other than BOTH, TOP or BOTTOM
     * disables both.
     */
    protected void setRefreshMode(RecyclerMode refreshMode) {
        this.refreshMode = refreshMode;
        if (refreshMode == RecyclerMode.BOTH) {
            refreshLayout.setEnableRefresh(true);
            refreshLayout.setEnableLoadMore(true);
        } else if (refreshMode == RecyclerMode.TOP) {
            refreshLayout.setEnableRefresh(true);
            refreshLayout.setEnableLoadMore(false);
        } else if (refreshMode == RecyclerMode.BOTTOM) {
            refreshLayout.setEnableRefresh(false);
            refreshLayout.setEnableLoadMore(true);
        } else {
            refreshLayout.setEnableRefresh(false);
            refreshLayout.setEnableLoadMore(false);
        }
    }

    @Override
    protected int getContentLayoutId() {
        // JBaseTitleActivity.setupContentView inflates this layout into its ViewStub.
        return R.layout.fragment_base_recycler_view;
    }
}
