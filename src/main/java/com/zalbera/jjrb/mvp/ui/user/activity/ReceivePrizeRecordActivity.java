/*
 * Lists the user's prize records page by page with pull-to-refresh and load-more, and opens a
 * record's detail when one is tapped. initData, onRefresh and onLoadMore each ask the presenter
 * for the current page. getRecordListSuccess then replaces or appends adapter data depending on
 * the base class's refreshing flag, and hideLoading ends whichever refresh-layout animation that
 * flag names.
 */
package com.zalbera.jjrb.mvp.ui.user.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.quick.qt.analytics.android.sdk.QtDataInstrumented;
import com.quick.qt.analytics.autotrack.ClickTracker;
import com.zalbera.jjrb.R;
import com.zalbera.jjrb.di.component.user.ReceivePrizeRecordComponent2;
import com.zalbera.jjrb.di.module.user.SeventhUserModule;
import com.zalbera.jjrb.mvp.model.entity.user.ReceivePrizeoRecordEntity;
import com.zalbera.jjrb.mvp.presenter.user.PrizeRecordPresenter;
import com.zalbera.jjrb.mvp.ui.main.activity.JBaseRecyclerViewActivity;
import com.zalbera.jjrb.mvp.ui.user.adapter.ReceivePrizeRecordAdapter;
import com.dravator.xinhuasdk.smartrefresh.itemdivider.HorizontalDividerItemDecoration;
import com.dravator.xinhuasdk.di.component.AppComponent;
import com.dravator.xinhuasdk.utils.Preconditions;
import com.dravator.xinhuasdk.utils.DensityUtils;
import com.dravator.xinhuasdk.utils.HToast;
import com.dravator.xinhuasdk.utils.UiUtils;

import app.contract.RecordListContract;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/user/ReceivePrizeRecordActivity")
public class ReceivePrizeRecordActivity extends JBaseRecyclerViewActivity<PrizeRecordPresenter> implements RecordListContract.RecordListView {

    @Override
    protected boolean initBundle(Bundle savedInstanceState) {
        return super.initBundle(savedInstanceState);
    }

    /**
     * The loading or empty view is hidden first, then the result falls into four cases. An empty
     * result on refresh clears the list and shows the empty view, while an empty result on
     * load-more only toasts that there is no more data. A non-empty page replaces the list on
     * refresh and is appended otherwise.
     */
    @Override
    public void getRecordListSuccess(List<ReceivePrizeoRecordEntity> list) {
        emptyViewHelper.hide();
        if (list == null || list.isEmpty()) {
            if (refreshing) {
                adapter.replaceData(new ArrayList<ReceivePrizeoRecordEntity>());
                if (adapter.getItemCount() == 0) {
                    emptyViewHelper.showEmpty();
                }
            } else {
                HToast.show(R.string.no_more_data);
            }
        } else {
            if (refreshing) {
                adapter.replaceData(list);
            } else {
                adapter.addData(list);
            }
        }
    }

    @Override
    public void setupActivityComponent(AppComponent appComponent) {
        // Builds the injection component from the app component and a module bound to this view,
        // then injects this activity.
        ReceivePrizeRecordComponent2
                .builder()
                .initialize(appComponent)
                .seventhUserModule(new SeventhUserModule(this))
                .build()
                .inject(this);
    }

    @Override
    public void showMessage(@Nullable String message) {
        // A null message is rejected by the precondition check before anything is shown.
        Preconditions.checkNotNull(message);
        UiUtils.showText(message);
    }

    @Override
    protected void initWidget(Bundle savedInstanceState) {
        super.initWidget(savedInstanceState);
        mTitleBar.setVisibility(View.VISIBLE);
        mTitleBar.setLeftBtn(null, R.drawable.icon_back_black, new View.OnClickListener() {
            @Override
            @QtDataInstrumented
            public void onClick(View v) {
                scrollToFinishActivity();
                ClickTracker.trackViewOnClick(v);
            }
        });
        mTitleBar.setTitle(R.string.receive_prize_record);
        recyclerView.setBackgroundColor(getResources().getColor(R.color.white));
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // Loads the initial page and shows the loading view, which getRecordListSuccess hides.
        mPresenter.loadPrizeRecords(page);
        emptyViewHelper.showLoading();
    }

    @Override
    public void launchActivity(@Nullable Intent intent) {
        Preconditions.checkNotNull(intent);
        UiUtils.startActivity(intent);
    }

    @Override
    public void killMyself() {
        finish();
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        super.onItemClick(adapter, view, position);
        // Passes only the record id, so the detail screen gets no entity and reads fromConvert as
        // false, and it loads the record itself by that id.
        ARouter.getInstance().build("/user/RecordDetailActivity")
                .withString("KEY_ID", (((ReceivePrizeoRecordEntity) adapter.getData().get(position)).getId()))
                .navigation();
    }

    @Override
    public void onLoadMore(RefreshLayout refreshContainer) {
        super.onLoadMore(refreshContainer);
        // Requests the page after the base handler has run.
        mPresenter.loadPrizeRecords(page);
    }

    @Override
    public void onRefresh(RefreshLayout refreshContainer) {
        super.onRefresh(refreshContainer);
        mPresenter.loadPrizeRecords(page);
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {
        // Uses the same refreshing flag as getRecordListSuccess to stop the matching animation: a
        // refresh ends the pull indicator, and otherwise the load-more footer stops.
        if (refreshing) {
            refreshLayout.finishRefresh();
        } else {
            refreshLayout.finishLoadMore();
        }
    }

    //用于创建Item间的分隔符
    @Override
    protected RecyclerView.ItemDecoration createItemDecoration() {
        // Dividers are 2 pixels thick with a 15 dp margin converted to pixels and truncated; for
        // example, 30 px at density 2.0 and 45 px at density 3.0.
        return new HorizontalDividerItemDecoration.Builder(this)
                .margin((int) DensityUtils.dp2px(this, 15))
                .colorResId(R.color.divide_color)
                .size(2)
                .build();
    }

    @Override
    protected BaseQuickAdapter createAdapter() {
        return new ReceivePrizeRecordAdapter(this);
    }
}
