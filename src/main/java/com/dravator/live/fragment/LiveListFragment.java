package com.dravator.live.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.dravator.live.R;
import com.dravator.live.adapter.LiveListAdapter;
import com.dravator.live.di.DaggerLiveFragmentComponent;
import com.dravator.live.di.LiveFragmentModule;
import com.dravator.live.presenter.LiveListPresenter;
import com.dravator.xinhuasdk.base.fragment.BaseRecyclerViewFragment;
import com.dravator.xinhuasdk.di.component.AppComponent;
import com.dravator.xinhuasdk.smartrefresh.itemdivider.ItemDivider;
import com.dravator.xinhuasdk.utils.HToast;

import java.util.ArrayList;

import org.jetbrains.annotations.NotNull;
import app.binding.BaseRecyclerViewBinding2;
import app.live.LiveListContract;
import entity.LiveItem;
import com.dravator.xinhuasdk.base.delegate.FragmentDelegate;

/**
 * Abstract screen for the paged live list loaded by LiveListPresenter. Whether a result replaces
 * the rows or is appended to them depends on isRefresh.
 */
public abstract class LiveListFragment extends BaseRecyclerViewFragment<BaseRecyclerViewBinding2, LiveListPresenter> implements LiveListContract.LiveListView, FragmentDelegate {

    @Override
    protected RecyclerView.ItemDecoration createItemDecoration() {
        return new ItemDivider.Builder(context)
                .size(R.dimen.size_5)
                .color(R.color.noah_live_listitem_sense_line)
                .build();
    }

    @Override
    protected BaseQuickAdapter createAdapter() {
        return new LiveListAdapter(context);
    }

    @Override
    protected void refreshData() {
        presenter.loadLiveList(page);
    }

    /**
     * The base handler runs before the request, so the request reads page only after the base
     * class has handled the refresh.
     */
    public void onRefreshData(@NotNull RefreshLayout refreshLayout) {
        super.onRefresh(refreshLayout);
        presenter.loadLiveList(page);
    }

    /**
     * Same order as a refresh. The base load-more handler runs first, then the current page is
     * requested.
     */
    public void onLoadMoreData(@NotNull RefreshLayout refreshLayout) {
        super.onLoadMore(refreshLayout);
        presenter.loadLiveList(page);
    }

    /**
     * The indicator to stop is chosen by isRefresh, so it must still match the kind of load that
     * started.
     */
    @Override
    public void hideLoading() {
        // finish whichever indicator is running
        if(isRefresh){
            mRefreshLayout.finishRefresh();
        }else{
            mRefreshLayout.finishLoadMore();
        }
    }

    @Override
    public void initData(Bundle bundle) {
        super.initData(bundle);
    }

    @Override
    public void setData(Object data) {

    }

    @Override
    public void onItemClick(@NotNull BaseQuickAdapter adapter, @NotNull View view, int position) {
        super.onItemClick(adapter, view, position);
        LiveItem data = (LiveItem) adapter.getItem(position);
        openLiveDetail(data.id);
    }

    /**
     * A null or empty result on a refresh clears the list and shows the empty state. On a later
     * page it only shows a toast and keeps the existing rows. Non-empty data replaces the rows on
     * a refresh and is appended otherwise.
     */
    @Override
    public void showLiveList(ArrayList<LiveItem> data) {
        // Hidden first so a previous loading or error state does not stay over the rows.
        statusLayout.setVisibility(View.GONE);
        if (data == null || data.size() == 0) {
            if (isRefresh) {
                adapter.replaceData(new ArrayList<>());
                // Checked after clearing, so the empty state is set only when the adapter reports
                // no items.
                if(adapter.getItemCount() == 0) {
                    // nothing to show
                    statusLayout.setErrorType(5);
                }
            } else {
                HToast.showToast(R.string.noah_live_no_more_data);
            }
        } else {
            if(isRefresh) {
                adapter.replaceData(data);
            }else{
                adapter.addData(data);
            }
        }
    }

    /**
     * Made visible after the base initial loading, so the first load starts with the status layout
     * shown.
     */
    @Override
    protected void showInitialLoading(Bundle savedInstanceState) {
        super.showInitialLoading(savedInstanceState);
        statusLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void setupFragmentComponent(AppComponent appComponent) {
        DaggerLiveFragmentComponent
                .builder()
                .appComponent(appComponent)
                .liveFragmentModule(new LiveFragmentModule(this))
                .build()
                .inject(this);
    }

    @Override
    public void showLoading() {

    }

    /**
     * With no rows, the failure takes over the status layout and keeps its default text when
     * message is null or empty. With rows, the rows stay visible and a toast is shown, using the
     * network error string when message is null.
     */
    @Override
    public void showMessage(@Nullable String message) {
        if (adapter.getItemCount() == 0) {
            // load failed
            statusLayout.setErrorType(1);
            if (!TextUtils.isEmpty(message)) {
                statusLayout.setErrorMessage(message);
            }
        } else {
            statusLayout.setVisibility(View.GONE);
            HToast.showToast(message == null ? context.getString(R.string.noah_live_net_error) : message);
        }
    }

    @Override
    public void launchActivity(@Nullable Intent intent) {

    }

    @Override
    public void killMyself() {

    }
}
