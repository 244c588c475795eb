/*
 * Discovery tab: a list that supports pull-to-refresh only, filled by DiscoveryPresenter.
 * setupFragmentComponent has Dagger inject the presenter. lazyLoad and pull-to-refresh both call
 * loadDiscovery, and the presenter answers through showDiscovery. showDiscovery flattens the
 * grouped data into one list and replaces the adapter's contents. Resume, pause and visibility
 * callbacks start the "consume_page" timed event and record the "found" timed event.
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
import com.zalbera.jjrb.di.component.main.DaggerSubFragmentComponent;
import com.zalbera.jjrb.di.module.main.MainChildFragmentModule;
import com.zalbera.jjrb.mvp.model.entity.core.DiscoveryData;
import com.zalbera.jjrb.mvp.model.entity.entity.NoahNewsEntity;
import com.zalbera.jjrb.mvp.presenter.main.DiscoveryPresenter;
import com.zalbera.jjrb.mvp.ui.main.adapter.DiscoveryAdapter;
import com.dravator.statistics.StatisticsManager;
import com.dravator.xinhuasdk.di.component.AppComponent;
import com.dravator.xinhuasdk.smartrefresh.itemdivider.HorizontalDividerItemDecoration;
import com.dravator.xinhuasdk.utils.ActivityUtils;
import com.dravator.xinhuasdk.utils.HToast;
import com.dravator.xinhuasdk.utils.IntentUtils2;

import java.util.ArrayList;
import java.util.List;

import app.contract2.DiscoveryContract;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.dravator.xinhuasdk.smartrefresh.RecyclerMode;

/**
 * 发现
 */

public class DiscoveryFragment extends BaseRecyclerFragment<DiscoveryPresenter> implements
        DiscoveryContract.DiscoveryView {

    public static DiscoveryFragment newInstance() {

        return new DiscoveryFragment();
    }

    @Override
    protected void onVisibleAgain() {
        super.onVisibleAgain();
        StatisticsManager.getInstance().startTimedEvent("consume_page");
    }

    @Override
    protected RecyclerView.ItemDecoration createItemDecoration() {
        // The cast works because the base class creates the adapter before asking for the
        // decoration.
        return new HorizontalDividerItemDecoration.Builder(context)
                .sizeProvider((DiscoveryAdapter) adapter).colorResId(R.color.listitem_line).build();
    }

    @Override
    protected BaseQuickAdapter createAdapter() {
        return new DiscoveryAdapter();
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.fragment_discovery;
    }

    @Override
    public void getPushNewsDetailSuccess(NoahNewsEntity noahNewsEntity) {
        NewsSkipUtils.skipNewsNotAddPoints(getContext(), noahNewsEntity);
    }

    /**
     * Always ends the refresh gesture and ignores isRefreshing and noMoreData, since load-more is
     * turned off for this screen.
     */
    @Override
    public void hideLoading() {
        refreshLayout.finishRefresh();
    }

    @Override
    public void killMyself() {

    }

    @Override
    public void setData(Object data) {

    }

    @Override
    public void setupFragmentComponent(AppComponent appComponent) {
        // Builds the subcomponent with this fragment as the module's view and injects the
        // presenter.
        DaggerSubFragmentComponent.builder().appComponent(appComponent).module(new MainChildFragmentModule(this))
                .build().inject(this);
    }

    @Override
    public void showDiscovery(ArrayList<DiscoveryData> discoveryData) {
        // A top-level group named exactly "JING句" is kept whole; every other group is replaced by
        // those children whose items are non-empty. Groups [X named "JING句", Y with y1 (2 items)
        // and y2 (0 items)] become [X, y1]. Every group needs a non-null name, and every other
        // group needs a non-null child list.
        List<DiscoveryData> list = new ArrayList<>();
        for (DiscoveryData discoveryData1 : discoveryData) {
            if (discoveryData1.getName().equals("JING句")) {
                list.add(discoveryData1);
            } else {
                for (DiscoveryData discoveryData2 : discoveryData1.getItems()) {
                    if (discoveryData2.getItems() != null && discoveryData2.getItems().size() != 0) {
                        list.add(discoveryData2);
                    }
                }
            }
        }
        adapter.replaceData(list);
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void showMessage(@NonNull String message) {
        IntentUtils2.checkIntent(message);
        HToast.showShort(message);
    }

    @Override
    public void launchActivity(@NonNull Intent intent) {
        IntentUtils2.checkIntent(intent);
        ActivityUtils.startActivity(intent);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Paired with the timed event started in onResume.
        StatisticsManager.getInstance().recordTimedEvent("found");
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // super resets the paging state, then the whole list is loaded again, since there is no
        // paging here.
        super.onRefresh(refreshLayout);
        presenter.loadDiscovery();
    }

    @Override
    public void onResume() {
        super.onResume();
        StatisticsManager.getInstance().startTimedEvent("consume_page");
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        // Applied after super, so only pull-to-refresh stays enabled.
        setLoadMode(RecyclerMode.TOP);

        // The title is set even though the bar is hidden; the divider is shown here, unlike in the
        // base class.
        titleBar.setTitle(R.string.home_tab_discovery);
        titleBar.setVisibility(View.GONE);
        gradientDivider.setVisibility(View.VISIBLE);
    }

    @Override
    protected void lazyLoad() {
        super.lazyLoad();
        StatisticsManager.getInstance().startTimedEvent("consume_page");
        // The first load happens here; later loads come only from pull-to-refresh.
        presenter.loadDiscovery();
    }

    @Override
    protected void onInvisible() {
        super.onInvisible();
        // Records the same timed event as onPause when the tab is hidden.
        StatisticsManager.getInstance().recordTimedEvent("found");
    }

}
