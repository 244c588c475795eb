/*
 * Paged list of push records. skipId comes from the "SKIP_ID" argument, and every load passes it
 * to the presenter together with the current mPage. The first load starts in initData with the
 * loading view shown, and refresh, load-more and the empty view's reload all go through the
 * presenter again. Results come back through handleRecords. hideLoading ends either the refresh or
 * the load-more animation depending on isRefresh.
 */
package com.prirovel.push.mvp.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import app.push.PushRecordContract;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.prirovel.push.di.component.DaggerPushRecordComponent;
import com.prirovel.push.di.module.PushModule;
import com.prirovel.push.mvp.model.entity.PushRecordListData;
import com.prirovel.push.mvp.presenter.PushRecordPresenter;
import com.prirovel.push.mvp.ui.adapter.PushRecordAdapter;
import com.prirovel.push.widget.empty.EmptyLoadView;
import com.prirovel.pushlibrary.R;
import com.dravator.xinhuasdk.base.fragment.HBaseRecyclerViewFragment;
import com.dravator.xinhuasdk.di.component.AppComponent;
import com.dravator.xinhuasdk.utils.HToast;
import com.dravator.xinhuasdk.utils.IntentUtils2;
import com.dravator.xinhuasdk.utils.ActivityUtils;
import com.dravator.xinhuasdk.widget.emptyLoadEngine.emptyViewHelp.EmptyViewHelper;

import java.util.ArrayList;
import java.util.List;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

/**
 * @describe 推流记录
 **/
public class PushRecordFragment extends HBaseRecyclerViewFragment<PushRecordPresenter> implements PushRecordContract.PushRecordView {
    /**
     * Null when no arguments were set; the presenter still receives it with every load.
     */
    private String skipId;

    public static PushRecordFragment newInstance(String skipId) {
        PushRecordFragment pushRecordFragment = new PushRecordFragment();
        Bundle bundle = new Bundle();
        bundle.putString("SKIP_ID", skipId);
        pushRecordFragment.setArguments(bundle);
        return pushRecordFragment;
    }

    @Override
    protected void initBundle(Bundle arguments) {
        super.initBundle(arguments);

        if (arguments != null) {
            skipId = arguments.getString("SKIP_ID");
        }
    }

    @Override
    protected BaseQuickAdapter createAdapter() {
        return new PushRecordAdapter();
    }

    @Override
    protected EmptyViewHelper createEmptyViewHelper() {
        // The empty, loading and reload states cover the base refresh layout. Reload takes the
        // same path as a pull-to-refresh.
        return EmptyViewHelper.newBuilder().setTargetView(findViewById(com.dravator.xinhuasdk.R.id.refreshLayout)).setEmptyLayout(new EmptyLoadView()).setOnReloadListener(view -> reloadData(view)).build();
    }

    @Override
    protected void initWidget(Bundle savedInstanceState) {
        super.initWidget(savedInstanceState);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // The first page is requested before showLoading, so the loading view is up while the
        // request runs.
        mPresenter.loadRecords(mPage, skipId);
        emptyViewHelper.showLoading();
    }

    private void reloadData(View view){
        onRefresh(mRefreshLayout);
    }

    @Override
    public void setupFragmentComponent(AppComponent appComponent) {
        DaggerPushRecordComponent
                .builder()
                .setAppComponent(appComponent)
                .setRecordModule(new PushModule(this))
                .build()
                .inject(this);
    }

    @Override
    public void handleRecords(List<PushRecordListData> data) {
        // Content is shown first, so the loading view goes away whatever the result.
        emptyViewHelper.showContent();
        if (data != null && !data.isEmpty()) {
            // A refresh replaces the list, and load-more appends to it.
            if (isRefresh) {
                mAdapter.setList(data);
            } else {
                mAdapter.addData(data);
            }
        } else {
            if (isRefresh) {
                // An empty refresh clears old rows before the empty view is chosen, so stale
                // records never stay under it.
                mAdapter.setList(new ArrayList<>());
                if (mAdapter.getItemCount() == 0) {
                    emptyViewHelper.showEmpty();
                }
            } else {
                // An empty load-more keeps the existing rows and only shows a no-more-data toast.
                HToast.showResource(R.string.no_more_data);
            }
        }
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // super runs first, and the presenter then loads with mPage as it stands after that call.
        super.onRefresh(refreshLayout);
        mPresenter.loadRecords(mPage,skipId);
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        super.onLoadMore(refreshLayout);
        mPresenter.loadRecords(mPage,skipId);
    }

    @Override
    public void setData(Object data) {

    }

    @Override
    public void showMessage(String message) {
        // A null message falls back to the network-error string.
        HToast.showText(message == null ? getString(R.string.net_error) : message);
    }

    @Override
    public void showLoading() {
    }

    @Override
    public void hideLoading() {
        if (isRefresh) {
            mRefreshLayout.finishRefresh();
        } else {
            mRefreshLayout.finishLoadMore();
        }
    }

    @Override
    public void launchActivity(Intent intent) {
        // The intent is checked for null before the activity is started.
        IntentUtils2.checkNotNull(intent);
        ActivityUtils.startActivity(intent);
    }

    @Override
    public void killMyself() {
    }
}
