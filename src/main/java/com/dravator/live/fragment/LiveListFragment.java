/*
 * Shows a paged list of lives in a recycler view and hands a tapped item's id to subclasses
 * through openLiveDetail. Each fetch goes through LiveListPresenter.loadLiveList with the
 * inherited mPage, whether it comes from the first initData, a pull-to-refresh or a load-more. The
 * presenter answers with showLiveList or showMessage and then calls hideLoading when the request
 * ends. The inherited isRefresh flag is the state these callbacks share. It decides whether
 * results replace or extend the adapter's rows, and whether the refresh indicator or the load-more
 * footer gets stopped.
 */
package com.dravator.live.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.dravator.live.R;
import com.dravator.live.adapter.LiveListAdapter;
import com.dravator.live.di.DaggerLiveFragmentComponent;
import com.dravator.live.di.LiveFragmentModule;
import com.dravator.live.entity.NoahLiveEntity;
import com.dravator.live.presenter.LiveListPresenter;
import com.dravator.xinhuasdk.base.fragment.HBaseRecyclerViewFragment;
import com.dravator.xinhuasdk.di.component.AppComponent;
import com.dravator.xinhuasdk.smartrefresh.itemdivider.ItemDivider;
import com.dravator.xinhuasdk.utils.HToast;
import com.dravator.xinhuasdk.widget.EmptyLayout;

import java.util.ArrayList;

import org.jetbrains.annotations.NotNull;
import app.live.LiveListContract;
import com.dravator.xinhuasdk.base.delegate.FragmentDelegate;

public abstract class LiveListFragment extends HBaseRecyclerViewFragment<LiveListPresenter> implements LiveListContract.LiveListView, FragmentDelegate {

    @Override
    protected RecyclerView.ItemDecoration createItemDecoration() {
        // Separates rows with a divider sized by the size_5 dimension and coloured with the list
        // item line colour.
        return new ItemDivider.Builder(mContext)
                .size(R.dimen.size_5)
                .color(R.color.noah_live_listitem_sense_line)
                .build();
    }

    @Override
    protected BaseQuickAdapter createAdapter() {
        return new LiveListAdapter(mContext);
    }

    protected void refreshData() {
        mPresenter.loadLiveList(mPage);
    }

    @Override
    public void onRefresh(@NotNull RefreshLayout refreshLayout) {
        // The superclass call runs first, so any page or flag change it makes is in place before
        // the request reads mPage.
        super.onRefresh(refreshLayout);
        mPresenter.loadLiveList(mPage);
    }

    @Override
    public void onLoadMore(@NotNull RefreshLayout refreshLayout) {
        super.onLoadMore(refreshLayout);
        mPresenter.loadLiveList(mPage);
    }

    /**
     * The presenter calls this from doFinally, after success, error or disposal. Stopping only the
     * indicator that matches isRefresh leaves the other one untouched.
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
        // Puts the empty layout into its loading state before the first request, so the screen is
        // not blank while waiting.
        showInitialLoading(bundle);
        refreshData();
    }

    @Override
    public void setData(Object data) {

    }

    @Override
    public void onItemClick(@NotNull BaseQuickAdapter adapter, @NotNull View view, int position) {
        super.onItemClick(adapter, view, position);
        // The cast relies on every item in LiveListAdapter being a NoahLiveEntity. A null item
        // here would fail when reading id.
        NoahLiveEntity data = (NoahLiveEntity) adapter.getItem(position);
        openLiveDetail(data.id);
    }

    /**
     * Opens the host app's detail page of the tapped live.
     */
    protected abstract void openLiveDetail(long liveId);

    @Override
    public void showLiveList(ArrayList<NoahLiveEntity> data) {
        // Hidden on every result. It is shown again only when a refresh returns nothing.
        emptyLayout.setVisibility(View.GONE);
        if (data == null || data.size() == 0) {
            // An empty refresh clears the old rows and shows the clickable no-data state. An empty
            // load-more means the end was reached, so the rows stay and only a toast appears.
            if (isRefresh) {
                mAdapter.replaceData(new ArrayList<>());
                if(mAdapter.getItemCount() == 0) {
                    // nothing to show
                    emptyLayout.setErrorType(EmptyLayout.NODATA_ENABLE_CLICK);
                }
            } else {
                HToast.showToast(R.string.noah_live_no_more_data);
            }
        } else {
            if(isRefresh) {
                mAdapter.replaceData(data);
            }else{
                mAdapter.addData(data);
            }
        }
    }

    /**
     * Protected so subclasses can show a different first state. The bundle is not read here.
     */
    protected void showInitialLoading(Bundle savedInstanceState) {
        emptyLayout.setErrorType(EmptyLayout.NETWORK_LOADING);
        emptyLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void setupFragmentComponent(AppComponent appComponent) {
        // Builds the Dagger component with a module bound to this fragment as the list view, which
        // injects mPresenter before any load runs.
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

    @Override
    public void showMessage(@Nullable String message) {
        // With no rows on screen, a failure shows the network error state, using the server
        // message when it is non-empty. With rows present, those rows stay and a toast appears
        // instead. A null message, which the presenter sends on a thrown error, falls back to the
        // generic network error string.
        if (mAdapter.getItemCount() == 0) {
            // load failed
            emptyLayout.setErrorType(EmptyLayout.NETWORK_ERROR);
            if (!TextUtils.isEmpty(message)) {
                emptyLayout.setErrorMessage(message);
            }
        } else {
            emptyLayout.setVisibility(View.GONE);
            HToast.showToast(message == null ? mContext.getString(R.string.noah_live_net_error) : message);
        }
    }

    @Override
    public void launchActivity(@Nullable Intent intent) {

    }

    @Override
    public void killMyself() {

    }
}
