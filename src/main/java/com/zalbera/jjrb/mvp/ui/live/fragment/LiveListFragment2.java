/*
 * Abstract base for paged live-stream lists built on BaseRecyclerFragment. `lazyLoad`, `onRefresh`
 * and `onLoadMore` each call the presenter's `loadLiveItems` with the inherited `pageIndex` and
 * this class's `columnId`. Results come back through `showLiveList`, which replaces the adapter
 * data on a refresh and appends it on a load-more. `hideLoading` closes whichever indicator the
 * inherited `isRefreshing` flag points to. Dagger wiring builds a LiveGiftModule bound to this
 * view.
 */
package com.zalbera.jjrb.mvp.ui.live.fragment;

import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zalbera.jjrb.R;
import com.zalbera.jjrb.di.component.live.DaggerLiveFragmentComponent;
import com.zalbera.jjrb.di.module.live.LiveGiftModule;
import com.zalbera.jjrb.mvp.model.entity.live.LiveListData;
import com.zalbera.jjrb.mvp.presenter.live.LiveDetailPresenter;
import com.zalbera.jjrb.mvp.ui.live.adapter.LiveListAdapter;
import com.zalbera.jjrb.mvp.ui.main.fragment.BaseRecyclerFragment;
import com.dravator.xinhuasdk.di.component.AppComponent;
import com.dravator.xinhuasdk.smartrefresh.itemdivider.ItemDivider;
import com.dravator.xinhuasdk.utils.HToast;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import live.mvp.LiveHomeListContract;

import java.util.ArrayList;
import java.util.List;

public abstract class LiveListFragment2 extends BaseRecyclerFragment<LiveDetailPresenter>
        implements LiveHomeListContract.LiveHomeListView {

    /**
     * Never assigned here, so it stays 0 unless a subclass sets it before the first load; it goes
     * unchanged into every `loadLiveItems` request.
     */
    protected long columnId;

    @Override
    protected RecyclerView.ItemDecoration createItemDecoration() {
        return new ItemDivider.Builder(context)
                .sizeRes(R.dimen.size_5)
                .colorRes(R.color.noah_live_listitem_sense_line)
                .build();
    }

    @Override
    protected BaseQuickAdapter createAdapter() {
        return new LiveListAdapter(context);
    }

    @Override
    public void hideLoading() {
        // The same flag that `showLiveList` uses to choose replace or append also decides which
        // indicator to stop, so the two stay consistent.
        if (isRefreshing) {
            refreshLayout.finishRefresh();
        } else {
            refreshLayout.finishLoadMore();
        }
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        super.onLoadMore(refreshLayout);
        // `pageIndex` is read after `super.onLoadMore`, so any paging change the base class makes
        // there is what gets sent.
        presenter.loadLiveItems(pageIndex, columnId);
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        super.onRefresh(refreshLayout);
        presenter.loadLiveItems(pageIndex, columnId);
    }

    @Override
    public void setupFragmentComponent(AppComponent appComponent) {
        // Injects the presenter and binds the LiveGiftModule to this fragment as its view.
        DaggerLiveFragmentComponent
                .builder()
                .appComponent(appComponent)
                .liveGiftModule(new LiveGiftModule(this))
                .build()
                .inject(this);
    }

    @Override
    public void showLiveList(List<LiveListData> mArrayList) {
        // Content is shown first; the empty view comes back only when a refresh leaves no rows.
        emptyViewHelper.showContent();
        // A null or empty page on refresh clears the old rows so stale items don't remain, then
        // shows the empty view. On load-more it keeps the rows and only toasts that there is no
        // more data.
        if (mArrayList == null || mArrayList.size() == 0) {
            if (isRefreshing) {
                adapter.replaceData(new ArrayList<>());
                if (adapter.getItemCount() == 0) {
                    emptyViewHelper.showEmpty();
                }
            } else {
                HToast.toastRes(R.string.noah_live_no_more_data);
            }
        } else {
            // A refresh replaces the whole list; a load-more appends the new page after the
            // existing rows.
            if (isRefreshing) {
                adapter.replaceData(mArrayList);
            } else {
                adapter.addData(mArrayList);
            }
        }
    }

    @Override
    public void showMessage(String message) {
        // With no rows, an error shows the empty view instead of a toast. With rows, the list
        // stays and the message is toasted, falling back to the generic network-error string when
        // `message` is null.
        if (adapter.getItemCount() == 0) {
            emptyViewHelper.showEmpty();
        } else {
            emptyViewHelper.showContent();
            HToast.toastText((message == null) ? context.getString(R.string.noah_live_net_error) : message);
        }
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
    }

    @Override
    protected void lazyLoad() {
        // The first load on becoming visible uses the same request as refresh and load-more.
        presenter.loadLiveItems(pageIndex, columnId);
    }

    @Override
    public void killMyself() {

    }

    @Override
    public void launchActivity(@NonNull Intent intent) {

    }

    @Override
    public void setData(Object data) {

    }

    @Override
    public void showLoading() {

    }
}
