/*
 * Shows the discovery list: the presenter is asked for data on first visibility and on each
 * pull-to-refresh, and answers through showDiscoveryList. That callback flattens the groups into a
 * single list and replaces the adapter contents. A "consume_page" timed statistics event is
 * started whenever the page becomes visible or resumes, and recorded as "found" when it becomes
 * invisible or pauses. setupFragmentComponent injects the presenter through the Dagger component.
 */
package com.zalbera.jjrb.mvp.ui.main.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zalbera.jjrb.R;
import com.zalbera.jjrb.app.util.NewsSkipUtils;
import com.zalbera.jjrb.di.component.main.DaggerDiscoveryComponent;
import com.zalbera.jjrb.di.module.main.DiscoveryFragmentModule;
import com.zalbera.jjrb.mvp.model.entity.core.DiscoveryData;
import com.zalbera.jjrb.mvp.presenter.main.DiscoveryPresenter;
import com.zalbera.jjrb.mvp.ui.main.adapter.DiscoveryAdapter;
import com.dravator.statistics.StatisticsManager;
import com.dravator.xinhuasdk.base.fragment.HBaseRecyclerViewFragment;
import com.dravator.xinhuasdk.di.component.AppComponent;
import com.dravator.xinhuasdk.smartrefresh.itemdivider.ItemDivider;
import com.dravator.xinhuasdk.utils.ActivityUtils;
import com.dravator.xinhuasdk.utils.HToast;
import com.dravator.xinhuasdk.utils.Preconditions;
import com.ixbero.noah.entity.NoahNewsEntity;

import contract.DiscoveryContract;
import refreshapi.IRefreshLayout;
import refreshmode.RefreshMode;

import java.util.ArrayList;
import java.util.List;

/**
 * 发现界面
 */
public class TabDiscoveryFragment extends HBaseRecyclerViewFragment<DiscoveryPresenter> implements DiscoveryContract.View {


    @Override
    protected void initWidget(Bundle savedInstanceState) {
        super.initWidget(savedInstanceState);
        // Only pull-down refresh is enabled, which ends up in onRefresh below.
        setRefreshMode(RefreshMode.TOP);
        mTitleBar.setTitle(R.string.home_tab_discovery);
        // The title text is set but the bar is hidden; the header view takes its place.
        mTitleBar.setVisibility(View.GONE);
        mHeaderView.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onFirstUserVisible() {
        super.onFirstUserVisible();
        // Starts the timer that onUserInvisible and onPause record under "found".
        StatisticsManager.getInstance().startTimedEvent("consume_page");
        presenter.requestDiscoveryList();

    }

    @Override
    protected void onUserInvisible() {
        super.onUserInvisible();
        StatisticsManager.getInstance().recordTimedEvent("found");

    }

    @Override
    protected void onUserVisible() {
        super.onUserVisible();
        StatisticsManager.getInstance().startTimedEvent("consume_page");
    }

    @Override
    protected RecyclerView.ItemDecoration createItemDecoration() {
        // Relies on mAdapter being the DiscoveryAdapter from createAdapter, because the same
        // object also supplies the divider sizes.
        return new ItemDivider.Builder(mContext)
                .sizeProvider((DiscoveryAdapter) mAdapter)
                .colorResId(R.color.listitem_line)
                .build();
    }

    @Override
    protected BaseQuickAdapter createAdapter() {
        return new DiscoveryAdapter();
    }

    @Override
    public void hideLoading() {
        // Ends the pull-to-refresh animation once the presenter finishes loading; showLoading does
        // nothing.
        mRefreshLayout.finishRefresh();
    }

    @Override
    public void setupFragmentComponent(AppComponent appComponent) {
        DaggerDiscoveryComponent.builder()
                .appComponent(appComponent)
                .discoveryFragmentModule(new DiscoveryFragmentModule(this))
                .build()
                .inject(this);
    }

    @Override
    public void setData(Object data) {

    }

    /**
     * A group named "JING句" is kept whole; any other group is replaced by those of its children
     * that have a non-empty item list. For example, [JING句, A{x with 2 items, y with null, z
     * empty}] becomes [JING句, x].
     */
    @Override
    public void showDiscoveryList(ArrayList<DiscoveryData> discoveryDataList) {
        List<DiscoveryData> discoveryDataList1Result = new ArrayList<>();
        for (DiscoveryData item : discoveryDataList) {
            if (item.getName().equals("JING句")) {
                discoveryDataList1Result.add(item);
            } else {
                for (DiscoveryData i : item.getItems()) {
                    if (i.getItems() != null && i.getItems().size() != 0) {
                        discoveryDataList1Result.add(i);
                    }
                }
            }
        }
        // Replaces rather than appends, so a refresh never duplicates rows.
        mAdapter.replaceData(discoveryDataList1Result);
    }

    @Override
    public void getPushNewsDetailSuccess(NoahNewsEntity jsonNewsDetail) {
        // Hands the fetched push news entity to NewsSkipUtils, which opens it.
        NewsSkipUtils.skipNewsNotAddPoints(getContext(), jsonNewsDetail);
    }

    @Override
    public void launchActivity(@NonNull Intent intent) {
        // Fails fast on a null intent before trying to start anything.
        Preconditions.checkNotNull(intent);
        ActivityUtils.startActivity(intent);
    }

    @Override
    public void showMessage(@NonNull String message) {
        Preconditions.checkNotNull(message);
        HToast.show(message);

    }

    @Override
    public void onRefresh(IRefreshLayout refreshLayout) {
        super.onRefresh(refreshLayout);
        // Re-requests the whole list; the answer replaces the current rows in showDiscoveryList.
        presenter.requestDiscoveryList();
    }

    @Override
    public void onPause() {
        super.onPause();
        StatisticsManager.getInstance().recordTimedEvent("found");

    }

    @Override
    public void onResume() {
        super.onResume();
        StatisticsManager.getInstance().startTimedEvent("consume_page");
    }

    @Override
    public void killMyself() {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public int getContentLayoutId() {
        return R.layout.fragment_discovery;
    }

    /**
     * Takes no arguments; all data comes from the presenter after the page is first shown.
     */
    public static TabDiscoveryFragment newInstance() {
        return new TabDiscoveryFragment();
    }

}
